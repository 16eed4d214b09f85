/*
 * Wraps a single list of Parada objects bound to the XML type paradaDestino. It is the value side
 * of each OrigenDestinoVenta entry.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "paradaDestino", propOrder = {
    "lsParadaDestino"
})
public class ParadaDestino {

    @XmlElement(nillable = true)
    protected List<Parada> lsParadaDestino;

    
    // Creates the list lazily and returns the live instance, so callers add to it directly.
    // Because the element is nillable, null items can appear in the list.
    public List<Parada> getLsParadaDestino() {
        if (lsParadaDestino == null) {
            lsParadaDestino = new ArrayList<Parada>();
        }
        return this.lsParadaDestino;
    }

}
