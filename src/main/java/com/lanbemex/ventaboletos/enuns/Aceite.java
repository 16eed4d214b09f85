/*
 * Two acceptance flags, each holding a string fixed at construction.
 */
package com.lanbemex.ventaboletos.enuns;

public enum Aceite {
	ACEITE(""),
	NAO_ACEITE("");
	
	private String value;

	private Aceite(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
