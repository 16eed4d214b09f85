/*
 * Gives each trip status constant a one-letter code and resolves codes back to constants.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public enum IndStatusCorrida {
	
	
	HABILITADO("H"),
	FECHADO("P"),
	CANCELADO("C"),
	LATENTE("L"),
	EXTRA("E");
	
	private String value;

	IndStatusCorrida(final String value) {

		this.value = value;
	}

	public String getValue() {

		return value;
	}
	
	/**
	 * Scans values() in a loop and compares without regard to case, so "p" and "P" both give
	 * FECHADO; the code, not the constant's first letter, is what matches. Unknown or null input
	 * returns null rather than throwing.
	 */
	public static IndStatusCorrida buscarPorStatus(final String valor) {

		for (IndStatusCorrida status : values()) {
			if(status.getValue().equalsIgnoreCase(valor)) {
				return status;
			}
		}
		
		return null;
	}
}
