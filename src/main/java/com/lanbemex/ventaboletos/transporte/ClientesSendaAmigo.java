/*
 * Wrapper around a list of ItemClienteSA. Its accessors are named getItensClienteSA and
 * setItensClienteSA, so bean-based access sees the property itensClienteSA rather than the field
 * name.
 */
package com.lanbemex.ventaboletos.transporte;

import java.util.List;

public class ClientesSendaAmigo {

	List<ItemClienteSA> itensClientesSA;
	
	
	/**
	 * @param itensClientesSA
	 */
	public ClientesSendaAmigo(List<ItemClienteSA> itensClientesSA) {
		super();
		// Stores the caller's list by reference with no null check.
		this.itensClientesSA = itensClientesSA;
	}




	/**
	 * @return the itensClientesSA
	 */
	public List<ItemClienteSA> getItensClienteSA() {
		return itensClientesSA;
	}




	/**
	 * @param itensClientesSA the itensClientesSA to set
	 */
	public void setItensClienteSA(List<ItemClienteSA> itensClientesSA) {
		this.itensClientesSA = itensClientesSA;
	}
	
}
