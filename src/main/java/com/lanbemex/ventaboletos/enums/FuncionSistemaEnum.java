/*
 * Binds two constants to uppercase dotted function keys. getFuncionSistema returns the constant
 * whose key equals the given string exactly, case included, or null when none does.
 */
package com.lanbemex.ventaboletos.enums;

public enum FuncionSistemaEnum {

	FUNCION_COBRANCA_ADICIONAL("COM.LANBEMEX.ADMINISTRACION.PUNTOVENTA.COBRANCAADICIONAL")
	,PAINEL_VENDA_EMBARCADA("COM.LANBEMEX.ADMINISTRACION.GUI.SEGURIDAD.MENU.PAINELVENDAEMBARCADA");
	
	private String valor;
	
	public String getValor() {
		return valor;
	}
	
	/**
	 * Rewrites the key on the shared constant, so later lookups must use the new value.
	 */
	public void setValor(String valor) {
		this.valor = valor;
	}
	
	private FuncionSistemaEnum(String valor) {
		this.valor = valor;
	}
	
	public static FuncionSistemaEnum getFuncionSistema(String funcionSistema) {
		
		for (FuncionSistemaEnum funcionSistemaEnum : FuncionSistemaEnum.values()) {
			if(funcionSistemaEnum.getValor().equals(funcionSistema))
				return funcionSistemaEnum;
		}
		
		return null;
		
	}
	
}
