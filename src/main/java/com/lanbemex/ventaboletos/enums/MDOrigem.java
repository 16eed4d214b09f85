/*
 * Three origins, each carrying a two-letter code read through getValue; for example,
 * FORMA_PAGAMENTO gives FP.
 */
package com.lanbemex.ventaboletos.enums;

public enum MDOrigem {
	INTERNO("IN")
	,EVENTO_EXTRA("EE")
	,FORMA_PAGAMENTO("FP")
	;
	
	private String value;
	
	MDOrigem(String value){
		this.value = value;
	}
	
	public String getValue() {
		return this.value;
	}

}
