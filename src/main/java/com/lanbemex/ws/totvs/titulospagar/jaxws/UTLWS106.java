/*
 * JAX-WS Service subclass that locates the UTLWS106 service in the Integra_Svp_Pagar namespace and
 * hands out UTLWS106SOAP port proxies. A static block builds a default WSDL URL once. Constructors
 * without a URL argument use it through getWsdlLocation, which rethrows any URL error when such a
 * constructor runs rather than when the class loads. Constructors given a URL use the caller's
 * location, as TitulosPagarServiceJaxwsImpl does.
 */
package com.lanbemex.ws.totvs.titulospagar.jaxws;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "UTLWS106", 
                  wsdlLocation = "http://203.0.113.10:7189/ws/UTLWS106.apw?wsdl",
                  targetNamespace = "Integra_Svp_Pagar") 
public class UTLWS106 extends Service {

    private final static URL WSDL_LOCATION;
    private final static WebServiceException WSDL_EXCEPTION;

    /**
     * Both names must match the service and port names in the WSDL the constructor reads.
     */
    private final static QName SERVICE = new QName("Integra_Svp_Pagar", "UTLWS106");
    private final static QName UTLWS106SOAP = new QName("Integra_Svp_Pagar", "UTLWS106SOAP");
    static {
        URL url = null;
        WebServiceException e = null;
        try {
            // A malformed URL is captured instead of thrown, so class initialisation always
            // completes.
            url = new URL("http://203.0.113.10:7189/ws/UTLWS106.apw?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        WSDL_LOCATION = url;
        WSDL_EXCEPTION = e;
    }

    public UTLWS106(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    public UTLWS106(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public UTLWS106() {
        super(getWsdlLocation(), SERVICE);
    }
    
    public UTLWS106(WebServiceFeature ... features) {
        super(getWsdlLocation(), SERVICE);
    }

    public UTLWS106(URL wsdlLocation, WebServiceFeature ... features) {
        super(wsdlLocation, SERVICE);
    }

    public UTLWS106(URL wsdlLocation, QName serviceName, WebServiceFeature ... features) {
        super(wsdlLocation, serviceName);
    }

    /**
     *
     * @return
     *     returns UTLWS106SOAP
     */
    @WebEndpoint(name = "UTLWS106SOAP")
    public UTLWS106SOAP getUTLWS106SOAP() {
        // The port QName selects the endpoint; the result is a proxy whose calls go out as SOAP
        // requests.
        return super.getPort(UTLWS106SOAP, UTLWS106SOAP.class);
    }

    /**
     * 
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.  Supported features not in the <code>features</code> parameter will have their default values.
     * @return
     *     returns UTLWS106SOAP
     */
    @WebEndpoint(name = "UTLWS106SOAP")
    public UTLWS106SOAP getUTLWS106SOAP(WebServiceFeature... features) {
        return super.getPort(UTLWS106SOAP, UTLWS106SOAP.class, features);
    }

    // Rethrows the error raised while building the default WSDL URL, if any.
    private static URL getWsdlLocation() {
        if (WSDL_EXCEPTION != null) {
            throw WSDL_EXCEPTION;
        }
        return WSDL_LOCATION;
    }

}
