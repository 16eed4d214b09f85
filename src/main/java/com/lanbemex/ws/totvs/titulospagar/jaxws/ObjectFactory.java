package com.lanbemex.ws.totvs.titulospagar.jaxws;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * generated in the com.lanbemex.ws.totvs.titulospagar.jaxws package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {


    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lanbemex.ws.totvs.titulospagar.jaxws
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link UTLWS106ARESPONSE }
     * 
     */
    public UTLWS106ARESPONSE createUTLWS106ARESPONSE() {
        // Each factory method returns a new, empty instance. Every field is null, except primitive
        // fields, which start at zero.
        return new UTLWS106ARESPONSE();
    }

    /**
     * Create an instance of {@link UTLWS106A }
     * 
     */
    public UTLWS106A createUTLWS106A() {
        // The request wrapper comes back with titpag unset. It must be filled before it is sent,
        // because TITPAG is required.
        return new UTLWS106A();
    }

    /**
     * Create an instance of {@link TTITSP }
     * 
     */
    public TTITSP createTTITSP() {
        // The response wrapper is here so JAXB can unmarshal the service's reply through this
        // registry.
        return new TTITSP();
    }

    /**
     * Create an instance of {@link TINTPAGSVP }
     * 
     */
    public TINTPAGSVP createTINTPAGSVP() {
        // VALOR starts at 0.0f because it is a primitive float. An unset amount is therefore sent
        // as zero, not left out.
        return new TINTPAGSVP();
    }

    /**
     * Create an instance of {@link ARRAYOFTINTPAGSVP }
     * 
     */
    public ARRAYOFTINTPAGSVP createARRAYOFTINTPAGSVP() {
        // The new container has no list yet. The first getTINTPAGSVP call creates an empty one.
        return new ARRAYOFTINTPAGSVP();
    }

}
