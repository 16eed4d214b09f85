/*
 * Binds confirmarVentaTarjetaResponse, gathering each return element into a list of Boleto.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmarVentaTarjetaResponse", propOrder = {
    "_return"
})
public class ConfirmarVentaTarjetaResponse {

    @XmlElement(name = "return")
    protected List<Boleto> _return;

    // Never null: it creates an empty list if none was unmarshalled and returns that live list, so
    // callers add to it directly.
    public List<Boleto> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Boleto>();
        }
        return this._return;
    }

}
