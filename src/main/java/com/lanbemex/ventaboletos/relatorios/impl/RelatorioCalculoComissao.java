/*
 * Gathers the commission calculation records passed in the report parameters into one list and
 * hands it to the report as a bean collection data source. A single record under "registroCalculo"
 * comes first, followed by every record in the list under "registrosCalculo". If both keys are
 * absent, the report receives an empty list.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.vo.comissao.RegistroCalculo;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioCalculoComissao extends Relatorio {

	public RelatorioCalculoComissao(Map<String, Object> parametros, Connection conexao, String... nomeSubReporte) {
		// The sub-report names are passed through unchanged to the parent class.
		super(parametros, conexao, nomeSubReporte);
		List<RegistroCalculo> lsDadosRelatorio = new ArrayList<>();
		if (parametros.get("registroCalculo") != null) {
			RegistroCalculo rc = (RegistroCalculo) parametros.get("registroCalculo");
			lsDadosRelatorio.add(rc);
		}
		if (parametros.get("registrosCalculo") != null) {
			// The value must be a List of RegistroCalculo, or the cast fails.
			List<RegistroCalculo> registrosCalculo = (List<RegistroCalculo>) parametros.get("registrosCalculo");
			lsDadosRelatorio.addAll(registrosCalculo);
		}
		setLsDadosRelatorio(lsDadosRelatorio);
	}

	/**
	 * Replaces the data source with one over the given list.
	 */
	public void setLsDadosRelatorio(List<RegistroCalculo> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
	}

	/**
	 * Nothing to do here, since the constructor has already read the parameters.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

}
