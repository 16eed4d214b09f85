package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for altaCliente: the customer to register and the text sent with it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "altaCliente", propOrder = {
    "arg0",
    "arg1"
})
public class AltaCliente {

    // With FIELD access, the field names arg0 and arg1 are the element names on the wire; renaming
    // them changes the message.
    protected Cliente arg0;
    protected String arg1;

    public Cliente getArg0() {
        return arg0;
    }

    public void setArg0(Cliente value) {
        this.arg0 = value;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String value) {
        this.arg1 = value;
    }

}
