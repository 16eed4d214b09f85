/*
 * Service endpoint interface for the single UTLWS107A operation, implemented by the proxy that
 * UTLWS107.getUTLWS107SOAP returns. @XmlSeeAlso points JAXB at ObjectFactory so that the wrapper
 * and record classes are known to the binding context.
 */
package com.lanbemex.ws.totvs.cliente;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "UTLWS107SOAP", targetNamespace = "Integra_Svp_cliente")
@XmlSeeAlso(ObjectFactory.class)
public interface UTLWS107SOAP {

    /**
     * The proxy wraps the argument in UTLWS107A, sends it with this SOAPAction, and returns
     * UTLWS107ARESULT taken from the UTLWS107ARESPONSE reply.
     */
    @WebMethod(operationName = "UTLWS107A", action = "Integra_Svp_cliente/UTLWS107A")
    @WebResult(name = "UTLWS107ARESULT", targetNamespace = "Integra_Svp_cliente")
    @RequestWrapper(localName = "UTLWS107A", targetNamespace = "Integra_Svp_cliente", className = "com.lanbemex.ws.totvs.cliente.UTLWS107A")
    @ResponseWrapper(localName = "UTLWS107ARESPONSE", targetNamespace = "Integra_Svp_cliente", className = "com.lanbemex.ws.totvs.cliente.UTLWS107ARESPONSE")
    public String utlws107A(
            @WebParam(name = "CLIENTEWS", targetNamespace = "Integra_Svp_cliente")
            TCADCLISVP clientews);

}
