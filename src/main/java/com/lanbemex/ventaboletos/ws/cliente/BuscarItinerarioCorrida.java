/*
 * JAXB maps the fields themselves, not the accessors, to elements arg0 and arg1, written in
 * propOrder sequence; renaming a field without updating propOrder breaks the JAXB context.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for buscarItinerarioCorrida: the run id and the text sent with it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "buscarItinerarioCorrida", propOrder = {
    "arg0",
    "arg1"
})
public class BuscarItinerarioCorrida {

    // Integer, not int, so an unset value is null instead of 0.
    protected Integer arg0;
    protected String arg1;

    public Integer getArg0() {
        return arg0;
    }

    public void setArg0(Integer value) {
        this.arg0 = value;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String value) {
        this.arg1 = value;
    }

}
