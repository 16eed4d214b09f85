/*
 * Declares the JAX-RPC service for the payables SOAP port: its default address, and methods that
 * return the port either at that address or at a given URL.
 */
package com.lanbemex.ws.totvs.titulospagar.axis;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface UTLWS106 extends Service {
    public String getUTLWS106SOAPAddress();

    public UTLWS106SOAP getUTLWS106SOAP() throws ServiceException;

    public UTLWS106SOAP getUTLWS106SOAP(URL portAddress) throws ServiceException;
}
