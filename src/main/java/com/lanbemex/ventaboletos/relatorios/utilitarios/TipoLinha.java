/*
 * Pairs each line type constant with a capitalized display label that getValue returns.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public enum TipoLinha {
	
	INTERESTADUAL("Interestadual"),
	INTERMUNICIPAL("Intermunicipal");
	
	private String value;

	private TipoLinha(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
	
	
	
}
