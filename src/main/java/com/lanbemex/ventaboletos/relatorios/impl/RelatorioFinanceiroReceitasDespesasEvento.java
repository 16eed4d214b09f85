/*
 * Fills a report from a caller-supplied list of RelatorioFinanceiroReceitasDespesasBean rather
 * than from SQL. The constructor gives Relatorio a null connection, keeps the list and installs an
 * anonymous DataSource. Its initDados runs the base initialisation, then sets a
 * JRBeanCollectionDataSource over the list as the report's collection data source.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.receitaDespesa.RelatorioFinanceiroReceitasDespesasBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioFinanceiroReceitasDespesasEvento extends Relatorio {

	protected List<RelatorioFinanceiroReceitasDespesasBean> lsDadosRelatorio;
	
	public RelatorioFinanceiroReceitasDespesasEvento(Map<String, Object> parametros, List<RelatorioFinanceiroReceitasDespesasBean> lsDadosRelatorio) throws Exception {
		super(parametros, null);
		this.lsDadosRelatorio = lsDadosRelatorio;
		
		setCustomDataSource(new DataSource(this){

			@SuppressWarnings("rawtypes")
			@Override
			public void initDados() throws Exception {
				
				super.initDados();
				
				// Reaches the enclosing report through its qualified this; the list is only
				// wrapped at this point, when initDados runs.
				RelatorioFinanceiroReceitasDespesasEvento.this.setCollectionDataSource(new JRBeanCollectionDataSource(getLsDadosRelatorio()));
			}
			
		});
	}

	/**
	 * Empty on purpose: no parameter needs translating, since the rows arrive ready-made in the
	 * bean list.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}

	private List<RelatorioFinanceiroReceitasDespesasBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	
	
}
