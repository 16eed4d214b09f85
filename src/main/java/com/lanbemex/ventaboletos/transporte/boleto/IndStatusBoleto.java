/*
 * Ticket statuses, each with a long label and a one-letter code.
 */
package com.lanbemex.ventaboletos.transporte.boleto;

public enum IndStatusBoleto{
	
	V("VENDIDO","V"),
	C("CANCELADO","C"), 
	T("TRANSFERIDO","T"), 
	E("ENTREGUE","E"),
	S("RESERVADO","S"),
	X("EXTRAVIADO","X"),
	R("REIMPRESSO","R"),
	M("MARCADO","M");
	
		
	private String value;
	private String shortValue;
	
	private IndStatusBoleto(String value,String shortValue) {
		this.value = value;
		this.shortValue = shortValue;
	}
	
	public String getValue() {
		return this.value;
	}
	
	/**
	 * Each short code equals its constant's name, so IndStatusBoleto.valueOf(code) maps a stored
	 * code back to its constant.
	 */
	public String getShortValue() {
		return this.shortValue;
	}
	
}
