package com.lanbemex.ws.totvs.titulosreceber.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper of the UTLWS104A operation: the single required TITREC element holds the
 * titles.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "titrec"
})
@XmlRootElement(name = "UTLWS104A")
public class UTLWS104A {

    // The required flag only marks the schema. A null titrec is left out when marshalled, not
    // rejected.
    @XmlElement(name = "TITREC", required = true)
    protected TTITS titrec;

    public TTITS getTITREC() {
        return titrec;
    }

    public void setTITREC(TTITS value) {
        this.titrec = value;
    }

}
