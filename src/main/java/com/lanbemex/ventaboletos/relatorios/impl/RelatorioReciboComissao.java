/*
 * Hands commission records straight to the report engine. The constructor copies the
 * HistoricoComissao list from the "recibos" parameter and wraps it in a JasperReports bean
 * collection data source, so each record's bean properties become report fields.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.vo.comissao.HistoricoComissao;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioReciboComissao extends Relatorio {

	public RelatorioReciboComissao(Map<String, Object> parametros, Connection conexao) {

		super(parametros, conexao);
		
		List<HistoricoComissao> lsDadosRelatorio = new ArrayList<HistoricoComissao>();

		// This is an unchecked cast, so "recibos" must hold a List of HistoricoComissao; if the
		// key is missing, addAll throws NullPointerException.
		List<HistoricoComissao> registrosCalculo = (List<HistoricoComissao>) parametros.get("recibos");


        lsDadosRelatorio.addAll(registrosCalculo);

		this.setLsDadosRelatorio(lsDadosRelatorio);
	}

	/**
	 * @param lsDadosRelatorio
	 *            the lsDadosRelatorio to set
	 */
	public void setLsDadosRelatorio(List<HistoricoComissao> lsDadosRelatorio) {

		// Each call replaces the current data source with a new one over the given list.
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
	}

	@Override
	protected void processaParametros() throws Exception {
		
	}
}
