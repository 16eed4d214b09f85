/*
 * Holds the reply for buscarLevantesResponse as a list of ItemTaxaEmbLevante, one entry per
 * repeated return element.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarLevantesResponse", propOrder = {
    "_return"
})
public class BuscarLevantesResponse {

    // The XML element is named return, a reserved Java word, so the field carries a leading
    // underscore.
    @XmlElement(name = "return")
    protected List<ItemTaxaEmbLevante> _return;

    // Never returns null: a missing list becomes a new empty ArrayList. The live list is returned,
    // so callers add items to it since there is no setter.
    public List<ItemTaxaEmbLevante> getReturn() {
        if (_return == null) {
            _return = new ArrayList<ItemTaxaEmbLevante>();
        }
        return this._return;
    }

}
