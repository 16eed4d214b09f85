package com.lanbemex.ws.totvs.titulospagar.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="TITPAG" type="{Integra_Svp_Pagar}TTITSP"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "titpag"
})
@XmlRootElement(name = "UTLWS106A")
public class UTLWS106A {

    // TITPAG is required. It is the single parameter wrapped by this request element.
    @XmlElement(name = "TITPAG", required = true)
    protected TTITSP titpag;

    /**
     * Gets the value of the titpag property.
     * 
     * @return
     *     possible object is
     *     {@link TTITSP }
     *     
     */
    public TTITSP getTITPAG() {
        // Returns null until setTITPAG is called.
        return titpag;
    }

    /**
     * Sets the value of the titpag property.
     * 
     * @param value
     *     allowed object is
     *     {@link TTITSP }
     *     
     */
    public void setTITPAG(TTITSP value) {
        this.titpag = value;
    }

}
