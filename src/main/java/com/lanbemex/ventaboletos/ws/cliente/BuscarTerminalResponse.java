/*
 * Binds buscarTerminalResponse, whose single return element carries one Integer.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarTerminalResponse", propOrder = {
    "_return"
})
public class BuscarTerminalResponse {

    // Named return in XML because that is a Java keyword. The field is null when the element is
    // absent, so check it before unboxing.
    @XmlElement(name = "return")
    protected Integer _return;

    public Integer getReturn() {
        return _return;
    }

    public void setReturn(Integer value) {
        this._return = value;
    }

}
