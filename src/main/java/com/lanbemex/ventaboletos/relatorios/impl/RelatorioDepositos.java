/*
 * Builds a deposit report for cash-account closings. A data source callback reads the filter
 * parameters, runs one SQL query built to match them, and walks the rows in order. For each point
 * of sale and company it works out how much of each closing is still pending after each deposit.
 * The rows become beans handed to the report through a bean collection data source, and the sum of
 * closing totals is written back into the parameter map as totalFechamento.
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

import org.apache.log4j.Logger;

public class RelatorioDepositos extends Relatorio {

	private static Logger log = Logger.getLogger(RelatorioDepositos.class);
	private List<RelatorioDepositoBean> lsDadosRelatorio;

	/**
	 * The try covers only creating and registering the data source. initDados declares Exception
	 * and has no catch, so failures while loading rows leave that method instead of reaching this
	 * handler.
	 */
	public RelatorioDepositos(final Map<String, Object> parametros, final Connection conexao, final String... nomeSubReporte) {
		super(parametros, conexao);
		try {
			this.setCustomDataSource(new DataSource(this) {

				@Override
				public void initDados() throws Exception {

					final Connection conexao = relatorio.getConexao();
					final Map<String, Object> parametros = relatorio.getParametros();

					// An absent id stays null, which drops its filter both from the SQL and from
					// the binding below. A non-numeric value makes parseInt throw.
					final Integer puntoventaId = parametros.get("puntoventaId") != null
							? Integer.parseInt(parametros.get("puntoventaId").toString())
							: null;
					final Integer empresaId = parametros.get("empresaId") != null
							? Integer.parseInt(parametros.get("empresaId").toString())
							: null;

					final boolean filtrarPendentes = parametros.get("filtrarPendentes") != null
							? Boolean.parseBoolean(parametros.get("filtrarPendentes").toString())
							: false;

					// Both dates are required, since toString on a missing value throws. Appending
					// the times makes the range cover the whole final day. Each combined string
					// must fit DateUtil.ddMMaaHH24mmss.
					final String fecInicio = parametros.get("fecInicio").toString() + " 00:00:00";
					final String fecFinal = parametros.get("fecFinal").toString() + " 23:59:59";

					final String sql = getSQL(puntoventaId, empresaId, filtrarPendentes);

					final NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
					stmt.setTimestamp("fecInicio", DateUtil.getTimestampFromString(fecInicio, DateUtil.ddMMaaHH24mmss));
					stmt.setTimestamp("fecFinal", DateUtil.getTimestampFromString(fecFinal, DateUtil.ddMMaaHH24mmss));

					// A value of -1 means every point of sale, mirroring getSQL, which leaves out
					// :puntoventaId for null or -1. Each parameter is bound only under the same
					// condition that added its clause.
					if ((puntoventaId != null) && !(puntoventaId == -1)) {

						stmt.setInt("puntoventaId", puntoventaId);
					}

					if (empresaId != null) {

						stmt.setInt("empresaId", empresaId);
					}

					final ResultSet rs = stmt.executeQuery();
					try {
					// Hint for how many rows the driver fetches per round trip.
					rs.setFetchSize(500);

					lsDadosRelatorio = new ArrayList<>();

					/* Saldo */
					Integer puntoventaIdAux = null;
					Integer empresaIdAux = null;
					// pendente is the part of the current closing not yet covered by deposits.
					// totalFechamento adds each closing's total once, each time pendente restarts.
					BigDecimal pendente = BigDecimal.ZERO;

					BigDecimal totalFechamento = BigDecimal.ZERO;
					Date dtMotivo = null;
					Long fechamentocntcorrenteId = null;

					while (rs.next()) {

						final RelatorioDepositoBean deposito = new RelatorioDepositoBean();
						deposito.setNombempresa(rs.getString("nombempresa"));
						deposito.setNombpuntoventa(rs.getString("nombpuntoventa"));
						deposito.setNumpuntoventa(rs.getString("numpuntoventa"));
						deposito.setDtmotivo(rs.getDate("dtmotivo"));
						deposito.setVrfechamento(rs.getBigDecimal("vrfechamento"));
						// saldo is total_pago minus valordocumento, kept as its magnitude, so -150
						// and 150 both show as 150.
						deposito.setSaldo(rs.getBigDecimal("saldo").abs());
						deposito.setEmpresaId(rs.getInt("empresaId"));
						deposito.setPuntoventaId(rs.getInt("puntoventaId"));
						deposito.setVrdeposito(rs.getBigDecimal("vlrBoletoDeposito"));

						// These two columns are selected only when not filtering pending closings,
						// so reading them from the filtered query would fail.
						if (!filtrarPendentes) {
							deposito.setNumdeposito(rs.getString("numdeposito"));
							deposito.setDataDepositoFechamento(rs.getDate("fecha_deposito"));
						}

						final boolean isPontoVendaEmpresaDiferente = (puntoventaIdAux == null || !puntoventaIdAux.equals(deposito.getPuntoventaId())
								|| empresaIdAux == null || !empresaIdAux.equals(deposito.getEmpresaId()));

						// Seeds the closing id from the first row so later equals checks have a
						// value to compare with.
						if (fechamentocntcorrenteId == null) {

							fechamentocntcorrenteId = rs.getLong("fechamentocntcorrenteId");
						}

						if (!isPontoVendaEmpresaDiferente) {

							if (dtMotivo != null && DateUtil.compareOnlyDate(dtMotivo, deposito.getDtmotivo()) == 0) {

								// Same point of sale, company and date but a new closing id:
								// pending restarts from this closing's total, and that total is
								// counted once.
								if (!fechamentocntcorrenteId.equals(rs.getLong("fechamentocntcorrenteId"))) {

									pendente = deposito.getVrfechamento();
									totalFechamento = totalFechamento.add(deposito.getVrfechamento());
									fechamentocntcorrenteId = rs.getLong("fechamentocntcorrenteId");
								}
							}
						}

						// A new point of sale/company or a new closing date also restarts pending
						// and counts the total. The second check still fires for a date change
						// within the same group.
						if (isPontoVendaEmpresaDiferente || dtMotivo == null || DateUtil.compareOnlyDate(dtMotivo, deposito.getDtmotivo()) != 0) {

							if (isPontoVendaEmpresaDiferente) {

								puntoventaIdAux = deposito.getPuntoventaId();
								empresaIdAux = deposito.getEmpresaId();
								pendente = deposito.getVrfechamento();
								dtMotivo = deposito.getDtmotivo();
								totalFechamento = totalFechamento.add(deposito.getVrfechamento());
								fechamentocntcorrenteId = rs.getLong("fechamentocntcorrenteId");
							}

							if (dtMotivo == null || DateUtil.compareOnlyDate(dtMotivo, deposito.getDtmotivo()) != 0) {
								pendente = deposito.getVrfechamento();
								totalFechamento = totalFechamento.add(deposito.getVrfechamento());
								fechamentocntcorrenteId = rs.getLong("fechamentocntcorrenteId");
							}
							dtMotivo = deposito.getDtmotivo();
						}

						// Each row's deposit lowers the running value. For example, a closing of
						// 1000 with deposit rows of 300 and 200 gives pendente 700 and then 500,
						// while totalFechamento gets 1000 once.
						pendente = pendente.subtract(deposito.getVrdeposito());
						deposito.setVrpendente(pendente);

						if (filtrarPendentes) {

							// Rows fully covered (pendente zero or below) are dropped, but their
							// deposit has already reduced the running value.
							if (MoneyHelper.isMenorIgual(pendente, new BigDecimal(0))) {

								continue;
							}
						}

						lsDadosRelatorio.add(deposito);
					}

					// With no rows the collection data source is left unset.
					if (!lsDadosRelatorio.isEmpty()) {

						setLsDadosRelatorio(lsDadosRelatorio);
					}

					// Written into the shared parameter map so the report can show the grand
					// total.
					parametros.put("totalFechamento", totalFechamento);
					setNomeSubReporte(nomeSubReporte);
					} finally {
						stmt.close();
					}
				}
			});

		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource for the report and keeps the list in the
	 * field.
	 */
	public void setLsDadosRelatorio(List<RelatorioDepositoBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * The inner query yields one row per closing and deposit. When filtering, it yields one row
	 * per closing, with its deposits summed into vlrBoletoDeposito because fd.valor_pago is then
	 * left out of GROUP BY. The outer query derives saldo and may keep only underpaid closings.
	 */
	private String getSQL(Integer puntoVentaId, Integer empresaId, boolean filtrarPendentes) {

		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT DISTINCT tmp.nombempresa, ");
		sql.append("   tmp.nombpuntoventa, ");
		sql.append("   tmp.numpuntoventa, ");
		sql.append("   tmp.dtmotivo, ");
		sql.append("   ( tmp.total_pago - tmp.valordocumento ) as saldo, ");
		sql.append("   tmp.vrfechamento, ");
		sql.append("   tmp.valordocumento, ");
		sql.append("   tmp.fechamentocntcorrenteId, ");

		if (!filtrarPendentes) {

			sql.append("   tmp.numdeposito, ");
			sql.append("   tmp.fecha_deposito, ");
		}

		sql.append("   tmp.vlrBoletoDeposito, ");
		sql.append("   tmp.puntoventaId, ");
		sql.append("   tmp.empresaId ");

		sql.append(" FROM ");
		sql.append("   ( SELECT DISTINCT e.nombempresa, ");
		sql.append("     p.nombpuntoventa, ");
		sql.append("     p.numpuntoventa, ");
		sql.append("     p.puntoventa_id as puntoventaId, ");
		sql.append("     e.empresa_id as empresaId, ");
		sql.append("     f.fecfechamento as dtmotivo, ");
		// dd sums all active deposits per closing in its own subquery, so this total is not
		// multiplied by the fd join rows. COALESCE turns closings without deposits into 0.
		sql.append("     COALESCE(dd.total_pago, 0) AS total_pago, ");
		sql.append("     f.total as vrfechamento, ");
		sql.append("     fb.valordocumento,  ");

		if (!filtrarPendentes) {

			sql.append("     COALESCE(fd.valor_pago,0)  AS vlrBoletoDeposito, ");
			sql.append("     fdp.NUMDEPOSITO as numdeposito, ");
			sql.append("     fdp.fecha_deposito, ");
		} else {

			sql.append("     sum(COALESCE(fd.valor_pago,0))  AS vlrBoletoDeposito, ");
		}

		sql.append("     f.FECHAMENTOCNTCORRENTE_ID as fechamentocntcorrenteId ");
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
		// Boleto rows of payment type 'D' are summed per closing, so several boletos do not
		// multiply the deposit rows.
		sql.append("   INNER JOIN ( SELECT b.fechamentocntcorrente_id, SUM(b.valordocumento) AS valordocumento ");
		sql.append("      FROM fechamento_boleto b ");
		sql.append("      WHERE b.tipo_pagamento = 'D' ");
		sql.append("      GROUP BY b.fechamentocntcorrente_id ) fb ");
		// As an inner join, this leaves closings without any 'D' boleto out of the report.
		sql.append("      ON f.fechamentocntcorrente_id = fb.fechamentocntcorrente_id ");
		sql.append("   LEFT JOIN ( ");
		sql.append("           SELECT  ");
		sql.append("              fechamentocntcorrente_id, ");
		sql.append("             sum(valor_pago) as total_pago ");
		sql.append("          FROM ");
		sql.append("             fechamento_cct_deposito  ");
		sql.append("          WHERE activo = 1 ");
		sql.append("         group by ");
		sql.append("           fechamentocntcorrente_id ");
		sql.append("       ) dd ON f.fechamentocntcorrente_id = dd.fechamentocntcorrente_id  ");

		sql.append("   WHERE f.fecfechamento BETWEEN :fecInicio AND :fecFinal ");
		sql.append("     AND f.activo = 1 ");

		if ((puntoVentaId != null) && !(puntoVentaId == -1)) {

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

		if (!filtrarPendentes) {

			sql.append("   fdp.fecha_deposito, ");
			sql.append("   fdp.NUMDEPOSITO, ");
			sql.append("   fd.valor_pago, ");
		}

		sql.append("\tdd.total_pago, ");
		sql.append("\tfb.valordocumento, ");
		sql.append("\tf.total ) tmp ");

		if (filtrarPendentes) {

			sql.append(" where ");
			// The comparison is strict, so closings paid exactly or overpaid are excluded.
			sql.append(" tmp.vrfechamento > tmp.total_pago ");
		}

		// The running balance in initDados depends on rows of one closing date and closing id
		// arriving together. This order gives that within each company and point-of-sale name.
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
