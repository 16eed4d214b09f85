/*
 * Fills a report from an in-memory list of VoucherVO beans instead of SQL. setLsDadosRelatorio
 * wraps the list in a JRBeanCollectionDataSource and installs it, so the report only has data
 * after that call. processaParametros does nothing.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.vo.configuracioneccomerciales.VoucherVO;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioLegalizacaoMassiva extends Relatorio {

	private List<VoucherVO> lsDadosRelatorio;
	private static Logger log = Logger.getLogger(RelatorioLegalizacaoMassiva.class);
	
	public RelatorioLegalizacaoMassiva(final Map<String, Object> parametros, final Connection conexao) throws Exception {
		super(parametros, conexao);
	}
	
	public void setLsDadosRelatorio(List<VoucherVO> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	@Override
	protected void processaParametros() throws Exception {	
	}

}
