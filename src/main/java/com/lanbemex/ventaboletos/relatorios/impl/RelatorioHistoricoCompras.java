/*
 * Builds a purchase-history report by writing one SQL query over sales records joined to their
 * customer, operator, sales point, route and stops, then turning each row into a map of display
 * values. The nested data source supplies three hooks: getSql writes the query text with named
 * placeholders, configuraParametrosConsultaSql binds them, and populaValoresDataResult reads each
 * row. The first two hooks test the same date parameters, so a date placeholder is bound whenever
 * its start date is present. Agency, customer and route lists go into the SQL text directly, after
 * being normalized.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayCustomDataSourceRelatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utils.FormataUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

public class RelatorioHistoricoCompras extends Relatorio {
	public RelatorioHistoricoCompras (Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}
	@Override
	protected void processaParametros() throws Exception {
		// The data source is built when parameters are processed and receives this report, through
		// which the base class reaches the parameters and connection.
		setCustomDataSource(new ArrayCustomDataSource(this));	
	}
	
	private final class ArrayCustomDataSource extends ArrayCustomDataSourceRelatorio {
		private ArrayCustomDataSource(Relatorio relatorio) throws Exception {
			super(relatorio);
		}
		
		@Override
		protected void getSql(StringBuilder instrucaoSql, Map<String, Object> parametros) {
			instrucaoSql.append(" SELECT ");
			instrucaoSql.append("     ca.fechorventa_h venda, ");
			instrucaoSql.append("     ca.numfoliosistema bilhete, ");
			instrucaoSql.append("     ca.corrida_id servico, ");
			instrucaoSql.append("     o.descparada origem, ");
			instrucaoSql.append("     d.descparada destino, ");
			instrucaoSql.append("     u.cveusuario operador, ");
			// valor is the paid price plus the other, toll, insurance and boarding-fee amounts;
			// under standard SQL a NULL in any of these columns makes the whole sum NULL.
			instrucaoSql.append("     ca.preciopagado + ca.importeoutros + ca.importepedagio + ca.importeseguro + ca.importetaxaembarque valor, ");
			instrucaoSql.append("     ca.fechorviaje viagem, ");
			instrucaoSql.append("     ca.numasiento poltrona, ");
			instrucaoSql.append("     pv.numpuntoventa||'-'||pv.nombpuntoventa agencia, ");
			instrucaoSql.append("     cli.numtelefonodos celular, ");
			instrucaoSql.append("     cli.numtelefono telefone, ");
			instrucaoSql.append("     cli.numfax comercial, ");
			instrucaoSql.append("     cli.nombcliente nome, ");
			// Takes the identification number from whichever of the customer's two identification
			// slots has type 2, checking the first slot before the second; with no match the
			// column is NULL.
			instrucaoSql.append("     CASE ");
			instrucaoSql.append("             WHEN cli.tipoidentificauno_id = 2 THEN cli.numidentificauno ");
			instrucaoSql.append("             WHEN cli.tipoidentificados_id = 2 THEN cli.numidentificados ");
			instrucaoSql.append("             ELSE NULL ");
			instrucaoSql.append("         END ");
			instrucaoSql.append("     cpf ");
			instrucaoSql.append(" FROM ");
			instrucaoSql.append("     caja ca ");
			instrucaoSql.append("     INNER JOIN cliente cli ON ca.clientecomprador_id = cli.cliente_id ");
			instrucaoSql.append("     INNER JOIN usuario u ON ca.usuario_id = u.usuario_id ");
			instrucaoSql.append("     INNER JOIN punto_venta pv ON ca.puntoventa_id = pv.puntoventa_id ");
			instrucaoSql.append("     INNER JOIN ruta r on ca.ruta_id = r.ruta_id ");
			// Origin and destination use LEFT JOIN, so a sale without a matching stop still
			// appears with null origem or destino; the inner joins drop sales lacking a customer,
			// user, sales point or route.
			instrucaoSql.append("     LEFT JOIN parada o ON ca.origen_id = o.parada_id ");
			instrucaoSql.append("     LEFT JOIN parada d ON ca.destino_id = d.parada_id ");

			//	Condições do Where
			if (parametros.get("dtVendaInicial") != null && parametros.get("dtEmbarqueInicial") != null ) {				
				instrucaoSql.append(" WHERE ca.fechorventa_h BETWEEN :dt_venda_inicio and :dt_venda_fim ");
				instrucaoSql.append(" and ca.fechorviaje BETWEEN :dt_embarque_inicio and :dt_embarque_fim ");
			} else if (parametros.get("dtVendaInicial") != null ) {
				instrucaoSql.append(" WHERE ca.fechorventa_h BETWEEN :dt_venda_inicio and :dt_venda_fim ");
			} else {
				instrucaoSql.append(" WHERE ca.fechorviaje BETWEEN :dt_embarque_inicio and :dt_embarque_fim ");
			}
						
			//	Agencia
			if (parametros.get("puntoVentaId") != null) {
				// obtemIdsNumericos turns a value such as "4,9" into "4, 9", so only parsed
				// numbers reach the IN list.
				instrucaoSql.append(" and pv.puntoventa_id in(" + obtemIdsNumericos(parametros.get("puntoVentaId")) + ") ");
 			}
			
			//	Rota
			if (parametros.get("numRuta") != null) {
				// Route numbers are compared as quoted text, so "10, 20" becomes '10', '20'.
				instrucaoSql.append(" and r.numruta in (" + obtemIdsParametrizadosParaString( parametros.get("numRuta").toString()) + ") ");
			}
			
			//	Passageiro
			if (parametros.get("clienteId") != null) {
				instrucaoSql.append(" and cli.cliente_id in(" + obtemIdsNumericos(parametros.get("clienteId")) + ") ");
 			}
			
			// Rows come out ordered by sale time; the space before order comes from the trailing
			// space of the earlier fragments.
			instrucaoSql.append("order by ca.fechorventa_h");		
		}
		
		@SuppressWarnings("unchecked")
		@Override
		protected void populaValoresDataResult(Map<String, Object> dataResult, ResultSet resultSet) throws SQLException {
			// Both timestamps become dd/MM/yyyy HH:mm strings before reaching the report, while
			// valor stays a BigDecimal so the report can format it as a number.
			dataResult.put("venda", FormataUtil.formataDataToString(resultSet.getTimestamp("venda"), "", "dd/MM/yyyy HH:mm"));
			dataResult.put("bilhete", resultSet.getString("bilhete"));
			dataResult.put("servico", resultSet.getString("servico"));
			dataResult.put("origem", resultSet.getString("origem"));
			dataResult.put("destino", resultSet.getString("destino"));
			dataResult.put("operador", resultSet.getString("operador"));
			dataResult.put("valor", resultSet.getBigDecimal("valor"));
			dataResult.put("viagem", FormataUtil.formataDataToString(resultSet.getTimestamp("viagem"), "", "dd/MM/yyyy HH:mm"));
			dataResult.put("poltrona", resultSet.getString("poltrona"));
			dataResult.put("agencia", resultSet.getString("agencia"));
			dataResult.put("celular", resultSet.getString("celular"));
			dataResult.put("telefone", resultSet.getString("telefone"));
			dataResult.put("comercial", resultSet.getString("comercial"));
			dataResult.put("nome", resultSet.getString("nome"));
			dataResult.put("cpf", resultSet.getString("cpf"));
		}

		@Override
		protected void configuraParametrosConsultaSql(Map<String, Object> parametros, NamedParameterStatement stmt) throws SQLException {
			// Each range is bound when its start date is present, the same test getSql uses; the
			// values are timestamps derived from the start and end dates through
			// DateUtil.inicioFecha and DateUtil.fimFecha.
			if (parametros.get("dtVendaInicial") != null ) {
				stmt.setTimestamp("dt_venda_inicio", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("dtVendaInicial")).getTime()));
				stmt.setTimestamp("dt_venda_fim", new Timestamp(DateUtil.fimFecha((Date) parametros.get("dtVendaFinal")).getTime()));
			} 
			if (parametros.get("dtEmbarqueInicial") != null) {
				stmt.setTimestamp("dt_embarque_inicio", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("dtEmbarqueInicial")).getTime()));
				stmt.setTimestamp("dt_embarque_fim", new Timestamp(DateUtil.fimFecha((Date) parametros.get("dtEmbarqueFinal")).getTime()));
			}
		}
		
		/**
		 * Splits on exactly comma plus space, so "10,20" stays one element and becomes '10,20';
		 * each element is wrapped in single quotes with embedded quotes doubled, e.g. a'b becomes
		 * 'a''b'.
		 */
		public String obtemIdsParametrizadosParaString(String parametro) {
			String [] ids = parametro.split(", ");
			
			StringBuilder retorno = new StringBuilder();
			
			for (int i=0; i < ids.length; i++) {
				if (isIntermediario(ids, i)) {
					retorno.append(", ");
				}
				retorno.append("'");
				// aspas simples duplicadas para não encerrar o literal SQL
				retorno.append(ids[i].replace("'", "''"));
				retorno.append("'");
			}
			return retorno.toString();
		}
		
		/**
		 * Inside the loop i is always below ids.length, so this is true for every index after the
		 * first, putting a separator before every element but the first.
		 */
		private boolean isIntermediario(String[] ids, int i) {
			return (i > 0) && (i != ids.length);
		}
		
		/**
		 * Splits on commas, trims each piece and parses it with Long.parseLong; a non-numeric or
		 * empty piece throws NumberFormatException before the query runs. Example: " 3,7 " gives
		 * "3, 7".
		 */
		private String obtemIdsNumericos(Object valor) {
			String[] ids = valor.toString().split(",");
			StringBuilder retorno = new StringBuilder();
			for (int i = 0; i < ids.length; i++) {
				if (i > 0) {
					retorno.append(", ");
				}
				retorno.append(Long.parseLong(ids[i].trim()));
			}
			return retorno.toString();
		}
	}
	
}
