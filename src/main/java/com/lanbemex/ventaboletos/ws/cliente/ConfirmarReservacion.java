/*
 * Binds the XML type confirmarReservacion: a list of Boleto written as repeated arg0 elements,
 * then an Integer arg1 and a Boolean arg2.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmarReservacion", propOrder = {
    "arg0",
    "arg1",
    "arg2"
})
public class ConfirmarReservacion {

    // There is no setter for this list, so callers fill it through getArg0.
    protected List<Boleto> arg0;
    protected Integer arg1;
    protected Boolean arg2;

    // Creates an empty ArrayList on first use, so it never returns null. It returns the live list,
    // whose entries are marshalled in list order.
    public List<Boleto> getArg0() {
        if (arg0 == null) {
            arg0 = new ArrayList<Boleto>();
        }
        return this.arg0;
    }

    public Integer getArg1() {
        return arg1;
    }

    public void setArg1(Integer value) {
        this.arg1 = value;
    }

    // A Boolean wrapper getter that returns null when arg2 is absent.
    public Boolean isArg2() {
        return arg2;
    }

    public void setArg2(Boolean value) {
        this.arg2 = value;
    }

}
