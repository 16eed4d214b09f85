/*
 * Builds the detailed boarding-fee report. For a date range it reads one row per fee record from
 * taxpolv, joined to ticket, sales point, company and stops, and hands the rows to JasperReports
 * as beans. The constructor installs a DataSource whose initDados does all the work: it cleans the
 * sales point list, gets the query text from getSql, binds the dates and optional filters, maps
 * each row to a RelatorioW2IBean and passes the list to setLsDadosRelatorio. Sale rows carry
 * status 'V' and the fee as stored. Cancellation rows carry 'C' and the fee negated, so summing
 * valorTaxa gives the net amount.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioW2IBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

public class RelatorioW2ITaxaEmbarqueAnalitico extends Relatorio {

	/**
	 * Rows collected by initDados; setLsDadosRelatorio gives this same list to the Jasper
	 * collection data source.
	 */
	private List<RelatorioW2IBean> lsDadosRelatorio;

	public RelatorioW2ITaxaEmbarqueAnalitico(Map<String, Object> parametros, Connection conexao) throws Exception {

		super(parametros, conexao);

		// Parameters are read and bound here, when the data loads, while processaParametros is
		// left empty.
		setCustomDataSource(new DataSource(this) {

			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();

				Map<String, Object> parametros = relatorio.getParametros();
				String puntosVentaIds = (String) parametros.get("NUMPUNTOVENTA");
				// mantem apenas digitos, virgulas e sinal, pois a lista e concatenada no SQL
				puntosVentaIds = puntosVentaIds == null ? null : puntosVentaIds.replaceAll("[^0-9,\\-]", "");
				// Turns the cleaned list into the inside of a quoted SQL list. For example, "12,
				// 34" becomes "12,34" after the filter above and then "12','34", which getSql
				// wraps as IN ('12','34'). A null value stays null and adds no sales point filter.
				puntosVentaIds = StringUtils.replace(puntosVentaIds, ",", "','");

				// Assigns the enclosing report's field, so the list is replaced on every load.
				lsDadosRelatorio = new ArrayList<RelatorioW2IBean>();
				
				String sql = getSql(puntosVentaIds);
				
				NamedParameterStatement stmt =  new NamedParameterStatement(conexao, sql);
				
				ResultSet rset= null;
				try {
				
				// Both ends of the range go through DateUtil.normalizarToFecha and are converted
				// to java.sql.Date so they can be bound with setDate.
				Date dataInicial = new Date(DateUtil.
						  normalizarToFecha((java.util.Date) parametros.get("DATA_INICIAL")).
						  getTime());
					
				Date dataFinal = new Date(DateUtil.
						  normalizarToFecha((java.util.Date) parametros.get("DATA_FINAL")).
						  getTime());
				
				stmt.setDate("DATA_INICIAL", dataInicial);
				stmt.setDate("DATA_FINAL", dataFinal);
				// The cancellation branch of the UNION has its own named placeholders, so the same
				// range is bound a second time and both branches filter on the same dates.
				stmt.setDate("DATA_INICIAL_CANCEL", dataInicial);
				stmt.setDate("DATA_FINAL_CANCEL", dataFinal);
				
				// se a empresa foi informada, filtra por ela,
				// senao, procura todos os boletos independente da
				// empresa
				if (parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
				} else {
					// Binding SQL NULL turns the COALESCE condition into em.empresa_id =
					// em.empresa_id, which every joined row satisfies, so no company filter
					// applies. Origin and destination below follow the same pattern.
					stmt.setNull("EMPRESA_ID", java.sql.Types.INTEGER);
				}
				
				// se a origem da parada foi informada, filtra por ela,
				// senao, procura todos os boletos independente da origem
				if (parametros.get("ORIGEN_ID") != null && parametros.get("ORIGEN_ID") != "" && (Integer) parametros.get("ORIGEN_ID") != -1) {
					stmt.setInt("ORIGEN_ID", (Integer) parametros.get("ORIGEN_ID"));
				} else {
					// Reached when ORIGEN_ID is missing or -1. For example, -1 binds NULL and
					// every origin is returned in both UNION branches.
					stmt.setNull("ORIGEN_ID", java.sql.Types.INTEGER);
				}
				
				// se o destino da parada foi informado, filtra por ele,
				// senao, procura todos os boletos independente do destino
				if (parametros.get("DESTINO_ID") != null && parametros.get("DESTINO_ID") != "" && (Integer) parametros.get("DESTINO_ID") != -1) {
					stmt.setInt("DESTINO_ID", (Integer) parametros.get("DESTINO_ID"));
				} else {
					stmt.setNull("DESTINO_ID", java.sql.Types.INTEGER);
				}

				// Rows come back ordered by dataVenda across both the sale and the cancellation
				// branch.
				rset = stmt.executeQuery();
				
				RelatorioW2IBean relatorioW2IBean = null;
				
				while(rset.next()) {
					
					relatorioW2IBean = new RelatorioW2IBean();
					relatorioW2IBean.setEmpresaId(rset.getInt("empresaId"));
					relatorioW2IBean.setEmpresa(rset.getString("empresa"));
					relatorioW2IBean.setPuntoVentaId(rset.getInt("puntoVentaId"));
					relatorioW2IBean.setAgencia(rset.getString("agencia"));
					relatorioW2IBean.setNumBilhete(rset.getLong("numBilhete"));
					relatorioW2IBean.setOrigem(rset.getString("origem"));
					relatorioW2IBean.setDestino(rset.getString("destino"));
					relatorioW2IBean.setDataVenda(rset.getDate("dataVenda"));
					relatorioW2IBean.setDataViaje(rset.getDate("dataViaje"));
					relatorioW2IBean.setPoltrona(rset.getString("poltrona"));
					relatorioW2IBean.setStatus(rset.getString("status"));
					// A NULL fee maps to zero, so the bean never holds a null amount. Cancellation
					// rows arrive already negated: a 15.00 fee sold and cancelled inside the range
					// gives a 'V' row of 15.00 and a 'C' row of -15.00.
					relatorioW2IBean.setValorTaxa(rset.getBigDecimal("valorTaxa") == null ? BigDecimal.ZERO : rset.getBigDecimal("valorTaxa"));

					lsDadosRelatorio.add(relatorioW2IBean);
					
				}
			
				// The Jasper data source is set only when at least one row was read. With no rows,
				// the field still holds the empty list, but setCollectionDataSource is not called
				// here.
				if(lsDadosRelatorio.size() > 0)
					setLsDadosRelatorio(lsDadosRelatorio);
				} finally {
					if (rset != null) {
						rset.close();
					}
					// Closing runs even when binding or reading throws; rset stays null if
					// executeQuery was never reached.
					stmt.close();
				}

			}
		});
	} 

	/**
	 * Wraps the list in a JRBeanCollectionDataSource, so the report reads bean properties row by
	 * row, and keeps the same list in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioW2IBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	protected void processaParametros() throws Exception {
		// parametros sendo processados dentro do datasource
	}
	
	/**
	 * Builds a two-branch UNION. The first branch selects fee records whose sale date DATAVENDA,
	 * read as ddMMyyyy, falls in the range. The second selects those whose cancellation date
	 * DATACANCELAMENTO, read as ddMMyy, falls in it. Both branches require sx.ACTIVO = 1 and share
	 * the company, origin and destination filters, and UNION drops rows that are identical across
	 * branches.
	 */
	private String getSql(String puntosVentaIds) {
		
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT DISTINCT ");
		sql.append("em.empresa_id AS empresaId, ");
		sql.append("em.nombempresa AS empresa, ");
		sql.append("pv.puntoventa_id AS puntoVentaId, ");
		sql.append("pv.nombpuntoventa As agencia, ");
		sql.append("b.numfoliosistema AS numBilhete, ");
		sql.append("po.descparada AS origem, ");
		sql.append("pd.descparada AS destino, ");
		sql.append("b.fechorviaje dataViaje, ");
		sql.append("b.fechorventa dataVenda, ");
		sql.append("b.numasiento AS poltrona, ");
		sql.append("sx.valortaxa AS valorTaxa, ");
		sql.append("'V' AS status ");
		sql.append("FROM taxpolv sx ");
		sql.append("INNER JOIN boleto b on b.boleto_id=sx.boleto_id ");
		sql.append("INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("INNER JOIN empresa em ON em.empresa_id=b.empresacorrida_id ");
		sql.append("INNER JOIN parada po ON po.parada_id=b.origen_id ");
		sql.append("INNER JOIN parada pd ON pd.parada_id=b.destino_id ");
		sql.append("INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
		sql.append("WHERE TO_DATE(sx.DATAVENDA ,'ddMMyyyy') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		sql.append("AND sx.ACTIVO = 1 ");
		sql.append("AND em.empresa_id = COALESCE(:EMPRESA_ID, em.empresa_id) ");
		sql.append("AND po.parada_id = COALESCE(:ORIGEN_ID, po.parada_id) ");
		sql.append("AND pd.parada_id = COALESCE(:DESTINO_ID, pd.parada_id) ");
		
		// The sales point filter is added only when a list was given and it does not contain -1,
		// which selects all sales points; for example, "-1" adds no IN clause.
		if (puntosVentaIds != null && !puntosVentaIds.contains("-1")) {
			sql.append("    AND pv.puntoventa_id IN ('" + puntosVentaIds + "') ");
		}

		sql.append(" UNION ");
		
		sql.append("SELECT DISTINCT ");
		sql.append("em.empresa_id AS empresaId, ");
		sql.append("em.nombempresa AS empresa, ");
		sql.append("pv.puntoventa_id AS puntoVentaId, ");
		sql.append("pv.nombpuntoventa As agencia, ");
		sql.append("b.numfoliosistema AS numBilhete, ");
		sql.append("po.descparada AS origem, ");
		sql.append("pd.descparada AS destino, ");
		sql.append("b.fechorviaje dataViaje, ");
		sql.append("b.fechorventa dataVenda, ");
		sql.append("b.numasiento AS poltrona, ");
		// Cancellation rows carry the fee negated, with NULL read as 0, so adding valorTaxa over
		// both branches nets sales against cancellations.
		sql.append("(COALESCE(sx.valortaxa, 0) * -1) AS valorTaxa, ");
		sql.append("'C' AS status ");
		sql.append("FROM taxpolv sx ");
		sql.append("INNER JOIN boleto b on b.boleto_id=sx.boleto_id ");
		sql.append("INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("INNER JOIN empresa em ON em.empresa_id=b.empresacorrida_id ");
		sql.append("INNER JOIN parada po ON po.parada_id=b.origen_id ");
		sql.append("INNER JOIN parada pd ON pd.parada_id=b.destino_id ");
		sql.append("INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
		sql.append("WHERE TO_DATE(sx.DATACANCELAMENTO ,'ddMMyy') BETWEEN :DATA_INICIAL_CANCEL AND :DATA_FINAL_CANCEL ");
		sql.append("AND sx.ACTIVO = 1 ");
		sql.append("AND em.empresa_id = COALESCE(:EMPRESA_ID, em.empresa_id) ");
		sql.append("AND po.parada_id = COALESCE(:ORIGEN_ID, po.parada_id) ");
		sql.append("AND pd.parada_id = COALESCE(:DESTINO_ID, pd.parada_id) ");
		
		if (puntosVentaIds != null && !puntosVentaIds.contains("-1")) {
			sql.append("    AND pv.puntoventa_id IN ('" + puntosVentaIds + "') ");
		}
		
		// Applies to the whole UNION result, through the dataVenda alias that both branches share.
		sql.append("ORDER BY dataVenda ASC ");

		return sql.toString();
		
	}
	
}
