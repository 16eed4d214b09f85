/*
 * Stand-in for org.tempuri.IAG, the port interface of the SOAP client generated from the WSDL of
 * the external AG (accounts and billing) web service, which neither the project nor any registry
 * provides. Only the operations the project calls are here.
 */
package org.tempuri;

import AGIntf.TCliente;
import AGIntf.TFornecedor;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Operations of the AG service. The lookups answer a text containing "ERRO" when the record does
 * not exist there.
 */
public interface IAG extends Remote {

	String getClienteWithIDWS(String idws) throws RemoteException;

	String getCodigoFornecedorWithIDWS(String idws) throws RemoteException;

	String incluiCliente(TCliente cliente) throws RemoteException;

	String incluiFornecedor(TFornecedor fornecedor) throws RemoteException;

}
