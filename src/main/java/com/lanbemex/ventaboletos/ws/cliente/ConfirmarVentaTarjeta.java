/*
 * Binds the XML type confirmarVentaTarjeta, whose elements marshal in this order: two Long values
 * arg0 and arg1, a nested Tarjeta arg2, a repeated list of Boleto arg3 and a Boolean arg4. The
 * list has only a getter, while the other values have getter and setter pairs.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "confirmarVentaTarjeta", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4"
})
public class ConfirmarVentaTarjeta {

    protected Long arg0;
    protected Long arg1;
    // Tarjeta marshals as a nested element under arg2. When this field is null, the element is
    // left out.
    protected Tarjeta arg2;
    protected List<Boleto> arg3;
    protected Boolean arg4;

    public Long getArg0() {
        return arg0;
    }

    public void setArg0(Long value) {
        this.arg0 = value;
    }

    public Long getArg1() {
        return arg1;
    }

    public void setArg1(Long value) {
        this.arg1 = value;
    }

    public Tarjeta getArg2() {
        return arg2;
    }

    public void setArg2(Tarjeta value) {
        this.arg2 = value;
    }

    // Creates the list on first use, so the result is never null. Add Boleto entries to the
    // returned list, which is the one marshalled.
    public List<Boleto> getArg3() {
        if (arg3 == null) {
            arg3 = new ArrayList<Boleto>();
        }
        return this.arg3;
    }

    // Returns null when arg4 is absent, so check before unboxing.
    public Boolean isArg4() {
        return arg4;
    }

    public void setArg4(Boolean value) {
        this.arg4 = value;
    }

}
