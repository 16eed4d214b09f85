/*
 * Middle layer of the request: UTLWS109A carries it as PEDCOM, and it carries the item array as
 * TPEDCOM.
 */
package com.lanbemex.ws.totvs.comissao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TPEDCOMSVP", propOrder = {
    "tpedcom"
})
public class TPEDCOMSVP {

    @XmlElement(name = "TPEDCOM", required = true)
    protected ARRAYOFTITEMPCSVP tpedcom;

    // Returns null until setTPEDCOM is called, so callers must create and set the array before
    // adding items.
    public ARRAYOFTITEMPCSVP getTPEDCOM() {
        return tpedcom;
    }

    public void setTPEDCOM(ARRAYOFTITEMPCSVP value) {
        this.tpedcom = value;
    }

}
