package com.lanbemex.ws.totvs.titulosreceber.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Response wrapper of the UTLWS104A operation: UTLWS104ARESULT holds the text the service
 * answered, which the client returns to its caller.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "utlws104ARESULT"
})
@XmlRootElement(name = "UTLWS104ARESPONSE")
public class UTLWS104ARESPONSE {

    // The element name must stay UTLWS104ARESULT, the same name the @WebResult of UTLWS104SOAP
    // uses, or the answer is not read into this field.
    @XmlElement(name = "UTLWS104ARESULT", required = true)
    protected String utlws104ARESULT;

    public String getUTLWS104ARESULT() {
        return utlws104ARESULT;
    }

    public void setUTLWS104ARESULT(String value) {
        this.utlws104ARESULT = value;
    }

}
