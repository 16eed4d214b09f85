/*
 * Holds the five arguments of a consultarAutobus1 request: the caller sets each value, and JAXB
 * writes the fields as elements arg0 to arg4 in propOrder sequence, leaving out any field that is
 * still null.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobus1", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3",
    "arg4"
})
public class ConsultarAutobus1 {

    protected Long arg0;
    // Binds to xs:dateTime, so both the date and the time of the calendar are sent.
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

    // Returns the Boolean wrapper, so an unset value comes back as null rather than false.
    public Boolean isArg4() {
        return arg4;
    }

    public void setArg4(Boolean value) {
        this.arg4 = value;
    }

}
