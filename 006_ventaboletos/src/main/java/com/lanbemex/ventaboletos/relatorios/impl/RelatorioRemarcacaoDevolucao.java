/*
 * Builds a report of tickets that were remarked or returned, picked by a boolean flag, over a
 * sale-date range with optional company and sales-point filters. The constructor installs an array
 * data source whose initDados builds the SQL via getSql, binds the two date limits, and turns each
 * result row into a map. Matching rows go into the report parameters under "data", while the data
 * source itself receives at most one marker row, "temDados", so the report only renders when
 * something was found.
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

	

	public RelatorioRemarcacaoDevolucao(Map<String, Object> parametros, Connection conexao,ConstanteService constanteService, Boolean isRemarcacao) throws Exception {
		super(parametros, conexao);
		// Rows are loaded lazily: the query runs only when the report engine calls initDados,
		// using the connection and parameters already stored by the superclass constructor.
		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				String sql = getSql((Integer)parametros.get("EMPRESA_ID"), (String)parametros.get("NUMPUNTOVENTA"), isRemarcacao);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// The named placeholders :data_inicial and :data_final are the ones written by
				// getSql; the raw dates pass through DateUtil helpers before becoming Timestamps.
				stmt.setTimestamp("data_inicial", new Timestamp(DateUtil.inicioFecha((Date)parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("data_final", new Timestamp(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")).getTime()));
				ResultSet rset = stmt.executeQuery();
				List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
				while(rset.next()){
					Map<String, Object> dataResult = new HashMap<String, Object>();				    	 
					dataResult.put("dataRemarcacaoDevolucao", rset.getTimestamp("dataRemarcacaoDevolucao"));
					dataResult.put("dataVenta", rset.getTimestamp("dataVenta"));
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("agencia", rset.getString("agencia"));
					dataResult.put("linha", rset.getString("linha"));
					dataResult.put("servico", rset.getInt("servico"));
					dataResult.put("dataViagem", rset.getTimestamp("dataViagem"));
					// This column exists in the SELECT only for remarking, so reading it for
					// returns would fail on an unknown column.
					if (isRemarcacao) {
						dataResult.put("dataViagemOriginal", rset.getTimestamp("dataViagemOriginal"));
					}
					dataResult.put("passageiro", rset.getString("passageiro"));
					dataResult.put("documento", rset.getString("documento"));
					// The column label must match the alias written in getSql exactly, character
					// for character.
					dataResult.put("preco", rset.getBigDecimal("pre\ufffdo"));
					
					dataResult.put("multa", rset.getBigDecimal("multa"));

					data.add(dataResult);
				}
				// When nothing matches, neither the marker row nor the "data" parameter is set.
				if(!data.isEmpty()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					dataResult.put("temDados", true);
					dados.add(dataResult);
					parametros.put("data", data);
				}
				// The result set is kept on the data source after all rows have been read.
				this.resultSet = rset;
			}
		});
	}

	/**
	 * No parameter preprocessing is needed; the filters are read directly inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}

	/**
	 * Example: empresaId 5 and puntoVentasId "3,7" append "AND marca.EMPRESA_ID = 5" and "AND
	 * agencia.PUNTOVENTA_ID IN (3,7)" before the ORDER BY.
	 */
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
		//data de viagem original, somente na remarcação
		sql.append(isRemarcacao ? "boletoOriginal.FECHORVIAJE as dataViagemOriginal, " : " ");
		// When the ticket has no linked customer, the left join leaves the customer columns null
		// and the name and document typed on the ticket are used.
		sql.append("CASE WHEN cliente.CLIENTE_ID  IS NULL THEN boleto.NOMBPASAJERO ELSE cliente.NOMBCLIENTE END as passageiro, "); 
		sql.append("CASE WHEN cliente.CLIENTE_ID  IS NULL THEN boleto.DESCNUMDOC ELSE cliente.NUMIDENTIFICAUNO END as documento, "); 
		sql.append("boleto.PRECIOPAGADO as pre\ufffdo, ");
		// Tickets with no extra event row get a penalty of 0 instead of null.
		sql.append("COALESCE(eventoExtra.IMPINGRESO,0) as multa ");
		sql.append("FROM BOLETO boleto "); 
		// The inner join keeps only tickets that point to an original ticket, whose sale date
		// becomes dataVenta.
		sql.append("INNER JOIN BOLETO  boletoOriginal ON boletoOriginal.BOLETO_ID = boleto.BOLETOORIGINAL_ID ");
		sql.append("INNER JOIN PARADA           origem ON origem.PARADA_ID        = boleto.ORIGEN_ID "); 
		sql.append("INNER JOIN PARADA          destino ON destino.PARADA_ID       = boleto.DESTINO_ID "); 
		sql.append("INNER JOIN RUTA              linha ON linha.RUTA_ID           = boleto.RUTA_ID ");
		sql.append("INNER JOIN CORRIDA         servico ON (servico.CORRIDA_ID     = boleto.CORRIDA_ID AND servico.FECCORRIDA = boleto.FECCORRIDA) ");
		sql.append("LEFT JOIN EVENTO_EXTRA eventoExtra ON eventoExtra.BOLETO_ID   = boleto.BOLETO_ID ");
		sql.append("INNER JOIN MARCA marca             ON marca.MARCA_ID 	        = boleto.MARCA_ID ");  
		sql.append("LEFT JOIN CLIENTE cliente         ON cliente.CLIENTE_ID       = boleto.CLIENTE_ID "); 
		sql.append("INNER JOIN PUNTO_VENTA       agencia ON agencia.PUNTOVENTA_ID = boleto.PUNTOVENTA_ID "); 
		sql.append("WHERE "); 
		// The flag chooses which cancellation-reason id is matched.
		sql.append(isRemarcacao ? "boleto.MOTIVOCANCELACION_ID = 23 " : "boleto.MOTIVOCANCELACION_ID = 32 "); 
		sql.append("AND boleto.INDSTATUSBOLETO = 'C' ");
		sql.append("AND boleto.FECHORVENTA BETWEEN :data_inicial AND :data_final ");
		
		if (empresaId != null)
			sql.append("AND marca.EMPRESA_ID = ").append(empresaId).append(" ");
		
		if (puntoVentasId != null && !puntoVentasId.isEmpty()) 
			sql.append("AND agencia.PUNTOVENTA_ID IN (").append(getListaIds(puntoVentasId)).append(") ");

		sql.append("ORDER BY boleto.FECHORVENTA ");
		
		return sql.toString();
	}

	/**
	 * Blank items are skipped and each id is parsed as a long, so " 3, ,7" gives "3,7", and a
	 * non-numeric item throws NumberFormatException.
	 */
	private String getListaIds(String ids) {
		StringBuilder lista = new StringBuilder();
		for (String id : ids.split(",")) {
			String valor = id.trim();
			if (valor.isEmpty()) {
				continue;
			}
			if (lista.length() > 0) {
				lista.append(",");
			}
			lista.append(Long.parseLong(valor));
		}
		return lista.toString();
	}
}
