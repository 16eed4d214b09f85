/*
 * Builds a sales report that splits each ticket sale by payment form for a date range, optionally
 * narrowed to a company, a sales point and a payment form. The constructor installs an anonymous
 * ArrayDataSource whose initDados runs one query, turns each fetched row into a map and adds only
 * the rows it keeps to the inherited dados list. Ticket amounts are written once per caja, while
 * each kept row carries its own payment amount. Cancellations appear with negated amounts under
 * the original ticket's payment form.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RelatorioFormaPagamentoAgenciaNovo extends RelatorioDemandas {

	/**
	 * The superclass receives the parameters and connection first; the data source reads them back
	 * through relatorio.getParametros() and getConexao() when initDados runs.
	 */
	public RelatorioFormaPagamentoAgenciaNovo(Map<String, Object> parametros,
			Connection conexao) throws Exception {

		super(parametros, conexao);

		this.setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = this.relatorio.getConexao();
				Map<String, Object> parametros = this.relatorio.getParametros();

				// The casts fix the expected parameter types: java.util.Date for both dates,
				// Integer for EMPRESA and AGENCIA, Short for FORMA_PAGO. A value of another type
				// fails here with ClassCastException. Of these parameters, the code null-checks
				// only the three filters.
				Date dataInicial = (Date) parametros.get("DATA_INICIAL");
				Date dataFinal = (Date) parametros.get("DATA_FINAL");
				Integer empresa = (Integer) parametros.get("EMPRESA");
				Integer agencia = (Integer) parametros.get("AGENCIA");
				Short formaPagoId = (Short) parametros.get("FORMA_PAGO");

				StringBuilder sql = new StringBuilder();

				sql.append(" SELECT ");
				sql.append("     c.caja_id                          AS cajaID, ");
				sql.append("     c.fechorventa                      AS data, ");
				sql.append("     c.numfoliosistema                  AS bilhete, ");
				sql.append("     bpe.NBP                            AS bpe, ");
				sql.append("     pv.nombpuntoventa                  AS agencia, ");
				sql.append("     p_origen.CVEPARADA                 AS origem , ");
				sql.append("     p_destino.CVEPARADA                AS destino, ");
				sql.append("     fpb.descpago                       AS forma_pago_original, ");
				sql.append("     fp.descpago                        AS forma_pagamento, ");
				// coalesce turns missing amounts into zero, so the BigDecimal values read in the
				// loop are not null when negate() or put() is applied to them.
				sql.append("     coalesce(c.preciopagado, 0)        AS tarifa, ");
				sql.append("     coalesce(c.importepedagio, 0)      AS pedagio, ");
				sql.append("     coalesce(c.importeseguro, 0)       AS seguro, ");
				sql.append("     coalesce(c.importetaxaembarque, 0) AS taxa, ");
				sql.append("     coalesce(cfp.importe, 0)           AS valor,  ");
				sql.append("     coalesce(seg.valor, 0)             AS seg_opcional, ");
				sql.append("     c.indstatusboleto                  AS status, ");
				sql.append("     c.indcancelacion,\t\t\t\t\t\t\t  ");
				sql.append("     mc.descmotivo \t\t\t\t\t\tAS motivo");
				sql.append(" FROM ");
				sql.append("     caja c ");
				sql.append("     JOIN caja_formapago cfp ON c.caja_id = cfp.caja_id ");
				sql.append("     JOIN forma_pago     fp ON cfp.formapago_id = fp.formapago_id ");
				// Joining on transacaooriginal_id yields the original ticket's payment form; a
				// ticket with several original forms produces one row per combination, and a
				// cancellation keeps only the one with the lowest original form.
				sql.append("     JOIN boleto_formapago   bfp ON ( c.transacaooriginal_id = bfp.boleto_id ) ");
				sql.append("     JOIN forma_pago         fpb ON bfp.formapago_id = fpb.formapago_id ");
				sql.append("     JOIN punto_venta    pv ON pv.puntoventa_id = c.puntoventa_id ");
				sql.append("     JOIN marca          m  ON m.marca_id = c.marca_id AND m.activo = 1 ");
				sql.append("     LEFT JOIN motivo_cancelacion mc ON (mc.motivocancelacion_id = c.motivocancelacion_id) ");
				sql.append("     LEFT JOIN BPE bpe on c.transacao_id = bpe.boleto_id ");
				sql.append("     JOIN parada p_origen   ON p_origen.parada_id = c.origen_id  ");
				sql.append("     JOIN parada p_destino  ON p_destino.parada_id = c.destino_id  ");
				sql.append("     LEFT JOIN segpolv seg ON c.transacao_id = seg.boleto_id ");
				sql.append(" WHERE ");
				sql.append("     c.activo = 1 ");
				sql.append("     AND c.indreimpresion = 0 ");
				sql.append("     AND c.fechorventa >= :dataInicial ");
				sql.append("     AND c.fechorventa <= :dataFinal ");
				// Non-cancelled sales keep every original-form row here; processarTransacao later
				// drops those whose current form differs from the original.
				sql.append("     AND (coalesce(c.indcancelacion, 0) <> 1 OR bfp.formapago_id = (SELECT MIN(b2.formapago_id) FROM boleto_formapago b2 WHERE b2.boleto_id = c.transacaooriginal_id)) ");
				// Each optional filter is appended only when its value is present, and the binding
				// block below tests the same conditions. A condition added here needs its matching
				// set call there, and vice versa.
				if (empresa != null) {
					sql.append(" AND m.empresa_id  = :empresaId ");
				}
				if (agencia != null) {
					sql.append(" AND c.puntoventa_id = :agenciaId ");
				}
				if (formaPagoId != null) {
					sql.append(" AND cfp.FORMAPAGO_ID = :formaPagoId ");
				}
				// Rows of one caja share data, agencia and bilhete, so this ordering keeps them
				// next to each other unless another caja shares all three values. The cajaID
				// comparison in the loop relies on that, since it only sees the previous kept row.
				sql.append("  ORDER BY data, agencia, bilhete ");

				NamedParameterStatement stmt = new NamedParameterStatement(
						conexao, sql.toString());

				// The start bound is bound as a date from DateUtil.inicioFechaSql and the end
				// bound as a Timestamp from DateUtil.fimFecha, matching the >= and <= conditions
				// on fechorventa.
				stmt.setDate("dataInicial",
						DateUtil.inicioFechaSql(dataInicial));
				stmt.setTimestamp("dataFinal", new Timestamp(DateUtil.fimFecha(dataFinal).getTime()));

				if (empresa != null) {
					stmt.setInt("empresaId", empresa);
				}
				if (agencia != null) {
					stmt.setInt("agenciaId", agencia);
				}
				if (formaPagoId != null) {
					stmt.setInt("formaPagoId", formaPagoId);
				}

				ResultSet rset = stmt.executeQuery();

				Map<String, Object> dataResult;
				// Starts empty, so the first row is not treated as a repeat; afterwards it holds
				// the cajaID of the last row added to dados.
				String cajaID = "";

				while (rset.next()) {

					dataResult = new HashMap<String, Object>();

					String motivoCancelamento = this.getValueOrEmpty(rset,
							"motivo");
					String indStatus = this.getValueOrEmpty(rset, "status");
					String bpe = this.getValueOrEmpty(rset, "bpe");
					// A null or any value other than "1" counts as not cancelled.
					Boolean isCancelamento = "1".equals(rset
							.getString("indcancelacion"));
					String formaPagamento = this.getValueOrEmpty(rset,
							"forma_pagamento");
					String formaPagamentoOriginal = this.getValueOrEmpty(rset,
							"forma_pago_original");
					// Both strings come from getValueOrEmpty, so this comparison cannot meet null;
					// two missing descriptions compare equal.
					Boolean isFormaPagamentoIguais = formaPagamento
							.equals(formaPagamentoOriginal);
					// Rows of the same caja (one per payment form) carry the ticket amounts only once
					Boolean isCajaIDRepetido = cajaID.equals(rset
							.getString("cajaID"));
					// cajaID advances only on kept rows, so a caja whose first fetched row is
					// skipped by processarTransacao still shows its amounts on the row kept.

					BigDecimal tarifa = this.getBigDecimal(isCajaIDRepetido,
							rset, "tarifa");
					BigDecimal pedagio = this.getBigDecimal(isCajaIDRepetido,
							rset, "PEDAGIO");
					BigDecimal seguro = this.getBigDecimal(isCajaIDRepetido,
							rset, "SEGURO");
					BigDecimal seguroOPC = this.getBigDecimal(isCajaIDRepetido,
							rset, "seg_opcional");
					BigDecimal taxa = this.getBigDecimal(isCajaIDRepetido,
							rset, "taxa");
					// valor is read on every row and never zeroed. Example: caja 10 paid 30 cash
					// and 70 card, and its original ticket was paid the same way, which gives four
					// joined rows. Only cash/cash and card/card survive. The first carries tarifa
					// and the other ticket amounts, the second has them at zero, and VALOR is 30
					// and 70 respectively.
					BigDecimal valor = rset.getBigDecimal("valor");

					popularData(dataResult, rset, bpe, indStatus,
							motivoCancelamento);

					boolean isReplicado = processarTransacao(dataResult,
							isCancelamento, tarifa, pedagio, seguro,
							seguroOPC, taxa, valor, formaPagamento,
							formaPagamentoOriginal, isFormaPagamentoIguais);

					if (!isReplicado) {
						cajaID = rset.getString("cajaID");
						dados.add(dataResult);
					}

				}

				this.resultSet = rset;
			}

			// Null column values become "", so callers can compare and display them without null
			// checks.
			private String getValueOrEmpty(ResultSet rset, String columnName)
					throws SQLException {
				return StringUtils.defaultString(rset.getString(columnName), "");
			}

			// For a repeated caja the column is not read at all, so ticket-level amounts are
			// summed once per caja by the report.
			private BigDecimal getBigDecimal(Boolean isCajaIDRepetido,
					ResultSet rset, String columnName) throws SQLException {
				return (isCajaIDRepetido) ? BigDecimal.ZERO : rset
						.getBigDecimal(columnName);
			}

			// Fills the fields common to every kept row, whether cancelled or not; DATA is read
			// through getDate.
			private void popularData(Map<String, Object> dataResult,
					ResultSet rset, String bpe, String indStatus,
					String motivoCancelamento) throws SQLException {
				dataResult.put("DATA", rset.getDate("data"));
				dataResult.put("BILHETE", rset.getString("bilhete"));
				dataResult.put("ORIGEM", rset.getString("ORIGEM"));
				dataResult.put("DESTINO", rset.getString("DESTINO"));
				dataResult.put("AGENCIA", rset.getString("agencia"));
				dataResult.put("NUMERO_BPE", bpe);
				dataResult.put("STATUS", indStatus);
				dataResult.put("MOTIVO_CANCELAMENTO", motivoCancelamento);
			}

			// Returns true when the row must be skipped (payment form differs from the original one)
			private boolean processarTransacao(
					Map<String, Object> dataResult, Boolean isCancelamento,
					BigDecimal tarifa, BigDecimal pedagio, BigDecimal seguro,
					BigDecimal seguroOPC, BigDecimal taxa, BigDecimal valor,
					String formaPagamento, String formaPagamentoOriginal,
					Boolean isFormaPagamentoIguais) {
				// The cancellation test runs before the form check, so a cancelled row is always
				// kept even when its current and original forms differ.
				if (isCancelamento) {
					transacaoNegativa(dataResult, tarifa, pedagio, seguro,
							seguroOPC, taxa, valor, formaPagamentoOriginal);
				} else if (isFormaPagamentoIguais) {
					transacaoNormal(dataResult, tarifa, pedagio, seguro,
							seguroOPC, taxa, valor, formaPagamento);
				} else {
					return true;
				}
				return false;
			}

			// Amounts are negated so a cancellation subtracts from totals: a tarifa of 50 becomes
			// -50, and a repeated-caja zero stays zero. The row is labelled with the original
			// ticket's payment form.
			private void transacaoNegativa(Map<String, Object> dataResult,
					BigDecimal tarifa, BigDecimal pedagio, BigDecimal seguro,
					BigDecimal seguroOPC, BigDecimal taxa, BigDecimal valor,
					String formaPagamentoOriginal) {
				dataResult.put("FORMA_PAGAMENTO", formaPagamentoOriginal);
				dataResult.put("TARIFA", tarifa.negate());
				dataResult.put("PEDAGIO", pedagio.negate());
				dataResult.put("SEGURO", seguro.negate());
				dataResult.put("SEG_OPCIONAL", seguroOPC.negate());
				dataResult.put("TAXA", taxa.negate());
				dataResult.put("VALOR", valor.negate());
			}

			// Uses the same keys as transacaoNegativa, with the amounts unchanged and the caja's
			// own payment form, so both kinds of row fill the same report fields.
			private void transacaoNormal(Map<String, Object> dataResult,
					BigDecimal tarifa, BigDecimal pedagio, BigDecimal seguro,
					BigDecimal seguroOPC, BigDecimal taxa, BigDecimal valor,
					String formaPagamento) {
				dataResult.put("FORMA_PAGAMENTO", formaPagamento);
				dataResult.put("TARIFA", tarifa);
				dataResult.put("PEDAGIO", pedagio);
				dataResult.put("SEGURO", seguro);
				dataResult.put("SEG_OPCIONAL", seguroOPC);
				dataResult.put("TAXA", taxa);
				dataResult.put("VALOR", valor);
			}

		});

	}

}
