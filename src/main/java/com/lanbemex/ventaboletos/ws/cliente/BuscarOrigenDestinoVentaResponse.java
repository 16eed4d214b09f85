/*
 * Binds buscarOrigenDestinoVentaResponse, whose single return element unmarshals into one
 * OrigenDestinoVenta object.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarOrigenDestinoVentaResponse", propOrder = {
    "_return"
})
public class BuscarOrigenDestinoVentaResponse {

    // Mapped to the element name return, which is a Java keyword, hence the underscore. The field
    // stays null when no element arrives.
    @XmlElement(name = "return")
    protected OrigenDestinoVenta _return;

    public OrigenDestinoVenta getReturn() {
        return _return;
    }

    public void setReturn(OrigenDestinoVenta value) {
        this._return = value;
    }

}
