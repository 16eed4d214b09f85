/*
 * Builds the detailed per-ticket sales listing. The constructor gives the base report an
 * ArrayDataSource whose initDados runs one query over caja, joined to sale point, user, stops,
 * category, service class and brand. The SQL is assembled step by step, with optional filters
 * appended only when their parameters are set, and then bound through NamedParameterStatement.
 * Each result row is copied into a map keyed by the column aliases and added to dados. The static
 * listaIds helper turns a comma-separated ID list into numeric SQL text.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.IndStatusBoleto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioVendasBilheteiro extends Relatorio {

	@SuppressWarnings("serial")
	public RelatorioVendasBilheteiro(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		// initDados runs inside the data source, so it reads the connection and parameters back
		// through relatorio, and it reaches possuiFiltroTodos through the enclosing report
		// instance.
		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				StringBuilder sql = new StringBuilder();

				sql.append(" select pv.NUMPUNTOVENTA CODIGO_AGENCIA, ");
				sql.append(" pv.NOMBPUNTOVENTA NOME_AGENCIA, ");
				sql.append(" u.CVEUSUARIO CODIGO_BILHETEIRO, ");
				sql.append(" u.NOMBUSUARIO NOME_BILHETEIRO, ");
				sql.append(" c.NUMFOLIOSISTEMA NUMERO_PASSAGEM, ");
				sql.append(" p_origen.DESCPARADA ORIGEM, ");
				sql.append(" p_destino.DESCPARADA DESTINO, ");
				sql.append(" ct.DESCCATEGORIA TIPO_BILHETE, ");
				// A reprint whose reprint reason is 99 reports status 'R'; every other row keeps
				// its stored INDSTATUSBOLETO.
				sql.append(" case when (c.INDREIMPRESION = 1 and c.MOTIVOREIMPRESION_ID = 99) then ");
				sql.append("		'R' else c.INDSTATUSBOLETO end STATUS_PASSAGEM,");
				sql.append(" c.FECCORRIDA DATA_VIAGEM, ");
				sql.append(" c.CORRIDA_ID SERVICO, ");
				sql.append(" c.IMPORTEPEDAGIO PEDAGIO,");
				sql.append(" c.IMPORTETAXAEMBARQUE TX_EMBARQUE,");
				sql.append(" c.PRECIOPAGADO TARIFA,");
				// Null amounts count as zero, so a ticket with fare 100, toll 5, boarding fee 3
				// and no insurance totals 108; insurance enters the total even though it has no
				// column of its own.
				sql.append(" (NVL(c.PRECIOPAGADO,0)+(NVL(c.IMPORTEPEDAGIO,0)+ NVL(c.IMPORTETAXAEMBARQUE,0)+ NVL(c.IMPORTESEGURO,0))) TOTAL_BILHETE, ");
				sql.append(" cs.DESCCLASE CLASSE ");
				sql.append(" from caja c ");
				sql.append(" join PUNTO_VENTA pv on c.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
				sql.append(" join USUARIO u on u.USUARIO_ID = c.USUARIO_ID ");
				sql.append(" join PARADA p_origen on p_origen.PARADA_ID = c.ORIGEN_ID ");
				sql.append(" join PARADA p_destino on p_destino.PARADA_ID = c.DESTINO_ID ");
				sql.append(" join CATEGORIA ct on ct.CATEGORIA_ID = c.CATEGORIA_ID ");
				sql.append(" join CLASE_SERVICIO cs on cs.CLASESERVICIO_ID = c.CLASESERVICIO_ID ");
				sql.append(" join MARCA m on m.marca_id = c.marca_id ");
				sql.append(" where ");
				sql.append(" m.EMPRESA_ID  = :EMPRESA_ID ");
				sql.append(" and c.FECHORVENTA >= :DATA_INICIAL ");
				sql.append(" and c.FECHORVENTA <= :DATA_FINAL ");
				// Rows that are not reprints are kept; reprints are kept only when the reprint
				// reason is 99 or the cancellation reason is 27.
				sql.append(" and ((c.indreimpresion = 1 ");
				sql.append("               AND (c.motivoreimpresion_id = 99 or c.motivocancelacion_id in (27) )) or c.indreimpresion = 0) ");

				// Sale point IDs are written into the SQL text rather than bound, after listaIds
				// forces each one through Long.valueOf; the filter is skipped when
				// possuiFiltroTodos returns true for this key.
				if (parametros.get("NUMPUNTOVENTA") != null && !RelatorioVendasBilheteiro.this.possuiFiltroTodos("NUMPUNTOVENTA")) {
					sql.append(" and pv.PUNTOVENTA_ID IN (" + listaIds(parametros.get("NUMPUNTOVENTA").toString()) + ")");
				}

				// The same flag decides both whether the LIKE clause is written and whether
				// BILHETEIRO is bound, keeping the SQL text and its bindings in step; an empty
				// string counts as no filter.
				boolean filtraBilheteiro = parametros.get("BILHETEIRO") != null && !parametros.get("BILHETEIRO").equals("");
				if (filtraBilheteiro) {
					sql.append(" and u.NOMBUSUARIO like :BILHETEIRO ");
				}

				sql.append(" order by u.CVEUSUARIO, ");
				sql.append(" u.NOMBUSUARIO, ");
				sql.append(" pv.NUMPUNTOVENTA, ");
				sql.append(" pv.NOMBPUNTOVENTA, ");
				sql.append(" c.NUMFOLIOSISTEMA, ");
				sql.append(" p_origen.DESCPARADA, ");
				sql.append(" p_destino.DESCPARADA, ");
				sql.append(" ct.DESCCATEGORIA, ");
				sql.append(" c.INDSTATUSBOLETO, ");
				sql.append(" c.FECCORRIDA, ");
				sql.append(" c.CORRIDA_ID ");

				NamedParameterStatement stmt;
				stmt = new NamedParameterStatement(conexao, sql.toString());
				// EMPRESA_ID is mandatory here: a missing value fails at toString with a
				// NullPointerException. Both dates must be java.util.Date instances because of the
				// casts below.
				stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((java.util.Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((java.util.Date) parametros.get("DATA_FINAL")).getTime()));
				if (filtraBilheteiro) {
					// A trailing % makes this a prefix match, so "ANA" matches every user name
					// starting with ANA.
					stmt.setString("BILHETEIRO", parametros.get("BILHETEIRO") + "%");
				}

				ResultSet rset = stmt.executeQuery();

				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					dataResult.put("CODIGO_AGENCIA", rset.getString("CODIGO_AGENCIA"));
					dataResult.put("NOME_AGENCIA", rset.getString("NOME_AGENCIA"));
					dataResult.put("CODIGO_BILHETEIRO", rset.getString("CODIGO_BILHETEIRO"));
					dataResult.put("NOME_BILHETEIRO", rset.getString("NOME_BILHETEIRO"));
					dataResult.put("NUMERO_PASSAGEM", rset.getBigDecimal("NUMERO_PASSAGEM"));
					dataResult.put("ORIGEM", rset.getString("ORIGEM"));
					dataResult.put("DESTINO", rset.getString("DESTINO"));
					dataResult.put("TIPO_BILHETE", rset.getString("TIPO_BILHETE"));
					dataResult.put("TX_EMBARQUE", rset.getBigDecimal("TX_EMBARQUE"));
					dataResult.put("PEDAGIO", rset.getBigDecimal("PEDAGIO"));
					dataResult.put("TARIFA", rset.getBigDecimal("TARIFA"));
					dataResult.put("TOTAL_BILHETE", rset.getBigDecimal("TOTAL_BILHETE"));

					// STATUS_PASSAGEM holds the code produced by the CASE above; it is looked up
					// with IndStatusBoleto.valueOf and stored as its getValue result.
					dataResult.put("STATUS_PASSAGEM", IndStatusBoleto.valueOf(rset.getString("STATUS_PASSAGEM")).getValue());
					dataResult.put("SERVICO", rset.getBigDecimal("SERVICO"));
					dataResult.put("DATA_VIAGEM", rset.getDate("DATA_VIAGEM"));
					dataResult.put("CLASSE", rset.getString("CLASSE"));

					dados.add(dataResult);
				}
				// The result set is kept on the data source only after the loop has read it to the
				// end.
				this.resultSet = rset;
			}
		});

	}

	/**
	 * Splits on commas, trims each piece and rebuilds the list from parsed longs, so " 3, 15"
	 * becomes "3,15"; any non-numeric piece, including an empty one, throws NumberFormatException.
	 */
	private static String listaIds(String valor) {
		StringBuilder ids = new StringBuilder();
		for (String id : valor.split(",")) {
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(Long.valueOf(id.trim()));
		}
		return ids.toString();
	}

	/**
	 * Nothing to prepare: initDados reads every parameter it needs directly.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}
}
