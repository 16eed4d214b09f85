/*
 * Maps each one-letter status constant to a fixed uppercase label returned by getValue; there is
 * no reverse lookup by label.
 */
package com.lanbemex.ventaboletos.relatorios.utilitarios;

public enum IndStatusBoleto {
	
	V("VENDIDO"), 
	C("CANCELADO"), 
	T("TRANSFERIDO"), 
	E("ENTREGUE"), 
	S("RESERVADO"), 
	X("EXTRAVIADO"),
	R("REIMPRESSO"), 
	M("MARCADO");
	
	private String value;

	IndStatusBoleto(String value) {

		this.value = value;
	}

	public String getValue() {

		return value;
	}

}
