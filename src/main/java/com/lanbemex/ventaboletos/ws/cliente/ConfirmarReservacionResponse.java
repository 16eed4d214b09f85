/*
 * Binds confirmarReservacionResponse, gathering each return element into a list of Boleto.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmarReservacionResponse", propOrder = {
    "_return"
})
public class ConfirmarReservacionResponse {

    @XmlElement(name = "return")
    protected List<Boleto> _return;

    // Never null: it creates an empty list if none was unmarshalled, so a reply with no return
    // elements and an empty list look the same to callers.
    public List<Boleto> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Boleto>();
        }
        return this._return;
    }

}
