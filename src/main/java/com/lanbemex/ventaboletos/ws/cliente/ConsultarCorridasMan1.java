/*
 * Holds the five arguments of a consultarCorridasMan1 request: three Longs, a dateTime calendar
 * and a Long, written by JAXB in propOrder sequence arg0 to arg4.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Field access lets JAXB bind these protected fields directly; a field left null is simply not
 * written.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridasMan1", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4"
})
public class ConsultarCorridasMan1 {

    protected Long arg0;
    protected Long arg1;
    protected Long arg2;
    // Unlike consultarCorridasMan, the calendar is the fourth argument here, bound to xs:dateTime.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg3;
    protected Long arg4;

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

    public XMLGregorianCalendar getArg3() {
        return arg3;
    }

    public void setArg3(XMLGregorianCalendar value) {
        this.arg3 = value;
    }

    public Long getArg4() {
        return arg4;
    }

    public void setArg4(Long value) {
        this.arg4 = value;
    }

}
