/*
 * Holds the Corrida list read from a consultarCorridas reply, each return element becoming one
 * entry.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasResponse", propOrder = {
    "_return"
})
public class ConsultarCorridasResponse {

    // Maps the list field to the repeated return element, a name Java reserves for itself.
    @XmlElement(name = "return")
    protected List<Corrida> _return;

    public List<Corrida> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Corrida>();
        }
        return this._return;
    }

}
