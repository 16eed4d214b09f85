/*
 * Flattens the revenue entries of the records under "registrosCalculo" into a single list for the
 * detailed commission report. The entries of each record are appended in the list's order. The
 * single "registroCalculo" key is not read here, and a missing list key yields an empty data
 * source.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.vo.comissao.ComissaoReceita;
import com.lanbemex.ventaboletos.vo.comissao.RegistroCalculo;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioCalculoComissaoAnalitico extends Relatorio {

	public RelatorioCalculoComissaoAnalitico(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
		List<ComissaoReceita> lsDadosRelatorio = new ArrayList<>();
		if (parametros.get("registrosCalculo") != null) {
			List<RegistroCalculo> registrosCalculo = (List<RegistroCalculo>) parametros.get("registrosCalculo");
			for (RegistroCalculo registroCalculo : registrosCalculo) {
				// Each record's getLsReceitas must not return null, since addAll needs a
				// collection.
				lsDadosRelatorio.addAll(registroCalculo.getLsReceitas());
			}
		}
		setLsDadosRelatorio(lsDadosRelatorio);
	}

	/**
	 * Wraps the flattened list as the report's bean collection data source.
	 */
	public void setLsDadosRelatorio(List<ComissaoReceita> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
	}

	/**
	 * Nothing to do here, because all parameters are read in the constructor.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

}
