package com.lanbemex.ws.totvs.titulosreceber.jaxws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access lets JAXB read and write the list directly, without a setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ARRAYOFTINTEGSVP", propOrder = {
    "tintegsvp"
})
public class ARRAYOFTINTEGSVP {

    // Each item is written as a repeated TINTEGSVP element inside the array element.
    @XmlElement(name = "TINTEGSVP")
    protected List<TINTEGSVP> tintegsvp;

    /**
     * Gets the value of the tintegsvp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tintegsvp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTINTEGSVP().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TINTEGSVP }
     * 
     * 
     */
    public List<TINTEGSVP> getTINTEGSVP() {
        // Created on first access, so callers never see null even when no element was
        // unmarshalled.
        if (tintegsvp == null) {
            tintegsvp = new ArrayList<TINTEGSVP>();
        }
        return this.tintegsvp;
    }

}
