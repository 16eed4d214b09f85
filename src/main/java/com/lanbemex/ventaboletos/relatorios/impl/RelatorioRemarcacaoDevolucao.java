/*
 * Builds a report of rebooked or returned tickets, with the isRemarcacao flag choosing the mode.
 * The constructor installs an ArrayDataSource whose initDados takes the connection and parameters
 * from the report, gets SQL from getSql, binds the date range and copies each result row into a
 * map. The row maps are stored in the parameters under "data". The data source itself gets a
 * single temDados marker row, and only when at least one row came back. getSql adds optional
 * company and sales-point filters, using listaIds to turn the comma-separated sales-point text
 * into a numeric IN list.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatorioRemarcacaoDevolucao extends Relatorio {

	public RelatorioRemarcacaoDevolucao(Map<String, Object> parametros, Connection conexao,
			ConstanteService constanteService, Boolean isRemarcacao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// EMPRESA_ID is cast to Integer and NUMPUNTOVENTA to String, so a value of another
				// type throws ClassCastException. A null value leaves that filter out of the SQL.
				String sql = RelatorioRemarcacaoDevolucao.this.getSql((Integer) parametros.get("EMPRESA_ID"),
						(String) parametros.get("NUMPUNTOVENTA"), isRemarcacao);

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// Only the two date bounds are bound as named parameters. They come from
				// DateUtil.inicioFecha and DateUtil.fimFecha applied to DATA_INICIAL and
				// DATA_FINAL.
				stmt.setTimestamp("data_inicial",
						new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("data_final",
						new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				ResultSet rset = stmt.executeQuery();

				List<Map<String, Object>> data = new ArrayList<>();

				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<>();
					dataResult.put("dataRemarcacaoDevolucao", rset.getTimestamp("dataRemarcacaoDevolucao"));
					dataResult.put("dataVenta", rset.getTimestamp("dataVenta"));
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("agencia", rset.getString("agencia"));
					dataResult.put("linha", rset.getString("linha"));
					// getInt returns 0 when CORRIDA_ID is SQL NULL.
					dataResult.put("servico", rset.getInt("servico"));
					dataResult.put("dataViagem", rset.getTimestamp("dataViagem"));
					// getSql selects dataViagemOriginal only in rebooking mode, so reading that
					// column in return mode would fail.
					if (isRemarcacao) {
						dataResult.put("dataViagemOriginal", rset.getTimestamp("dataViagemOriginal"));
					}
					dataResult.put("passageiro", rset.getString("passageiro"));
					dataResult.put("documento", rset.getString("documento"));
					dataResult.put("preco", rset.getBigDecimal("preco"));
					dataResult.put("multa", rset.getBigDecimal("multa"));
					dataResult.put("formaPagamento", rset.getString("formaPagamento"));
					dataResult.put("numfoliosistema", rset.getString("numfoliosistema"));
					data.add(dataResult);
				}

				// The report receives the rows through the "data" parameter, not through dados.
				// dados holds at most one temDados row, so an empty result leaves dados without
				// rows.
				if (!data.isEmpty()) {
					Map<String, Object> dataResult = new HashMap<>();
					dataResult.put("temDados", true);
					dados.add(dataResult);
					parametros.put("data", data);
				}

				// The open result set is kept in the data source's resultSet field after the loop
				// has consumed it.
				resultSet = rset;
			}
		});

	}  


	/**
	 * Nothing to read here; initDados reads all parameters when the data source loads.
	 */
	@Override
	protected void processaParametros() throws Exception {
		// Não há parâmetros
		
	}

	private String getSql(Integer empresaId, String puntoVentasId, Boolean isRemarcacao) {
		StringBuilder sql = new StringBuilder();
		sql.append("SELECT ");
		sql.append("boleto.FECHORVENTA as dataRemarcacaoDevolucao, ");
		sql.append("boletoOriginal.FECHORVENTA as dataVenta, ");
		sql.append("origem.DESCPARADA as origem, ");
		sql.append("destino.DESCPARADA as destino, ");
		sql.append("agencia.NOMBPUNTOVENTA as agencia, ");
		sql.append("linha.DESCRUTA as linha, ");
		sql.append("servico.CORRIDA_ID as servico, ");
		sql.append("boleto.FECHORVIAJE as dataViagem, ");
		// In return mode this appends only a space, so the next column still follows a comma.
		sql.append(isRemarcacao ? "boletoOriginal.FECHORVIAJE as dataViagemOriginal, " : " ");
		// Name and document come from the linked client when there is one, and otherwise from the
		// ticket itself.
		sql.append("CASE WHEN cliente.CLIENTE_ID  IS NULL THEN boleto.NOMBPASAJERO ELSE cliente.NOMBCLIENTE END as passageiro, ");
		sql.append("CASE WHEN cliente.CLIENTE_ID  IS NULL THEN boleto.DESCNUMDOC ELSE cliente.NUMIDENTIFICAUNO END as documento, ");
		sql.append("boleto.PRECIOPAGADO as preco, ");
		// COALESCE turns a missing EVENTO_EXTRA row for the original ticket into a fine of 0.
		sql.append("COALESCE(eventoExtra.IMPINGRESO,0) as multa, ");
		sql.append("boleto.numfoliosistema as numfoliosistema, ");
		// A correlated subquery per ticket joins that ticket's payment methods into one
		// comma-separated string, sorted by DESCPAGO.
		sql.append("(SELECT distinct LISTAGG(fp.DESCPAGO, ',') WITHIN GROUP (ORDER BY fp.DESCPAGO) ");
		sql.append("FROM boleto b ");
		sql.append("INNER JOIN BOLETO_FORMAPAGO bf ON b.BOLETO_ID = bf.BOLETO_ID ");
		sql.append("INNER JOIN FORMA_PAGO fp ON bf.FORMAPAGO_ID = fp.FORMAPAGO_ID ");
		sql.append("WHERE boleto.BOLETO_ID  = b.BOLETO_ID ) AS formaPagamento ");
		sql.append("FROM BOLETO boleto ");
		// With this inner join, only tickets whose BOLETOORIGINAL_ID points to an existing ticket
		// appear.
		sql.append("INNER JOIN BOLETO  boletoOriginal ON boletoOriginal.BOLETO_ID = boleto.BOLETOORIGINAL_ID ");
		sql.append("INNER JOIN PARADA           origem ON origem.PARADA_ID        = boleto.ORIGEN_ID ");
		sql.append("INNER JOIN PARADA          destino ON destino.PARADA_ID       = boleto.DESTINO_ID ");
		sql.append("INNER JOIN RUTA              linha ON linha.RUTA_ID           = boleto.RUTA_ID ");
		sql.append("INNER JOIN CORRIDA         servico ON (servico.CORRIDA_ID     = boleto.CORRIDA_ID AND servico.FECCORRIDA = boleto.FECCORRIDA) ");
		sql.append("LEFT JOIN EVENTO_EXTRA eventoExtra ON eventoExtra.BOLETO_ID   = boletoOriginal.BOLETO_ID ");
		sql.append("INNER JOIN MARCA marca             ON marca.MARCA_ID \t        = boleto.MARCA_ID ");
		sql.append("LEFT JOIN CLIENTE cliente         ON cliente.CLIENTE_ID       = boleto.CLIENTE_ID ");
		sql.append("INNER JOIN PUNTO_VENTA       agencia ON agencia.PUNTOVENTA_ID = boleto.PUNTOVENTA_ID ");
		sql.append("WHERE ");
		// The cancellation reason id switches with the mode. Both modes also require status 'C'
		// and a sale time inside the bound range.
		sql.append(isRemarcacao ? "boleto.MOTIVOCANCELACION_ID = 23 " : "boleto.MOTIVOCANCELACION_ID = 32 ");
		sql.append("AND boleto.INDSTATUSBOLETO = 'C' ");
		sql.append("AND boleto.FECHORVENTA BETWEEN :data_inicial AND :data_final ");
		if (empresaId != null) {
			// The Integer company id is concatenated straight into the SQL text.
			sql.append("AND marca.EMPRESA_ID = ").append(empresaId).append(" ");
		}
		if (puntoVentasId!= null && !puntoVentasId.isEmpty()) {
			sql.append("AND agencia.PUNTOVENTA_ID IN (").append(listaIds(puntoVentasId)).append(") ");
		}
		sql.append("ORDER BY boleto.FECHORVENTA ");
		
		return sql.toString();
	}

	/**
	 * Rebuilds a comma-separated id list, trimming entries and skipping empty ones; for example "
	 * 5, ,7" becomes "5,7".
	 */
	private String listaIds(String ids) {
		StringBuilder lista = new StringBuilder();
		for (String id : ids.split(",")) {
			String valor = id.trim();
			if (valor.isEmpty()) {
				continue;
			}
			if (lista.length() > 0) {
				lista.append(",");
			}
			// Long.parseLong throws NumberFormatException on any non-numeric entry, so only parsed
			// numbers are written into the IN clause.
			lista.append(Long.parseLong(valor));
		}
		return lista.toString();
	}

}
