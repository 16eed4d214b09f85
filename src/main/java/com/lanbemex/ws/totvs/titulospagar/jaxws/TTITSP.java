package com.lanbemex.ws.totvs.titulospagar.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for TTITSP complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="TTITSP"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="TTITULOS" type="{Integra_Svp_Pagar}ARRAYOFTINTPAGSVP"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TTITSP", propOrder = {
    "ttitulos"
})
public class TTITSP {

    // TTITULOS is required. A null here means the TTITULOS element is left out, not sent empty.
    @XmlElement(name = "TTITULOS", required = true)
    protected ARRAYOFTINTPAGSVP ttitulos;

    /**
     * Gets the value of the ttitulos property.
     * 
     * @return
     *     possible object is
     *     {@link ARRAYOFTINTPAGSVP }
     *     
     */
    public ARRAYOFTINTPAGSVP getTTITULOS() {
        // Returns the same container instance that was set, not a copy.
        return ttitulos;
    }

    /**
     * Sets the value of the ttitulos property.
     * 
     * @param value
     *     allowed object is
     *     {@link ARRAYOFTINTPAGSVP }
     *     
     */
    public void setTTITULOS(ARRAYOFTINTPAGSVP value) {
        // The container is stored by reference, so later changes to its list show up here.
        this.ttitulos = value;
    }

}
