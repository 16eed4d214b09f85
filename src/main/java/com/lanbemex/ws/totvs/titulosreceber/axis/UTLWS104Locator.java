package com.lanbemex.ws.totvs.titulosreceber.axis;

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

/**
 * Service locator holding the endpoint address and port name used to build UTLWS104SOAP stubs.
 */
public class UTLWS104Locator extends Service implements UTLWS104 {

	public UTLWS104Locator() {
	}

	public UTLWS104Locator(EngineConfiguration config) {
		super(config);
	}

	public UTLWS104Locator(String wsdlLoc, QName sName)
			throws ServiceException {
		super(wsdlLoc, sName);
	}

	// Use to get a proxy class for UTLWS104SOAP
	private String UTLWS104SOAP_address = "http://203.0.113.10:7189/ws/UTLWS104.apw";

	/**
	 * Returns the current address, which setEndpointAddress may have replaced.
	 */
	public String getUTLWS104SOAPAddress() {
		return UTLWS104SOAP_address;
	}

	// The WSDD service name defaults to the port name.
	private String UTLWS104SOAPWSDDServiceName = "UTLWS104SOAP";

	public String getUTLWS104SOAPWSDDServiceName() {
		return UTLWS104SOAPWSDDServiceName;
	}
	
	public void setUTLWS104SOAPWSDDServiceName(String name) {
		UTLWS104SOAPWSDDServiceName = name;
	}

	/**
	 * Reads the stored address at call time, so a change by setUTLWS104SOAPEndpointAddress applies
	 * to later stubs.
	 */
	public UTLWS104SOAP getUTLWS104SOAP() throws ServiceException {
		URL endpoint;
		try {
			endpoint = new URL(UTLWS104SOAP_address);
		} catch (MalformedURLException e) {
			// A malformed stored address is reported as ServiceException rather than a URL error.
			throw new ServiceException(e);
		}
		return getUTLWS104SOAP(endpoint);
	}

	/**
	 * The stub is tagged with the configured WSDD port name, so renaming the port changes which
	 * service configuration it uses.
	 */
	public UTLWS104SOAP getUTLWS104SOAP(URL portAddress)
			throws ServiceException {
		try {
			UTLWS104SOAPStub _stub = new UTLWS104SOAPStub(portAddress, this);
			_stub.setPortName(getUTLWS104SOAPWSDDServiceName());
			return _stub;
		} catch (AxisFault e) {
			return null;
		}
	}

	public void setUTLWS104SOAPEndpointAddress(String address) {
		UTLWS104SOAP_address = address;
	}

	/**
	 * For the given interface, get the stub implementation. If this service has
	 * no port for the given interface, then ServiceException is thrown.
	 */
	public Remote getPort(Class serviceEndpointInterface)
			throws ServiceException {
		try {
			// Only UTLWS104SOAP or a subtype has a stub here; any other interface falls through to
			// the exception below.
			if (UTLWS104SOAP.class.isAssignableFrom(serviceEndpointInterface)) {
				UTLWS104SOAPStub _stub = new UTLWS104SOAPStub(new URL(
						UTLWS104SOAP_address), this);
				_stub.setPortName(getUTLWS104SOAPWSDDServiceName());
				return _stub;
			}
		} catch (Throwable t) {
			throw new ServiceException(t);
		}
		throw new ServiceException(
				"There is no stub implementation for the interface:  "
						+ (serviceEndpointInterface == null ? "null"
								: serviceEndpointInterface.getName()));
	}

	/**
	 * For the given interface, get the stub implementation. If this service has
	 * no port for the given interface, then ServiceException is thrown.
	 */
	public Remote getPort(QName portName, Class serviceEndpointInterface)
			throws ServiceException {
		// With no port name this is the same as the interface-only lookup.
		if (portName == null) {
			return getPort(serviceEndpointInterface);
		}
		String inputPortName = portName.getLocalPart();
		// Only the local part is compared, so the namespace of the given name is not checked.
		if ("UTLWS104SOAP".equals(inputPortName)) {
			return getUTLWS104SOAP();
		} else {
			// For other port names the stub is built by interface and then given the caller's port
			// name.
			Remote _stub = getPort(serviceEndpointInterface);
			((Stub) _stub).setPortName(portName);
			return _stub;
		}
	}

	/**
	 * Namespace and local name must match what the service declares for the XML qualified names to
	 * resolve.
	 */
	public QName getServiceName() {
		return new QName("Integra_Svp_Receber", "UTLWS104");
	}

	private HashSet ports = null;

	/**
	 * The set is built on first use and holds the one port this service exposes.
	 */
	public Iterator getPorts() {
		if (ports == null) {
			ports = new HashSet();
			ports.add(new QName("Integra_Svp_Receber", "UTLWS104SOAP"));
		}
		return ports.iterator();
	}

	/**
	 * Set the endpoint address for the specified port name.
	 */
	public void setEndpointAddress(String portName, String address)
			throws ServiceException {

		// Only the one known port name is accepted; any other raises ServiceException.
		if ("UTLWS104SOAP".equals(portName)) {
			setUTLWS104SOAPEndpointAddress(address);
		} else { // Unknown Port Name
			throw new ServiceException(
					" Cannot set Endpoint Address for Unknown Port" + portName);
		}
	}

	/**
	 * Set the endpoint address for the specified port name.
	 */
	public void setEndpointAddress(QName portName, String address)
			throws ServiceException {
		// Drops the namespace and delegates by local name.
		setEndpointAddress(portName.getLocalPart(), address);
	}
}
