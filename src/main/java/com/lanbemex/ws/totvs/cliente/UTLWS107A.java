/*
 * Request wrapper with root element UTLWS107A, whose single required child CLIENTEWS carries the
 * customer record marshalled from TCADCLISVP.
 */
package com.lanbemex.ws.totvs.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"clientews"})
@XmlRootElement(name = "UTLWS107A")
public class UTLWS107A {

    // If the record is null, the wrapper is written with no CLIENTEWS child.
    @XmlElement(name = "CLIENTEWS", required = true)
    protected TCADCLISVP clientews;

    public TCADCLISVP getCLIENTEWS() {
        return clientews;
    }

    public void setCLIENTEWS(TCADCLISVP value) {
        this.clientews = value;
    }

}
