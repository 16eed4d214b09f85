/*
 * JAXB registry that builds empty instances of the request wrapper, the response wrapper and the
 * customer record class used by the UTLWS107A SOAP call.
 */
package com.lanbemex.ws.totvs.cliente;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() {
    }

    public UTLWS107ARESPONSE createUTLWS107ARESPONSE() {
        return new UTLWS107ARESPONSE();
    }

    public UTLWS107A createUTLWS107A() {
        return new UTLWS107A();
    }

    public TCADCLISVP createTCADCLISVP() {
        return new TCADCLISVP();
    }

}
