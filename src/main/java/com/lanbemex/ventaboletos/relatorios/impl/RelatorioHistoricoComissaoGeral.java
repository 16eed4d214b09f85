/*
 * General commission history report that runs no query: its rows are the HistoricoComissao list
 * passed as parameter "historico", wrapped by setLsDadosRelatorio in a JasperReports bean data
 * source during construction.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioHistoricoComissaoGeral extends Relatorio {

	public RelatorioHistoricoComissaoGeral(Map<String, Object> parametros,
			Connection conexao) {
		super(parametros, conexao);
		// The cast is unchecked, so a list holding other element types is not rejected here.
		List<HistoricoComissao> historico = (List<HistoricoComissao>) parametros.get("historico");
		setLsDadosRelatorio(historico);
	}
	
	public void setLsDadosRelatorio(List<HistoricoComissao> historico) {
		setCollectionDataSource(new JRBeanCollectionDataSource(historico));
	}
	
	@Override
	protected void processaParametros() throws Exception {
	}
}
