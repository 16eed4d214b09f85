/*
 * Feeds the receipts-and-expenses report from a bean list built by the caller, not from a database
 * query, so the base Relatorio gets a null connection. The data source's initDados runs the base
 * setup and then wraps the list in a JasperReports bean collection data source, which the report
 * fills from.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.receitaDespesa.RelatorioFinanceiroReceitasDespesasBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioFinanceiroReceitasDespesas extends Relatorio{
	/**
	 * Set in the constructor; each bean in the list becomes one record of the report.
	 */
	protected List<RelatorioFinanceiroReceitasDespesasBean> lsDadosRelatorio;
		
	public RelatorioFinanceiroReceitasDespesas(Map<String, Object> parametros, List<RelatorioFinanceiroReceitasDespesasBean> lsDadosRelatorio) throws Exception {
		super(parametros, null);
		this.lsDadosRelatorio = lsDadosRelatorio;
		
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				// The base initDados runs first, and then the bean collection is installed as the
				// report's data.
				super.initDados();
				
				// JRBeanCollectionDataSource reads report fields from the bean properties of each
				// list element.
				RelatorioFinanceiroReceitasDespesas.this.setCollectionDataSource( new JRBeanCollectionDataSource(getLsDadosRelatorio()) );
			}
		});
	}
	
	/**
	 * Empty: the report uses the parameter map as given.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	private List<RelatorioFinanceiroReceitasDespesasBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

}
