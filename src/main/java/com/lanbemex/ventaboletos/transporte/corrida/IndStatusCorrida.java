/*
 * Ties each status constant to a one-letter code from getValue; FECHADO maps to "P".
 */
package com.lanbemex.ventaboletos.transporte.corrida;

public enum IndStatusCorrida {

	HABILITADO("H"),
	FECHADO("P"),
	CANCELADO("C"),
	LATENTE("L"),
	EXTRA("E"); 
	
	private String value;
	
	private IndStatusCorrida(String value) {
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}

}
