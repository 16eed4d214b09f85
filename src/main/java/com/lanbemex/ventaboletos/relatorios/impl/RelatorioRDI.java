/*
 * Prepares the RDI report from values already in the parameter map: it joins the state codes into
 * a ufs parameter, enables custom XLS output and hands the FiscalRdi list to Jasper as a bean data
 * source.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.fiscal.vo.FiscalRdi;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioRDI extends Relatorio {

	public RelatorioRDI(Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);
		
		List<Estado> estados = (List<Estado>) parametros.get("estados");
		
		// Each code is followed by a semicolon, so codes X and Y give "X;Y;"; an empty list leaves
		// ufs null.
		String ufs = null;
		for(Estado estado: estados) {
			if(ufs == null) {
				ufs = estado.getCveestado() + ";";
			} else {
				ufs = ufs + estado.getCveestado() + ";";
			}
		}
		
		
		parametros.put("ufs", ufs);

		setCustomXls(true);
	
		List<FiscalRdi> list = (List<FiscalRdi>) parametros.get("list");
		

		setCollectionDataSource(new JRBeanCollectionDataSource(list));
	}
	
	@Override
	protected void processaParametros() throws Exception {
		
	}
	

}
