/*
 * Supplies a report with a single placeholder record: the custom data source's init step fills
 * listdata with one empty string, and listdata is then wrapped in a bean collection data source
 * for the template to iterate.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class ReciboEntregaMovimentacao extends Relatorio {

	private static Logger log = Logger.getLogger(ReciboEntregaMovimentacao.class);

	List<Object> listdata = null;
	
	public ReciboEntregaMovimentacao(Map<String, Object> parametros,
			Connection conexao) throws Exception {

		super(parametros, conexao);

		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				try {
					// One empty-string element gives the report exactly one record to iterate
					// over; the element carries no bean properties, so any field values must come
					// from parameters.
					listdata = new ArrayList<Object>();
		    		listdata.add("");
				}
				catch (Exception ex) {
					log.error("", ex);
				}
			}
		});

		setCollectionDataSource(new JRBeanCollectionDataSource(listdata));
	}

	/**
	 * This report reads and derives no parameters.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

}
