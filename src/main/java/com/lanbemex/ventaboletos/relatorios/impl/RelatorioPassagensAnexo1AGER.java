/*
 * Reuses RelatorioGratuidade unchanged, passing the report parameters and connection straight to
 * its constructor.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import java.sql.Connection;
import java.util.Map;

public class RelatorioPassagensAnexo1AGER extends RelatorioGratuidade {

    public RelatorioPassagensAnexo1AGER(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);
    }
}
