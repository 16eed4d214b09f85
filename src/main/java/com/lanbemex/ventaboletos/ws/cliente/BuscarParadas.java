/*
 * Binds the XML type buscarParadas with one Long element arg0.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarParadas", propOrder = {
    "arg0"
})
public class BuscarParadas {

    // A wrapper type, so an absent element yields null rather than zero.
    protected Long arg0;

    public Long getArg0() {
        return arg0;
    }

    public void setArg0(Long value) {
        this.arg0 = value;
    }

}
