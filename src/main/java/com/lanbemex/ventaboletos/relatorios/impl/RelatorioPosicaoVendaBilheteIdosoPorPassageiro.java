/*
 * Builds a per-passenger listing of ticket sales from CAJA for one company and a date window,
 * giving route, category, origin, destination, sale date, trip date, passenger name and document.
 * processaParametros installs an inner data source whose hooks supply the SQL, bind its named
 * parameters and turn each result row into a map of report fields. The SQL text and the binding
 * read the same parameter map and must agree: getSql writes the placeholders, and
 * configuraParametrosConsultaSql fills exactly those names, including one numbered placeholder per
 * comma-separated id.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayCustomDataSourceRelatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utils.FormataUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso.ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso.RelatorioPosicaoVendaBilheteIdosoController;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

public class RelatorioPosicaoVendaBilheteIdosoPorPassageiro extends Relatorio {
	
	
	public RelatorioPosicaoVendaBilheteIdosoPorPassageiro(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}
	
	
	@Override
	protected void processaParametros() throws Exception {
		// All query work goes to the inner data source, which is built on this report instance.
		setCustomDataSource(new ArrayCustomDataSource (this));
	}
		
		
	private final class ArrayCustomDataSource extends ArrayCustomDataSourceRelatorio {
		
		
		public ArrayCustomDataSource(Relatorio relatorio) throws Exception {
			super(relatorio);
		}
		
		
		@Override
		protected void getSql(StringBuilder instrucaoSql, Map<String, Object> parametros) {
			instrucaoSql.append("SELECT R.DESCRUTA, CAT.DESCCATEGORIA, ");
			
			instrucaoSql.append("ORIGEM.DESCPARADA ORIGEM, ");
			instrucaoSql.append("DESTINO.DESCPARADA DESTINO, ");
			instrucaoSql.append("C.FECHORVENTA_H DATA_VENDA, ");
			instrucaoSql.append("C.FECCORRIDA DATA_VIAGEM, ");
			instrucaoSql.append("C.NOMBPASAJERO NOME_PASSAGEIRO, ");
			instrucaoSql.append("C.DESCNUMDOC DOCUMENTO ");
			instrucaoSql.append("FROM CAJA C ");
			instrucaoSql.append("INNER JOIN RUTA R ON C.RUTA_ID = R.RUTA_ID ");
			instrucaoSql.append("INNER JOIN CATEGORIA CAT ON C.CATEGORIA_ID = CAT.CATEGORIA_ID ");
			instrucaoSql.append("INNER JOIN PARADA ORIGEM ON ORIGEM.PARADA_ID = C.ORIGEN_ID ");
			instrucaoSql.append("INNER JOIN PARADA DESTINO ON DESTINO.PARADA_ID = C.DESTINO_ID ");
			instrucaoSql.append("WHERE ");
			// Only the VENDA period type filters on the sale timestamp; any other value, null
			// included, filters on the trip date. BETWEEN includes both bounds.
			if (ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso.VENDA.equals(((ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso)parametros.get("tpData")))) {
				instrucaoSql.append("C.FECHORVENTA_H BETWEEN :dtInicial AND :dtFinal ");
			} else {
				instrucaoSql.append("C.FECCORRIDA BETWEEN :dtInicial AND :dtFinal ");
			}
			instrucaoSql.append("AND C.EMPRESACORRIDA_ID = :empresaId ");
			instrucaoSql.append("AND C.CATEGORIA_ID IN (");
			appendParametrosIn(instrucaoSql, "categoriaId", parametros.get("categoriaId"));
			instrucaoSql.append(") ");
			// When rutaId equals LISTAR_TODAS no route filter is written, and
			// configuraParametrosConsultaSql skips the route binding under the same test, so the
			// two checks must change together.
			if (!RelatorioPosicaoVendaBilheteIdosoController.LISTAR_TODAS.equals(parametros.get("rutaId"))) {
			    instrucaoSql.append("AND C.RUTA_ID IN (");
			    appendParametrosIn(instrucaoSql, "rutaId", parametros.get("rutaId"));
			    instrucaoSql.append(") ");
		    }
			// Rows that carry a cancellation reason are left out.
			instrucaoSql.append(" AND C.MOTIVOCANCELACION_ID IS NULL ");
			instrucaoSql.append("ORDER BY R.DESCRUTA, CAT.DESCCATEGORIA ");
		}
		
		
		/**
		 * Writes one named placeholder per comma-separated entry, suffixed with its index: for
		 * "3,7" and nome categoriaId it appends :categoriaId0, :categoriaId1. A null valor throws
		 * NullPointerException.
		 */
		private void appendParametrosIn(StringBuilder instrucaoSql, String nome, Object valor) {
			String[] ids = valor.toString().split(",");
			for (int i = 0; i < ids.length; i++) {
				if (i > 0) {
					instrucaoSql.append(", ");
				}
				instrucaoSql.append(":").append(nome).append(i);
			}
		}
		
		
		/**
		 * Splits valor exactly as appendParametrosIn does so the indices line up; each entry is
		 * trimmed and parsed as a Long, so "3, 7" binds categoriaId0=3 and categoriaId1=7, and a
		 * non-numeric entry throws NumberFormatException.
		 */
		private void setParametrosIn(NamedParameterStatement stmt, String nome, Object valor) throws SQLException {
			String[] ids = valor.toString().split(",");
			for (int i = 0; i < ids.length; i++) {
				stmt.setObject(nome + i, Long.valueOf(ids[i].trim()));
			}
		}
		
		
		@Override
		protected void populaValoresDataResult(Map<String, Object> dataResult, ResultSet resultSet) throws SQLException {
			// JDBC matches column labels without regard to case, so the lowercase names find the
			// uppercase aliases; the sale date is formatted to the day and the trip date to the
			// minute.
			dataResult.put("origem", resultSet.getString("origem"));
			dataResult.put("destino", resultSet.getString("destino"));
			dataResult.put("data_venda", FormataUtil.formataDataToString(resultSet.getTimestamp("data_venda"), "", "dd/MM/yyyy"));
			dataResult.put("data_viagem", FormataUtil.formataDataToString(resultSet.getTimestamp("data_viagem"), "", "dd/MM/yyyy HH:mm"));
			dataResult.put("nome_passageiro", resultSet.getString("nome_passageiro"));
			dataResult.put("documento", resultSet.getString("documento"));
			dataResult.put("descRuta", resultSet.getString("descruta"));
			dataResult.put("descCategoria", resultSet.getString("desccategoria"));
		}
		
		
		/**
		 * Binds every placeholder getSql wrote: both dates, cast from Date and passed through
		 * DateUtil before becoming timestamps, the company id as given, and the numbered category
		 * and route ids.
		 */
		@Override
		protected void configuraParametrosConsultaSql(Map<String, Object> parametros, NamedParameterStatement stmt) throws SQLException {
			// DT Inicial
			stmt.setTimestamp("dtInicial", new Timestamp(DateUtil.inicioFecha(((Date) parametros.get("dtInicial"))).getTime()));
			// DT Final
			stmt.setTimestamp("dtFinal", new Timestamp(DateUtil.fimFecha(((Date) parametros.get("dtFinal"))).getTime()));
			// Empresa
			stmt.setObject("empresaId", parametros.get("empresaId"));
			setParametrosIn(stmt, "categoriaId", parametros.get("categoriaId"));
			if (!RelatorioPosicaoVendaBilheteIdosoController.LISTAR_TODAS.equals(parametros.get("rutaId"))) {
				setParametrosIn(stmt, "rutaId", parametros.get("rutaId"));
			}
		}
		
	}
	
	
}
