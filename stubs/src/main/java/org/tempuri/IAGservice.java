/*
 * Stand-in for org.tempuri.IAGservice, the service interface of the SOAP client generated from the
 * WSDL of the external AG (accounts and billing) web service, which neither the project nor any
 * registry provides. Only the members the project calls are here.
 */
package org.tempuri;

import java.net.URL;

import javax.xml.rpc.ServiceException;

public interface IAGservice {

	/**
	 * The port of the service at the given address.
	 */
	IAG getIAGPort(URL portAddress) throws ServiceException;

}
