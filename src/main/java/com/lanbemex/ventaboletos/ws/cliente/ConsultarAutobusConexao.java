/*
 * Seven positional arguments for consultarAutobusConexao, bound field by field by JAXB and written
 * in propOrder order: a Long, a date-time, then five Integers.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Request wrapper for consultarAutobusConexao; a null field is left out of the message.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusConexao", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4",
    "arg5",
    "arg6"
})
public class ConsultarAutobusConexao {

    // Long, so values beyond the int range fit.
    protected Long arg0;
    // Forces the xsd:dateTime form, so the value carries a time of day as well as a date;
    // XMLGregorianCalendar instances come from javax.xml.datatype.DatatypeFactory.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg1;
    // arg2 to arg6 are all Integer and only position tells them apart, so a setter call on the
    // wrong index still compiles and sends the value in the wrong slot.
    protected Integer arg2;
    protected Integer arg3;
    protected Integer arg4;
    protected Integer arg5;
    protected Integer arg6;

    public Long getArg0() {
        return arg0;
    }

    public void setArg0(Long value) {
        this.arg0 = value;
    }

    public XMLGregorianCalendar getArg1() {
        return arg1;
    }

    public void setArg1(XMLGregorianCalendar value) {
        this.arg1 = value;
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

    public Integer getArg4() {
        return arg4;
    }

    public void setArg4(Integer value) {
        this.arg4 = value;
    }

    public Integer getArg5() {
        return arg5;
    }

    public void setArg5(Integer value) {
        this.arg5 = value;
    }

    public Integer getArg6() {
        return arg6;
    }

    public void setArg6(Integer value) {
        this.arg6 = value;
    }

}
