/*
 * Lists each sale between two dates together with its payment form, fares, fees and optional
 * insurance, for the RelatorioDemandas report base. The query is built inside initDados, and each
 * optional filter (company, agency, payment form) adds both a WHERE condition and a matching
 * parameter binding. Each result row is copied into a map keyed by the report field names and
 * added to dados.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioFormaPagamentoAgenciaNovo extends RelatorioDemandas {

	public RelatorioFormaPagamentoAgenciaNovo(final Map<String, Object> parametros, final Connection conexao) throws Exception {
		super(parametros, conexao);

		// The data is loaded in initDados when the data source asks for it, not in the
		// constructor.
		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				Date dataInicial = (Date) parametros.get("DATA_INICIAL");
				Date dataFinal = (Date) parametros.get("DATA_FINAL");
				Integer empresa = (Integer) parametros.get("EMPRESA");
				Integer agencia = (Integer) parametros.get("AGENCIA");
				// FORMA_PAGO is expected as a Short, and the cast fails if another numeric type is
				// stored.
				Short formaPagoId = (Short) parametros.get("FORMA_PAGO");

				StringBuilder sql = new StringBuilder();
				sql.append(" SELECT ");
				sql.append("     c.fechorventa                      AS data, ");
				sql.append("     c.numfoliosistema                  AS bilhete, ");
				sql.append("     pv.nombpuntoventa                  AS agencia, ");
				sql.append("     p_origen.CVEPARADA                 AS origem , ");
				sql.append("     p_destino.CVEPARADA                AS destino, ");
				sql.append("     fp.descpago                        AS forma_pagamento, ");
				sql.append("     coalesce(c.preciopagado, 0)        AS tarifa, ");
				sql.append("     coalesce(c.importepedagio, 0)      AS pedagio, ");
				sql.append("     coalesce(c.importeseguro, 0)       AS seguro, ");
				sql.append("     coalesce(c.importetaxaembarque, 0) AS taxa, ");
				// The value is the amount of the joined caja_formapago row. A sale paid with
				// several payment forms therefore appears once per form, with its fares repeated
				// on each row.
				sql.append("     coalesce(cfp.importe, 0)           AS valor,  ");
				sql.append("     coalesce(seg.valor, 0)             AS seg_opcional ");
				sql.append(" FROM ");
				sql.append("     caja c ");
				sql.append("     JOIN caja_formapago cfp ON c.caja_id = cfp.caja_id ");
				sql.append("     JOIN forma_pago     fp ON cfp.formapago_id = fp.formapago_id ");
				sql.append("     JOIN punto_venta    pv ON pv.puntoventa_id = c.puntoventa_id ");
				// The brand join with activo = 1 drops sales of inactive brands. The company
				// filter goes through the brand as well.
				sql.append("     JOIN marca          m  ON m.marca_id = c.marca_id AND m.activo = 1 ");
				sql.append("     JOIN parada p_origen   ON p_origen.parada_id = c.origen_id  ");
				sql.append("     JOIN parada p_destino  ON p_destino.parada_id = c.destino_id  ");
				// Left join, so sales without optional insurance are kept and seg_opcional falls
				// back to 0.
				sql.append("     LEFT JOIN segpolv seg ON c.transacao_id = seg.boleto_id ");
				sql.append(" WHERE ");
				sql.append("     c.activo = 1 ");
				// Only active sales that are not reprints are listed.
				sql.append("     AND c.indreimpresion = 0 ");
				sql.append("     AND c.fechorventa >= :dataInicial ");
				sql.append("     AND c.fechorventa <= :dataFinal ");
				// Each condition added here has a matching setInt below under the same null check.
				// The two sets must stay in step.
				if (empresa != null) {
					sql.append(" AND m.empresa_id  = :empresaId ");
				}
				if (agencia != null) {
					sql.append(" AND c.puntoventa_id = :agenciaId ");
				}
				if (formaPagoId != null) {
					sql.append(" AND cfp.FORMAPAGO_ID = :formaPagoId ");
				}
				sql.append("  ORDER BY data, agencia, bilhete ");

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
				// Both bounds are inclusive, since the query uses >= and <=. The values come from
				// the DateUtil start-of-date and end-of-date helpers.
				stmt.setDate("dataInicial", DateUtil.inicioFechaSql(dataInicial));
				stmt.setDate("dataFinal", DateUtil.fimFechaSql(dataFinal));
				if (empresa != null) {
					stmt.setInt("empresaId", empresa);
				}
				if (agencia != null) {
					stmt.setInt("agenciaId", agencia);
				}
				if (formaPagoId != null) {
					// The Short payment form id is widened to int for binding.
					stmt.setInt("formaPagoId", formaPagoId);
				}

				ResultSet rset = stmt.executeQuery();

				// The map keys are the field names the report layout reads. The column labels are
				// looked up case-insensitively, so both ORIGEM and origem resolve.
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<>();
					dataResult.put("DATA", rset.getDate("data"));
					dataResult.put("BILHETE", rset.getString("bilhete"));
					dataResult.put("ORIGEM", rset.getString("ORIGEM"));
					dataResult.put("DESTINO", rset.getString("DESTINO"));
					dataResult.put("AGENCIA", rset.getString("agencia"));
					dataResult.put("FORMA_PAGAMENTO", rset.getString("forma_pagamento"));
					dataResult.put("TARIFA", rset.getBigDecimal("tarifa"));
					dataResult.put("PEDAGIO", rset.getBigDecimal("PEDAGIO"));
					dataResult.put("SEGURO", rset.getBigDecimal("SEGURO"));
					dataResult.put("SEG_OPCIONAL", rset.getBigDecimal("seg_opcional"));
					dataResult.put("TAXA", rset.getBigDecimal("taxa"));
					dataResult.put("VALOR", rset.getBigDecimal("valor"));
					dados.add(dataResult);
				}
				// The ResultSet is left open and stored in the data source's resultSet field.
				this.resultSet = rset;
			}

		});
	}

}
