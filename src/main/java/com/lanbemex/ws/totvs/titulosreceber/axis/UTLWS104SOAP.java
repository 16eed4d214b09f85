/*
 * Remote contract: UTLWS104A sends one TTITS batch and returns the reply text.
 */
package com.lanbemex.ws.totvs.titulosreceber.axis;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface UTLWS104SOAP extends Remote {
    public String UTLWS104A(TTITS TITREC) throws RemoteException;
}
