package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for firmarClienteInternet: the two texts go out as arg0 and arg1 in that order.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "firmarClienteInternet", propOrder = {
    "arg0",
    "arg1"
})
public class FirmarClienteInternet {

    // The service reads the texts by position; swapping the values of arg0 and arg1 changes the
    // meaning without any compile error.
    protected String arg0;
    protected String arg1;

    public String getArg0() {
        return arg0;
    }

    public void setArg0(String value) {
        this.arg0 = value;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String value) {
        this.arg1 = value;
    }

}
