/*
 * Wraps the item list that TPEDCOMSVP carries under TPEDCOM; each list entry marshals as one
 * TITEMPCSVP element.
 */
package com.lanbemex.ws.totvs.comissao;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ARRAYOFTITEMPCSVP", propOrder = {
    "titempcsvp"
})
public class ARRAYOFTITEMPCSVP {

    @XmlElement(name = "TITEMPCSVP")
    protected List<TITEMPCSVP> titempcsvp;

    // Never returns null: it creates an empty list on the first call and returns the live list, so
    // callers add items through it, since there is no setter.
    public List<TITEMPCSVP> getTITEMPCSVP() {
        if (titempcsvp == null) {
            titempcsvp = new ArrayList<TITEMPCSVP>();
        }
        return this.titempcsvp;
    }

}
