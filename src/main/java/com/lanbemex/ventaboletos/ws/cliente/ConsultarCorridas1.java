/*
 * Holds the arguments of a consultarCorridas1 request, whose first argument is a list of Longs
 * sent as repeated arg0 elements, followed by two Longs and a dateTime calendar.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarCorridas1", propOrder = {
    "arg0",
    "arg1",
    "arg2",
    "arg3"
})
public class ConsultarCorridas1 {

    // type names Long as the item class, so each list entry becomes one arg0 element.
    @XmlElement(type = Long.class)
    protected List<Long> arg0;
    protected Long arg1;
    protected Long arg2;
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar arg3;

    // Creates the list on first use and returns the live list with no setter, so callers add
    // values to it directly.
    public List<Long> getArg0() {
        if (arg0 == null) {
            arg0 = new ArrayList<Long>();
        }
        return this.arg0;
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

}
