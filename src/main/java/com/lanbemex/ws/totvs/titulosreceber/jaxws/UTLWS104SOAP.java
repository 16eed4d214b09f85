/*
 * JAX-WS port type of the UTLWS104 service. The proxy returned by UTLWS104.getUTLWS104SOAP
 * implements it, and each utlws104A call sends one TITREC batch of receivable titles and returns
 * the service's result string.
 */
package com.lanbemex.ws.totvs.titulosreceber.jaxws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * The namespace and name must match the port type in the WSDL. XmlSeeAlso adds ObjectFactory to
 * the JAXB context, so the TTITS types can be bound.
 */
@WebService(targetNamespace = "Integra_Svp_Receber", name = "UTLWS104SOAP")
@XmlSeeAlso({ObjectFactory.class})
public interface UTLWS104SOAP {

    // Sends the batch of receivable titles wrapped in UTLWS104A; the string result is unwrapped
    // from UTLWS104ARESPONSE.
    @WebMethod(operationName = "UTLWS104A", action = "Integra_Svp_Receber/UTLWS104A")
    @RequestWrapper(localName = "UTLWS104A", targetNamespace = "Integra_Svp_Receber", className = "com.lanbemex.ws.totvs.titulosreceber.jaxws.UTLWS104A")
    @ResponseWrapper(localName = "UTLWS104ARESPONSE", targetNamespace = "Integra_Svp_Receber", className = "com.lanbemex.ws.totvs.titulosreceber.jaxws.UTLWS104ARESPONSE")
    @WebResult(name = "UTLWS104ARESULT", targetNamespace = "Integra_Svp_Receber")
    public java.lang.String utlws104A(
        @WebParam(name = "TITREC", targetNamespace = "Integra_Svp_Receber")
        com.lanbemex.ws.totvs.titulosreceber.jaxws.TTITS titrec
    );
}
