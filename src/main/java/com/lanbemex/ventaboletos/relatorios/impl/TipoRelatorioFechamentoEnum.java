/*
 * Four named kinds of closing report, plain constants with no fields or behaviour.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

public enum TipoRelatorioFechamentoEnum {
	NOVO,
	ANTIGO,
	RESUMO,
	DIARIO;
}
