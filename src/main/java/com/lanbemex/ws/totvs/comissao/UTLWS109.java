/*
 * JAX-WS service client that finds the WSDL and hands out typed UTLWS109SOAP proxies. The static
 * block parses the built-in WSDL URL once at class load and stores either the URL or the wrapped
 * parse error. The no-argument constructor then uses that URL or rethrows the error, while the
 * other constructors ignore both. Each getUTLWS109SOAP call asks Service.getPort for a proxy on
 * the UTLWS109SOAP port.
 */
package com.lanbemex.ws.totvs.comissao;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

/**
 * The WSDL namespace, the same one UTLWS109SOAP uses; it must match the server's WSDL or port
 * lookup fails.
 */
@WebServiceClient(name = "UTLWS109", targetNamespace = "http://203.0.113.10:7090/", wsdlLocation = "http://203.0.113.10:7090/ws/UTLWS109.apw?wsdl")
public class UTLWS109
    extends Service
{

    private final static URL UTLWS109_WSDL_LOCATION;
    /**
     * Keeping the parse failure here instead of throwing lets the class load even with a bad URL
     * literal; the error surfaces from the no-argument constructor.
     */
    private final static WebServiceException UTLWS109_EXCEPTION;
    private final static QName UTLWS109_QNAME = new QName("http://203.0.113.10:7090/", "UTLWS109");

    static {
        URL url = null;
        WebServiceException e = null;
        try {
            url = new URL("http://203.0.113.10:7090/ws/UTLWS109.apw?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        UTLWS109_WSDL_LOCATION = url;
        UTLWS109_EXCEPTION = e;
    }

    public UTLWS109() {
        super(__getWsdlLocation(), UTLWS109_QNAME);
    }

    /**
     * Uses a caller-supplied WSDL but keeps the built-in service QName, so that WSDL must declare
     * a service under that name and namespace.
     */
    public UTLWS109(URL wsdlLocation) {
        super(wsdlLocation, UTLWS109_QNAME);
    }

    public UTLWS109(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "UTLWS109SOAP")
    public UTLWS109SOAP getUTLWS109SOAP() {
        // The port QName must be in the WSDL namespace, or getPort cannot find the port.
        return super.getPort(new QName("http://203.0.113.10:7090/", "UTLWS109SOAP"), UTLWS109SOAP.class);
    }

    @WebEndpoint(name = "UTLWS109SOAP")
    public UTLWS109SOAP getUTLWS109SOAP(String namespaceURI) {
        // The caller chooses the port namespace, while the local name stays UTLWS109SOAP.
        return super.getPort(new QName(namespaceURI, "UTLWS109SOAP"), UTLWS109SOAP.class);
    }

    @WebEndpoint(name = "UTLWS109SOAP")
    public UTLWS109SOAP getUTLWS109SOAP(WebServiceFeature... features) {
        return super.getPort(new QName("http://203.0.113.10:7090/", "UTLWS109SOAP"), UTLWS109SOAP.class, features);
    }

    /**
     * Rethrows the same stored exception object on every call, so each default construction fails
     * the same way.
     */
    private static URL __getWsdlLocation() {
        if (UTLWS109_EXCEPTION!= null) {
            throw UTLWS109_EXCEPTION;
        }
        return UTLWS109_WSDL_LOCATION;
    }

}
