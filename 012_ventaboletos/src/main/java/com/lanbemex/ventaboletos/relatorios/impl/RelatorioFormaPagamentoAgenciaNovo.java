/*
 * Builds the per-agency payment-form sales report by installing an anonymous ArrayDataSource whose
 * initDados runs a single query on the connection and parameters the parent stores. The query
 * reads cash entries (caja) in a date range, optionally narrowed by company, agency and payment
 * form. Each row becomes a map keyed by the report's field names and is appended to dados.
 * Cancellations appear under the original transaction's payment form with their amounts negated.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RelatorioFormaPagamentoAgenciaNovo extends RelatorioDemandas {

	@SuppressWarnings("serial")
	public RelatorioFormaPagamentoAgenciaNovo(Map<String, Object> parametros,
			Connection conexao) throws Exception {

		super(parametros, conexao);

		// The data source receives this report so that initDados can read the connection and
		// parameters back through relatorio.
		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// The casts require DATA_INICIAL and DATA_FINAL to be java.util.Date, EMPRESA and
				// AGENCIA to be Integer, and FORMA_PAGO to be Short; any other type throws
				// ClassCastException.
				Date dataInicial = (Date) parametros.get("DATA_INICIAL");
				Date dataFinal = (Date) parametros.get("DATA_FINAL");

				// A null EMPRESA, AGENCIA or FORMA_PAGO means no filter on that column. The SQL
				// block and the binding block below use the same null tests, so every placeholder
				// that is appended also gets bound.
				Integer empresa = (Integer) parametros.get("EMPRESA");
				Integer agencia = (Integer) parametros.get("AGENCIA");
				Short formaPagoId = (Short) parametros.get("FORMA_PAGO");

				StringBuilder sql = new StringBuilder();

				sql.append(" SELECT ");
				sql.append("     c.fechorventa                      AS data, ");
				sql.append("     c.numfoliosistema                  AS bilhete, ");
				sql.append("     bpe.NBP                            AS bpe, ");
				sql.append("     pv.nombpuntoventa                  AS agencia, ");
				sql.append("     p_origen.CVEPARADA                 AS origem , ");
				sql.append("     p_destino.CVEPARADA                AS destino, ");
				sql.append("     fpb.descpago                       AS forma_pago_original, ");
				sql.append("     fp.descpago                        AS forma_pagamento, ");
				// coalesce turns null amounts into 0, so the compareTo and negate calls further
				// down never receive null for these columns.
				sql.append("     coalesce(c.preciopagado, 0)        AS tarifa, ");
				sql.append("     coalesce(c.importepedagio, 0)      AS pedagio, ");
				sql.append("     coalesce(c.importeseguro, 0)       AS seguro, ");
				sql.append("     coalesce(c.importetaxaembarque, 0) AS taxa, ");
				sql.append("     coalesce(cfp.importe, 0)           AS valor,  ");
				sql.append("     coalesce(seg.valor, 0)             AS seg_opcional, ");
				sql.append("     c.indstatusboleto                  AS status, ");
				sql.append("     c.indcancelacion,							  ");				
				sql.append("     mc.descmotivo 						AS motivo");
				
				sql.append(" FROM ");
				sql.append("     caja c ");
				sql.append("     JOIN caja_formapago cfp ON c.caja_id = cfp.caja_id ");
				sql.append("     JOIN forma_pago     fp ON cfp.formapago_id = fp.formapago_id ");
				// Inner joins on one payment form of the original transaction: entries with none are
				// dropped, and each caja_formapago line yields a single row.
				sql.append("     JOIN (SELECT boleto_id, MIN(formapago_id) formapago_id FROM boleto_formapago GROUP BY boleto_id) bfp ON ( c.transacaooriginal_id = bfp.boleto_id ) ");
				sql.append("     JOIN forma_pago         fpb ON bfp.formapago_id = fpb.formapago_id ");
				sql.append("     JOIN punto_venta    pv ON pv.puntoventa_id = c.puntoventa_id ");
				// Only entries whose brand is active are kept, and the brand supplies empresa_id
				// for the optional company filter.
				sql.append("     JOIN marca          m  ON m.marca_id = c.marca_id AND m.activo = 1 ");
				// The left joins keep entries that have no cancellation reason, no BPE record or
				// no optional insurance. Those columns come back null and are mapped to "" or 0
				// below.
				sql.append("     LEFT JOIN motivo_cancelacion mc ON (mc.motivocancelacion_id = c.motivocancelacion_id) ");
				sql.append("     LEFT JOIN BPE bpe on c.transacao_id = bpe.boleto_id ");
				sql.append("     JOIN parada p_origen   ON p_origen.parada_id = c.origen_id  ");
				sql.append("     JOIN parada p_destino  ON p_destino.parada_id = c.destino_id  ");
				sql.append("     LEFT JOIN segpolv seg ON c.transacao_id = seg.boleto_id ");
				sql.append(" WHERE ");
				sql.append("     c.activo = 1 ");
				sql.append("     AND c.indreimpresion = 0 ");
				// Both bounds are inclusive and are bound through DateUtil.inicioFechaSql and
				// fimFechaSql rather than as the raw parameter dates.
				sql.append("     AND c.fechorventa >= :dataInicial ");
				sql.append("     AND c.fechorventa <= :dataFinal ");

				if (empresa != null) {
					sql.append(" AND m.empresa_id  = :empresaId ");
				}
				if (agencia != null) {
					sql.append(" AND c.puntoventa_id = :agenciaId ");
				}
				// The filter applies to the payment form of the caja_formapago line, not to the
				// original transaction's form. A cancellation can therefore match here while being
				// displayed under a different, original form.
				if (formaPagoId != null) {
					sql.append(" AND cfp.FORMAPAGO_ID = :formaPagoId ");
				}
				// The ORDER BY uses the select aliases, so rows sort by sale time, then agency
				// name, then ticket number.
				sql.append("  ORDER BY data, agencia, bilhete ");

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
				stmt.setDate("dataInicial", DateUtil.inicioFechaSql(dataInicial));
				stmt.setDate("dataFinal", DateUtil.fimFechaSql(dataFinal));
				
				if (empresa != null) {
					stmt.setInt("empresaId", empresa);
				}
				if (agencia != null) {
					stmt.setInt("agenciaId", agencia);
				}
				if(formaPagoId != null) {
					// The Short is widened to int to match setInt.
					stmt.setInt("formaPagoId", formaPagoId);
				}
				
				ResultSet rset = stmt.executeQuery();
			
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					// Null or blank text values become "", so the report receives an empty string
					// instead of null.
					String motivoCancelamento = (StringUtils.isNotBlank(rset.getString("motivo")) ? rset.getString("motivo") : "");
					String indStatus = (StringUtils.isNotBlank(rset.getString("status")) ? rset.getString("status") : "");
					String bpe = (StringUtils.isNotBlank(rset.getString("bpe")) ? rset.getString("bpe") : "");
					
					// Only the exact string "1" marks a cancellation; null or any other value is
					// treated as a sale.
					Boolean isCancelamento = "1".equals(rset.getString("indcancelacion"));		
					
					BigDecimal tarifa = rset.getBigDecimal("tarifa");
					// These labels differ in case from the aliases, which works because JDBC
					// column-label lookup is case-insensitive.
					BigDecimal pedagio = rset.getBigDecimal("PEDAGIO");
					BigDecimal seguro = rset.getBigDecimal("SEGURO");
					BigDecimal seguroOPC = rset.getBigDecimal("seg_opcional");
					BigDecimal taxa = rset.getBigDecimal("taxa");
					BigDecimal valor = rset.getBigDecimal("valor");					
					String formaPagamento = rset.getString("forma_pagamento");
					String formaPagamentoOriginal = rset.getString("forma_pago_original");					
					
					dataResult.put("DATA", rset.getDate("data"));
					dataResult.put("BILHETE", rset.getString("bilhete"));
					dataResult.put("ORIGEM", rset.getString("ORIGEM"));
					dataResult.put("DESTINO", rset.getString("DESTINO"));
					dataResult.put("AGENCIA", rset.getString("agencia"));
					dataResult.put("NUMERO_BPE", bpe);
					dataResult.put("STATUS", indStatus);
					dataResult.put("MOTIVO_CANCELAMENTO", motivoCancelamento);
					// For a cancellation, each amount is negated unless it is zero. For example, a
					// tarifa of 50.00 is stored as -50.00, and a tarifa of 0 is stored unchanged.
					if(isCancelamento) {
					dataResult.put("FORMA_PAGAMENTO", formaPagamentoOriginal);
					dataResult.put("TARIFA", tarifa.compareTo(BigDecimal.ZERO) == 0 ? tarifa : tarifa.negate());
					dataResult.put("PEDAGIO", pedagio.compareTo(BigDecimal.ZERO) == 0 ? pedagio : pedagio.negate());
					dataResult.put("SEGURO",seguro.compareTo(BigDecimal.ZERO) == 0 ? seguro : seguro.negate());
					dataResult.put("SEG_OPCIONAL", seguroOPC.compareTo(BigDecimal.ZERO) == 0 ? seguroOPC : seguroOPC.negate());
					dataResult.put("TAXA", taxa.compareTo(BigDecimal.ZERO) == 0 ? taxa : taxa.negate());
					dataResult.put("VALOR", valor.compareTo(BigDecimal.ZERO) == 0 ? valor : valor.negate());
					}else {
					// Sales keep the current payment form and the amounts exactly as the query
					// returned them.
					dataResult.put("FORMA_PAGAMENTO",  formaPagamento);
					dataResult.put("TARIFA", tarifa );
					dataResult.put("PEDAGIO", pedagio );
					dataResult.put("SEGURO",seguro);
					dataResult.put("SEG_OPCIONAL",seguroOPC);
					dataResult.put("TAXA", taxa );
					dataResult.put("VALOR", valor );						
					}					
					dados.add(dataResult);
				}

				// The result set is assigned only after the loop has read every row, so its cursor
				// is already past the last row.
				resultSet = rset;
			}
		});
	}
}
