/*
 * Serializable wrapper around one list of ItemFraudesIdentificador named movimientos, held by
 * reference with no copying and no empty-list default.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.util.List;

public class ItemsFraudesIdentificador implements Serializable {

	/**
	 * Explicit version id keeps serialized forms compatible across rebuilds; the list and its
	 * elements must themselves be serializable for writing to succeed.
	 */
	private static final long serialVersionUID = 1L;

	private List<ItemFraudesIdentificador> movimientos;

	
	public ItemsFraudesIdentificador() {
		
	}


	public ItemsFraudesIdentificador( List<ItemFraudesIdentificador> movimientos) {
		super();
		this.movimientos = movimientos;
		
	}


	public List<ItemFraudesIdentificador> getMovimientos() {
		return movimientos;
	}


	public void setMovimientos(List<ItemFraudesIdentificador> movimientos) {
		this.movimientos = movimientos;
	}
	
	
	
}
