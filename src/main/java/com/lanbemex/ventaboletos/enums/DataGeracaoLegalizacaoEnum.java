/*
 * Two plain constants, GERACAO and LEGALIZACAO, with no fields or methods.
 */
package com.lanbemex.ventaboletos.enums;

public enum DataGeracaoLegalizacaoEnum {

	GERACAO,
	LEGALIZACAO
}
