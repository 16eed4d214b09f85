/*
 * JAXB request wrapper for bloquearAsientos2 with four positional arguments: a String, a lazily
 * created Boleto list and two Integers, written in propOrder order.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bloquearAsientos2", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3"
})
public class BloquearAsientos2 {

    protected String arg0;
    protected List<Boleto> arg1;
    protected Integer arg2;
    protected Integer arg3;


    public String getArg0() {
        return arg0;
    }

    public void setArg0(String value) {
        this.arg0 = value;
    }

    // Never returns null; the result is the field itself, so callers add Boleto objects to it
    // directly.
    public List<Boleto> getArg1() {
        if (arg1 == null) {
            arg1 = new ArrayList<Boleto>();
        }
        return this.arg1;
    }

    public Integer getArg2() {
        return arg2;
    }

    public void setArg2(Integer value) {
        this.arg2 = value;
    }

    public Integer getArg3() {
        return arg3;
    }

    public void setArg3(Integer value) {
        this.arg3 = value;
    }

}
