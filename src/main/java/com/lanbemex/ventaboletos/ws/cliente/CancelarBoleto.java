/*
 * Binds the XML type cancelarBoleto, carrying six values that marshal in propOrder sequence arg0
 * to arg5: Integer, Integer, String, Integer, String and Long. Every accessor pair only reads or
 * writes its field.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Reordering names here changes the element sequence written. The list must name exactly the bound
 * fields declared below, or JAXB reports an annotation error when building its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarBoleto", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4",
    "arg5"
})
public class CancelarBoleto {

    // All fields are wrapper or reference types, so any absent element leaves its field null.
    protected Integer arg0;
    protected Integer arg1;
    protected String arg2;
    protected Integer arg3;
    protected String arg4;
    protected Long arg5;

    public Integer getArg0() {
        return arg0;
    }

    public void setArg0(Integer value) {
        this.arg0 = value;
    }

    public Integer getArg1() {
        return arg1;
    }

    public void setArg1(Integer value) {
        this.arg1 = value;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String value) {
        this.arg2 = value;
    }

    public Integer getArg3() {
        return arg3;
    }

    public void setArg3(Integer value) {
        this.arg3 = value;
    }

    public String getArg4() {
        return arg4;
    }

    public void setArg4(String value) {
        this.arg4 = value;
    }

    // A Long, unlike the Integer values elsewhere in this type.
    public Long getArg5() {
        return arg5;
    }

    public void setArg5(Long value) {
        this.arg5 = value;
    }

}
