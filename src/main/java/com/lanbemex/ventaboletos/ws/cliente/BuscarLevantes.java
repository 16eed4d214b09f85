/*
 * Binds the XML type buscarLevantes through JAXB, carrying three Long values that marshal as
 * elements arg0, arg1 and arg2 in that order. Each accessor pair only reads or writes its field.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the protected fields directly and bypass the getters and setters,
 * so logic added to a setter is skipped during unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarLevantes", propOrder = {
    "arg0",
    "arg1",
    "arg2"
})
public class BuscarLevantes {

    // Long wrappers stay null when an element is absent.
    protected Long arg0;
    protected Long arg1;
    protected Long arg2;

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

    public Long getArg2() {
        return arg2;
    }

    public void setArg2(Long value) {
        this.arg2 = value;
    }

}
