/*
 * JAXB response wrapper for buscarConstantesResponse, holding the Constante list read from the
 * element return.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarConstantesResponse", propOrder = {
    "_return"
})
public class BuscarConstantesResponse {

    @XmlElement(name = "return")
    protected List<Constante> _return;


    // Creates the list on first use, so callers may iterate without a null check; changes to it
    // change the bean.
    public List<Constante> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Constante>();
        }
        return this._return;
    }

}
