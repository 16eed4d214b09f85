/*
 * Builds a per-leg summary of ticket sales from CAJA for one company and a date window, counting
 * tickets per route, category, origin, destination, boarding fee and face value.
 * processaParametros installs an inner data source whose hooks supply the grouped SQL, bind its
 * named parameters and map each row into report fields. Filtering matches the per-passenger
 * report: the period type picks the date column, category ids are always filtered, route ids
 * unless LISTAR_TODAS is chosen, and cancelled rows are left out. Placeholders written in getSql
 * and names bound in configuraParametrosConsultaSql must stay in step.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayCustomDataSourceRelatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso.ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso;
import com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso.RelatorioPosicaoVendaBilheteIdosoController;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

public class RelatorioPosicaoVendaBilheteIdosoPorTrecho extends Relatorio {
	
	
	public RelatorioPosicaoVendaBilheteIdosoPorTrecho(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}
	
	
	@Override
	protected void processaParametros() throws Exception {
		// The inner data source is built on this report instance and carries all query work.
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
			// QTDE counts tickets per group, so tickets on the same leg but with a different
			// boarding fee or face value end up in separate rows.
			instrucaoSql.append("COUNT(C.CAJA_ID) QTDE, ");
			instrucaoSql.append("COALESCE(C.IMPORTETAXAEMBARQUE, 0) TAXA_EMBARQUE, ");
			// FACIAL sums five amounts with nulls taken as zero: paid 50, other 0, toll 5,
			// insurance 1 and boarding fee 4 give 60.
			instrucaoSql.append("COALESCE(C.PRECIOPAGADO, 0) + COALESCE(C.IMPORTEOUTROS, 0) +  ");
			instrucaoSql.append("COALESCE(C.IMPORTEPEDAGIO, 0) + COALESCE(C.IMPORTESEGURO, 0) +  ");
			instrucaoSql.append("COALESCE(C.IMPORTETAXAEMBARQUE, 0) FACIAL ");
			instrucaoSql.append("FROM CAJA C ");
			instrucaoSql.append("INNER JOIN RUTA R ON C.RUTA_ID = R.RUTA_ID ");
			instrucaoSql.append("INNER JOIN CATEGORIA CAT ON C.CATEGORIA_ID = CAT.CATEGORIA_ID ");
			instrucaoSql.append("INNER JOIN PARADA ORIGEM ON ORIGEM.PARADA_ID = C.ORIGEN_ID ");
			instrucaoSql.append("INNER JOIN PARADA DESTINO ON DESTINO.PARADA_ID = C.DESTINO_ID ");
			instrucaoSql.append("WHERE ");
			// VENDA selects the sale timestamp; any other value, null included, selects the trip
			// date. BETWEEN includes both bounds.
			if (ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso.VENDA.equals(((ETipoPeriodoRelatorioPosicaoVendaBilheteIdoso)parametros.get("tpData")))) {
				instrucaoSql.append("C.FECHORVENTA_H BETWEEN :dtInicial AND :dtFinal ");
			} else {
				instrucaoSql.append("C.FECCORRIDA BETWEEN :dtInicial AND :dtFinal ");
			}
			instrucaoSql.append("AND C.EMPRESACORRIDA_ID = :empresaId ");
			instrucaoSql.append("AND C.CATEGORIA_ID IN (");
			appendParametrosIn(instrucaoSql, "categoriaId", parametros.get("categoriaId"));
			instrucaoSql.append(") ");
			// Skipping the route filter here must match the skipped route binding in
			// configuraParametrosConsultaSql, or the statement would hold unbound or unknown
			// names.
			if (!RelatorioPosicaoVendaBilheteIdosoController.LISTAR_TODAS.equals(parametros.get("rutaId"))) {
			    instrucaoSql.append("AND C.RUTA_ID IN (");
			    appendParametrosIn(instrucaoSql, "rutaId", parametros.get("rutaId"));
			    instrucaoSql.append(") ");
		    }
			instrucaoSql.append(" AND C.MOTIVOCANCELACION_ID IS NULL ");
			// The GROUP BY repeats the selected expressions verbatim, since every non-aggregated
			// SELECT item must match a grouping term; an edit to either list needs the same edit
			// to the other.
			instrucaoSql.append("GROUP BY R.DESCRUTA,  ");
			instrucaoSql.append("CAT.DESCCATEGORIA, ");
			instrucaoSql.append("ORIGEM.DESCPARADA, ");
			instrucaoSql.append("DESTINO.DESCPARADA, ");
			instrucaoSql.append("COALESCE(C.IMPORTETAXAEMBARQUE, 0), ");
			instrucaoSql.append("COALESCE(C.PRECIOPAGADO, 0) + COALESCE(C.IMPORTEOUTROS, 0) +  ");
			instrucaoSql.append("COALESCE(C.IMPORTEPEDAGIO, 0) + COALESCE(C.IMPORTESEGURO, 0) +  ");
			instrucaoSql.append("COALESCE(C.IMPORTETAXAEMBARQUE, 0) ");
			instrucaoSql.append("ORDER BY R.DESCRUTA, CAT.DESCCATEGORIA ");
		}
		
		
		/**
		 * Writes one indexed placeholder per comma-separated entry: for "3,7" and nome rutaId it
		 * appends :rutaId0, :rutaId1. A null valor throws NullPointerException.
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
		 * Splits valor the same way as appendParametrosIn so each index meets its placeholder;
		 * entries are trimmed and parsed as Long, so a non-numeric entry throws
		 * NumberFormatException.
		 */
		private void setParametrosIn(NamedParameterStatement stmt, String nome, Object valor) throws SQLException {
			String[] ids = valor.toString().split(",");
			for (int i = 0; i < ids.length; i++) {
				stmt.setObject(nome + i, Long.valueOf(ids[i].trim()));
			}
		}
		
		
		@Override
		protected void populaValoresDataResult(Map<String, Object> dataResult, ResultSet resultSet) throws SQLException {
			dataResult.put("origem", resultSet.getString("origem"));
			dataResult.put("destino", resultSet.getString("destino"));
			// The "total" entry carries the boarding fee column and "facial" the summed face
			// value, both read as BigDecimal; labels are matched without regard to case.
			dataResult.put("total", resultSet.getBigDecimal("taxa_embarque"));
			dataResult.put("qtde", resultSet.getInt("qtde"));
			dataResult.put("facial", resultSet.getBigDecimal("facial"));
			dataResult.put("descRuta", resultSet.getString("descruta"));
			dataResult.put("descCategoria", resultSet.getString("desccategoria"));
		}
		
		
		/**
		 * Binds the two dates, cast from Date and passed through DateUtil, the company id as
		 * given, the numbered category ids, and the route ids only when getSql wrote them.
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
