/*
 * JAXB wrapper for altaClienteResponse, carrying one optional Integer that is read and written
 * straight through its field.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "altaClienteResponse", propOrder = {
    "_return"
})
public class AltaClienteResponse {

    // Java cannot name a field return, so _return is mapped to the element return; a missing
    // element leaves it null.
    @XmlElement(name = "return")
    protected Integer _return;


    public Integer getReturn() {
        return _return;
    }

    public void setReturn(Integer value) {
        this._return = value;
    }

}
