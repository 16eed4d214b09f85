/*
 * Binds the XML type buscarOrigenDestinoVenta, holding one Integer written as element arg0.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarOrigenDestinoVenta", propOrder = {
    "arg0"
})
public class BuscarOrigenDestinoVenta {

    // Null when arg0 is absent from the XML, and unboxing it to int would then throw
    // NullPointerException.
    protected Integer arg0;

    public Integer getArg0() {
        return arg0;
    }

    public void setArg0(Integer value) {
        this.arg0 = value;
    }

}
