/*
 * Builds the JAX-WS client for the VentaService endpoint. A static block parses the fixed WSDL
 * address once, and the no-argument constructor uses it; the other constructors take a location
 * from the caller. The getVentaServiceImplPort methods then return a VentaService proxy for that
 * port.
 */
package com.lanbemex.ventaboletos.ws.cliente;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "VentaService", targetNamespace = "http://impl.ws.lanbemex.com/", wsdlLocation = "http://wsdl-host.example:8680/VentaWebService/services/VentaService?wsdl")
public class VentaService_Service extends Service {

	private static final URL VENTASERVICE_WSDL_LOCATION;
	private static final WebServiceException VENTASERVICE_EXCEPTION;
	private static final QName VENTASERVICE_QNAME = new QName("http://impl.ws.lanbemex.com/", "VentaService");

	static {
		// A malformed address is not thrown here, where it would break class loading; it is stored
		// and rethrown only when the no-argument constructor asks for the address.
		URL url = null;
		WebServiceException e = null;
		try {
			url = new URL("http://wsdl-host.example:8680/VentaWebService/services/VentaService?wsdl");
		} catch (MalformedURLException ex) {
			e = new WebServiceException(ex);
		}
		VENTASERVICE_WSDL_LOCATION = url;
		VENTASERVICE_EXCEPTION = e;
	}

	public VentaService_Service() {
		super(__getWsdlLocation(), VENTASERVICE_QNAME);
	}

	public VentaService_Service(URL wsdlLocation) {
		super(wsdlLocation, VENTASERVICE_QNAME);
	}

	public VentaService_Service(URL wsdlLocation, QName serviceName) {
		super(wsdlLocation, serviceName);
	}

	/**
	 *
	 * @return
	 *         returns VentaService
	 */
	@WebEndpoint(name = "VentaServiceImplPort")
	public VentaService getVentaServiceImplPort() {
		// This QName has to match the port name in the WSDL, or getPort cannot find the port.
		return super.getPort(new QName("http://impl.ws.lanbemex.com/", "VentaServiceImplPort"),
				VentaService.class);
	}

	/**
	 *
	 * @param features
	 *            A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy. Supported features not in
	 *            the <code>features</code> parameter will have their default values.
	 * @return
	 *         returns VentaService
	 */
	@WebEndpoint(name = "VentaServiceImplPort")
	public VentaService getVentaServiceImplPort(WebServiceFeature... features) {
		return super.getPort(new QName("http://impl.ws.lanbemex.com/", "VentaServiceImplPort"),
				VentaService.class, features);
	}

	private static URL __getWsdlLocation() {
		// Throws the stored parse failure, so only the default constructor fails on a bad address,
		// while the constructors that take a URL still work.
		if (VENTASERVICE_EXCEPTION != null) {
			throw VENTASERVICE_EXCEPTION;
		}
		return VENTASERVICE_WSDL_LOCATION;
	}

}
