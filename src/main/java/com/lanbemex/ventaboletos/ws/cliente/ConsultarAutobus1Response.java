/*
 * Carries the one Autobus that JAXB reads from a consultarAutobus1 reply.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobus1Response", propOrder = {
    "_return"
})
public class ConsultarAutobus1Response {

    // return is a Java keyword, so the field is named _return and this annotation maps it to the
    // return element.
    @XmlElement(name = "return")
    protected Autobus _return;

    public Autobus getReturn() {
        return _return;
    }

    public void setReturn(Autobus value) {
        this._return = value;
    }

}
