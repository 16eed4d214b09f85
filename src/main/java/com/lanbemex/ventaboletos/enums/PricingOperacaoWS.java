package com.lanbemex.ventaboletos.enums;

public enum PricingOperacaoWS {

	/**
	 * The constants carry no data, so ordinal or name is the only identity.
	 */
	INCLUIR, //FOI INCLUIDO NO SISTEMA
	ALTERAR,  //FOI ALTERADO NO SISTEMA
	EXCLUIR,  //FOI EXCLUIDO  DO SISTEMA
	INATIVAR,  //FOI APENAS INATIVADO NO SISTEMA
	
	
}
