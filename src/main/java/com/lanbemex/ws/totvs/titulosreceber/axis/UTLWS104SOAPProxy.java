/*
 * Wraps the Axis stub from UTLWS104Locator so callers can choose the endpoint and call UTLWS104A
 * directly. The stub is created in the constructor. A given endpoint is written into the stub's
 * endpoint address property; otherwise the locator's default address is read back into _endpoint.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class UTLWS104SOAPProxy implements UTLWS104SOAP {
	
	private String _endpoint = null;
	private UTLWS104SOAP uTLWS104SOAP = null;
	
	public UTLWS104SOAPProxy() {
		_initUTLWS104SOAPProxy();
	}
	
	public UTLWS104SOAPProxy(String endpoint) {
		_endpoint = endpoint;
		_initUTLWS104SOAPProxy();
	}
	
	private void _initUTLWS104SOAPProxy() {
		try {
			// If stub creation fails, the locator returns null or throws ServiceException, which
			// is ignored, so uTLWS104SOAP stays null.
			uTLWS104SOAP = (new UTLWS104Locator()).getUTLWS104SOAP();
			if (uTLWS104SOAP != null) {
				if (_endpoint != null)
					((Stub)uTLWS104SOAP)._setProperty("javax.xml.rpc.service.endpoint.address",_endpoint);
				else
					_endpoint = (String)((Stub)uTLWS104SOAP)._getProperty("javax.xml.rpc.service.endpoint.address");
			}
		} catch (ServiceException serviceException) {}
	}
	
	public String getEndpoint() {
		return _endpoint;
	}
	
	public void setEndpoint(String endpoint) {
		_endpoint = endpoint;
		if (uTLWS104SOAP != null)
			((Stub)uTLWS104SOAP)._setProperty("javax.xml.rpc.service.endpoint.address",_endpoint);
	}
	
	public UTLWS104SOAP getUTLWS104SOAP() {
		if (uTLWS104SOAP == null)
			_initUTLWS104SOAPProxy();
		return uTLWS104SOAP;
	}
	
	public String UTLWS104A(TTITS TITREC) throws RemoteException {
		// Tries again to create the stub; if it is still null, the call below throws
		// NullPointerException.
		if (uTLWS104SOAP == null)
			_initUTLWS104SOAPProxy();
		return uTLWS104SOAP.UTLWS104A(TITREC);
	}
	
	
}
