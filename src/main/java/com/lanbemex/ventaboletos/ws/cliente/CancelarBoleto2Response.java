/*
 * Binds cancelarBoleto2Response, whose single return element carries one Boolean.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarBoleto2Response", propOrder = {
    "_return"
})
public class CancelarBoleto2Response {

    @XmlElement(name = "return")
    protected Boolean _return;

    // Returns the Boolean wrapper, which is null when no return element was read. Unboxing it in a
    // condition would then throw NullPointerException.
    public Boolean isReturn() {
        return _return;
    }

    public void setReturn(Boolean value) {
        this._return = value;
    }

}
