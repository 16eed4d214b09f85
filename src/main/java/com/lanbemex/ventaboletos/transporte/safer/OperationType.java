/*
 * Enum with a single constant that carries a fixed Integer id, returned by getId.
 */
package com.lanbemex.ventaboletos.transporte.safer;

public enum OperationType {

	SAFERPASS(2);

	private Integer id;
	
	private OperationType(int id) {
		this.id = id;
	}
	
	public Integer getId() {
		return id;
	}
	
}
