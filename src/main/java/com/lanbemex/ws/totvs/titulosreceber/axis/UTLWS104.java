package com.lanbemex.ws.totvs.titulosreceber.axis;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Interface for the locator of the UTLWS104SOAP SOAP Service
 */
public interface UTLWS104 extends Service {
    /**
     * Default address the locator uses when no port URL is given.
     */
    public String getUTLWS104SOAPAddress();

    /**
     * Builds a stub bound to the default address.
     */
    public UTLWS104SOAP getUTLWS104SOAP() throws ServiceException;

    public UTLWS104SOAP getUTLWS104SOAP(URL portAddress) throws ServiceException;
}
