/*
 * Declares a report subclass that only forwards the parameter map and connection to Relatorio and
 * leaves parameter processing empty.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.sql.Connection;
import java.util.Map;

public class RelatorioPassageirosViajar extends Relatorio {

	public RelatorioPassageirosViajar(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
	}

	@Override
	protected void processaParametros() throws Exception {
	}

}
