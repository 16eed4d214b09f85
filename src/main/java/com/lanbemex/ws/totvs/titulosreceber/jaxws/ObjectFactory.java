package com.lanbemex.ws.totvs.titulosreceber.jaxws;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB looks up this registry to create instances of the schema types in this package.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lanbemex.ws.totvs.titulosreceber.jaxws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UTLWS104A }
     * 
     */
    public UTLWS104A createUTLWS104A() {
        // Request wrapper for the UTLWS104A operation.
        return new UTLWS104A();
    }

    /**
     * Create an instance of {@link TTITS }
     * 
     */
    public TTITS createTTITS() {
        // Holder for the array of titles sent in a request.
        return new TTITS();
    }

    /**
     * Create an instance of {@link UTLWS104ARESPONSE }
     * 
     */
    public UTLWS104ARESPONSE createUTLWS104ARESPONSE() {
        // Response wrapper for the UTLWS104A operation.
        return new UTLWS104ARESPONSE();
    }

    /**
     * Create an instance of {@link TINTEGSVP }
     * 
     */
    public TINTEGSVP createTINTEGSVP() {
        // One title record.
        return new TINTEGSVP();
    }

    /**
     * Create an instance of {@link ARRAYOFTINTEGSVP }
     * 
     */
    public ARRAYOFTINTEGSVP createARRAYOFTINTEGSVP() {
        // Array wrapper; its list starts empty on first access.
        return new ARRAYOFTINTEGSVP();
    }

}
