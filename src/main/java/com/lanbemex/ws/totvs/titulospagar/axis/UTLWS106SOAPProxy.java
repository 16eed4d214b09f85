/*
 * Wraps the UTLWS106SOAP stub obtained from a new locator and applies any endpoint override as the
 * stub's standard JAX-RPC endpoint property. Calls made while the stub is missing retry
 * initialization first.
 */
package com.lanbemex.ws.totvs.titulospagar.axis;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class UTLWS106SOAPProxy implements UTLWS106SOAP {
    private String _endpoint = null;
    private UTLWS106SOAP uTLWS106SOAP = null;

    public UTLWS106SOAPProxy() {
        _initUTLWS106SOAPProxy();
    }

    public UTLWS106SOAPProxy(String endpoint) {
        _endpoint = endpoint;
        _initUTLWS106SOAPProxy();
    }

    /**
     * A ServiceException leaves the stub null. Without an override, the stub's current address is
     * read back, so getEndpoint reports the locator default.
     */
    private void _initUTLWS106SOAPProxy() {
        try {
            uTLWS106SOAP = (new UTLWS106Locator()).getUTLWS106SOAP();
            if (uTLWS106SOAP != null) {
                if (_endpoint != null)
                    ((Stub)uTLWS106SOAP)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
                else
                    _endpoint = (String)((Stub)uTLWS106SOAP)._getProperty("javax.xml.rpc.service.endpoint.address");
            }

        }
        catch (ServiceException serviceException) {}
    }

    public String getEndpoint() {
        return _endpoint;
    }

    /**
     * Updates both the stored value and, when the stub exists, its endpoint property, so later
     * calls go to the new address.
     */
    public void setEndpoint(String endpoint) {
        _endpoint = endpoint;
        if (uTLWS106SOAP != null)
          ((Stub)uTLWS106SOAP)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    }

    public UTLWS106SOAP getUTLWS106SOAP() {
        if (uTLWS106SOAP == null)
          _initUTLWS106SOAPProxy();
      return uTLWS106SOAP;
    }

    /**
     * If the stub is still null after retrying initialization, the call throws
     * NullPointerException rather than a RemoteException.
     */
    public String UTLWS106A(TTITSP TITPAG) throws RemoteException{
        if (uTLWS106SOAP == null)
          _initUTLWS106SOAPProxy();
      return uTLWS106SOAP.UTLWS106A(TITPAG);
    }

}
