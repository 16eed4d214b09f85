/*
 * JAXB root bean for a <bilhetes> element that wraps a list of ticket export records.
 */
package com.lanbemex.hstcajservice.ws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "bilhetes")
@XmlAccessorType(XmlAccessType.FIELD)
public class Bilhetes {
    
    /**
     * Each entry in the list is marshalled as a repeated <bilhete> element, and a null list
     * produces no children.
     */
    @XmlElement(name = "bilhete")
    private List<ExportaIntegracaoWS> bilhetes = null;
    

    public Bilhetes() {
    }

    public List<ExportaIntegracaoWS> getBilhete() {
        return this.bilhetes;
    }

    public void setBilhetes(List<ExportaIntegracaoWS> bilhete) {
        this.bilhetes = bilhete;
    }

}
