/*
 * Service endpoint interface for the single SOAP operation. Proxies from UTLWS109 implement it:
 * they wrap the TPEDCOMSVP argument in UTLWS109A, send it with the UTLWS109A SOAPAction and return
 * the UTLWS109ARESULT text taken from the UTLWS109ARESPONSE wrapper.
 */
package com.lanbemex.ws.totvs.comissao;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * This namespace must match the request and response wrappers, which take theirs from
 * package-info.
 */
@WebService(name = "UTLWS109SOAP", targetNamespace = "http://203.0.113.10:7090/")
@XmlSeeAlso({
    // Brings ObjectFactory, and through its factory methods every bound class in the package, into
    // the JAXB context that the proxy builds.
    ObjectFactory.class
})
public interface UTLWS109SOAP {


    /**
     * 
     * @param pedcom
     * @return
     *     returns java.lang.String
     */
    @WebMethod(operationName = "UTLWS109A", action = "http://203.0.113.10:7090/UTLWS109A")
    @WebResult(name = "UTLWS109ARESULT", targetNamespace = "http://203.0.113.10:7090/")
    @RequestWrapper(localName = "UTLWS109A", targetNamespace = "http://203.0.113.10:7090/", className = "com.lanbemex.ws.totvs.comissao.UTLWS109A")
    @ResponseWrapper(localName = "UTLWS109ARESPONSE", targetNamespace = "http://203.0.113.10:7090/", className = "com.lanbemex.ws.totvs.comissao.UTLWS109ARESPONSE")
    public String utlws109A(
        @WebParam(name = "PEDCOM", targetNamespace = "http://203.0.113.10:7090/")
        TPEDCOMSVP pedcom);

}
