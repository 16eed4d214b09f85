package com.lanbemex.ws.totvs.titulosreceber.jaxws;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * JAX-WS view of the UTLWS104 service; the WSDL is read from the URL given, so the address is
 * always the caller's.
 */
@WebServiceClient(name = "UTLWS104", targetNamespace = "Integra_Svp_Receber")
public class UTLWS104 extends Service {

    private final static QName SERVICE = new QName("Integra_Svp_Receber", "UTLWS104");
    /**
     * This port name must match the port name in the WSDL.
     */
    private final static QName UTLWS104SOAP = new QName("Integra_Svp_Receber", "UTLWS104SOAP");

    /**
     * The WSDL is read from wsdlLocation when the service is built, so construction fails if that
     * address cannot serve it.
     */
    public UTLWS104(URL wsdlLocation) {
        super(wsdlLocation, SERVICE);
    }

    /**
     * The returned proxy can be cast to BindingProvider to set the timeouts and handlers.
     */
    @WebEndpoint(name = "UTLWS104SOAP")
    public UTLWS104SOAP getUTLWS104SOAP() {
        return super.getPort(UTLWS104SOAP, UTLWS104SOAP.class);
    }

}
