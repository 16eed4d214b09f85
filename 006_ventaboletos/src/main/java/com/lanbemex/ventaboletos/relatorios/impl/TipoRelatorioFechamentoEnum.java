/*
 * Declares four constants, NOVO, ANTIGO, RESUMO and DIARIO, with no fields or behaviour.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

public enum TipoRelatorioFechamentoEnum {
	
	NOVO, ANTIGO, RESUMO, DIARIO;

}
