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
 *         &lt;element name="UTLWS106ARESULT" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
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
    "utlws106ARESULT"
})
@XmlRootElement(name = "UTLWS106ARESPONSE")
public class UTLWS106ARESPONSE {

    // UTLWS106ARESULT holds the string result of the UTLWS106A operation, which the client returns
    // to its caller.
    @XmlElement(name = "UTLWS106ARESULT", required = true)
    protected String utlws106ARESULT;

    /**
     * Gets the value of the utlws106ARESULT property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUTLWS106ARESULT() {
        // Returns null if the reply did not contain the element.
        return utlws106ARESULT;
    }

    /**
     * Sets the value of the utlws106ARESULT property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUTLWS106ARESULT(String value) {
        this.utlws106ARESULT = value;
    }

}
