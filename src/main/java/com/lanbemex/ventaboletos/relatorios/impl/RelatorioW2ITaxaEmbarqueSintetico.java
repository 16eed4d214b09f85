/*
 * Builds a summary report of TAXPOLV tax records sold and cancelled within a date range, grouped
 * by company and point of sale. The constructor installs a DataSource whose initDados binds the
 * report parameters into the SQL from getSql, maps each result row into a
 * RelatorioW2ISinteticoBean and passes the list to setLsDadosRelatorio, which wraps it for
 * JasperReports. The company, origin, destination and point-of-sale filters are switched off by
 * passing null or -1.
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
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

public class RelatorioW2ITaxaEmbarqueSintetico extends Relatorio {

	/**
	 * Rows built by the last initDados run; rebuilt on every run and handed to the report only
	 * when non-empty.
	 */
	private List<RelatorioW2ISinteticoBean> lsDadosRelatorio;

	public RelatorioW2ITaxaEmbarqueSintetico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				// Started fresh each time so a repeated load does not append to the rows of an
				// earlier run.
				lsDadosRelatorio = new ArrayList<>();

				String sql = getSql(parametros);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

				ResultSet rset = null;

				// Sale bounds are bound as java.sql.Date after passing through
				// DateUtil.normalizarToFecha; both parameters must be java.util.Date instances or
				// the cast fails.
				Date dataInicial = new java.sql.Date(DateUtil.normalizarToFecha((java.util.Date) parametros.get("DATA_INICIAL")).getTime());
				Date dataFinal = new java.sql.Date(DateUtil.normalizarToFecha((java.util.Date) parametros.get("DATA_FINAL")).getTime());
				
				stmt.setDate("DATA_INICIAL", dataInicial);
				stmt.setDate("DATA_FINAL", dataFinal);
				
				// The cancellation branch compares DATACANCELAMENTO through
				// f_to_date_deterministic, so the same bounds are also sent as strings of day,
				// month and two-digit year, each two digits with a leading zero.
				SimpleDateFormat formatter = new SimpleDateFormat("ddMMyy");
				String dataCancelInicial = formatter.format(parametros.get("DATA_INICIAL"));
				String dataCancelFinal = formatter.format(parametros.get("DATA_FINAL"));
				
				stmt.setString("DATA_INICIAL_CANCEL", dataCancelInicial);
				stmt.setString("DATA_FINAL_CANCEL", dataCancelFinal);
				
				// A null EMPRESA_ID binds SQL NULL, which the query's COALESCE turns into no
				// company filter.
				if(parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", (int) parametros.get("EMPRESA_ID"));
				} else {
					stmt.setNull("EMPRESA_ID", Types.INTEGER);
				}
				
				// Origin is filtered only when a value other than -1 is given; otherwise SQL NULL
				// is bound and COALESCE(:ORIGEN_ID, po.PARADA_ID) matches every stop.
				if(parametros.get("ORIGEN_ID") != null && parametros.get("ORIGEN_ID") != "" && (int) parametros.get("ORIGEN_ID") != -1) {
					stmt.setInt("ORIGEN_ID", (int) parametros.get("ORIGEN_ID"));
				} else {
					stmt.setNull("ORIGEN_ID", Types.INTEGER);
				}
				
				// Same rule as for origin, applied to the destination stop.
				if(parametros.get("DESTINO_ID") != null && parametros.get("DESTINO_ID") != "" && (int) parametros.get("DESTINO_ID") != -1) {
					stmt.setInt("DESTINO_ID", (int) parametros.get("DESTINO_ID"));
				} else {
					stmt.setNull("DESTINO_ID", Types.INTEGER);
				}
				
				rset = stmt.executeQuery();

				RelatorioW2ISinteticoBean relatorioW2ISinteticoBean = null;

				while (rset.next()) {

					relatorioW2ISinteticoBean = new RelatorioW2ISinteticoBean();
					relatorioW2ISinteticoBean.setEmpresaId(rset.getInt("empresaId"));
					relatorioW2ISinteticoBean.setEmpresa(rset.getString("empresa"));
					relatorioW2ISinteticoBean.setPuntoVentaId(rset.getInt("puntoVentaId"));
					relatorioW2ISinteticoBean.setAgencia(rset.getString("agencia"));
					// Aggregates are read as BigDecimal, and a SQL NULL becomes zero, so the bean
					// never carries null counts or amounts.
					relatorioW2ISinteticoBean.setQtdSeguroOpcionalCancelado(rset.getBigDecimal("qtdSeguroOpcionalCancelado") == null ? BigDecimal.ZERO : rset.getBigDecimal("qtdSeguroOpcionalCancelado"));
					relatorioW2ISinteticoBean.setTotalValorSeguroOpcionalCancelado(rset.getBigDecimal("totalValorSeguroOpcionalCancelado") == null ? BigDecimal.ZERO : rset.getBigDecimal("totalValorSeguroOpcionalCancelado"));
					relatorioW2ISinteticoBean.setQtdSeguroOpcionalVendidos(rset.getBigDecimal("qtdSeguroOpcionalVendidos") == null ? BigDecimal.ZERO : rset.getBigDecimal("qtdSeguroOpcionalVendidos"));
					relatorioW2ISinteticoBean.setTotalValorseguroOpcionalVendido(rset.getBigDecimal("totalValorSeguroOpcionalVendido") == null ? BigDecimal.ZERO : rset.getBigDecimal("totalValorSeguroOpcionalVendido"));
					
					lsDadosRelatorio.add(relatorioW2ISinteticoBean);
				}

				// With no rows, this method leaves the collection data source unset.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}
		});
	}

	/**
	 * Publishes the list to the report engine as a JRBeanCollectionDataSource and keeps a
	 * reference in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioW2ISinteticoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * No parameter preprocessing; all parameter handling happens in initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {}
	
	/**
	 * Only the point-of-sale list is concatenated into the text; every other filter is a named
	 * parameter bound in initDados.
	 */
	private String getSql(Map<String, Object> parametros) {
		
		String puntosVentaIds = (String)parametros.get("NUMPUNTOVENTA");
		// the ids are concatenated into the query, so only digits, commas and minus signs are kept
		puntosVentaIds = puntosVentaIds == null ? null : puntosVentaIds.replaceAll("[^0-9,\\-]", "");
		// Turns "12,34" into "12','34", which the quotes added below make IN ('12','34').
		puntosVentaIds = StringUtils.replace(puntosVentaIds, ",", "','");
		
		StringBuilder sql = new StringBuilder();
		
		// The CTE yields one row per sold tax record (status 'V') and one per cancelled record
		// (status 'C'); a record sold and cancelled within the ranges appears in both branches.
		sql.append("WITH cdm_taxpolv AS (");
		sql.append("SELECT /*+ materialize */ bv.EMPRESACORRIDA_ID, txv.PUNTOVENTA_ID, 'V' AS status, txv.VALORTAXA ");
		sql.append("FROM TAXPOLV txv ");
		sql.append("INNER JOIN BOLETO bv ON txv.BOLETO_ID = bv.BOLETO_ID ");
		sql.append("INNER JOIN PARADA po ON txv.ORIGEN_ID = po.PARADA_ID ");
		sql.append("INNER JOIN PARADA pd ON txv.DESTINO_ID = pd.PARADA_ID ");
		sql.append("INNER JOIN EMPRESA em ON em.EMPRESA_ID = bv.EMPRESACORRIDA_ID ");
		sql.append("WHERE bv.FECHORVENTA_H BETWEEN :DATA_INICIAL AND :DATA_FINAL "); 
		sql.append("AND txv.ACTIVO = 1 ");				 
		// With a null :EMPRESA_ID the comparison falls back to the ticket's company, so the tax
		// row's EMPRESA_ID must then equal the ticket's EMPRESACORRIDA_ID.
		sql.append("AND txv.EMPRESA_ID = COALESCE(:EMPRESA_ID, em.EMPRESA_ID) ");
		sql.append("AND po.PARADA_ID = COALESCE(:ORIGEN_ID, po.PARADA_ID) ");
		sql.append("AND pd.PARADA_ID = COALESCE(:DESTINO_ID, pd.PARADA_ID) ");
		
		// Any occurrence of "-1" in the cleaned list, as in "-1" or "3,-1", means all points of
		// sale, and the IN filter is omitted.
		if(puntosVentaIds != null && !puntosVentaIds.contains("-1")) {
			sql.append("    AND bv.puntoventa_id IN ('"+puntosVentaIds+"') ");			
		}
		
		sql.append(" UNION ALL ");
		sql.append("SELECT /*+ materialize */ bc.EMPRESACORRIDA_ID, txc.PUNTOVENTA_ID, 'C' AS status, txc.VALORTAXA "); 
		sql.append("FROM TAXPOLV txc ");
		sql.append("INNER JOIN BOLETO bc ON txc.BOLETO_ID = bc.BOLETO_ID ");
		sql.append("INNER JOIN PARADA po ON txc.ORIGEN_ID = po.PARADA_ID ");
		sql.append("INNER JOIN PARADA pd ON txc.DESTINO_ID = pd.PARADA_ID ");
		sql.append("INNER JOIN EMPRESA em ON em.EMPRESA_ID = bc.EMPRESACORRIDA_ID ");
		// Cancellations are chosen by cancellation date rather than sale date, using the string
		// bounds set in initDados.
		sql.append("WHERE f_to_date_deterministic(txc.DATACANCELAMENTO) BETWEEN f_to_date_deterministic(:DATA_INICIAL_CANCEL) AND f_to_date_deterministic(:DATA_FINAL_CANCEL) "); 
		sql.append("AND txc.ACTIVO = 1 ");
		sql.append("AND txc.EMPRESA_ID = COALESCE(:EMPRESA_ID, em.EMPRESA_ID) ");
		sql.append("AND po.PARADA_ID = COALESCE(:ORIGEN_ID, po.PARADA_ID) ");
		sql.append("AND pd.PARADA_ID = COALESCE(:DESTINO_ID, pd.PARADA_ID) ");

		if(puntosVentaIds != null && !puntosVentaIds.contains("-1")) {
			sql.append("    AND bc.puntoventa_id IN ('"+puntosVentaIds+"') ");			
		}
		
		sql.append(") ");
		
		// Each CTE row adds 1 and its VALORTAXA to either the cancelled or the sold sums; two
		// sales of 10.00 and one cancellation of 10.00 give 1, 10.00, 2, 20.00 in column order.
		sql.append("SELECT em.EMPRESA_ID AS empresaId, em.NOMBEMPRESA AS empresa, sx.PUNTOVENTA_ID AS puntoVentaId, pv.NOMBPUNTOVENTA AS agencia, ");
		sql.append("SUM((CASE WHEN sx.status = 'C' THEN 1 ELSE 0 END)) qtdSeguroOpcionalCancelado, ");
		sql.append("SUM((CASE WHEN sx.status = 'C' THEN sx.VALORTAXA ELSE 0.0 END )) totalValorSeguroOpcionalCancelado, ");
		sql.append("SUM((CASE WHEN sx.status = 'V' THEN 1 ELSE 0 END )) qtdSeguroOpcionalVendidos, ");
		sql.append("SUM((CASE WHEN sx.status = 'V' THEN sx.VALORTAXA ELSE 0.0 END )) totalValorSeguroOpcionalVendido ");

		// Groups use the tax row's PUNTOVENTA_ID while the filter above tests the ticket's, and
		// the inner joins drop tax rows with no matching point of sale or company.
		sql.append("FROM punto_venta pv ");
		sql.append("INNER JOIN cdm_taxpolv sx ON pv.PUNTOVENTA_ID = sx.PUNTOVENTA_ID ");
		sql.append("INNER JOIN empresa em ON em.EMPRESA_ID = sx.EMPRESACORRIDA_ID ");
		sql.append("GROUP BY em.EMPRESA_ID, em.NOMBEMPRESA, sx.PUNTOVENTA_ID, pv.NOMBPUNTOVENTA");

		return sql.toString();
	}
}
