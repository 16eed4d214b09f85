/*
 * Binds the XML type reservationDetail to a single String field, arg0, whose element name comes
 * from the field name.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reservationDetail", propOrder = {
    "arg0"
})
public class ReservationDetail {

    protected String arg0;

    
    public String getArg0() {
        return arg0;
    }

    
    public void setArg0(String value) {
        this.arg0 = value;
    }

}
