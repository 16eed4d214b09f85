/*
 * Registers a report with the base Relatorio using the given parameters and connection, adding no
 * data source and no parameter processing of its own.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.sql.Connection;
import java.util.Map;

public class RelatorioPassageirosViajar extends Relatorio {
    
    public RelatorioPassageirosViajar(Map<String, Object> parametros, Connection conexao)
        throws Exception {
        super(parametros, conexao);
        
    }
    
    @Override
    protected void processaParametros() throws Exception {
    }
}
