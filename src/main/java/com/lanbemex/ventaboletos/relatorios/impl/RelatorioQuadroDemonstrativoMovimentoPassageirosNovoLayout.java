/*
 * Builds the newer passenger movement report, which adds fare and revenue per stop pair. initDados
 * runs the getSql query with named parameters and folds each row into an earlier reversed row of
 * the same line and fare. corrigirECombinarRegistros then merges rows with the same origin,
 * destination, line and fare, and ordenaListMap groups rows by origin before they go into dados.
 * Each pass takes the list the previous one returned, so their order matters, and limpaNulo turns
 * a null amount into zero in every revenue sum.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RelatorioQuadroDemonstrativoMovimentoPassageirosNovoLayout extends Relatorio {

	public RelatorioQuadroDemonstrativoMovimentoPassageirosNovoLayout(
			Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);
		this.setCustomDataSource(new ArrayDataSource(this) {
			@SuppressWarnings("unchecked")
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				String dataDe = (String) parametros.get("DATA_DE");
				String dataAte = (String) parametros.get("DATA_ATE");
				// LINHAS is optional; isLinhas decides both whether getSql adds the NUMRUTA
				// condition and whether linhas_id is bound, keeping the two in step.
				String linhasIds = null;
				Boolean isLinhas = false;
				Integer empresaId = null;

				List<Map<String, Object>> dadosOrdenados = new ArrayList<Map<String, Object>>();

				if (parametros.get("LINHAS") != null) {
					linhasIds = (String) parametros.get("LINHAS");
					isLinhas = true;
				}
				if (parametros.get("EMPRESA_IDS") != null) {
					// EMPRESA_IDS must hold a single integer here; a comma list throws
					// NumberFormatException.
					empresaId = Integer.parseInt((String) parametros.get("EMPRESA_IDS"));
				}

				String sql = getSql(isLinhas);

				NamedParameterStatement ps = new NamedParameterStatement(conexao, sql.toString());

				// Both dates become midnight Timestamps of the given day.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

				ps.setInt("empresa_id", empresaId);
				if (isLinhas) {
					ps.setString("linhas_id", linhasIds);
				}
				ps.setTimestamp("dataIni", new Timestamp(sdf.parse(dataDe).getTime()));
				ps.setTimestamp("dataFim", new Timestamp(sdf.parse(dataAte).getTime()));
				ResultSet rset = ps.executeQuery();

				while (rset.next()) {
					boolean agrupar = false;
					Map<String, Object> dataResult = new HashMap<String, Object>();
					dataResult.put("tarifa", rset.getBigDecimal("tarifa"));
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("km", rset.getFloat("km"));
					dataResult.put("totalida", rset.getLong("totalida"));
					dataResult.put("totalvolta", rset.getLong("totalvolta"));
					dataResult.put("totalReceita", rset.getBigDecimal("totalReceita"));
					dataResult.put("numRuta", rset.getString("numRuta"));
					// Looks for an earlier row that is this row reversed on the same line with an
					// equal non-null fare. If the earlier row's outbound count is zero it takes
					// this row's outbound count; otherwise this row's return count is added to its
					// own. In both cases this row's revenue is added, with null counted as zero.
					// Example: existing A to B with ida 0 and revenue 50, then incoming B to A
					// with ida 4 and revenue 30, gives ida 4 and revenue 80. Every matching row is
					// updated because the loop does not break.
					Iterator iterator = dadosOrdenados.iterator();
					while (iterator.hasNext()) {
						Map<String, Object> map = (Map<String, Object>) iterator.next();
						String origem = map.get("origem").toString();
						String destino = map.get("destino").toString();
						String numRuta = map.get("numRuta").toString();
						BigDecimal tarifa = (BigDecimal) map.get("tarifa");
						Long ida = (Long) map.get("totalida");
						Long volta = (Long) map.get("totalvolta");
						BigDecimal total = (BigDecimal) map.get("totalReceita");
						if (origem.equals(rset.getString("destino")) && destino.equals(rset.getString("origem"))
								&& numRuta.equals(rset.getString("numRuta"))
								&& (tarifa != null && MoneyHelper.isIgual(tarifa, rset.getBigDecimal("tarifa")))) {
							agrupar = true;

							if (ida == 0) {
								map.put("totalida", rset.getLong("totalida"));
								total = limpaNulo(total).add(limpaNulo(rset.getBigDecimal("totalReceita")));
								map.put("totalReceita", total);
							} else {
								map.put("totalvolta", rset.getLong("totalvolta") + volta);
								total = limpaNulo(total).add(limpaNulo(rset.getBigDecimal("totalReceita")));
								map.put("totalReceita", total);
							}
						}

					}
					// Only rows that matched no earlier reversed row are added.
					if (!agrupar) {
						dadosOrdenados.add(dataResult);
					}
				}
				// The merge sees rows in query order, outbound first, and the first matching row
				// absorbs later ones, so that order decides which row survives.
				List<Map<String, Object>> listaCorrigida = corrigirECombinarRegistros(dadosOrdenados);
				List<Map<String, Object>> ordenaListMap = ordenaListMap(listaCorrigida);
				dados.addAll(ordenaListMap);
				this.resultSet = rset;
			}
		});
	}

	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * The flag only controls the NUMRUTA condition; empresa_id, dataIni and dataFim are always
	 * required named parameters.
	 */
	private String getSql(Boolean linhasIds) {
		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT DISTINCT ");
		// Revenue per group is paid price plus toll, with a null part counted as zero.
		sql.append(" 	sum(COALESCE(b.preciopagado, 0) + COALESCE(b.importepedagio, 0)) AS totalReceita, ");
		sql.append(" 	tar.precio AS tarifa, ");
		sql.append(" 	e.nombempresa AS empresa, ");
		sql.append("	r.descruta AS linha, ");
		sql.append(" 	r.NUMRUTA, ");
		sql.append(" 	ori.descparada AS origem, ");
		sql.append(" 	des.descparada AS destino, ");
		sql.append(" 	MAX(tr.CANTKMREAL) AS km, ");
		sql.append(" 	COUNT( DISTINCT ");
		sql.append(" 	CASE ");
		sql.append(" 		WHEN(r.indsentidoida = 1) THEN b.boleto_id ");
		sql.append(" 	ELSE NULL ");
		sql.append(" 	END ");
		sql.append(" 		) AS totalida, ");
		sql.append(" 	COUNT( DISTINCT ");
		sql.append(" 		CASE ");
		sql.append(" 	WHEN(r.indsentidoida = 0) THEN b.boleto_id ");
		sql.append(" 		ELSE NULL ");
		sql.append(" 	END ");
		sql.append(" 	) AS totalvolta,   ");
		// Grouping by route combination, run sequence and direction can yield several rows for the
		// same stop pair and fare; the Java passes merge them afterwards.
		sql.append(" 	rc.rutacombinacion_id AS rutaCombinacionId, ");
		sql.append(" 	tri.numsecuencia, ");
		sql.append(" 	r.indsentidoida ");
		sql.append(" FROM ");
		sql.append(" 	boleto b ");
		sql.append(" 		JOIN empresa e ON ( e.empresa_id = b.empresacorrida_id ) 						");
		sql.append(" 		JOIN marca m ON ( m.empresa_id = b.empresacorrida_id ) 							");
		sql.append(" 		JOIN categoria ca ON ( b.categoria_id = ca.categoria_id ) 						");
		sql.append(" 		JOIN parada ori ON ( ori.parada_id = b.origen_id ) 								");
		sql.append(" 		JOIN parada des ON ( des.parada_id = b.destino_id ) 							");
		sql.append(" 		JOIN ruta r ON (r.ruta_id = b.ruta_id ) 										");
		sql.append(" 		JOIN RUTA_COMBINACION rc ON ( rc.ruta_id = r.ruta_id and rc.activo = 1 ) 		");
		sql.append(" 		INNER JOIN tramo tr ON ( tr.TRAMO_ID = rc.TRAMO_ID 								");
		sql.append("										AND tr.ORIGEN_ID = ori.PARADA_ID				");
		sql.append("										AND tr.DESTINO_ID = des.PARADA_ID				");
		sql.append("										AND tr.ACTIVO = 1 ) 							");
		sql.append(" 		JOIN clase_servicio cs ON ( b.claseservicio_id = cs.claseservicio_id ) 			");
		// The fare used is the active one for the route, brand, service class, stops and segment,
		// within a fare validity period that contains the sale time.
		sql.append(" 		INNER JOIN vigencia_tarifa vt ON ( b.fechorventa BETWEEN vt.feciniciovigencia 	");
		sql.append("							AND vt.fecfinvigencia      				");
		sql.append(" 							AND vt.activo = 1 ) 					");
		sql.append(" 		INNER JOIN tarifa tar ON (  tar.ruta_id = b.ruta_id 		");
		sql.append(" 									AND tar.marca_id = m.marca_id 	");
		sql.append(" 									AND tar.claseservicio_id = b.claseservicio_id 		");
		sql.append(" 									AND tar.vigenciatarifa_id = vt.vigenciatarifa_id  	");
		sql.append(" 									AND tar.origen_id = b.origen_id  			");
		sql.append(" 									AND tar.destino_id = b.destino_id 			");
		sql.append(" 									AND tar.TRAMO_ID = tr.TRAMO_ID 				");
		sql.append(" 									AND tar.activo = 1 ) 						");
		// The LEFT JOIN keeps tickets whose run has no active matching corrida_tramo row; for them
		// numsecuencia is null.
		sql.append(" 		LEFT JOIN corrida_tramo tri ON ( b.corrida_id = tri.corrida_id 			");
		sql.append(" 											AND tri.origen_id = b.origen_id		");
		sql.append(" 											AND b.feccorrida = tri.feccorrida	");
		sql.append(" 											AND tri.activo = 1  )  				");
		sql.append(" WHERE 	b.empresacorrida_id IN :empresa_id 	");
		sql.append(" AND b.motivocancelacion_id is null 		");
		if (linhasIds) {
			sql.append(" AND r.NUMRUTA = :linhas_id 			");
		}
		sql.append(" AND b.feccorrida BETWEEN :dataIni AND :dataFim ");
		sql.append(" GROUP BY 	");
		sql.append(" 		tar.precio, 	");
		sql.append(" 		e.nombempresa, 	");
		sql.append(" 		r.descruta, 	");
		sql.append(" 		r.numruta, 		");
		sql.append(" 		ori.descparada, ");
		sql.append(" 		des.descparada, ");
		sql.append(" 		rc.rutacombinacion_id, 	");
		sql.append(" 		tri.numsecuencia,");
		sql.append(" 		r.indsentidoida ");
		sql.append(" ORDER BY 	");
		// Outbound rows (indsentidoida 1) sort before return rows, then by run sequence.
		sql.append("		r.indsentidoida DESC,	");
		sql.append("		tri.numsecuencia, 		");
		sql.append(" 		r.descruta,				");
		sql.append(" 		rc.rutacombinacion_id	");

		return sql.toString();
	}

	/**
	 * Groups rows by origin in the order each origin first appears, keeping the original order
	 * inside each group. Example: origins A, B, A give A, A, B. contains compares maps by content,
	 * so two rows with equal entries come out once. Runs in quadratic time over the row count.
	 */
	public List<Map<String, Object>> ordenaListMap(List<Map<String, Object>> dadosOrdenados) {

		List<Map<String, Object>> semelhancas = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> p : dadosOrdenados) {
			String origem = p.get("origem").toString();
			for (Map<String, Object> dado : dadosOrdenados) {
				if (origem.equals(dado.get("origem").toString())) {
					if (!semelhancas.contains(dado)) {
						semelhancas.add(dado);
					}
				}
			}
		}
		return semelhancas;
	}
	/**
	 * Merges rows with the same origin, destination, line and fare into the first such row;
	 * compareTo makes 10.0 and 10.00 equal fares. Unlike the fold in initDados, direction is not
	 * reversed here. The kept row's numsecuencia becomes the incoming one when that is set, and
	 * otherwise stays as it was.
	 */
	private List<Map<String, Object>> corrigirECombinarRegistros(List<Map<String, Object>> dados) {
		List<Map<String, Object>> listaCorrigida = new ArrayList<>();

		for (Map<String, Object> registro : dados) {
			boolean agrupado = false;
			String origem = registro.get("origem").toString();
			String destino = registro.get("destino").toString();
			String numRuta = registro.get("numRuta").toString();
			BigDecimal tarifa = (BigDecimal) registro.get("tarifa");
			Integer numSecuencia = (Integer) registro.get("numsecuencia");
			BigDecimal totalReceita = (BigDecimal) registro.get("totalReceita");
			Long totalIda = (Long) registro.get("totalida");
			Long totalVolta = (Long) registro.get("totalvolta");

			// Verifica se ja existe um registro semelhante
			for (Map<String, Object> existente : listaCorrigida) {
				if (origem.equals(existente.get("origem")) && destino.equals(existente.get("destino"))
						&& numRuta.equals(existente.get("numRuta"))
						&& tarifa.compareTo((BigDecimal) existente.get("tarifa")) == 0) {
					agrupado = true;

					if (numSecuencia == null) {
						numSecuencia = (Integer) existente.get("numsecuencia");
					}

					// Revenue and both direction counts are summed into the first matching row. A
					// null revenue counts as zero; a null count in the incoming row would throw here.
					existente.put("totalReceita", limpaNulo((BigDecimal) existente.get("totalReceita")).add(limpaNulo(totalReceita)));
					existente.put("totalida", (Long) existente.get("totalida") + totalIda);
					existente.put("totalvolta", (Long) existente.get("totalvolta") + totalVolta);
					existente.put("numsecuencia", numSecuencia);
					break;
				}
			}
			if (!agrupado) {
				// Mantem a sequencia do registro
				registro.put("numsecuencia", numSecuencia);
				listaCorrigida.add(registro);
			}
		}
		return listaCorrigida;
	}
	/**
	 * Null-to-zero helper, so BigDecimal.add never receives null in the revenue sums.
	 */
	private BigDecimal limpaNulo(BigDecimal val) {
		if (val == null) {
			return BigDecimal.ZERO;
		}

		return val;
	}
}
