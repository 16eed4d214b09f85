/*
 * Produces a customer purchase-history report from ticket sales, one map per sale with customer
 * contacts, agency, line, stops, seat, dates, fare, summed fees, payment codes and installments.
 * The constructor registers an ArrayDataSource whose initDados builds the query with getSql, runs
 * it, fills dados with maps keyed by column alias and keeps the result set. initDados also reads
 * AGRUPAR into agrupar, which getNome uses to choose the grouped template or the one suffixed
 * "SemAgrupamento", so getNome only reflects the parameter after initDados has run.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioHistoricoClientes extends Relatorio {
	 
	/**
	 * Stays false until initDados runs, so getNome called earlier returns the "SemAgrupamento"
	 * name.
	 */
	private boolean agrupar;
	
	@SuppressWarnings("unchecked")
	public RelatorioHistoricoClientes(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				String sql = getSql(parametros);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// AGRUPAR must be present; only a value whose toString is exactly "true" turns
				// grouping on, so "TRUE" or "1" leave it off.
				agrupar = parametros.get("AGRUPAR").toString().equals("true");
				
				// getSql writes every value straight into the SQL text with no named placeholders,
				// so the underlying PreparedStatement is executed directly without binding.
				PreparedStatement statement = stmt.getStatement();
				int originalFetchSize = statement.getFetchSize();
				// Raises the rows fetched per round trip to 500 for this query, then puts the
				// statement's previous setting back right after executing it.
				statement.setFetchSize(500);
				ResultSet rset = statement.executeQuery();
				statement.setFetchSize(originalFetchSize);
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<>();
					// JDBC matches column labels case-insensitively, so these mixed-case keys find
					// the unquoted aliases of the select list.
					dataResult.put("nomeCliente", rset.getString("nomeCliente"));
					dataResult.put("cpfCliente", rset.getString("cpfCliente"));
					dataResult.put("emailCliente", rset.getString("emailCliente"));
					dataResult.put("telCliente", rset.getString("telCliente"));
					dataResult.put("celular", rset.getString("celular"));
					dataResult.put("sigla", rset.getString("sigla"));
					dataResult.put("bilhete", rset.getString("bilhete"));
					dataResult.put("codAgencia", rset.getString("codAgencia"));
					dataResult.put("agencia", rset.getString("agencia"));
					dataResult.put("linha", rset.getString("linha"));
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("servico", rset.getString("servico"));
					dataResult.put("classe", rset.getString("classe"));
					dataResult.put("poltrona", rset.getString("poltrona"));
					dataResult.put("dataVenda", rset.getDate("dataVenda"));
					dataResult.put("dataViagem", rset.getDate("dataViagem"));
					dataResult.put("tarifa", rset.getBigDecimal("tarifa"));
					dataResult.put("taxas", rset.getBigDecimal("taxas"));
					// Comma-separated payment codes from the formaPago subquery, or null when the
					// sale has no payment rows.
					dataResult.put("formapago", rset.getString("formapago"));
					dataResult.put("parcelas", rset.getString("parcelas"));
					
					dados.add(dataResult);
				}
				// The result set, already read to the end, is handed to the data source's
				// resultSet field.
				resultSet = rset;
			}
		});
	}
	
	/**
	 * Example: with a base name "X", AGRUPAR "true" gives "X" and anything else gives
	 * "XSemAgrupamento".
	 */
	@Override
	public String getNome() {
		if (agrupar)
			return super.getNome();
		else
			return super.getNome() + "SemAgrupamento";
	}

	@Override
	protected void processaParametros() throws Exception {
		
	}
	
	private String getSql(Map<String, Object> parametros) {
		 StringBuilder sql = new StringBuilder();
		 // Date mask for TO_DATE; the Java dates are rendered day-only by formatSemHora and a
		 // fixed time is appended.
		 String formatToDate = "'dd/MM/yyyy hh24:mi:ss'";
		 SimpleDateFormat formatSemHora = new SimpleDateFormat("dd/MM/yyyy");
		 Date dataVendaInicial 		= (Date)parametros.get("DATA_VENDA_INICIAL");
		 Date dataVendaFinal	 	= (Date)parametros.get("DATA_VENDA_FINAL");
		 Date dataEmbarqueIncial 	= (Date)parametros.get("DATA_EMBARQUE_INICIAL");
		 Date dataEmbarqueFinal 	= (Date)parametros.get("DATA_EMBARQUE_FINAL");
		 Integer empresaId			= (Integer)parametros.get("EMPRESA_ID");
		 String puntoVentas			= (String)parametros.get("NUMPUNTOVENTA");
		 String rutas				= (String)parametros.get("NUMRUTA");
		 // VIAJERO_EXPRESO must be present; when it is "true" the extra inner join keeps only
		 // sales whose customer has a CLIENTE_FIDELIDAD row.
		 boolean viejeroExpreso		= parametros.get("VIAJERO_EXPRESO").toString().equals("true");
		 
		 sql.append("SELECT CASE WHEN ((caja.TIPOVENTA_ID IN (12,18,49,5) AND caja.INDSTATUSBOLETO = 'E') ");
		 sql.append("OR (caja.TIPOVENTA_ID NOT IN (12,18,49,5))) ");
		 sql.append("THEN 'NO' ");
		 sql.append("	ELSE 'IP' END as sigla,");
		 
		 sql.append("caja.NUMFOLIOSISTEMA 		  AS bilhete, ");
		 sql.append("puntoVenta.NUMPUNTOVENTA	  AS codAgencia, ");
		 sql.append("puntoVenta.NOMBPUNTOVENTA	  AS agencia, ");
		 sql.append("ruta.DESCRUTA 				  AS linha, ");
		 sql.append("origem.DESCPARADA 			  AS origem, ");
		 sql.append("destino.DESCPARADA 		  AS destino, ");
		 sql.append("caja.CORRIDA_ID 			  AS servico, ");
		 sql.append("classe.DESCCLASE 			  AS classe, ");
		 sql.append("caja.NUMASIENTO 			  AS poltrona, ");
		 sql.append("caja.FECHORVENTA 			  AS dataVenda, ");
		 sql.append("caja.FECHORVIAJE 			  AS dataViagem, ");
		 sql.append("caja.PRECIOPAGADO 			  AS tarifa, ");
		 sql.append("cliente.NOMBCLIENTE 		  AS nomeCliente, ");
		 sql.append("cliente.NUMIDENTIFICAUNO 	  AS cpfCliente, ");
		 sql.append("cliente.DESCCORREO 		  AS emailCliente, ");
		 sql.append("cliente.NUMTELEFONO 	      AS telCliente, ");
		 sql.append("cliente.NUMTELEFONODOS       AS celular, ");
		 // In SQL the sum is null when any of the four amounts is null.
		 sql.append("caja.IMPORTEOUTROS + caja.IMPORTEPEDAGIO + caja.IMPORTESEGURO + caja.IMPORTETAXAEMBARQUE 			AS taxas, ");
		 // Correlated subquery: joins this sale's payment rows to their forms and lists the codes
		 // in order, e.g. codes B and A give "A,B".
		 sql.append("(SELECT LISTAGG(formaPago.CVEPAGO, ',') WITHIN GROUP (ORDER BY formaPago.CVEPAGO) ");
		 sql.append("FROM CAJA caja2 ");
		 sql.append("INNER JOIN CAJA_FORMAPAGO cajaFormaPago ON cajaFormaPago.CAJA_ID = caja2.CAJA_ID ");
		 sql.append("INNER JOIN FORMA_PAGO formaPago ON formaPago.FORMAPAGO_ID = cajaFormaPago.FORMAPAGO_ID ");
		 sql.append("WHERE caja2.CAJA_ID = caja.CAJA_ID) AS formaPago, ");
		 // Left joins keep one row per sale even without card details, so COALESCE yields "1";
		 // card payments of 3 and 1 installments give "1,3".
		 sql.append("(SELECT LISTAGG(COALESCE(cajaTarjeta.CANTPARCELAS,1), ',') WITHIN GROUP (ORDER BY cajaTarjeta.CANTPARCELAS) ");
		 sql.append("FROM CAJA caja3 ");
		 sql.append("LEFT JOIN CAJA_DET_PAGO cajaDetPago ON cajaDetPago.CAJA_ID = caja3.CAJA_ID ");
		 sql.append("LEFT JOIN CAJA_TARJETA cajaTarjeta ON cajaTarjeta.CAJADETPAGO_ID = cajaDetPago.CAJADETPAGO_ID ");
		 sql.append("WHERE caja3.CAJA_ID = caja.CAJA_ID) as parcelas ");
		 			 
		 sql.append("FROM CAJA caja ");
		 sql.append("INNER JOIN RUTA 				   ruta ON ruta.RUTA_ID 			= caja.RUTA_ID ");
		 sql.append("INNER JOIN PARADA 				 origem ON origem.PARADA_ID 	  = caja.ORIGEN_ID "); 
		 sql.append("INNER JOIN PARADA 				destino ON destino.PARADA_ID 	  = caja.DESTINO_ID ");
		 sql.append("INNER JOIN CLASE_SERVICIO 		 classe ON classe.CLASESERVICIO_ID  = caja.CLASESERVICIO_ID ");
		 sql.append("INNER JOIN CLIENTE 			cliente ON caja.CLIENTE_ID 			= cliente.CLIENTE_ID ");
		 sql.append("INNER JOIN PUNTO_VENTA       puntoVenta ON puntoVenta.PUNTOVENTA_ID  = caja.PUNTOVENTA_ID ");

		 if(viejeroExpreso)
			 sql.append("INNER JOIN CLIENTE_FIDELIDAD clieteFidelidad ON clieteFidelidad.CLIENTE_ID = caja.CLIENTE_ID ");
		 
		 sql.append("WHERE caja.MOTIVOCANCELACION_ID IS NULL ");
		 // AND binds tighter than OR, so a row passes when its status is V or T, INDREIMPRESION is
		 // 0 and no E row points back at its transaction, or when its own status is E.
		 sql.append("AND (caja.INDSTATUSBOLETO in( 'V','T') and INDREIMPRESION = 0 and not exists(select *  from caja c1 where c1.indstatusboleto = 'E' and  caja.transacao_id = C1.TRANSACAOORIGINAL_ID ) or caja.INDSTATUSBOLETO = 'E' ) ");
		 
		 if(empresaId != null) {
			 sql.append("AND caja.EMPRESACORRIDA_ID = " + empresaId + " ");
		 }
		 
		 if(puntoVentas != null && !puntoVentas.isEmpty()) {
			 sql.append("AND caja.PUNTOVENTA_ID IN (" + toListaIds(puntoVentas) + ") ");
		 }
		 
		 if(rutas != null && !rutas.isEmpty()) {
			 sql.append("AND caja.RUTA_ID IN (" + toListaIds(rutas) + ") ");
		 }
		 
		 // Both bounds are required; a single date is ignored. Initial and final on the same day
		 // span 00:00:00 to 23:59:59 of that day.
		 if(dataVendaInicial != null && dataVendaFinal != null) {
			 sql.append("AND caja.FECHORVENTA BETWEEN TO_DATE('" + formatSemHora.format(dataVendaInicial) + " 00:00:00', " + formatToDate + ") "
			 		+ "AND TO_DATE('" + formatSemHora.format(dataVendaFinal) + " 23:59:59', " + formatToDate + ") ");
		 }
		 
		 if(dataEmbarqueIncial != null && dataEmbarqueFinal != null) {
			 sql.append("AND caja.FECHORVIAJE BETWEEN TO_DATE('" + formatSemHora.format(dataEmbarqueIncial) + " 00:00:00', " + formatToDate + ") "
			 		+ "AND TO_DATE('" + formatSemHora.format(dataEmbarqueFinal) + " 23:59:59', " + formatToDate + ") ");
		 }
		 
		 // Sorting by customer fields keeps each customer's sales adjacent for the report.
		 sql.append("ORDER BY cliente.NOMBCLIENTE, ");
		 sql.append("cliente.NUMIDENTIFICAUNO, ");
		 sql.append("cliente.DESCCORREO, ");
		 sql.append("cliente.NUMTELEFONO");
		 
		 return sql.toString();
	}
	
	/**
	 * Re-renders each comma-separated entry through Long.parseLong, so " 4, 7" becomes "4,7"; a
	 * non-numeric or empty entry, as in "4,,7", throws NumberFormatException before any query
	 * runs.
	 */
	private String toListaIds(String ids) {
		StringBuilder lista = new StringBuilder();
		for (String id : ids.split(",")) {
			if (lista.length() > 0) {
				lista.append(",");
			}
			lista.append(Long.parseLong(id.trim()));
		}
		return lista.toString();
	}

}
