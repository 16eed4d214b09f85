/*
 * Binds the XML type cancelarBoleto2, with nine values marshalled in order arg0 to arg8. The first
 * six match cancelarBoleto in name and type (Integer, Integer, String, Integer, String, Long), and
 * arg6 to arg8 add three more Integer elements. Accessors only read or write their fields, which
 * JAXB binds directly.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder must list exactly the bound fields. A name here without a matching field, or a field
 * left out, makes JAXB fail when it builds its context.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarBoleto2", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4",
    "arg5",
    "arg6",
    "arg7",
    "arg8"
})
public class CancelarBoleto2 {

    // Wrapper types make every element optional: an absent element leaves null.
    protected Integer arg0;
    protected Integer arg1;
    protected String arg2;
    protected Integer arg3;
    protected String arg4;
    protected Long arg5;
    // These three Integer values are what this type carries beyond cancelarBoleto.
    protected Integer arg6;
    protected Integer arg7;
    protected Integer arg8;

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

    public Long getArg5() {
        return arg5;
    }

    public void setArg5(Long value) {
        this.arg5 = value;
    }

    public Integer getArg6() {
        return arg6;
    }

    public void setArg6(Integer value) {
        this.arg6 = value;
    }

    public Integer getArg7() {
        return arg7;
    }

    public void setArg7(Integer value) {
        this.arg7 = value;
    }

    public Integer getArg8() {
        return arg8;
    }

    public void setArg8(Integer value) {
        this.arg8 = value;
    }

}
