/*
 * Serializable wrapper around one list of ItemIdentificadorFraudesSA named movimientos, held by
 * reference, null until set.
 */
package com.lanbemex.ventaboletos.transporte;

import java.io.Serializable;
import java.util.List;

public class ItemsIdentificadorFraudesSA implements Serializable {

	/**
	 * Explicit version id keeps serialized forms compatible across rebuilds; the list and its
	 * elements must themselves be serializable for writing to succeed.
	 */
	private static final long serialVersionUID = 1L;

	private List<ItemIdentificadorFraudesSA> movimientos;

	
	public ItemsIdentificadorFraudesSA() {
		
	}


	public ItemsIdentificadorFraudesSA( List<ItemIdentificadorFraudesSA> movimientos) {
		super();
		this.movimientos = movimientos;
		
	}


	public List<ItemIdentificadorFraudesSA> getMovimientos() {
		return movimientos;
	}


	public void setMovimientos(List<ItemIdentificadorFraudesSA> movimientos) {
		this.movimientos = movimientos;
	}
	
	
	
}
