/*
 * Declares the remote operation that sends a TTITSP batch and returns the server's string reply.
 */
package com.lanbemex.ws.totvs.titulospagar.axis;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface UTLWS106SOAP extends Remote {
	public String UTLWS106A(TTITSP TITPAG) throws RemoteException;
}
