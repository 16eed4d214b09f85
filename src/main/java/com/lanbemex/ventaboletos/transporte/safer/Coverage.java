/*
 * Enum with a single constant that carries a fixed Integer id, returned by getId.
 */
package com.lanbemex.ventaboletos.transporte.safer;

public enum Coverage {
		
	ABRANGENCIA_ULTIMA_MILHA(0);
	
	private Integer id;
	
	private Coverage(int id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}	
	
}
