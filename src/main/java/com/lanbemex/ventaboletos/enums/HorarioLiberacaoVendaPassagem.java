/*
 * Two plain constants, HORARIO_LIBERACAO_VENDA_ORIGEM and HORARIO_LIBERACAO_VENDA_TRECHO, with no
 * fields.
 */
package com.lanbemex.ventaboletos.enums;

public enum HorarioLiberacaoVendaPassagem {

	HORARIO_LIBERACAO_VENDA_ORIGEM
	,HORARIO_LIBERACAO_VENDA_TRECHO
	;
	
}
