package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for firmarClienteInternetResponse complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "firmarClienteInternetResponse", propOrder = { "_return" })
public class FirmarClienteInternetResponse {

    // The Java field cannot be named return because it is a keyword; @XmlElement maps it back to
    // the element name "return".
    @XmlElement(name = "return")
    protected Cliente _return;

    /**
     * Gets the value of the return property.
     *
     * @return possible object is {@link Cliente }
     *
     */
    public Cliente getReturn() {
        // Null when the response carried no element.
        return _return;
    }

    /**
     * Sets the value of the return property.
     *
     * @param value allowed object is {@link Cliente }
     *
     */
    public void setReturn(Cliente value) {
        this._return = value;
    }

}
