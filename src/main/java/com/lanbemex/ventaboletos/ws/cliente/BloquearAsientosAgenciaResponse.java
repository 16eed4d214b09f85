/*
 * JAXB response wrapper for bloquearAsientosAgenciaResponse, exposing the returned Boleto list
 * mapped from the element return.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bloquearAsientosAgenciaResponse", propOrder = {
    "_return"
})
public class BloquearAsientosAgenciaResponse {

    @XmlElement(name = "return")
    protected List<Boleto> _return;


    // Creates an empty list when none was unmarshalled, so callers can iterate without a null
    // check.
    public List<Boleto> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Boleto>();
        }
        return this._return;
    }

}
