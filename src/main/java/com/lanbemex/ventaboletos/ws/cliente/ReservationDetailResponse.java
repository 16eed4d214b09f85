/*
 * Binds the XML type reservationDetailResponse to a list of ItemReservationDetail objects.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "reservationDetailResponse", propOrder = {
    "_return"
})
public class ReservationDetailResponse {

    // The field is named _return because return is a Java keyword; the annotation restores the
    // element name return on the wire.
    @XmlElement(name = "return")
    protected List<ItemReservationDetail> _return;

    
    // Creates and returns the live list lazily, never null. An empty list means no return elements
    // arrived.
    public List<ItemReservationDetail> getReturn() {
        if (_return == null) {
            _return = new ArrayList<ItemReservationDetail>();
        }
        return this._return;
    }

}
