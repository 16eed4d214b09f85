/*
 * Binds the XML type consultarAutobus with four elements in order: a Long arg0, a dateTime arg1
 * held as XMLGregorianCalendar, and two Integers arg2 and arg3. The accessors only read or write
 * fields, which JAXB binds directly.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarAutobus", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3"
})
public class ConsultarAutobus {

    protected Long arg0;
    // The dateTime schema type makes JAXB write arg1 in xs:dateTime lexical form.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg1;
    // Both Integer values are null when their elements are absent.
    protected Integer arg2;
    protected Integer arg3;

    public Long getArg0() {
        return arg0;
    }

    public void setArg0(Long value) {
        this.arg0 = value;
    }

    // Returns the held calendar itself. Since XMLGregorianCalendar is mutable, changing it changes
    // this request.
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

}
