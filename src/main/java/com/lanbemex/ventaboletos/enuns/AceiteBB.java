/*
 * Pairs each of the two acceptance constants with a one-letter code, which getValue returns.
 */
package com.lanbemex.ventaboletos.enuns;

public enum AceiteBB {
	ACEITE("A"), 
	NAO_ACEITE("N");
	
	private String value;
	
	AceiteBB(String value) {
		this.value = value;
	}
	public String getValue() {
		return this.value;
	}
}
