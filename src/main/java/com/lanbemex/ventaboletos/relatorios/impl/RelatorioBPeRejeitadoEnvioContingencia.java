/*
 * Produces the same BPe report as RelatorioBPe, inheriting its query, parameter binding and row
 * mapping unchanged.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import java.sql.Connection;
import java.util.Map;

public class RelatorioBPeRejeitadoEnvioContingencia extends RelatorioBPe{

	public RelatorioBPeRejeitadoEnvioContingencia(Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);
	}

}
