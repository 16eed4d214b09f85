/*
 * Builds the JAX-WS client service for UTLWS107 and hands out typed UTLWS107SOAP proxies. A static
 * block parses the built-in WSDL address once, when the class loads. If parsing fails, the error
 * is kept rather than thrown, and the constructors without a URL rethrow it through
 * __getWsdlLocation. Constructors that take a URL skip that path and use the caller's address
 * instead.
 */
package com.lanbemex.ws.totvs.cliente;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "UTLWS107", targetNamespace = "Integra_Svp_cliente", wsdlLocation = "http://203.0.113.10:6088/ws/UTLWS107.apw?WSDL")
public class UTLWS107
        extends Service {

    private final static URL UTLWS107_WSDL_LOCATION;
    private final static WebServiceException UTLWS107_EXCEPTION;
    private final static QName UTLWS107_QNAME = new QName("Integra_Svp_cliente", "UTLWS107");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://203.0.113.10:6088/ws/UTLWS107.apw?WSDL");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        UTLWS107_WSDL_LOCATION = url;
        UTLWS107_EXCEPTION = e;
    }

    public UTLWS107() {
        super(__getWsdlLocation(), UTLWS107_QNAME);
    }

    public UTLWS107(WebServiceFeature... features) {
        super(__getWsdlLocation(), UTLWS107_QNAME);
    }

    public UTLWS107(URL wsdlLocation) {
        super(wsdlLocation, UTLWS107_QNAME);
    }

    public UTLWS107(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, UTLWS107_QNAME);
    }

    public UTLWS107(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public UTLWS107(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "UTLWS107SOAP")
    public UTLWS107SOAP getUTLWS107SOAP() {
        // Each call asks the Service for a new proxy bound to the UTLWS107SOAP port in the
        // Integra_Svp_cliente namespace.
        return super.getPort(new QName("Integra_Svp_cliente", "UTLWS107SOAP"), UTLWS107SOAP.class);
    }

    @WebEndpoint(name = "UTLWS107SOAP")
    public UTLWS107SOAP getUTLWS107SOAP(WebServiceFeature... features) {
        return super.getPort(new QName("Integra_Svp_cliente", "UTLWS107SOAP"), UTLWS107SOAP.class, features);
    }

    /**
     * Rethrows the stored exception on every call if the built-in address failed to parse.
     * Otherwise it returns the parsed URL, from which the Service constructor then loads the WSDL.
     */
    private static URL __getWsdlLocation() {
        if (UTLWS107_EXCEPTION != null) {
            throw UTLWS107_EXCEPTION;
        }
        return UTLWS107_WSDL_LOCATION;
    }

}
