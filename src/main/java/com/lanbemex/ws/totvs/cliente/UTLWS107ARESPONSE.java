/*
 * Response wrapper with root element UTLWS107ARESPONSE. JAX-WS unwraps it and returns its one
 * child as the String result of utlws107A.
 */
package com.lanbemex.ws.totvs.cliente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"utlws107ARESULT"})
@XmlRootElement(name = "UTLWS107ARESPONSE")
public class UTLWS107ARESPONSE {

    // Holds the result text as received, with no parsing, and stays null if the element is absent.
    @XmlElement(name = "UTLWS107ARESULT", required = true)
    protected String utlws107ARESULT;

    public String getUTLWS107ARESULT() {
        return utlws107ARESULT;
    }

    public void setUTLWS107ARESULT(String value) {
        this.utlws107ARESULT = value;
    }

}
