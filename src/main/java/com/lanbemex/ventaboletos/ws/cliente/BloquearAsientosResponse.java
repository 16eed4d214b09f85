/*
 * JAXB response wrapper for bloquearAsientosResponse, holding the returned Boleto list under the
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
@XmlType(name = "bloquearAsientosResponse", propOrder = {
    "_return"
})
public class BloquearAsientosResponse {

    @XmlElement(name = "return")
    protected List<Boleto> _return;


    // Never null: an absent return element gives an empty list, which is stored so later calls
    // share it.
    public List<Boleto> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Boleto>();
        }
        return this._return;
    }

}
