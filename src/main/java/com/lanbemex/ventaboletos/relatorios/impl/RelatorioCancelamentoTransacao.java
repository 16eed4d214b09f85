/*
 * Lists ticket cancellation requests (OCD records) created within a date range, with the buyer's,
 * trip's and refund values. The constructor stores the ConstanteService and installs an
 * ArrayDataSource whose initDados runs getSql, binds the dates and optional ids, and copies each
 * row into a map in dados. getSql reads the inherited parametros map and, when no PUNTOVENTA_ID is
 * given, uses the service to choose a sale-point filter, so the service must be assigned before
 * initDados calls it.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioCancelamentoTransacao extends Relatorio {
	
	private ConstanteService constanteService;

	public RelatorioCancelamentoTransacao(Map<String, Object> parametros, Connection conexao, ConstanteService constanteService) throws Exception {
		
		super(parametros, conexao);
		this.constanteService = constanteService;
				
		// The service is assigned above, before this data source is set, so getSql can use it when
		// initDados runs.
		setCustomDataSource(new ArrayDataSource(this) {
			
			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				NamedParameterStatement stmt = 
						new NamedParameterStatement(conexao, getSql());
							
				// The dates are sent as "dd/MM/yyyy HH:mm" strings and parsed in SQL with the
				// matching 'DD/MM/YYYY HH24:MI' mask, so both formats must change together.
				// Seconds are dropped, so the range has minute precision.
				stmt.setString("dataInicial", DateUtil.getStringDate(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")), "dd/MM/yyyy HH:mm"));
				stmt.setString("dataFinal", DateUtil.getStringDate(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")), "dd/MM/yyyy HH:mm"));
				
				if (parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("empresaId", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				}
				
				// The binding conditions match the branches in getSql: :puntoventaId and
				// :empresaId appear only when their parameters are non-null.
				if (parametros.get("PUNTOVENTA_ID") != null) {
					stmt.setInt("puntoventaId", Integer.valueOf(parametros.get("PUNTOVENTA_ID").toString()));
				}
					
				ResultSet rset = stmt.executeQuery();

			    while (rset.next()) {			   		
			   		
			   		Map<String, Object> dataResult = new HashMap<String, Object>();
			   		
			   		dataResult.put("empresa", rset.getString("empresa"));
			   		dataResult.put("dataSolicitacaoCliente", rset.getDate("dataSolicitacaoCliente"));
			   		dataResult.put("nomePassageiro", rset.getString("nomePassageiro"));
			   		dataResult.put("dataCompra", rset.getDate("dataCompra"));
			   		dataResult.put("numeroPassagem", rset.getString("numeroPassagem"));
			   		dataResult.put("localizador", rset.getString("localizador"));
			   		// dataViagem is read with getTimestamp so the time of day is kept, while the
			   		// two other dates use getDate.
			   		dataResult.put("dataViagem", rset.getTimestamp("dataViagem"));
			   		dataResult.put("servico", rset.getString("servico"));
			   		dataResult.put("assento", rset.getString("assento"));
			   		dataResult.put("valorTotalCompra", rset.getBigDecimal("valorTotalCompra"));
			   		dataResult.put("valorCompra", rset.getBigDecimal("valorCompra"));
			   		dataResult.put("valorASerRestituido", rset.getBigDecimal("valorASerRestituido"));		   		
			   		
			   		dados.add(dataResult);
				}
			    
			    resultSet = rset;
			}
		});
	}

	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * Builds the query text; the sale-point clause can come from the parameter, from the
	 * PUNTO_VENTA_J3 constant or from an OCD flag.
	 */
	private String getSql() {
		StringBuilder sql = new StringBuilder();
		// For a ticket linked through BOLETOORIGINAL_ID, the purchase date and locator come from
		// the original ticket, with this ticket's values as fallback.
		sql.append("SELECT B.BOLETO_ID, OCD.FECINC AS DATASOLICITACAOCLIENTE, E.NOMBEMPRESA AS EMPRESA, B.NOMBPASAJERO AS NOMEPASSAGEIRO, COALESCE(BORIGINAL.FECHORVENTA, B.FECHORVENTA) AS DATACOMPRA, " );
		sql.append("B.NUMFOLIOSISTEMA AS NUMEROPASSAGEM, COALESCE(BORIGINAL.NUMOPERACION, B.NUMOPERACION) AS LOCALIZADOR, B.FECHORVIAJE AS DATAVIAGEM, B.CORRIDA_ID AS SERVICO, B.NUMASIENTO AS ASSENTO, ");
		// Null components count as 0. For example, a paid price of 50, no other charges, toll 5,
		// insurance 2 and boarding fee 3 give 60.
		sql.append("(COALESCE(B.PRECIOPAGADO,0) + COALESCE(B.IMPORTEOUTROS,0) + COALESCE(B.IMPORTEPEDAGIO,0) + COALESCE(B.IMPORTESEGURO,0) + COALESCE(B.IMPORTETAXAEMBARQUE,0)) AS VALORCOMPRA, " );
		sql.append("( " );
		// The total adds the same five components over all tickets with the same NUMOPERACION
		// whose INDCANCELACION is 0.
		sql.append(" SELECT SUM(COALESCE(B1.PRECIOPAGADO,0) + COALESCE(B1.IMPORTEOUTROS,0) + COALESCE(B1.IMPORTEPEDAGIO,0) + COALESCE(B1.IMPORTESEGURO,0) + COALESCE(B1.IMPORTETAXAEMBARQUE,0)) ");
		sql.append(" FROM BOLETO B1 " );
		sql.append(" WHERE B1.NUMOPERACION = B.NUMOPERACION ");
		sql.append(" AND B1.INDCANCELACION  = 0 ");
		sql.append(") AS VALORTOTALCOMPRA, " );
		sql.append("VALOR_TARJETA AS VALORASERRESTITUIDO ");
		sql.append("FROM BOLETO B ");
		sql.append("LEFT JOIN BOLETO BORIGINAL ON BORIGINAL.BOLETO_ID = B.BOLETOORIGINAL_ID " );
		sql.append("INNER JOIN OCD OCD ON OCD.BOLETO_ID = B.BOLETO_ID " );
		sql.append("INNER JOIN MARCA M ON M.MARCA_ID = B.MARCA_ID " );
		sql.append("INNER JOIN EMPRESA E ON E.EMPRESA_ID = M.EMPRESA_ID " );
		sql.append("WHERE OCD.FECINC BETWEEN TO_DATE(:dataInicial,'DD/MM/YYYY HH24:MI') AND TO_DATE(:dataFinal,'DD/MM/YYYY HH24:MI') ");
		
		// A ticket matches the sale point when PUNTOVENTA_ID equals it and PTOVTAVENTA_ID is
		// either null or the same, or when PTOVTAVENTA_ID equals it.
		if (parametros.get("PUNTOVENTA_ID") != null) {
			sql.append(" AND ((B.PUNTOVENTA_ID = :puntoventaId  AND (B.PTOVTAVENTA_ID IS NULL OR B.PUNTOVENTA_ID = B.PTOVTAVENTA_ID)) OR B.PTOVTAVENTA_ID = :puntoventaId) ");
		} else {
			// With no sale point given, the same rule uses the constant's value, written into the
			// SQL as text, but only if the constant exists, is active and holds a non-empty value.
			// Otherwise the query falls back to the OCD flag.
			Constante constante = constanteService.buscarPorNomeConstante("PUNTO_VENTA_J3");
			if(constante != null && constante.getActivo() && constante.getValorconstante() != null && !constante.getValorconstante().isEmpty()) {
				sql.append("AND ((B.PUNTOVENTA_ID = ").append(constante.getValorconstante()).append("  AND (B.PTOVTAVENTA_ID IS NULL OR B.PUNTOVENTA_ID = B.PTOVTAVENTA_ID)) ");
				sql.append(" OR B.PTOVTAVENTA_ID = ").append(constante.getValorconstante()).append(") ");
			} else {
				sql.append("AND OCD.INDPUNTOVENTAESTORNO = 1 ");
			}
		}	

		if (parametros.get("EMPRESA_ID") != null) {
			sql.append(" AND E.EMPRESA_ID = :empresaId ");
		}
		
		return sql.toString();
	}	

}
