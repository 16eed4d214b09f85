/*
 * JAXB unmarshals the reply's boolean result into this holder, and isReturn hands it to the
 * caller.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for enviarNuevaContrasena; a missing "return" element reads as false.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarNuevaContrasenaResponse", propOrder = {
    "_return"
})
public class EnviarNuevaContrasenaResponse {

    // The field cannot be called return, a Java keyword, so the annotation maps _return to that
    // element.
    @XmlElement(name = "return")
    protected boolean _return;

    public boolean isReturn() {
        return _return;
    }

    public void setReturn(boolean value) {
        this._return = value;
    }

}
