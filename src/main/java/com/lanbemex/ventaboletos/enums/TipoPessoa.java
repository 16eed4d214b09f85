/*
 * Natural or legal person, stored as 0 or 1 and shown through toString as its Portuguese
 * description.
 */
package com.lanbemex.ventaboletos.enums;

public enum TipoPessoa {
	
	FISICA(0, "Pessoa Física"),
	JURIDICA(1, "Pessoa Jurídica");
	
	private Integer valor;
	
	private String descricao;
	
	private TipoPessoa(Integer valor, String descricao){
		this.valor = valor;
		this.descricao = descricao;
	}

	public Integer getValor() {
		return valor;
	}
	
	@Override
	public String toString() {
		return descricao;
	}

	/**
	 * Uses equals on the boxed values, so null or any number other than 0 and 1 gives null instead
	 * of throwing.
	 */
	public static TipoPessoa getTipoPessoa(Integer tipoPessoa) {
		if(FISICA.getValor().equals(tipoPessoa)){
			return FISICA; 
		}else if(JURIDICA.getValor().equals(tipoPessoa)){
			return JURIDICA; 
		}else{
			return null;
		}
	}

}
