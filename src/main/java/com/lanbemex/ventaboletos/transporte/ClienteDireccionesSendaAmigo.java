/*
 * Wrapper around a list of ItemClienteDireccionSA. The only constructor requires the list and
 * stores it by reference without a null check.
 */
package com.lanbemex.ventaboletos.transporte;

import com.lanbemex.ventaboletos.transporte.pasajerofrecuente.ItemClienteDireccionSA;

import java.util.List;

public class ClienteDireccionesSendaAmigo { 
	
	/**
	 * Package-private, so code in the same package can read or replace it without the accessors.
	 */
	List<ItemClienteDireccionSA> itensClienteDireccionesSA;

	public List<ItemClienteDireccionSA> getItensClienteDireccionesSA() {
		return itensClienteDireccionesSA;
	}


	public void setItensClienteDireccionesSA(
			List<ItemClienteDireccionSA> itensClienteDireccionesSA) {
		this.itensClienteDireccionesSA = itensClienteDireccionesSA;
	}


	/**
	 * @param itensClienteDireccionesSA
	 */
	public ClienteDireccionesSendaAmigo(
			List<ItemClienteDireccionSA> itensClienteDireccionesSA) {
		super();
		this.itensClienteDireccionesSA = itensClienteDireccionesSA;
	}
	
}
