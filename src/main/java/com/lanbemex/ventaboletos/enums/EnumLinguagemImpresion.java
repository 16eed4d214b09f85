/*
 * Three print languages with ids 0 to 2. getLinguagemImpresionByValor maps an id to its constant
 * and returns null for unknown ids such as 3 or null. toString yields the constant name, for
 * example ZPL.
 */
package com.lanbemex.ventaboletos.enums;

public enum EnumLinguagemImpresion {

	HTML(0)
	,ZPL(1)
	,TEXT(2)
	;
	
	private Integer id;
	
	private EnumLinguagemImpresion(Integer id) {
		this.id = id;
	}
	
	public Integer getId() {
		return id;
	}
	
	public static EnumLinguagemImpresion getLinguagemImpresionByValor(Integer valor) {
		
		for (EnumLinguagemImpresion enumLinguagemImpresion : EnumLinguagemImpresion.values()) {
			if(enumLinguagemImpresion.getId().equals(valor))
				return enumLinguagemImpresion;
		}
		
		return null;
	}

	@Override
	public String toString() {
		
		return name();
	}
	
}
