/*
 * Holds the Corrida list from a consultarCorridasMan reply, bound by JAXB to the repeated return
 * elements.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasManResponse", propOrder = {
    "_return"
})
public class ConsultarCorridasManResponse {

    @XmlElement(name = "return")
    protected List<Corrida> _return;

    // Has no setter: the list returned here is the field itself, created empty if none exists yet.
    public List<Corrida> getReturn() {
        if (_return == null) {
            _return = new ArrayList<Corrida>();
        }
        return this._return;
    }

}
