/*
 * Carries the single Autobus from a consultarAutobusPorCategoriaDisponivel reply, set by JAXB when
 * the reply is read.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusPorCategoriaDisponivelResponse", propOrder = {
    "_return"
})
public class ConsultarAutobusPorCategoriaDisponivelResponse {

    // Renames the element to return, a word Java does not allow as a field name.
    @XmlElement(name = "return")
    protected Autobus _return;

    public Autobus getReturn() {
        return _return;
    }

    public void setReturn(Autobus value) {
        this._return = value;
    }

}
