/*
 * Gratuity report variant that adds no behaviour: it only forwards parameters and connection to
 * RelatorioGratuidade.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import java.sql.Connection;
import java.util.Map;

public class RelatorioGratuidadeSimplificado extends RelatorioGratuidade {

	public RelatorioGratuidadeSimplificado(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
	}

}
