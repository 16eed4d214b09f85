/*
 * Lists bank-slip closings for a boleto report. The constructor installs a DataSource whose
 * initDados reads the parameter map. It builds SQL with only the filters that are present, binds
 * the same filters, and maps each row to a RelatorioBoletoBean with a computed pending amount.
 * getSQL and the binding code test identical conditions, so every placeholder in the text gets a
 * value. Rows come ordered by company, point-of-sale number and closing date.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioBoletoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

public class RelatorioBoletos extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioBoletos.class);

	/* Dados Relatorio */
	private List<RelatorioBoletoBean> lsDadosRelatorio;

	/**
	 * Extra sub-report names are captured by the anonymous data source and passed to
	 * setNomeSubReporte after the rows load.
	 */
	public RelatorioBoletos(Map<String, Object> parametros, Connection conexao, String ... nomeSubReporte) {
		super(parametros, conexao);

		try {
			this.setCustomDataSource(new DataSource(this) {
				@Override
				public void initDados() throws Exception {
					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();
					// The point-of-sale and company ids must be integer strings when present.
					// Parsing errors are raised from initDados.
					Integer puntoventaId = parametros.get("puntoventaId") != null
							? Integer.parseInt(parametros.get("puntoventaId").toString())
							: null;
					Integer empresaId = parametros.get("empresaId") != null
							? Integer.parseInt(parametros.get("empresaId").toString())
							: null;
					// Only a value reading "true", in any case, enables the pending-only filter. A
					// missing or other value means false.
					Boolean filtrarPendentes = parametros.get("filtrarPendentes") != null
							? Boolean.parseBoolean(parametros.get("filtrarPendentes").toString())
							: false;

					// Start dates get 00:00:00 and end dates 23:59:59, so each range covers whole
					// days. The combined text must match DateUtil.ddMMaaHH24mmss.
					String fecInicio = parametros.get("fecInicio") != null
							? parametros.get("fecInicio").toString() + " 00:00:00"
							: null;
					String fecFinal = parametros.get("fecFinal") != null
							? parametros.get("fecFinal").toString() + " 23:59:59"
							: null;
							
					String baixaInicial = parametros.get("baixaInicial") != null
							? parametros.get("baixaInicial").toString() + " 00:00:00"
							: null;
					String baixaFinal = parametros.get("baixaFinal") != null
							? parametros.get("baixaFinal").toString() + " 23:59:59"
							: null;

					String sql = getSQL(puntoventaId, empresaId, filtrarPendentes, fecInicio, fecFinal, baixaInicial, baixaFinal);

					NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

					// A range is applied only when both its ends are given. A single end is
					// ignored both here and in getSQL.
					if (fecInicio != null && fecFinal != null) {
						stmt.setTimestamp("fecInicio", DateUtil.getTimestampFromString(fecInicio, DateUtil.ddMMaaHH24mmss));
						stmt.setTimestamp("fecFinal", DateUtil.getTimestampFromString(fecFinal, DateUtil.ddMMaaHH24mmss));
					}
					
					if (baixaInicial != null && baixaFinal != null) {
						stmt.setTimestamp("baixaInicial", DateUtil.getTimestampFromString(baixaInicial, DateUtil.ddMMaaHH24mmss));
						stmt.setTimestamp("baixaFinal", DateUtil.getTimestampFromString(baixaFinal, DateUtil.ddMMaaHH24mmss));
					}

					// -1 means all points of sale, so neither the condition nor the binding is
					// added.
					if (puntoventaId != null && puntoventaId != -1) {
						stmt.setInt("puntoventaId", puntoventaId);
					}

					if (empresaId != null) {
						stmt.setInt("empresaId", empresaId);
					}

					ResultSet rs = stmt.executeQuery();
					// Asks the driver for 500 rows per fetch while reading the result.
					rs.setFetchSize(500);
					lsDadosRelatorio = new ArrayList<RelatorioBoletoBean>();
					RelatorioBoletoBean boleto;
					while (rs.next()) {
						boleto = new RelatorioBoletoBean();
						boleto.setNombempresa(rs.getString("nombempresa"));
						boleto.setNombpuntoventa(rs.getString("nombpuntoventa"));
						boleto.setNumpuntoventa(rs.getString("numpuntoventa"));
						boleto.setDtfechamento(rs.getDate("dtfechamento"));
						boleto.setDtvencimento(rs.getDate("dtvencimento"));
						boleto.setDtbaixa(rs.getDate("dtbaixa"));
						boleto.setVrfechamento(rs.getBigDecimal("vrfechamento"));
						boleto.setVrboleto(rs.getBigDecimal("vrboleto"));
						boleto.setVrjuros(rs.getBigDecimal("vrjuros"));
						boleto.setNossonumero(rs.getString("nossonumero"));
						boleto.setQuitado(rs.getBoolean("quitado"));

						// Example: an unpaid slip with vrboleto 250.00 shows 250.00 pending, and a
						// paid one shows 0.
						if (boleto.isQuitado()) {
							boleto.setVrpendente(BigDecimal.ZERO);
						} else {
							boleto.setVrpendente(boleto.getVrboleto());
						}

						lsDadosRelatorio.add(boleto);
					}

					// The collection data source is set only when at least one slip was read.
					// Sub-report names are set either way.
					if (!lsDadosRelatorio.isEmpty()) {
						setLsDadosRelatorio(lsDadosRelatorio);
					}
					setNomeSubReporte(nomeSubReporte);
				}
			});
		} catch (Exception e) {
			// An exception from installing the data source is logged, not rethrown, so the
			// constructor still completes.
			log.error("", e);
		}
	}

	/**
	 * Does nothing. All parameter handling for this report happens in initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	public void setLsDadosRelatorio(List<RelatorioBoletoBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Only slips with payment type B are selected, and the slip, closing, point of sale and
	 * company must all be active.
	 */
	private String getSQL(Integer puntoventaId, Integer empresaId, boolean filtrarPendentes, String fecInicio, String fecFinal, String baixaInicial, String baixaFinal) {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT ");
		sql.append("       e.nombempresa, ");
		sql.append("       p.nombpuntoventa, ");
		sql.append("       p.numpuntoventa, ");
		sql.append("       fcc.fecfechamento          AS dtfechamento, ");
		sql.append("       fb.fecvencimento           AS dtvencimento, ");
		sql.append("       fb.valordocumento          AS vrboleto, ");
		sql.append("       fcc.total                  AS vrfechamento, ");
		sql.append("       fb.fecbaixa                AS dtbaixa, ");
		sql.append("       fb.valor_juros             AS vrjuros, ");
		// NVL turns a null paid flag into 0, so such slips read as unpaid and get a pending
		// amount.
		sql.append("       NVL(fb.indboletoquitado,0) AS quitado, ");
		sql.append("       fb.nossonumero             AS nossonumero ");
		sql.append("  FROM fechamento_boleto fb ");
		sql.append(" INNER JOIN fechamento_cntcorrente fcc ");
		sql.append("    ON fcc.fechamentocntcorrente_id = fb.fechamentocntcorrente_id ");
		sql.append("   AND fcc.activo = 1 ");
		sql.append(" INNER JOIN punto_venta p  ");
		sql.append("    ON p.puntoventa_id = fcc.puntoventa_id ");
		sql.append("   AND p.activo = 1 ");
		sql.append(" INNER JOIN empresa e ");
		sql.append("    ON e.empresa_id = fcc.empresa_id ");
		sql.append("   AND e.activo = 1 ");
		sql.append(" WHERE fb.activo = 1 ");
		sql.append("   AND fb.tipo_pagamento = 'B' ");

		if (fecInicio != null && fecFinal != null) {
			sql.append("   AND fcc.fecfechamento BETWEEN :fecInicio AND :fecFinal ");
		}
		
		if (baixaInicial != null && baixaFinal != null) {
			sql.append("   AND fb.fecbaixa BETWEEN :baixaInicial AND :baixaFinal ");
		}

		if (puntoventaId != null && puntoventaId != -1) {
			sql.append("   AND fcc.puntoventa_id = :puntoventaId ");
		}

		if (empresaId != null) {
			sql.append("   AND e.empresa_id = :empresaId ");
		}
		
		// Matches the NVL in the select list: slips with a null or 0 paid flag count as pending.
		if (filtrarPendentes) {
			sql.append("   AND (fb.indboletoquitado is null or fb.indboletoquitado = 0) ");
		}

		sql.append(" ORDER BY nombempresa, p.numpuntoventa, fcc.fecfechamento ");

		return sql.toString();
	}
}
