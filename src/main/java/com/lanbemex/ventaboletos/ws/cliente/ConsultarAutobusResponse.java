/*
 * Holds the one Autobus that JAXB reads out of a consultarAutobus reply.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusResponse", propOrder = {
    "_return"
})
public class ConsultarAutobusResponse {

    // The underscore keeps the field name legal in Java while the XML element stays return.
    @XmlElement(name = "return")
    protected Autobus _return;

    public Autobus getReturn() {
        return _return;
    }

    public void setReturn(Autobus value) {
        this._return = value;
    }

}
