/*
 * JAXB writes the fields as elements arg0, arg1 and arg2 in propOrder order: two texts, then a
 * flag.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for enviarNuevaContrasena; the flag is a primitive, so it is always sent.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarNuevaContrasena", propOrder = {
    "arg0",
    "arg1",
    "arg2"
})
public class EnviarNuevaContrasena {

    protected String arg0;
    protected String arg1;
    // Primitive, so it defaults to false when setArg2 is never called, and a caller cannot express
    // no value.
    protected boolean arg2;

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

    // Boolean getters use the is prefix, per the JavaBeans rule.
    public boolean isArg2() {
        return arg2;
    }

    public void setArg2(boolean value) {
        this.arg2 = value;
    }

}
