/*
 * Serializable wrapper around one list of ItemRedencionSA named movimientos, held by reference,
 * null until set.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.util.List;

public class ItemsRedencionSA implements  Serializable {

	
	/**
	 * Explicit version id; the list and its elements must themselves be serializable for
	 * serialization to succeed.
	 */
	private static final long serialVersionUID = 1L;

	private List<ItemRedencionSA> movimientos;

	
	public ItemsRedencionSA() {
		
	}


	public ItemsRedencionSA( List<ItemRedencionSA> movimientos) {
		super();
		this.movimientos = movimientos;
		
	}


	public List<ItemRedencionSA> getMovimientos() {
		return movimientos;
	}


	public void setMovimientos(List<ItemRedencionSA> movimientos) {
		this.movimientos = movimientos;
	}
	
}
