/*
 * JAXB response wrapper for buscarCategoriasInternetResponse, holding the Categoria list read from
 * the element return.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarCategoriasInternetResponse", propOrder = {
    "_return"
})
public class BuscarCategoriasInternetResponse {

    @XmlElement(name = "return")
    protected List<Categoria> _return;


    // Creates and stores an empty list when none was unmarshalled, so the result is never null and
    // is the live list.
    public List<Categoria> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Categoria>();
        }
        return this._return;
    }

}
