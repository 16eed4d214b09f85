/*
 * Builds JAX-WS client proxies for the UTLWS108 service. The built-in WSDL address is parsed once,
 * in the static block. The constructors hand that address, or a caller-supplied URL and service
 * name, to Service. getUTLWS108SOAP then returns a UTLWS108SOAP proxy whose method calls go out as
 * SOAP requests.
 */
package com.lanbemex.ws.totvs.fornecedor;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "UTLWS108", targetNamespace = "Integra_Svp_fornecedor", wsdlLocation = "http://203.0.113.10:6088/ws/UTLWS108.apw?WSDL")
public class UTLWS108 extends Service {

	private final static URL UTLWS108_WSDL_LOCATION;
	private final static WebServiceException UTLWS108_EXCEPTION;
	private final static QName UTLWS108_QNAME = new QName("Integra_Svp_fornecedor", "UTLWS108");

	static {
		URL url = null;
		// A malformed URL is not thrown here, because an exception from a static initializer would
		// leave the class failing to initialize. Instead it is kept and rethrown by
		// __getWsdlLocation, only when a constructor needs the built-in address.
		WebServiceException e = null;
		try {
			url = new URL("http://203.0.113.10:6088/ws/UTLWS108.apw?WSDL");
		} catch (MalformedURLException ex) {
			e = new WebServiceException(ex);
		}
		UTLWS108_WSDL_LOCATION = url;
		UTLWS108_EXCEPTION = e;
	}

	public UTLWS108() {
		super(__getWsdlLocation(), UTLWS108_QNAME);
	}

	public UTLWS108(WebServiceFeature... features) {
		super(__getWsdlLocation(), UTLWS108_QNAME);
	}

	/**
	 * Constructors that are given a URL skip __getWsdlLocation, so they still work even if the
	 * built-in address failed to parse.
	 */
	public UTLWS108(URL wsdlLocation) {
		super(wsdlLocation, UTLWS108_QNAME);
	}

	public UTLWS108(URL wsdlLocation, WebServiceFeature... features) {
		super(wsdlLocation, UTLWS108_QNAME);
	}

	public UTLWS108(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	public UTLWS108(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
		super(wsdlLocation, serviceName);
	}

	/**
	 *
	 * @return returns UTLWS108SOAP
	 */
	@WebEndpoint(name = "UTLWS108SOAP")
	public UTLWS108SOAP getUTLWS108SOAP() {
		// Looks up the port by the qualified name UTLWS108SOAP in the loaded WSDL and returns a
		// proxy that implements that interface.
		return super.getPort(new QName("Integra_Svp_fornecedor", "UTLWS108SOAP"), UTLWS108SOAP.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure
	 *            on the proxy. Supported features not in the
	 *            <code>features</code> parameter will have their default
	 *            values.
	 * @return returns UTLWS108SOAP
	 */
	@WebEndpoint(name = "UTLWS108SOAP")
	public UTLWS108SOAP getUTLWS108SOAP(WebServiceFeature... features) {
		return super.getPort(new QName("Integra_Svp_fornecedor", "UTLWS108SOAP"), UTLWS108SOAP.class, features);
	}

	private static URL __getWsdlLocation() {
		if (UTLWS108_EXCEPTION != null) {
			throw UTLWS108_EXCEPTION;
		}
		return UTLWS108_WSDL_LOCATION;
	}
}
