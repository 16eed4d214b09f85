/*
 * JAXB fills this holder from the reply, and callers read the result through getReturn.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for consultarAutobusConexao; null when the reply had no "return" element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusConexaoResponse", propOrder = {
    "_return"
})
public class ConsultarAutobusConexaoResponse {

    // Java forbids a field named return, so the field is _return and the annotation restores the
    // element name.
    @XmlElement(name = "return")
    protected Autobus _return;

    public Autobus getReturn() {
        return _return;
    }

    public void setReturn(Autobus value) {
        this._return = value;
    }

}
