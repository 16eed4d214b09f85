/*
 * Declares a report that only passes its parameters and connection to Relatorio, with no query or
 * data source of its own.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.sql.Connection;
import java.util.Map;

public class RelatorioTrechoVendido extends Relatorio {

	public RelatorioTrechoVendido(Map<String, Object> parametros,
			Connection conexao) {
		super(parametros, conexao);
	}

	@Override
	protected void processaParametros() throws Exception {
		
	}

}
