/*
 * Binds cancelarBoletoResponse, whose single return element carries one Boolean.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarBoletoResponse", propOrder = {
    "_return"
})
public class CancelarBoletoResponse {

    @XmlElement(name = "return")
    protected Boolean _return;

    // Returns the wrapper, so a reply without a return element gives null. Unboxing that to
    // boolean throws NullPointerException.
    public Boolean isReturn() {
        return _return;
    }

    public void setReturn(Boolean value) {
        this._return = value;
    }

}
