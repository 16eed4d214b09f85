package com.lanbemex.ws.totvs.titulospagar.jaxws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ARRAYOFTINTPAGSVP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ARRAYOFTINTPAGSVP"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="TINTPAGSVP" type="{Integra_Svp_Pagar}TINTPAGSVP" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ARRAYOFTINTPAGSVP", propOrder = {
    "tintpagsvp"
})
public class ARRAYOFTINTPAGSVP {

    // Without a setter, JAXB fills this list through the field, and callers add items through the
    // getter. When it is null or empty, no TINTPAGSVP elements are written, because the schema
    // allows zero occurrences.
    @XmlElement(name = "TINTPAGSVP")
    protected List<TINTPAGSVP> tintpagsvp;

    /**
     * Gets the value of the tintpagsvp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the tINTPAGSVP property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getTINTPAGSVP().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TINTPAGSVP }
     * 
     * 
     */
    public List<TINTPAGSVP> getTINTPAGSVP() {
        // The list is created lazily, so the getter never returns null. Callers can add to it or
        // clear it without checking first.
        if (tintpagsvp == null) {
            tintpagsvp = new ArrayList<TINTPAGSVP>();
        }
        // This returns the live list, not a copy, so changes made by the caller are what gets
        // marshalled.
        return this.tintpagsvp;
    }

}
