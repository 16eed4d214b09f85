/*
 * Binds buscarParadasResponse, collecting each return element into a list of Parada.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarParadasResponse", propOrder = {
    "_return"
})
public class BuscarParadasResponse {

    @XmlElement(name = "return")
    protected List<Parada> _return;

    // Creates an empty ArrayList on first call, so the result is never null. It returns the same
    // live list that JAXB fills and marshals.
    public List<Parada> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Parada>();
        }
        return this._return;
    }

}
