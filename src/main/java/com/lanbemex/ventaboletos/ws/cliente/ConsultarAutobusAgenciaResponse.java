/*
 * Receives the one Autobus returned by the consultarAutobusAgencia call once JAXB unmarshals the
 * reply.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusAgenciaResponse", propOrder = {
    "_return"
})
public class ConsultarAutobusAgenciaResponse {

    // Binds the Java field _return to the return element, since return cannot be a Java
    // identifier.
    @XmlElement(name = "return")
    protected Autobus _return;

    public Autobus getReturn() {
        return _return;
    }

    public void setReturn(Autobus value) {
        this._return = value;
    }

}
