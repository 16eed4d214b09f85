/*
 * Produces a summary with, for each company and point of sale, the count and total of charges sold
 * and cancelled in a date range. The constructor registers a data source whose initDados binds the
 * same range to both the sale and the cancellation placeholders. It also binds the optional
 * company, origin and destination filters, runs the aggregate SQL from getSql and maps each group
 * into a RelatorioW2ISinteticoBean. The inner query is the detailed sales-plus-cancellations
 * UNION, which the outer SELECT groups and sums. A non-empty result is handed to JasperReports
 * through setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioW2ISinteticoBean;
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

public class RelatorioW2ISintetico extends Relatorio {
	
	/**
	 * Grouped rows of the most recent query; initDados replaces it on each run, and
	 * setLsDadosRelatorio stores the same reference.
	 */
	private List<RelatorioW2ISinteticoBean> lsDadosRelatorio;

	public RelatorioW2ISintetico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		// Query work is deferred to initDados, which reads the connection and parameters from the
		// report given to the DataSource.
		setCustomDataSource(new DataSource(this){
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				// A new list on each run, so repeated calls never add to earlier results.
				lsDadosRelatorio = new ArrayList<RelatorioW2ISinteticoBean>();			
				
				// getSql reads and quotes NUMPUNTOVENTA itself; here initDados only binds the
				// named parameters.
				String sql = getSql(parametros);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				try {
				
				// Both bounds are normalized by DateUtil.normalizarToFecha and converted to
				// java.sql.Date to match the TO_DATE comparisons.
				Date dataInicial = new Date(DateUtil.normalizarToFecha((java.util.Date) parametros.get("DATA_INICIAL")).getTime());
				Date dataFinal = new Date(DateUtil.normalizarToFecha((java.util.Date) parametros.get("DATA_FINAL")).getTime());
				
				stmt.setDate("DATA_INICIAL", dataInicial);
				stmt.setDate("DATA_FINAL", dataFinal);
				
				// The cancellation branch has separate placeholder names, so the same range is
				// bound again.
				stmt.setDate("DATA_INICIAL_CANCEL", dataInicial);
				stmt.setDate("DATA_FINAL_CANCEL", dataFinal);
				
				if(parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
				} else  {
					// Type code 4 is java.sql.Types.INTEGER; with a null value, COALESCE compares
					// em.empresa_id with itself, so every company passes.
					stmt.setNull("EMPRESA_ID", 4);
				}
				
				// An origin of -1 or an empty value means any origin and is bound as null, which
				// turns the filter off.
				if(parametros.get("ORIGEN_ID") != null && parametros.get("ORIGEN_ID") != "" && 
						(Integer)parametros.get("ORIGEN_ID") != -1) {
					
					stmt.setInt("ORIGEN_ID", (Integer) parametros.get("ORIGEN_ID"));
				} else {
					stmt.setNull("ORIGEN_ID", 4);
				}
				
				// Destination follows the same rule: -1 or empty means no destination filter.
				if(parametros.get("DESTINO_ID") != null && parametros.get("DESTINO_ID") != "" && 
						(Integer)parametros.get("DESTINO_ID") != -1) {
					
					stmt.setInt("DESTINO_ID", (Integer) parametros.get("DESTINO_ID"));
				} else {
					stmt.setNull("DESTINO_ID", 4);
				}
								
				rset = stmt.executeQuery();				
				RelatorioW2ISinteticoBean relatorioW2ISinteticoBean = null;
				
				while (rset.next()){
					relatorioW2ISinteticoBean = new RelatorioW2ISinteticoBean();
					
					relatorioW2ISinteticoBean.setEmpresaId(rset.getInt("empresaId"));
					relatorioW2ISinteticoBean.setEmpresa(rset.getString("empresa"));
					relatorioW2ISinteticoBean.setPuntoVentaId(rset.getInt("puntoVentaId"));
					relatorioW2ISinteticoBean.setAgencia(rset.getString("agencia"));
					// Each aggregate column may be read as null; a null becomes BigDecimal.ZERO,
					// so the bean always holds numbers.
					relatorioW2ISinteticoBean.setQtdSeguroOpcionalCancelado(rset.getBigDecimal("qtdSeguroOpcionalCancelado") == null ? 
																			BigDecimal.ZERO : rset.getBigDecimal("qtdSeguroOpcionalCancelado"));
					relatorioW2ISinteticoBean.setTotalValorSeguroOpcionalCancelado(rset.getBigDecimal("totalValorSeguroOpcionalCancelado") == null ? 
																			BigDecimal.ZERO : rset.getBigDecimal("totalValorSeguroOpcionalCancelado"));
					relatorioW2ISinteticoBean.setQtdSeguroOpcionalVendidos(rset.getBigDecimal("qtdSeguroOpcionalVendidos") == null ? 
																			BigDecimal.ZERO : rset.getBigDecimal("qtdSeguroOpcionalVendidos"));
					// The column label totalValorSeguroOpcionalVendido matches the alias in
					// getSql; only the setter name differs in case.
					relatorioW2ISinteticoBean.setTotalValorseguroOpcionalVendido(rset.getBigDecimal("totalValorSeguroOpcionalVendido") == null ? 
																			BigDecimal.ZERO : rset.getBigDecimal("totalValorSeguroOpcionalVendido"));
					
					lsDadosRelatorio.add(relatorioW2ISinteticoBean);
				}
				
				// When no group is returned, the collection data source is not set.
				if(lsDadosRelatorio.size() > 0) setLsDadosRelatorio(lsDadosRelatorio);
				} finally {
					// The nested finally closes the statement even if closing the result set
					// throws.
					try {
						if (rset != null) rset.close();
					} finally {
						stmt.close();
					}
				}
			}
		});
	}
	
	/**
	 * Wraps the grouped rows in a JRBeanCollectionDataSource for the template and keeps the list
	 * in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioW2ISinteticoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * No parameter preprocessing is needed; initDados reads the map directly.
	 */
	@Override
	protected void processaParametros() throws Exception {		
	}
	
	/**
	 * Builds the aggregate SQL: an inner UNION of sale rows ('V', value as stored) and
	 * cancellation rows ('C', value negated), wrapped in an outer query that groups by company and
	 * point of sale.
	 */
	private String getSql(Map<String, Object> parametros) {
						
		String puntosVentaIds = (String) parametros.get("NUMPUNTOVENTA");
		// escape quotes so the ids stay inside the SQL string literals
		puntosVentaIds = StringUtils.replace(puntosVentaIds , "'" , "''");
		// Example: 12,15 becomes 12','15, which the IN clause below wraps as ('12','15').
		// NUMPUNTOVENTA must not be null, because contains is called on the result.
		puntosVentaIds = StringUtils.replace(puntosVentaIds , "," , "','");
		
		StringBuilder sql = new StringBuilder();		
		
		sql.append(" SELECT DISTINCT ");
		sql.append(" tx.empresaId, ");
		sql.append(" tx.empresa, ");
		// puntoventaid refers to the inner alias puntoVentaId; unquoted SQL identifiers are
		// matched without regard to case.
		sql.append(" tx.puntoventaid, ");
		sql.append(" tx.agencia, ");
		// Counts and sums by status. A group with two sales of 10 and one cancellation of 10 gives
		// qtdSeguroOpcionalVendidos 2, totalValorSeguroOpcionalVendido 20,
		// qtdSeguroOpcionalCancelado 1 and totalValorSeguroOpcionalCancelado -10, because the
		// inner query has already negated cancelled values.
		sql.append(" SUM( (case when tx.status ='C' then 1 else 0  end)) qtdSeguroOpcionalCancelado, ");
		sql.append(" SUM( (case when tx.status ='C' then tx.valorTaxa else 0.0 end )) totalValorSeguroOpcionalCancelado, ");
		sql.append(" SUM( (case when tx.status ='V' then 1 else 0.0 end )) qtdSeguroOpcionalVendidos, ");
		sql.append(" SUM( (case when tx.status ='V' then tx.valorTaxa else 0.0 end )) totalValorSeguroOpcionalVendido ");
		sql.append(" FROM ( ");
		sql.append("   SELECT DISTINCT ");
		sql.append("   em.empresa_id AS empresaId, ");
		sql.append("   em.nombempresa AS empresa, ");
		sql.append("   pv.puntoventa_id AS puntoVentaId, ");
		sql.append("   pv.nombpuntoventa As agencia, ");
		sql.append("   b.numfoliosistema AS numBilhete, ");
		sql.append("   po.descparada AS origem, ");
		sql.append("   pd.descparada AS destino, ");
		sql.append("   b.fechorviaje dataViaje, ");
		sql.append("   b.fechorventa dataVenda, ");
		sql.append("   b.numasiento AS poltrona, ");
		sql.append("   sx.valor AS valorTaxa, ");
		sql.append("   'V' AS status ");
		sql.append("   FROM segpolv sx ");
		sql.append("   LEFT JOIN boleto b on b.boleto_id=sx.boleto_id ");
		sql.append("   INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("   INNER JOIN empresa em ON em.empresa_id=sx.empresa ");
		sql.append("   INNER JOIN parada po ON po.parada_id=sx.origen_id ");
		sql.append("   INNER JOIN parada pd ON pd.parada_id=sx.destino_id ");
		sql.append("   INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("   INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
		// DATAVENDA holds yyMMdd text and is parsed before the inclusive BETWEEN comparison.
		sql.append("   WHERE TO_DATE(sx.DATAVENDA ,'yyMMdd') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		sql.append("   AND em.empresa_id = COALESCE(:EMPRESA_ID, em.empresa_id) ");
		sql.append("   AND po.parada_id = COALESCE(:ORIGEN_ID, po.parada_id) ");
		sql.append("   AND pd.parada_id = COALESCE(:DESTINO_ID, pd.parada_id) ");
		
		// A list containing -1 means all points of sale, so no IN clause is added.
		if (!puntosVentaIds.contains("-1")) {
			sql.append("    AND pv.puntoventa_id IN ('"+puntosVentaIds+"') ");
		}
		
		// UNION removes rows that are identical in both branches before the outer query counts
		// them.
		sql.append("   UNION ");
		sql.append("   SELECT DISTINCT ");
		sql.append("   em.empresa_id AS empresaId, ");
		sql.append("   em.nombempresa AS empresa, ");
		sql.append("   pv.puntoventa_id AS puntoVentaId, ");
		sql.append("   pv.nombpuntoventa As agencia, ");
		sql.append("   b.numfoliosistema AS numBilhete, ");		
		sql.append("   po.descparada AS origem, ");
		sql.append("   pd.descparada AS destino, ");
		sql.append("   b.fechorviaje dataViaje, ");
		sql.append("   b.fechorventa dataVenda, ");
		sql.append("   b.numasiento AS poltrona, ");		
		// Cancelled values are negated here, and a null becomes 0, so the outer cancelled totals
		// come out negative or zero for non-negative stored values.
		sql.append("   (COALESCE(sx.valor, 0) * -1) AS valorTaxa, ");
		sql.append("   'C' AS status ");
		sql.append("   FROM segpolv sx ");
		sql.append("   LEFT JOIN boleto b on b.boleto_id=sx.boleto_id ");
		sql.append("   INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("   INNER JOIN empresa em ON em.empresa_id=sx.empresa ");
		sql.append("   INNER JOIN parada po ON po.parada_id=sx.origen_id ");
		sql.append("   INNER JOIN parada pd ON pd.parada_id=sx.destino_id ");
		sql.append("   INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("   INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
		// Cancellations are chosen by DATACANCELAMENTO, not by the sale date, using the second
		// pair of date placeholders.
		sql.append("   WHERE TO_DATE(sx.DATACANCELAMENTO ,'yyMMdd') BETWEEN :DATA_INICIAL_CANCEL AND :DATA_FINAL_CANCEL  ");
		sql.append("   AND em.empresa_id = COALESCE(:EMPRESA_ID, em.empresa_id) ");
		sql.append("   AND po.parada_id = COALESCE(:ORIGEN_ID, po.parada_id) ");
		sql.append("   AND pd.parada_id = COALESCE(:DESTINO_ID, pd.parada_id) ");
		
		if (!puntosVentaIds.contains("-1")) {
			sql.append("    AND pv.puntoventa_id IN ('"+puntosVentaIds+"') ");
		}
		
		// Closes the derived table tx that the outer query groups.
		sql.append("    ORDER BY dataVenda ASC ) tx ");
		
		// Grouping keys match the non-aggregated outer columns, so each result row is one company
		// and point-of-sale pair.
		sql.append(" GROUP BY tx.empresaId, tx.empresa, tx.puntoventaid, tx.agencia ");
		
		return sql.toString();
	}

}
