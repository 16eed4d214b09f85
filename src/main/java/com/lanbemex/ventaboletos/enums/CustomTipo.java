/*
 * Lists four custom types, each pairing an integer code with a label shown by toString.
 * getCustomTipo finds the constant for a code by scanning values(), and returns null when none
 * matches, for example for 5 or null.
 */
package com.lanbemex.ventaboletos.enums;

public enum CustomTipo {

	TIPO_CLIENTE(1, "Cliente"), 
	TIPO_SKIN(2, "Skin"),
	TIPO_MENU(3, "Menu"), 
	TIPO_SERVIDOR(4, "Servidor");

	private Integer valor;
	private String descricao;

	CustomTipo(Integer valor, String descricao) {
		this.valor = valor;
		this.descricao = descricao;
	}

	public Integer getValor() {
		return valor;
	}

	public String toString() {
		return this.descricao;
	}
	
	public static CustomTipo getCustomTipo(Integer tValor) {
		for(CustomTipo valor: CustomTipo.values()) {
			if(valor.getValor().equals(tValor)) {
				return valor;
			}
		}
		
		return null;
	}

}
