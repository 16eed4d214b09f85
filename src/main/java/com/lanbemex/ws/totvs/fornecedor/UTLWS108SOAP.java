/*
 * Declares the service's single SOAP operation: utlws108A sends one TSVPFORNECEDOR inside a
 * UTLWS108A request element and returns the string read from the UTLWS108ARESULT element of
 * UTLWS108ARESPONSE. @XmlSeeAlso points JAXB at ObjectFactory, so those wrapper types are known
 * when the proxy is built.
 */
package com.lanbemex.ws.totvs.fornecedor;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(name = "UTLWS108SOAP", targetNamespace = "Integra_Svp_fornecedor")
@XmlSeeAlso({ ObjectFactory.class })
public interface UTLWS108SOAP {

	/**
	 * 
	 * @param incfornec
	 * @return returns java.lang.String
	 */
	@WebMethod(operationName = "UTLWS108A", action = "Integra_Svp_fornecedor/UTLWS108A")
	@WebResult(name = "UTLWS108ARESULT", targetNamespace = "Integra_Svp_fornecedor")
	@RequestWrapper(localName = "UTLWS108A", targetNamespace = "Integra_Svp_fornecedor", className = "com.lanbemex.ws.totvs.fornecedor.UTLWS108A")
	@ResponseWrapper(localName = "UTLWS108ARESPONSE", targetNamespace = "Integra_Svp_fornecedor", className = "com.lanbemex.ws.totvs.fornecedor.UTLWS108ARESPONSE")
	public String utlws108A(@WebParam(name = "INCFORNEC", targetNamespace = "Integra_Svp_fornecedor") TSVPFORNECEDOR incfornec);

}
