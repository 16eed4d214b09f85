/*
 * Holds the five arguments of a consultarCorridas request: two Longs, a dateTime calendar, a
 * Boolean and a String, written by JAXB as arg0 to arg4 in that order.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridas", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4"
})
public class ConsultarCorridas {

    protected Long arg0;
    protected Long arg1;
    // Bound to xs:dateTime, so the time of day travels with the date.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg2;
    protected Boolean arg3;
    // An empty String still produces an element; only null leaves it out.
    protected String arg4;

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

    // Returns the Boolean wrapper, which is null if setArg3 was never called.
    public Boolean isArg3() {
        return arg3;
    }

    public void setArg3(Boolean value) {
        this.arg3 = value;
    }

    public String getArg4() {
        return arg4;
    }

    public void setArg4(String value) {
        this.arg4 = value;
    }

}
