package com.lanbemex.ws.totvs.titulosreceber.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request payload wrapping the list of titles.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TTITS", propOrder = {
    "ttitulos"
})
@XmlRootElement(name = "TTITS")
public class TTITS {

    // Required by the schema; leaving it null still marshals, but without the element the service
    // expects.
    @XmlElement(name = "TTITULOS", required = true)
    protected ARRAYOFTINTEGSVP ttitulos;

    /**
     * Gets the value of the ttitulos property.
     * 
     * @return
     *     possible object is
     *     {@link ARRAYOFTINTEGSVP }
     *     
     */
    public ARRAYOFTINTEGSVP getTTITULOS() {
        // May be null until a value is set.
        return ttitulos;
    }

    /**
     * Sets the value of the ttitulos property.
     * 
     * @param value
     *     allowed object is
     *     {@link ARRAYOFTINTEGSVP }
     *     
     */
    public void setTTITULOS(ARRAYOFTINTEGSVP value) {
        // Stores the caller's wrapper, so items added to it later are included when sent.
        this.ttitulos = value;
    }

}
