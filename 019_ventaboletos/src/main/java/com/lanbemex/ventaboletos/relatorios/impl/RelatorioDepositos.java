/*
 * Builds a deposits report from account closings in a date range and feeds it to JasperReports as
 * beans. The constructor registers a DataSource whose initDados reads the filter values from the
 * parameter map, builds the query with getSQL, and binds only the placeholders that getSQL
 * emitted. It then walks the ordered rows and keeps a running pending balance for each point of
 * sale, company and closing day. Kept rows go into lsDadosRelatorio, and the summed closing totals
 * are written back into the same parameter map as totalFechamento.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioDepositoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RelatorioDepositos extends Relatorio {
	private static Logger log = LogManager.getLogger(RelatorioDepositos.class);

	private List<RelatorioDepositoBean> lsDadosRelatorio;

	/**
	 * nomeSubReporte is applied only after the rows have loaded. Exceptions thrown while
	 * registering the data source are logged and swallowed, so the object is still built.
	 */
	public RelatorioDepositos(final Map<String, Object> parametros,
			final Connection conexao,
			final String... nomeSubReporte) {
		super(parametros, conexao);

		try {
			setCustomDataSource(new DataSource(this) {
				@Override
				public void initDados() throws Exception {
					Connection conexao = relatorio.getConexao();
					Map<String, Object> parametros = relatorio.getParametros();
					// A non-numeric value throws NumberFormatException. A value of -1 is kept but
					// treated as "all points of sale", both here and in getSQL.
					Integer puntoventaId = parametros.get("puntoventaId") != null ? Integer
							.parseInt(parametros.get("puntoventaId").toString())
							: null;
					Integer empresaId = parametros.get("empresaId") != null ? Integer
							.parseInt(parametros.get("empresaId").toString())
							: null;
					boolean filtrarPendentes = parametros.get("filtrarPendentes") != null ? Boolean
							.parseBoolean(parametros.get("filtrarPendentes")
									.toString())
							: false;
					// fecInicio and fecFinal must be present, or toString throws. The time
					// suffixes widen the range to cover both whole days, so the string must match
					// the DateUtil.ddMMaaHH24mmss pattern once the time is added.
					String fecInicio = parametros.get("fecInicio").toString()
							+ " 00:00:00";
					String fecFinal = parametros.get("fecFinal").toString()
							+ " 23:59:59";

					String sql = getSQL(puntoventaId, empresaId, filtrarPendentes);
					NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
					stmt.setTimestamp("fecInicio", DateUtil.getTimestampFromString(fecInicio,DateUtil.ddMMaaHH24mmss));
					stmt.setTimestamp("fecFinal",DateUtil.getTimestampFromString(fecFinal, DateUtil.ddMMaaHH24mmss));

					// These two checks must mirror the ones in getSQL, or a bind names a
					// placeholder that the query lacks.
					if (puntoventaId != null && puntoventaId != -1) {
						stmt.setInt("puntoventaId", puntoventaId);
					}
					
					if (empresaId != null) {
						stmt.setInt("empresaId", empresaId);
					}
					
					ResultSet rs = stmt.executeQuery();
					try {
					rs.setFetchSize(500);

					lsDadosRelatorio = new ArrayList<RelatorioDepositoBean>();
					// State carried across rows: the previous point and company ids, the previous
					// closing date, the current closing id, the running pending balance and the
					// grand total of closings.
					Integer puntoventaIdAux = null, empresaIdAux = null;
					BigDecimal pendente = BigDecimal.ZERO, totalFechamento = BigDecimal.ZERO;
					Date dtMotivo = null;
					Long fechamentocntcorrenteId = null;
					boolean isBoletoQuitado;

					while (rs.next()) {
						RelatorioDepositoBean depositoBean = new RelatorioDepositoBean();

						depositoBean.setNombempresa(rs
								.getString("nombempresa"));
						depositoBean.setNombpuntoventa(rs
								.getString("nombpuntoventa"));
						depositoBean.setNumpuntoventa(rs
								.getString("numpuntoventa"));
						depositoBean.setDtmotivo(rs.getDate("dtmotivo"));
						depositoBean.setVrfechamento(rs
								.getBigDecimal("vrfechamento"));
						// The query computes saldo as paid minus total, so negating it shows what
						// is still owed. For example, total 100 and paid 70 give -30, shown as 30.
						depositoBean.setSaldo(rs.getBigDecimal("saldo")
								.multiply(BigDecimal.valueOf(-1)));
						depositoBean.setEmpresaId(rs.getInt("empresaId"));
						depositoBean.setPuntoventaId(rs.getInt("puntoventaId"));

						// For a fully paid boleto the document value is used, not the summed
						// deposit payments.
						isBoletoQuitado = "1".equals(rs.getString("indboletoquitado"));
						if (isBoletoQuitado) {
							depositoBean.setVrdeposito(rs
									.getBigDecimal("valordocumento"));
						} else {
							depositoBean.setVrdeposito(rs
									.getBigDecimal("vlrBoletoDeposito"));
						}

						// The numdeposito column exists only when not filtering, so reading it
						// otherwise would fail.
						if (!filtrarPendentes) {
							depositoBean
									.setNumdeposito(rs.getString("numdeposito"));
						}

						// True on the first row and whenever the point of sale or company differs
						// from the previous row.
						boolean isPontoVendaEmpresaDiferente = puntoventaIdAux == null
								|| !puntoventaIdAux.equals(depositoBean.getPuntoventaId()) 
								|| empresaIdAux == null
								|| !empresaIdAux.equals(depositoBean.getEmpresaId());

						if(fechamentocntcorrenteId == null) {
							fechamentocntcorrenteId = rs
									.getLong("fechamentocntcorrenteId");
						}
						// Same group and same day but a new closing id: the balance restarts from
						// this closing's total, which is also added to the grand total.
						if (!isPontoVendaEmpresaDiferente
								&& dtMotivo != null
								&& DateUtil.compareOnlyDate(dtMotivo,
										depositoBean.getDtmotivo()) == 0
								&& !fechamentocntcorrenteId.equals(rs.getLong("fechamentocntcorrenteId"))) {
							pendente = depositoBean.getVrfechamento();
							totalFechamento = totalFechamento.add(depositoBean.getVrfechamento());
							fechamentocntcorrenteId = rs
									.getLong("fechamentocntcorrenteId");
						}

						// A new group or a new day restarts the balance from this row's closing
						// total and remembers the row's date.
						if (isPontoVendaEmpresaDiferente
								|| dtMotivo == null
								|| DateUtil.compareOnlyDate(dtMotivo,
										depositoBean.getDtmotivo()) != 0) {
							if (isPontoVendaEmpresaDiferente) {
								puntoventaIdAux = depositoBean.getPuntoventaId();
								empresaIdAux = depositoBean.getEmpresaId();
								pendente = depositoBean.getVrfechamento();
								dtMotivo = depositoBean.getDtmotivo();
								totalFechamento = totalFechamento.add(depositoBean.getVrfechamento());
								fechamentocntcorrenteId = rs
										.getLong("fechamentocntcorrenteId");
							}

							if (dtMotivo == null || DateUtil.compareOnlyDate(dtMotivo,
									depositoBean.getDtmotivo()) != 0) {
								pendente = depositoBean.getVrfechamento();
								totalFechamento = totalFechamento.add(depositoBean.getVrfechamento());
								fechamentocntcorrenteId = rs
										.getLong("fechamentocntcorrenteId");
							}

							dtMotivo = depositoBean.getDtmotivo();
						}

						// Each row's deposit is subtracted from the running balance. For example,
						// a closing of 100 with deposit rows of 40 and then 60 shows pending
						// values of 60 and then 0.
						pendente = pendente.subtract(depositoBean.getVrdeposito());

						depositoBean.setVrpendente(pendente);

						depositoBean.setDataDepositoFechamento(rs
								.getDate("fecha_deposito"));

						// In pending mode, settled rows (pending of zero or less) are dropped, but
						// the balance they produced still carries into the next row.
						if (filtrarPendentes
								&& MoneyHelper.isMenorIgual(pendente,
										new BigDecimal(0)))
							continue;

						lsDadosRelatorio.add(depositoBean);
					}

					// An empty result leaves the collection data source unset. The field still
					// holds the empty list.
					if (!lsDadosRelatorio.isEmpty()) {
						setLsDadosRelatorio(lsDadosRelatorio);
					}

					// Adds totalFechamento to the caller's parameter map, where the report can
					// read it.
					parametros.put("totalFechamento", totalFechamento);

					setNomeSubReporte(nomeSubReporte);
					} finally {
						// Closing the statement in finally releases it even if the row loop
						// throws.
						rs.getStatement().close();
					}
				}
			});
		} catch (Exception e) {
			log.error("", e);
		}
	}
	
	/**
	 * Wraps the list for Jasper and keeps a reference to it in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioDepositoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * Builds the query text. An inner grouped subquery yields one row per closing, deposit date
	 * and boleto, and the outer query orders the rows. The optional filters add named placeholders
	 * that initDados binds under the same conditions.
	 */
	private String getSQL(Integer puntoVentaId, Integer empresaId, boolean filtrarPendentes) {
		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT DISTINCT tmp.nombempresa, ");
		sql.append("   tmp.nombpuntoventa, ");
		sql.append("   tmp.numpuntoventa, ");
		sql.append("   tmp.dtmotivo, ");
		sql.append("   tmp.saldo, ");
		sql.append("   tmp.vrfechamento, ");
		sql.append("   tmp.valordocumento, ");
		sql.append("   tmp.indboletoquitado, ");
		sql.append("   tmp.fechamentocntcorrenteId, ");

		// numdeposito is added to the select list, the inner select and the GROUP BY together.
		// Without it, deposits of one closing that share a date merge into one summed row.
		if (!filtrarPendentes) {
			sql.append("   tmp.numdeposito, ");
		}

		sql
				.append("   tmp.vlrBoletoDeposito, ");
		sql.append("   tmp.puntoventaId, ");
		sql.append("   tmp.empresaId, ");
		sql.append("   tmp.fecha_deposito ");
		sql.append(" FROM ");
		sql.append("   ( SELECT DISTINCT e.nombempresa, ");
		sql.append("     p.nombpuntoventa, ");
		sql.append("     p.numpuntoventa, ");
		sql.append("     p.puntoventa_id as puntoventaId, ");
		sql.append("     e.empresa_id as empresaId, ");
		sql.append("     f.fecfechamento as dtmotivo, ");
		// The LEFT JOIN with COALESCE counts closings that have no deposits as zero paid, so their
		// saldo is minus the total.
		sql
				.append("     ( SUM(COALESCE(fd.valor_pago,0)) - f.total ) AS saldo, ");
		sql
				.append("     SUM(COALESCE(fd.valor_pago,0))    AS vlrBoletoDeposito, ");
		sql.append("     f.total as vrfechamento, ");
		sql.append("	 fb.indboletoquitado,  ");
		sql.append("     fb.valordocumento,  ");

		if (!filtrarPendentes) {
			sql.append("     fdp.NUMDEPOSITO as numdeposito, ");
		}

		sql.append("     fdp.fecha_deposito, ");
		sql
				.append("     f.FECHAMENTOCNTCORRENTE_ID as fechamentocntcorrenteId ");
		sql.append("   FROM fechamento_cntcorrente f ");
		sql.append("   INNER JOIN punto_venta p ");
		sql.append("      ON p.puntoventa_id = f.puntoventa_id ");
		sql.append("      AND p.activo = 1 ");
		sql.append("   INNER JOIN empresa e ");
		sql.append("      ON e.empresa_id = f.empresa_id ");
		sql.append("      AND e.activo = 1 ");
		sql.append("   LEFT JOIN fechamento_cct_deposito fd ");
		sql.append("      ON fd.fechamentocntcorrente_id = f.fechamentocntcorrente_id ");
		sql.append("      AND fd.activo = 1 ");
		sql.append("   LEFT JOIN FECHAMENTO_DEPOSITO fdp ");
		sql.append("      ON fdp.FECHAMENTODEPOSITO_ID = fd.FECHAMENTODEPOSITO_ID ");
		sql.append("      AND fdp.activo = 1 ");
		// The inner join, together with tipo_pagamento 'D', keeps only closings that have a
		// matching boleto row.
		sql.append("   INNER JOIN fechamento_boleto fb ");
		sql.append("      ON f.fechamentocntcorrente_id = fb.fechamentocntcorrente_id ");
		// BETWEEN includes both ends, which matches the 00:00:00 and 23:59:59 bounds.
		sql.append("   WHERE f.fecfechamento BETWEEN :fecInicio AND :fecFinal ");
		sql.append("     AND f.activo = 1 ");
		sql.append("     AND fb.tipo_pagamento = 'D' ");

		if (puntoVentaId != null && puntoVentaId != -1) {
			sql.append("   AND f.puntoventa_id = :puntoventaId ");
		}
		
		if (empresaId != null) {
			sql.append("   AND e.empresa_id = :empresaId ");
		}

		sql.append(" GROUP BY e.nombempresa,  ");
		sql.append("   p.nombpuntoventa,  ");
		sql.append("   p.numpuntoventa,  ");
		sql.append("   p.puntoventa_id, ");
		sql.append("   e.empresa_id, ");
		sql.append("   f.fecfechamento,  ");
		sql.append("   f.FECHAMENTOCNTCORRENTE_ID,  ");
		sql.append("   fdp.fecha_deposito, ");

		if (!filtrarPendentes) {
			sql.append("   fdp.NUMDEPOSITO, ");
		}

		sql.append("	fb.indboletoquitado, ");
		sql.append("	fb.valordocumento, ");
		sql.append("	f.total ) tmp ");
		// The loop in initDados depends on this order, so that rows of the same company, point,
		// day and closing arrive one after another.
		sql.append(" ORDER BY tmp.nombempresa,  ");
		sql.append("   tmp.nombpuntoventa,  ");
		sql.append("   tmp.dtmotivo, ");
		sql.append("   tmp.fechamentocntcorrenteId, ");
		sql.append("   tmp.vlrBoletoDeposito,  ");
		sql.append("   tmp.puntoventaId, ");
		sql.append("   tmp.empresaId ");

		return sql.toString();
	}
	
}
