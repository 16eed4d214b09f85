/*
 * Holds the five arguments of a consultarCorridas2 request: two Longs, a dateTime calendar and two
 * Integers, which JAXB writes as arg0 to arg4 in propOrder sequence and omits while null.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access binds the protected fields themselves, so renaming a field changes the XML, while
 * the accessors can change without affecting it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridas2", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4"
})
public class ConsultarCorridas2 {

    protected Long arg0;
    protected Long arg1;
    // Marked dateTime so the time part is kept.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg2;
    protected Integer arg3;
    protected Integer arg4;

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

    public XMLGregorianCalendar getArg2() {
        return arg2;
    }

    public void setArg2(XMLGregorianCalendar value) {
        this.arg2 = value;
    }

    public Integer getArg3() {
        return arg3;
    }

    public void setArg3(Integer value) {
        this.arg3 = value;
    }

    public Integer getArg4() {
        return arg4;
    }

    public void setArg4(Integer value) {
        this.arg4 = value;
    }

}
