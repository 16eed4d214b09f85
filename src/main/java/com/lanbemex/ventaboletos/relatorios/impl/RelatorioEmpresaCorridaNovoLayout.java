/*
 * Keeps one bean for each result row, that is for each run, instead of merging rows by route. It
 * also fills the run id, date, departure time, origin and destination, with null text replaced by
 * empty strings.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioEmpresaCorridaBean;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RelatorioEmpresaCorridaNovoLayout extends RelatorioEmpresaCorrida {

	public RelatorioEmpresaCorridaNovoLayout(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
	}
	
	@Override
	protected void setDadosRelatorio(ResultSet rset, List<RelatorioEmpresaCorridaBean> lsDadosRelatorio) throws SQLException{
		// No route merging, so the ORDER BY RUTA_ID only sets the order of the report lines.
		while(rset.next()){
			RelatorioEmpresaCorridaBean bean = new RelatorioEmpresaCorridaBean();
			setDadosBean(rset, bean);
			lsDadosRelatorio.add(bean);
		}
	}
	
	@Override
	protected void setDadosBean(ResultSet rset, RelatorioEmpresaCorridaBean bean) throws SQLException{
		super.setDadosBean(rset, bean);
		bean.setCorridaId(rset.getInt(FIELD_CORRIDA_ID));
		// defaultString turns a missing stop or date into an empty string.
		bean.setDataCorrida(StringUtils.defaultString(rset.getString(FIELD_DATA_CORRIDA)));
		bean.setTurnoOrigem(StringUtils.defaultString(rset.getString(FIELD_TURNO_ORIGEM)));
		bean.setOrigem(StringUtils.defaultString(rset.getString(FIELD_ORIGEM)));
		bean.setDestino(StringUtils.defaultString(rset.getString(FIELD_DESTINO)));
		
	}
	
}
