/*
 * Holds the five arguments of a consultarAutobusPorCategoriaDisponivel request, typed like
 * consultarAutobus1: a Long, a dateTime calendar, two Integers and a Boolean, written in propOrder
 * sequence.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobusPorCategoriaDisponivel", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4"
})
public class ConsultarAutobusPorCategoriaDisponivel {

    protected Long arg0;
    // Mapped to xs:dateTime, so the full calendar, date and time, goes into the request.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg1;
    protected Integer arg2;
    protected Integer arg3;
    protected Boolean arg4;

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

    // Boolean properties get an is getter; this one still returns the wrapper, so check for null
    // before using it as a plain boolean.
    public Boolean isArg4() {
        return arg4;
    }

    public void setArg4(Boolean value) {
        this.arg4 = value;
    }

}
