/*
 * Request root element that JAX-WS builds around the PEDCOM argument of utlws109A, named by its
 * RequestWrapper; the empty XmlType name makes its type anonymous inside the element.
 */
package com.lanbemex.ws.totvs.comissao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "pedcom"
})
@XmlRootElement(name = "UTLWS109A")
public class UTLWS109A {

    @XmlElement(name = "PEDCOM", required = true)
    protected TPEDCOMSVP pedcom;

    public TPEDCOMSVP getPEDCOM() {
        return pedcom;
    }

    public void setPEDCOM(TPEDCOMSVP value) {
        this.pedcom = value;
    }

}
