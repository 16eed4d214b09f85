/*
 * Stand-in for org.tempuri.IAGserviceLocator, the locator of the SOAP client generated from the
 * WSDL of the external AG (accounts and billing) web service. Neither that WSDL nor the generated
 * client is provided by the project or any registry, so this build cannot speak the service's
 * protocol: the port it returns answers every operation with a RemoteException saying so, which
 * the callers record as a failed integration (the same path as an unreachable service).
 */
package org.tempuri;

import AGIntf.TCliente;
import AGIntf.TFornecedor;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;

public class IAGserviceLocator implements IAGservice {

	@Override
	public IAG getIAGPort(final URL portAddress) throws ServiceException {
		if (portAddress == null) {
			throw new ServiceException("Endereco do servico AG nao informado");
		}
		// No request ever reaches portAddress here, while the port of a generated locator sends
		// each call as a SOAP request to it.
		return new IAG() {

			@Override
			public String getClienteWithIDWS(String idws) throws RemoteException {
				throw indisponivel();
			}

			@Override
			public String getCodigoFornecedorWithIDWS(String idws) throws RemoteException {
				throw indisponivel();
			}

			@Override
			public String incluiCliente(TCliente cliente) throws RemoteException {
				throw indisponivel();
			}

			@Override
			public String incluiFornecedor(TFornecedor fornecedor) throws RemoteException {
				throw indisponivel();
			}

			private RemoteException indisponivel() {
				return new RemoteException("Cliente do servico AG (" + portAddress + ") nao disponivel nesta versao");
			}
		};
	}

}
