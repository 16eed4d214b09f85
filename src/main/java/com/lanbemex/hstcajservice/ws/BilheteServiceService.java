/*
 * Client-side JAX-WS Service that loads the given WSDL and hands out BilheteService proxies for
 * the BilheteServicePort port.
 */
package com.lanbemex.hstcajservice.ws;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceFeature;

import org.apache.log4j.Logger;

@WebServiceClient(name = "BilheteServiceService",
wsdlLocation = "http://203.0.113.10:8280/WSIntegracao/BilheteService?wsdl",
targetNamespace = "http://ws.hstcajservice.lanbemex.com/")
public class BilheteServiceService
    extends Service
{
    private static final Logger logger = Logger.getLogger(BilheteServiceService.class);
    
    /**
     * The caller must supply both the WSDL URL and the service QName. This is the only
     * constructor, so the wsdlLocation in the annotation is not used as a default here.
     */
    public BilheteServiceService(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    @WebEndpoint(name = "BilheteServicePort")
    public BilheteService getBilheteServicePort() {
        // The port QName must match the port name and namespace in the loaded WSDL, or getPort
        // throws a WebServiceException.
        return super.getPort(new QName("http://ws.hstcajservice.lanbemex.com/", "BilheteServicePort"), BilheteService.class);
        
    }

    @WebEndpoint(name = "BilheteServicePort")
    public BilheteService getBilheteServicePort(WebServiceFeature... features) {
        // The features, for example addressing or MTOM, apply only to the proxy returned by this
        // call.
        return super.getPort(new QName("http://ws.hstcajservice.lanbemex.com/", "BilheteServicePort"), BilheteService.class, features);
    }

}
