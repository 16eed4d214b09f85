/*
 * Service endpoint interface for the single operation UTLWS106A. The caller passes a TTITSP,
 * JAX-WS wraps it as TITPAG inside a UTLWS106A element, and the UTLWS106ARESULT string from the
 * UTLWS106ARESPONSE wrapper comes back as the return value.
 */
package com.lanbemex.ws.totvs.titulospagar.jaxws;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "Integra_Svp_Pagar", name = "UTLWS106SOAP")
@XmlSeeAlso({ObjectFactory.class})
public interface UTLWS106SOAP {

    // Each call carries the action "Integra_Svp_Pagar/UTLWS106A" and uses the wrapper classes
    // named below.
    @WebMethod(operationName = "UTLWS106A", action = "Integra_Svp_Pagar/UTLWS106A")
    @RequestWrapper(localName = "UTLWS106A", targetNamespace = "Integra_Svp_Pagar", className = "com.lanbemex.ws.totvs.titulospagar.jaxws.UTLWS106A")
    @ResponseWrapper(localName = "UTLWS106ARESPONSE", targetNamespace = "Integra_Svp_Pagar", className = "com.lanbemex.ws.totvs.titulospagar.jaxws.UTLWS106ARESPONSE")
    @WebResult(name = "UTLWS106ARESULT", targetNamespace = "Integra_Svp_Pagar")
    public java.lang.String utlws106A(
        @WebParam(name = "TITPAG", targetNamespace = "Integra_Svp_Pagar")
        com.lanbemex.ws.totvs.titulospagar.jaxws.TTITSP titpag
    );
}
