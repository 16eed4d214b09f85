/*
 * Builds the summary boarding-fee report: one row per company and sales point, with counts and
 * totals of fees sold and cancelled in a date range. The constructor installs a DataSource whose
 * initDados binds the dates and optional filters, runs the query from getSql, maps each row to a
 * RelatorioW2ISinteticoBean and passes the list to setLsDadosRelatorio. getSql reads and cleans
 * the sales point list itself, then wraps a sale and cancellation UNION in a GROUP BY. Cancelled
 * fees keep their stored sign here and are summed in their own columns.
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

public class RelatorioW2ITaxaEmbarqueSintetico extends Relatorio{

/**
 * Rows collected by initDados; it assigns them, and setLsDadosRelatorio assigns them again.
 */
private List<RelatorioW2ISinteticoBean> lsDadosRelatorio;

	public RelatorioW2ITaxaEmbarqueSintetico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		// All parameter handling runs when the data source loads, not in processaParametros.
		setCustomDataSource(new DataSource(this) {
			
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				lsDadosRelatorio = new ArrayList<RelatorioW2ISinteticoBean>();
				
				// getSql reads NUMPUNTOVENTA from the same map, so the sales point filter is fixed
				// into the SQL text before any value is bound.
				String sql = getSql(parametros);
				
				NamedParameterStatement stmt =  new NamedParameterStatement(conexao, sql);
				
				ResultSet rset= null;
				
				// Range ends go through DateUtil.normalizarToFecha and become java.sql.Date for
				// setDate.
				Date dataInicial = new Date(DateUtil.
						  normalizarToFecha((java.util.Date) parametros.get("DATA_INICIAL")).
						  getTime());
					
				Date dataFinal = new Date(DateUtil.
						  normalizarToFecha((java.util.Date) parametros.get("DATA_FINAL")).
						  getTime());
				
				stmt.setDate("DATA_INICIAL", dataInicial);
				stmt.setDate("DATA_FINAL", dataFinal);
				// The cancellation branch inside the subquery has its own placeholders, so the
				// same range is bound again.
				stmt.setDate("DATA_INICIAL_CANCEL", dataInicial);
				stmt.setDate("DATA_FINAL_CANCEL", dataFinal);
				
				// se a empresa foi informada, filtra por ela,
				// senao, procura todos os boletos independente da
				// empresa
				if (parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
				} else {
					// NULL makes COALESCE(:EMPRESA_ID, em.empresa_id) compare the column with
					// itself, so every company passes in both branches.
					stmt.setNull("EMPRESA_ID", java.sql.Types.INTEGER);
				}
				
				// se a origem da parada foi informada, filtra por ela,
				// senao, procura todos os boletos independente da origem
				if (parametros.get("ORIGEN_ID") != null && parametros.get("ORIGEN_ID") != "" && (Integer) parametros.get("ORIGEN_ID") != -1) {
					stmt.setInt("ORIGEN_ID", (Integer) parametros.get("ORIGEN_ID"));
				} else {
					// Reached when ORIGEN_ID is missing or -1. For example, -1 binds NULL and all
					// origins are counted.
					stmt.setNull("ORIGEN_ID", java.sql.Types.INTEGER);
				}
				
				// se o destino da parada foi informado, filtra por ele,
				// senao, procura todos os boletos independente do destino
				if (parametros.get("DESTINO_ID") != null && parametros.get("DESTINO_ID") != ""  && (Integer) parametros.get("DESTINO_ID") != -1) {
					stmt.setInt("DESTINO_ID", (Integer) parametros.get("DESTINO_ID"));
				} else {
					stmt.setNull("DESTINO_ID", java.sql.Types.INTEGER);
				}

				// Each row is one company and sales point group produced by the GROUP BY in
				// getSql.
				rset = stmt.executeQuery();
				
				RelatorioW2ISinteticoBean relatorioW2ISinteticoBean = null;
				
				while(rset.next()) {
					
					relatorioW2ISinteticoBean = new RelatorioW2ISinteticoBean();
					relatorioW2ISinteticoBean.setEmpresaId(rset.getInt("empresaId"));
					relatorioW2ISinteticoBean.setEmpresa(rset.getString("empresa"));
					relatorioW2ISinteticoBean.setPuntoVentaId(rset.getInt("puntoVentaId"));
					relatorioW2ISinteticoBean.setAgencia(rset.getString("agencia"));
					// All four aggregates are read as BigDecimal, and a NULL becomes zero, so the
					// bean never holds a null count or total.
					relatorioW2ISinteticoBean.setQtdSeguroOpcionalCancelado(rset.getBigDecimal("qtdSeguroOpcionalCancelado") == null ? BigDecimal.ZERO : rset.getBigDecimal("qtdSeguroOpcionalCancelado"));
					relatorioW2ISinteticoBean.setTotalValorSeguroOpcionalCancelado(rset.getBigDecimal("totalValorSeguroOpcionalCancelado") == null ? BigDecimal.ZERO : rset.getBigDecimal("totalValorSeguroOpcionalCancelado"));
					relatorioW2ISinteticoBean.setQtdSeguroOpcionalVendidos(rset.getBigDecimal("qtdSeguroOpcionalVendidos") == null ? BigDecimal.ZERO :  rset.getBigDecimal("qtdSeguroOpcionalVendidos"));
					relatorioW2ISinteticoBean.setTotalValorseguroOpcionalVendido(rset.getBigDecimal("totalValorSeguroOpcionalVendido") == null ? BigDecimal.ZERO : rset.getBigDecimal("totalValorSeguroOpcionalVendido"));

					lsDadosRelatorio.add(relatorioW2ISinteticoBean);
					
				}
			
				// Jasper's collection data source is set only when at least one group was read.
				if(lsDadosRelatorio.size() > 0)
					setLsDadosRelatorio(lsDadosRelatorio);
				
			}
		});
	}
	
	/**
	 * Wraps the list in a JRBeanCollectionDataSource for the report and keeps the same list in the
	 * field.
	 */
	public void setLsDadosRelatorio(List<RelatorioW2ISinteticoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	protected void processaParametros() throws Exception {
		// parametros sendo processados dentro do datasource
	}
	
	/**
	 * Returns an outer SELECT that groups by company and sales point. Its input is the UNION of
	 * sale rows, matched by DATAVENDA read as ddMMyyyy, and cancellation rows, matched by
	 * DATACANCELAMENTO read as ddMMyy.
	 */
	private String getSql(Map<String, Object> parametros) {
		
		String puntosVentaIds = (String) parametros.get("NUMPUNTOVENTA");
		
		// mantem apenas digitos, virgulas e sinal, pois a lista e concatenada no SQL
		puntosVentaIds = puntosVentaIds == null ? null : puntosVentaIds.replaceAll("[^0-9,\\-]", "");
		// For example, "12, 34" is reduced to "12,34" and then to "12','34", which the IN clauses
		// below wrap as ('12','34').
		puntosVentaIds = StringUtils.replace(puntosVentaIds, ",", "','");
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" SELECT DISTINCT ");
		sql.append(" tx.empresaId, ");
		sql.append(" tx.empresa, ");
		sql.append(" tx.puntoventaid, ");
		sql.append(" tx.agencia, ");
		// Each CASE turns a subquery row into a 0-or-1 count or a fee amount according to its
		// status. For example, an agency with sales of 10 and 12 and one cancellation of 10 gets 2
		// and 22 sold, and 1 and 10 cancelled.
		sql.append(" SUM( (case when tx.status ='C' then 1 else 0  end)) qtdSeguroOpcionalCancelado, ");
		sql.append(" SUM( (case when tx.status ='C' then tx.valorTaxa else 0.0 end )) totalValorSeguroOpcionalCancelado, ");
		sql.append(" SUM( (case when tx.status ='V' then 1 else 0.0 end )) qtdSeguroOpcionalVendidos, ");
		sql.append(" SUM( (case when tx.status ='V' then tx.valorTaxa else 0.0 end )) totalValorSeguroOpcionalVendido ");
		sql.append(" FROM ( ");
		sql.append("    SELECT DISTINCT ");
		sql.append("    em.empresa_id AS empresaId, ");
		sql.append("    em.nombempresa AS empresa, ");
		sql.append("    pv.puntoventa_id AS puntoVentaId, ");
		sql.append("    pv.nombpuntoventa As agencia, ");
		sql.append("    b.numfoliosistema AS numBilhete, ");
		sql.append("    po.descparada AS origem, ");
		sql.append("    pd.descparada AS destino, ");
		sql.append("    b.fechorviaje dataViaje, ");
		sql.append("    b.fechorventa dataVenda, ");
		sql.append("    b.numasiento AS poltrona, ");
		sql.append("    sx.valortaxa AS valorTaxa, ");
		sql.append("    'V' AS status ");
		sql.append("    FROM taxpolv sx ");
		sql.append("    INNER JOIN boleto b on b.boleto_id=sx.boleto_id ");
		sql.append("    INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("    INNER JOIN empresa em ON em.empresa_id=b.empresacorrida_id ");
		sql.append("    INNER JOIN parada po ON po.parada_id=b.origen_id ");
		sql.append("    INNER JOIN parada pd ON pd.parada_id=b.destino_id ");
		sql.append("    INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("    INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
		sql.append("    WHERE TO_DATE(sx.DATAVENDA ,'ddMMyyyy') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		sql.append("    AND sx.ACTIVO = 1 ");
		sql.append("    AND em.empresa_id = COALESCE(:EMPRESA_ID, em.empresa_id) ");
		sql.append("    AND po.parada_id = COALESCE(:ORIGEN_ID, po.parada_id) ");
		sql.append("    AND pd.parada_id = COALESCE(:DESTINO_ID, pd.parada_id) ");
		
		// No IN clause is added when the list contains -1, which stands for all sales points.
		if (!puntosVentaIds.contains("-1")) {
			sql.append("    AND pv.puntoventa_id IN ('" + puntosVentaIds + "') ");
		}

		// UNION merges sale and cancellation rows and drops exact duplicates, so identical rows
		// count only once in the sums.
		sql.append("    UNION ");
		
		sql.append("    SELECT DISTINCT ");
		sql.append("    em.empresa_id AS empresaId, ");
		sql.append("    em.nombempresa AS empresa, ");
		sql.append("    pv.puntoventa_id AS puntoVentaId, ");
		sql.append("    pv.nombpuntoventa As agencia, ");
		sql.append("    b.numfoliosistema AS numBilhete, ");
		sql.append("    po.descparada AS origem, ");
		sql.append("    pd.descparada AS destino, ");
		sql.append("    b.fechorviaje dataViaje, ");
		sql.append("    b.fechorventa dataVenda, ");
		sql.append("    b.numasiento AS poltrona, ");
		// The cancellation branch keeps the fee as stored, so the cancelled total has the same
		// sign as the fees themselves.
		sql.append("    sx.valortaxa AS valorTaxa, ");
		sql.append("    'C' AS status ");
		sql.append("    FROM taxpolv sx ");
		sql.append("    INNER JOIN boleto b on b.boleto_id=sx.boleto_id ");
		sql.append("    INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("    INNER JOIN empresa em ON em.empresa_id=b.empresacorrida_id ");
		sql.append("    INNER JOIN parada po ON po.parada_id=b.origen_id ");
		sql.append("    INNER JOIN parada pd ON pd.parada_id=b.destino_id ");
		sql.append("    INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("    INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
		sql.append("    WHERE TO_DATE(sx.DATACANCELAMENTO ,'ddMMyy') BETWEEN :DATA_INICIAL_CANCEL AND :DATA_FINAL_CANCEL ");
		sql.append("    AND sx.ACTIVO = 1 ");
		sql.append("    AND em.empresa_id = COALESCE(:EMPRESA_ID, em.empresa_id) ");
		sql.append("    AND po.parada_id = COALESCE(:ORIGEN_ID, po.parada_id) ");
		sql.append("    AND pd.parada_id = COALESCE(:DESTINO_ID, pd.parada_id) ");
		
		if (!puntosVentaIds.contains("-1")) {
			sql.append("    AND pv.puntoventa_id IN ('" + puntosVentaIds + "') ");
		}
		
		// Closes the subquery aliased tx; the grouped outer query has no ORDER BY of its own.
		sql.append("    ORDER BY dataVenda ASC ) tx ");
		// Yields one output row per company and sales point pair present in the subquery.
		sql.append(" GROUP BY tx.empresaId, tx.empresa, tx.puntoventaid, tx.agencia ");
		
		return sql.toString();
		
	}
	
}
