/*
 * JAXB registry, pulled in by UTLWS109SOAP through XmlSeeAlso, with one factory method for each of
 * the five bound classes in this package; each method returns a fresh instance with every field
 * unset.
 */
package com.lanbemex.ws.totvs.comissao;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {


    public ObjectFactory() {
    }

    public UTLWS109A createUTLWS109A() {
        return new UTLWS109A();
    }

    public TPEDCOMSVP createTPEDCOMSVP() {
        return new TPEDCOMSVP();
    }

    public UTLWS109ARESPONSE createUTLWS109ARESPONSE() {
        return new UTLWS109ARESPONSE();
    }

    public TITEMPCSVP createTITEMPCSVP() {
        return new TITEMPCSVP();
    }

    public ARRAYOFTITEMPCSVP createARRAYOFTITEMPCSVP() {
        return new ARRAYOFTITEMPCSVP();
    }

}
