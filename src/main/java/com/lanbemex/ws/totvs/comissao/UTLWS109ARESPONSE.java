/*
 * Response root element that JAX-WS unwraps for utlws109A: the text of UTLWS109ARESULT becomes the
 * String that method returns, and null if the element is absent.
 */
package com.lanbemex.ws.totvs.comissao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "utlws109ARESULT"
})
@XmlRootElement(name = "UTLWS109ARESPONSE")
public class UTLWS109ARESPONSE {

    @XmlElement(name = "UTLWS109ARESULT", required = true)
    protected String utlws109ARESULT;

    public String getUTLWS109ARESULT() {
        return utlws109ARESULT;
    }

    public void setUTLWS109ARESULT(String value) {
        this.utlws109ARESULT = value;
    }

}
