/*
 * Builds a financial summary of sales grouped by day, cancellation reason, agency, company and
 * route group, with the paid prices summed. Its ArrayDataSource builds the WHERE clause from
 * whichever of dates, company and agency are present in the parameters, runs the query and stores
 * one map per group in dados. Dates are turned into dd/MM/yyyy strings for both the SQL and the
 * output rows.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioFinanceiroGrupoLinhas extends RelatorioDemandas {
	public RelatorioFinanceiroGrupoLinhas(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				// Used both to write date literals into the SQL and to format the grouped day in
				// each result row.
				SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				Date dataInicial = (Date) parametros.get("DATA_INICIAL");
				Date dataFinal = (Date) parametros.get("DATA_FINAL");
				Integer empresa = (Integer) parametros.get("EMPRESA");
				Integer agencia = (Integer) parametros.get("AGENCIA");
				Boolean somenteCancelados = (Boolean) parametros.get("SOMENTE_CANCELADOS");

				StringBuilder where = new StringBuilder();
				where.append(" WHERE 1 = 1 ");
				if (dataInicial != null)
					where.append(" AND caja.fechorventa >= to_date('" + format.format(dataInicial) + "','dd/MM/yyyy') ");
				// to_date without a time means midnight, so the bound is midnight after the
				// final day.
				if (dataFinal != null)
					where.append(" AND caja.fechorventa < to_date('" + format.format(dataFinal) + "','dd/MM/yyyy') + 1 ");
				// Filters on the agency's company column (EMPRESAPUNTOVENTA_ID), while the company
				// name shown comes through MARCA.
				if (empresa != null)
					where.append(" AND caja.EMPRESAPUNTOVENTA_ID = " + empresa + " ");
				if (agencia != null)
					where.append(" AND pv.PUNTOVENTA_ID = " + agencia + " ");
				// When true, keeps only sales that have a cancellation reason.
				if(somenteCancelados)
					where.append(" AND caja.MOTIVOCANCELACION_ID is not null ");
				
				StringBuilder sql = new StringBuilder();
				// trunc drops the time part, so all sales of one day fall into one group per
				// reason, agency, company and route group.
				sql.append(" select trunc(caja.FECHORVENTA) as FECHORVENTA,MC.DESCMOTIVO,pv.NOMBPUNTOVENTA,EMPRESA.NOMBEMPRESA,gr.DESCGRUPO,sum(caja.PRECIOPAGADO) as PRECIOPAGADO ");
				sql.append(" from caja join ruta on caja.RUTA_ID = ruta.RUTA_ID ");
				sql.append(" join grupo_ruta gr on ruta.GRUPORUTA_ID = gr.GRUPORUTA_ID ");
				sql.append(" join PUNTO_VENTA pv on pv.PUNTOVENTA_ID = caja.PUNTOVENTA_ID ");
				sql.append(" join MARCA on caja.MARCA_ID = MARCA.MARCA_ID ");
				sql.append(" join EMPRESA on EMPRESA.EMPRESA_ID = MARCA.EMPRESA_ID ");
				// A LEFT JOIN keeps sales with no cancellation reason; their DESCMOTIVO is null
				// and they form their own group.
				sql.append(" LEFT JOIN MOTIVO_CANCELACION MC ON MC.MOTIVOCANCELACION_ID = caja.MOTIVOCANCELACION_ID ");
				sql.append(where);
				sql.append(" group by trunc(caja.FECHORVENTA),MC.DESCMOTIVO,pv.NOMBPUNTOVENTA,EMPRESA.NOMBEMPRESA,gr.DESCGRUPO ");
				// Rows come sorted by agency name and then by day.
				sql.append(" order by pv.NOMBPUNTOVENTA, trunc(caja.FECHORVENTA) ");
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
				ResultSet rset = stmt.executeQuery();
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap();
					// Stored as a dd/MM/yyyy string, not as a Date.
					dataResult.put("FECHORVENTA", format.format(rset.getDate("FECHORVENTA")));
					dataResult.put("DESCMOTIVO", rset.getString("DESCMOTIVO"));
					dataResult.put("NOMBPUNTOVENTA", rset.getString("NOMBPUNTOVENTA"));
					dataResult.put("NOMBEMPRESA", rset.getString("NOMBEMPRESA"));
					dataResult.put("DESCGRUPO", rset.getString("DESCGRUPO"));
					dataResult.put("NOMBEMPRESA", rset.getString("NOMBEMPRESA"));
					dataResult.put("PRECIOPAGADO", rset.getDouble("PRECIOPAGADO"));

					dados.add(dataResult);
				}
				this.resultSet = rset;
			}
		});
	}
}
