/*
 * JAXB unmarshals the reply into this holder; getReturn gives the text, or null when the element
 * was absent.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper for insertarTaxaConveniencia: the text the service answered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "insertarTaxaConvenienciaResponse", propOrder = {
    "_return"
})
public class InsertarTaxaConvenienciaResponse {

    // return is a Java keyword, so the field is _return and the annotation keeps the element name.
    @XmlElement(name = "return")
    protected String _return;

    public String getReturn() {
        return _return;
    }

    public void setReturn(String value) {
        this._return = value;
    }

}
