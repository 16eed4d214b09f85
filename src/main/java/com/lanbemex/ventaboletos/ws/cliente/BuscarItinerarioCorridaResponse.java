/*
 * JAXB response wrapper for buscarItinerarioCorridaResponse, holding the ItemItinerario list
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
@XmlType(name = "buscarItinerarioCorridaResponse", propOrder = {
    "_return"
})
public class BuscarItinerarioCorridaResponse {

    @XmlElement(name = "return")
    protected List<ItemItinerario> _return;


    // An absent or empty return element yields an empty list, never null; the list returned is the
    // field itself.
    public List<ItemItinerario> getReturn() {
        if (_return == null) {
            _return = new ArrayList<ItemItinerario>();
        }
        return this._return;
    }

}
