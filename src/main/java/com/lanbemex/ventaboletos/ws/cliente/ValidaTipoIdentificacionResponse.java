/*
 * JAXB unmarshals the single boolean of the reply into this holder, and isReturn gives it to the
 * caller.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for validaTipoIdentificacion; a missing "return" element reads as false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaTipoIdentificacionResponse", propOrder = {
    "_return"
})
public class ValidaTipoIdentificacionResponse {

    // return cannot name a Java field, so the field is _return and the annotation binds it to the
    // return element.
    @XmlElement(name = "return")
    protected boolean _return;

    public boolean isReturn() {
        return _return;
    }

    public void setReturn(boolean value) {
        this._return = value;
    }

}
