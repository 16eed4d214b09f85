/*
 * Builds a detailed passenger list by querying sold tickets joined to their selling user and
 * filtering them by the report parameters. The constructor installs an ArrayDataSource whose
 * initDados runs the SQL from getSql, copies each row into a map of named fields and adds it to
 * the data source's dados list. Text fields pass through trataCampoNull, and processaParametros
 * does nothing, so all filtering lives in getSql.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioPassageirosViajarDetalhado extends Relatorio {

	public RelatorioPassageirosViajarDetalhado(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				// Connection and parameters come from the owning report, so they must already be
				// set by the super constructor before the data source runs initDados.
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				String sql = getSql(parametros);
				NamedParameterStatement stmt = new NamedParameterStatement(
						conexao, sql);
				ResultSet rset = stmt.executeQuery();
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();

					// NUMERO is the ROWNUM value, so it is taken as-is without the null-text check
					// applied to the other fields.
					dataResult.put("NUMERO", rset.getString("NUMERO"));
					dataResult.put("NOME", trataCampoNull(rset.getString("NOME")));
					dataResult.put("RG", trataCampoNull(rset.getString("RG")));
					dataResult.put("LOCALIZADOR", trataCampoNull(rset.getString("LOCALIZADOR")));
					dataResult.put("ENDERECO", trataCampoNull(rset.getString("ENDERECO")));
					dataResult.put("NUMTELEFONO", trataCampoNull(rset.getString("NUMTELEFONO")));
					dataResult.put("AGENTE", trataCampoNull(rset.getString("AGENTE")));
					dataResult.put("CONTROLE", trataCampoNull(rset.getString("CONTROLE")));

					dados.add(dataResult);
				}

				// The result set is kept on the data source after every row has already been
				// copied into dados.
				resultSet = rset;
			}
		});
	}

	@Override
	protected void processaParametros() throws Exception {
	}

	
	/**
	 * The outer query numbers rows with ROWNUM after the inner query's ORDER BY 1 has sorted by
	 * passenger name, so numbering follows name order.
	 */
	private String getSql(Map<String, Object> parametros) {
		StringBuilder sql = new StringBuilder();
		
		String formatToDate = "'dd/MM/yyyy hh24:mi:ss'";
		SimpleDateFormat formatSemHora = new SimpleDateFormat("dd/MM/yyyy");
		Date dataCadastroInicial = (Date) parametros.get("DATA_INICIO");
		Date dataCadastroFinal = (Date) parametros.get("DATA_FINAL");
		String passagemAberta = (String) parametros.get("PASSAGEM_ABERTA");
		String empresaId = (String) parametros.get("EMPRESA_ID");
		String categorias = (String) parametros.get("LS_CATEGORIA");
		Integer usuario = (Integer)parametros.get("USUARIO");
		String servico = (String) parametros.get("CORRIDA_ID"); 
		
	 	sql.append(" SELECT ROWNUM AS NUMERO, ");
	 	sql.append("        NOME, ");
	 	sql.append("        RG, ");
	 	sql.append("        LOCALIZADOR, ");
	 	sql.append("        ENDERECO, ");
	 	sql.append("        NUMTELEFONO, ");
	 	sql.append("        AGENTE, ");
	 	sql.append("        CONTROLE ");
	 	sql.append("   FROM( ");
	 	sql.append(" SELECT ");
	 	sql.append("        B.NOMBPASAJERO AS NOME, ");
	 	sql.append("        DESCNUMDOC AS RG, ");
	 	sql.append("        B.INFOPASAJERO AS LOCALIZADOR, ");
	 	sql.append("        B.DESCENDERECO AS ENDERECO, ");
	 	sql.append("        B.DESCTELEFONO AS NUMTELEFONO, ");
	 	sql.append("        U.CVEUSUARIO AS AGENTE, ");
	 	sql.append("        ' ' AS CONTROLE ");
	 	sql.append("   FROM BOLETO B INNER JOIN USUARIO U ON (B.USUARIO_ID = U.USUARIO_ID) ");
		// passagemAberta is appended directly after the status condition, so it must hold a SQL
		// fragment starting with AND, or be blank.
		sql.append("  WHERE ((B.INDSTATUSBOLETO = 'V' AND B.MOTIVOCANCELACION_ID IS NULL) OR (TIPOVENTA_ID = 15 AND B.MOTIVOCANCELACION_ID IS NULL))  " + passagemAberta + " " );
		
		// The date filter applies only when both dates are given; the start date covers the day
		// from 00:00:00 and the end date through 23:59:59.
		if (dataCadastroInicial != null && dataCadastroFinal != null) {
			sql.append("AND B.FECCREACION BETWEEN TO_DATE('" + formatSemHora.format(dataCadastroInicial) + " 00:00:00', " + formatToDate + ") " +
									"AND TO_DATE('" + formatSemHora.format(dataCadastroFinal) + " 23:59:59', " + formatToDate + ") ");
		}
		
		// Null, empty and "-1" all mean no company filter.
		if (empresaId != null && !empresaId.equals("") && !empresaId.equals("-1")) {
			sql.append("  AND B.EMPRESACORRIDA_ID     = " + empresaId + " ");
		}
		
		// Unlike the other filters, the category parameter is a complete SQL condition appended
		// as-is.
		if (categorias != null && !categorias.equals("") && !categorias.equals("-1")) {
			sql.append("  " + categorias + " ");
		}
		
		if (servico != null && !servico.equals("") && !servico.equals("-1")) {
			sql.append("  AND B.CORRIDA_ID = " + servico + " ");
		}
		
		sql.append("  ORDER BY 1 ");
		sql.append(")  ");
		
		return sql.toString();
	}
	
	/**
	 * Only the literal text "null", in any case, becomes an empty string; a real null or an empty
	 * value is returned unchanged.
	 */
	private String trataCampoNull(String campo) {
		if (campo != null && !campo.isEmpty() && campo.equalsIgnoreCase("null")) {
			return "";
			
		} else {
			return campo;
		}
	}
}
