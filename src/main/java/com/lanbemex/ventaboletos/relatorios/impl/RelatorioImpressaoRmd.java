/*
 * Feeds a Jasper report with a ready list of ImpressaoRMD objects taken from the "list" parameter,
 * running no query, and turns on custom spreadsheet output.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.impressaormd.vo.ImpressaoRMD;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioImpressaoRmd extends Relatorio {
	
	public RelatorioImpressaoRmd(Map<String, Object> parametros, Connection conexao) throws Exception {
		super (parametros, conexao);
		setCustomXls(true);
		// The data source is set here from the caller's list, so processaParametros has nothing
		// left to do.
		List <ImpressaoRMD> list = (List<ImpressaoRMD>)parametros.get("list");
		setCollectionDataSource(new JRBeanCollectionDataSource(list));
    }
	
	@Override
	protected void processaParametros() throws Exception {
			
	}
	
}
