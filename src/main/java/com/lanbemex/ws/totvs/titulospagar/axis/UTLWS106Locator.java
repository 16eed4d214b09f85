/*
 * Axis client service that creates stubs for the single UTLWS106SOAP port. It holds a mutable
 * endpoint address and a port service name; each stub it builds is bound to this locator and given
 * that name. The no-argument getUTLWS106SOAP turns the stored address into a URL, while the
 * getPort variants choose the stub by interface or by port name. Changing the address through
 * setEndpointAddress affects the stubs built afterward.
 */
package com.lanbemex.ws.totvs.titulospagar.axis;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class UTLWS106Locator extends Service implements UTLWS106 {

    public UTLWS106Locator() {
    }


    public UTLWS106Locator(EngineConfiguration config) {
        super(config);
    }

    public UTLWS106Locator(String wsdlLoc, QName sName) throws ServiceException {
        super(wsdlLoc, sName);
    }

    // Use to get a proxy class for UTLWS106SOAP
    private String UTLWS106SOAP_address = "http://203.0.113.10:7189/ws/UTLWS106.apw";

    public String getUTLWS106SOAPAddress() {
        return UTLWS106SOAP_address;
    }

    // The WSDD service name defaults to the port name.
    private String UTLWS106SOAPWSDDServiceName = "UTLWS106SOAP";

    public String getUTLWS106SOAPWSDDServiceName() {
        return UTLWS106SOAPWSDDServiceName;
    }

    public void setUTLWS106SOAPWSDDServiceName(String name) {
        UTLWS106SOAPWSDDServiceName = name;
    }

    /**
     * A stored address that is not a valid URL surfaces here as a ServiceException.
     */
    public UTLWS106SOAP getUTLWS106SOAP() throws ServiceException {
       URL endpoint;
        try {
            endpoint = new URL(UTLWS106SOAP_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getUTLWS106SOAP(endpoint);
    }

    public UTLWS106SOAP getUTLWS106SOAP(URL portAddress) throws ServiceException {
        try {
            UTLWS106SOAPStub _stub = new UTLWS106SOAPStub(portAddress, this);
            _stub.setPortName(getUTLWS106SOAPWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            // An AxisFault from stub construction is not rethrown; the caller gets null and must
            // check for it, as UTLWS106SOAPProxy does.
            return null;
        }
    }

    /**
     * The value is not checked here; a malformed address only fails later, when a URL is built
     * from it.
     */
    public void setUTLWS106SOAPEndpointAddress(String address) {
        UTLWS106SOAP_address = address;
    }


    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // Matches UTLWS106SOAP itself or any subtype of it; any other interface falls through
            // to the exception below.
            if (UTLWS106SOAP.class.isAssignableFrom(serviceEndpointInterface)) {
                UTLWS106SOAPStub _stub = new UTLWS106SOAPStub(new URL(UTLWS106SOAP_address), this);
                _stub.setPortName(getUTLWS106SOAPWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            // Wraps every failure in a ServiceException, including a malformed stored address and
            // an AxisFault from the stub.
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // Without a port name, the lookup falls back to the interface alone.
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so the namespace of the given QName is ignored.
        if ("UTLWS106SOAP".equals(inputPortName)) {
            return getUTLWS106SOAP();
        }
        else  {
            // For other names the stub is chosen by interface and then relabeled with the
            // requested port name.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    /**
     * Uses the same namespace and local name as the port QName returned by getPorts.
     */
    public QName getServiceName() {
        return new QName("Integra_Svp_Pagar", "UTLWS106");
    }

    private HashSet ports = null;

    /**
     * The set is built on first use and always holds exactly one port QName.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("Integra_Svp_Pagar", "UTLWS106SOAP"));
        }
        return ports.iterator();
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(String portName, String address) throws ServiceException {
        // Only the one known port name is accepted; any other name throws.
        if ("UTLWS106SOAP".equals(portName)) {
            setUTLWS106SOAPEndpointAddress(address);
        }
        else
        { // Unknown Port Name
            throw new ServiceException(" Cannot set Endpoint Address for Unknown Port" + portName);
        }
    }

    /**
    * Set the endpoint address for the specified port name.
    */
    public void setEndpointAddress(QName portName, String address) throws ServiceException {
        // Only the local part is passed on, so any namespace resolves to the same port.
        setEndpointAddress(portName.getLocalPart(), address);
    }

}
