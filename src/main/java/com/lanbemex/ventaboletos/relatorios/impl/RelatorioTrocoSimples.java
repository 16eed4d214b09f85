/*
 * Lists "simple change" extra events (EVENTO_EXTRA rows whose type has cvesistema
 * TIPO_EVENTO_EXTRA_TROCO_SIMPLES) with amount, point of sale, seller's full name, ticket and
 * description. The constructor registers an ArrayDataSource. Its initDados builds the SQL from the
 * parameter map, turns each row into a map added to dados, and keeps the result set in resultSet.
 * Every filter is optional and is written into the SQL text as a literal.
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

import org.apache.commons.lang.StringUtils;

public class RelatorioTrocoSimples extends Relatorio {

	public RelatorioTrocoSimples(final Map<String, Object> parametros, final Connection conexao) throws Exception {
		
		super(parametros, conexao);
		setCustomDataSource(new ArrayDataSource(this){
			@SuppressWarnings("unchecked")
			@Override
			public void initDados() throws Exception {
				
				final Connection conexao = relatorio.getConexao();
				final Map<String, Object> parametros = relatorio.getParametros();
				
				// Every filter value is already in the SQL text, so no named parameter is bound on
				// stmt.
				String sql = getSql(parametros);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				
				ResultSet rset = stmt.executeQuery();
				while (rset.next()) {
				
					Map<String, Object> dataResult = new HashMap<String, Object>();
					
					dataResult.put("valorTroco", rset.getBigDecimal("valorTroco"));
					dataResult.put("puntoVenta", rset.getString("puntoVenta"));
					// The three name columns are combined into one display name; see
					// getNombUsuarioCompleto.
					dataResult.put("bilhetero",   getNombUsuarioCompleto(rset.getString("bilhetero"), rset.getString("paterno"), rset.getString("materno")));
					dataResult.put("boleto", rset.getString("boleto"));
					dataResult.put("transacao", rset.getString("transacao"));
					
					dados.add(dataResult);
				}
				
				// The result set is kept on the data source after its rows have been read.
				resultSet = rset;
			}
		});
	}
	
	@Override
	protected void processaParametros() throws Exception {}
	
	/**
	 * @param parametros report parameters: period, company, points of sale and ticket seller
	 * @return String Sql
	 */
	private String getSql(Map<String, Object> parametros) {
		
		StringBuilder sql = new StringBuilder();
		
		// Oracle TO_DATE mask with a 24-hour clock; it pairs with the day-only Java format below.
		String formatToDate = "'dd/MM/yyyy hh24:mi:ss'";
		SimpleDateFormat formatSemHora = new SimpleDateFormat("dd/MM/yyyy");
		
		Date   dataInicial      = (Date) parametros.get("DATA_INICIAL");
		Date   dataFinal        = (Date)   parametros.get("DATA_FINAL");
		Integer empresaId       = (Integer)   parametros.get("EMPRESA_ID");
		String puntoVentas      = (String) parametros.get("NUMPUNTOVENTA");
		Integer usuarioId       = (Integer)   parametros.get("BILHETEIRO_ID");
		
		sql.append("SELECT ee.impingreso as valorTroco, ");
		sql.append("pv.nombpuntoventa as puntoVenta, "); 
		sql.append("u.nombusuario as bilhetero, ");
		sql.append("u.nombpaterno as paterno, ");
		sql.append("u.nombmaterno as materno, ");
		sql.append("ee.boleto_id AS boleto, ");
		sql.append("ee.descinfo AS transacao ");
		sql.append("FROM TIPO_EVENTO_EXTRA tee ");
		sql.append("INNER JOIN EVENTO_EXTRA ee ON ee.tipoeventoextra_id = tee.tipoeventoextra_id ");
		sql.append("INNER JOIN PUNTO_VENTA pv ON pv.puntoventa_id = ee.puntoventa_id ");
		sql.append("INNER JOIN USUARIO u ON u.USUARIO_ID = ee.USUARIO_ID ");
		sql.append("WHERE tee.cvesistema = 'TIPO_EVENTO_EXTRA_TROCO_SIMPLES' ");

		// Each filter is added only when its parameter is present; with no parameters every event
		// of this type is listed.
		if (empresaId != null) {
			sql.append(" AND ee.empresa_id = " + empresaId);
		}
		
		// Applied only when both dates exist. It covers whole days, from 00:00:00 of the first day
		// to 23:59:59 of the last, so equal start and end dates select one full day.
		if (dataInicial != null && dataFinal != null) {
			sql.append(" AND ee.fechoringreso BETWEEN TO_DATE('" + formatSemHora.format(dataInicial) + " 00:00:00', " + formatToDate + ")" +
					   " AND TO_DATE('" + formatSemHora.format(dataFinal) + " 23:59:59', " + formatToDate + ") ");
		}
		
		if (puntoVentas != null && !puntoVentas.isEmpty()) {
			sql.append(" AND pv.puntoventa_id IN (" + listaIds(puntoVentas) + ") ");
		}
		
		if (usuarioId != null) {
			sql.append(" AND ee.usuario_id = " + usuarioId);
		}
		
		return sql.toString();
	}
	
	/**
	 * Splits on commas, skips blank entries and reparses each id as a long. " 3, ,17" becomes
	 * "3,17". A non-numeric entry throws NumberFormatException, and an all-blank input returns an
	 * empty string.
	 */
	private static String listaIds(String ids) {
		StringBuilder lista = new StringBuilder();
		for (String id : ids.split(",")) {
			if (id.trim().isEmpty()) {
				continue;
			}
			if (lista.length() > 0) {
				lista.append(",");
			}
			lista.append(Long.parseLong(id.trim()));
		}
		return lista.toString();
	}
	
	/**
	 * nome must not be null, since StringBuilder rejects a null string. Blank surnames are
	 * skipped: "Ana", null, "Lopez" gives "Ana Lopez".
	 */
	public String getNombUsuarioCompleto(String nome, String nomePaterno, String nomeMaterno) {
		StringBuilder sNome = new StringBuilder(nome);
		if (StringUtils.isNotBlank(nomePaterno)) {
			sNome.append(" ").append(nomePaterno);
		}
		if (StringUtils.isNotBlank(nomeMaterno)) {
			sNome.append(" ").append(nomeMaterno);
		}
		
		return sNome.toString();
	}
	
}
