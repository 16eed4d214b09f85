/*
 * Builds a passenger movement summary by route segment: the anonymous data source runs the ticket
 * query from getSql and folds each row into the report rows, merging a segment with its reverse,
 * then drops repeated stop pairs when the outbound segment lookup finds any. getSql and initDados
 * share one contract: placeholders are bound in query order, company ids first, then the optional
 * line number, then the two dates. separarIds feeds both the IN list size and the bindings, so the
 * two agree. processaParametros does nothing; all parameter handling happens in initDados.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class RelatorioQuadroDemonstrativoMovimentoPassageiros extends Relatorio {

	public RelatorioQuadroDemonstrativoMovimentoPassageiros(
			Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);
		// The data source is built once in the constructor; initDados fills the inherited dados
		// list and stores the query's result set in resultSet.
		this.setCustomDataSource(new ArrayDataSource(this) {
			@SuppressWarnings("unchecked")
			@Override
			public void initDados() throws Exception {
		
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				String dataDe = (String) parametros.get("DATA_DE");
				String dataAte = (String) parametros.get("DATA_ATE");
				String linhasIds = (String) parametros.get("LINHAS");
				// EMPRESA_IDS may hold a comma list such as "3, 7"; it is split by separarIds both
				// in getSql and in the binding loop below.
				String empresaId = (String) parametros.get("EMPRESA_IDS");


				String sql = getSql(dataDe, dataAte, linhasIds, empresaId);

				PreparedStatement ps = conexao.prepareStatement(sql.toString());
				// Parametros na mesma ordem em que aparecem na consulta
				int indice = 1;
				for (String id : separarIds(empresaId)) {
					ps.setString(indice++, id);
				}
				// The line filter is bound only when getSql added the matching NUMRUTA
				// placeholder, which it does under the same isBlank test.
				if (!StringUtils.isBlank(linhasIds)) {
					ps.setString(indice++, linhasIds);
				}
				ps.setString(indice++, dataDe);
				ps.setString(indice, dataAte);
				ResultSet rset = ps.executeQuery();
				
				while (rset.next()) {
					boolean agrupar = false;
					Map<String, Object> dataResult = new HashMap<String, Object>();
					dataResult.put("origem", rset.getString("origem"));
					dataResult.put("destino", rset.getString("destino"));
					dataResult.put("km", rset.getFloat("km"));
					dataResult.put("totalida", rset.getLong("totalida"));
					dataResult.put("totalvolta", rset.getLong("totalvolta"));

					// Looks for an earlier row that is the reverse of this one, e.g. B to A
					// arriving after A to B. The earlier row keeps its place, and only a zero
					// count on it is replaced by this row's count; this row is then not added.
					// Every reversed match is updated, since the loop does not stop at the first.
					Iterator iterator = dados.iterator();
					while (iterator.hasNext()) {
						Map<String, Object> map = (Map<String, Object>) iterator
								.next();
						String origem = map.get("origem").toString();
						String destino = map.get("destino").toString();
						Long ida = (Long) map.get("totalida");
						Long volta = (Long) map.get("totalvolta");

						if (origem.equals(rset.getString("destino"))
								&& destino.equals(rset.getString("origem"))) {
							agrupar = true;

							if (ida == 0) {
								map.put("totalida", rset.getLong("totalida"));
							}

							if (volta == 0) {
								map.put("totalvolta", rset.getLong("totalvolta"));
							}

						}

					}
					if (!agrupar) {
						dados.add(dataResult);
					}

				}
				// Runs after all rows are collected, so the pair check sees the whole list.
				ordenarTrechosSentidoIda(dados, linhasIds);
				this.resultSet = rset;
			}

			// Rebuilds dados keeping only the first row for each stop pair in either direction, in
			// the original order. Example: rows A|B, B|A, A|B give just A|B, because the inverted
			// key of B|A is A|B, which is already in the set. When the outbound segment lookup
			// returns nothing, dados is left as it was.
			private void ordenarTrechosSentidoIda(List<Map<String, Object>> dados, String linhasIds) {

				List<String> listOrigemDestino = buscarSequenciaOrigemDestinoIda(linhasIds);

				if (listOrigemDestino.isEmpty())
					return;

				List<Map<String, Object>> dadosOrdenados = new ArrayList<>();
				Set<String> trechosExistentes = new HashSet<String>();

				for (Map<String, Object> dado : dados) {

					Map<String, Object> dataResult = new HashMap<String, Object>();
					String origemAtual = dado.get("origem").toString();
					String destinoAtual = dado.get("destino").toString();
					String trechoNormal = origemAtual + "|" + destinoAtual;
					String trechoInvertido = destinoAtual + "|" + origemAtual;

					if (!trechosExistentes.contains(trechoNormal) && !trechosExistentes.contains(trechoInvertido)) {
						dataResult.put("origem", origemAtual);
						dataResult.put("destino", destinoAtual);
						dataResult.put("km", dado.get("km"));
						dataResult.put("totalida", dado.get("totalida"));
						dataResult.put("totalvolta", dado.get("totalvolta"));
						dadosOrdenados.add(dataResult);
						trechosExistentes.add(trechoNormal);
					}
				}

				dados.clear();
				dados.addAll(dadosOrdenados);
			}

			// Reads the active segments of active outbound routes as origin|destination stop
			// descriptions, sorted by that text; without a line number it covers every outbound
			// route. A SQLException is rethrown as a RuntimeException with the cause attached.
			private List<String> buscarSequenciaOrigemDestinoIda(String linhasIds) {
				StringBuilder query = new StringBuilder();

				query.append("SELECT ");
				query.append("ori.DESCPARADA || '|' ||  des.DESCPARADA AS trecho ");
				query.append("FROM ");
				query.append("ruta r ");
				query.append("JOIN RUTA_COMBINACION rc ON rc.ruta_id = r.ruta_id ");
				query.append("INNER JOIN tramo tr ON tr.TRAMO_ID =rc.TRAMO_ID AND tr.ACTIVO = 1 ");
				query.append("JOIN parada ori ON	ori.parada_id = tr.origen_id ");
				query.append("JOIN parada des ON	des.parada_id = tr.destino_id ");
				query.append(" ");
				query.append("WHERE ");
				query.append(" r.INDSENTIDOIDA =1 ");
				query.append("AND rc.ACTIVO =1 ");
				query.append("AND r.ACTIVO =1 ");

				if (!StringUtils.isBlank(linhasIds)) {
					query.append(" and  r.NUMRUTA = ? ");
				}
				query.append("ORDER BY 1 ");

				List<String> listOrigemDestino = new ArrayList<>();

				try {
					Connection conexao = relatorio.getConexao();
					PreparedStatement ps = conexao.prepareStatement(query.toString());
					if (!StringUtils.isBlank(linhasIds)) {
						ps.setString(1, linhasIds);
					}
					ResultSet rset = ps.executeQuery();

					while (rset.next()) {
						listOrigemDestino.add(rset.getString("trecho"));
					}
					rset.close();
					ps.close();
					return listOrigemDestino;
				} catch (SQLException e) {
					throw new RuntimeException("Erro ao buscar sequencia da linha", e);
				}

			}

		});
	}

	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * Counts distinct uncancelled tickets per route, company and stop pair, split into outbound
	 * (indsentidoida 1) and return (0). The tramo join keeps only tickets whose origin and
	 * destination match an active segment of the route, and km is that segment's largest real
	 * distance. Dates arrive as dd/mm/yyyy strings and are converted in the database.
	 */
	private String getSql(String dataDe, String dataAte, String linhasIds, String empresaId) {
		StringBuilder sql = new StringBuilder();

		sql.append(" SELECT DISTINCT ");
		sql.append(" r.cantasientos, ");
		sql.append(" e.nombempresa empresa, ");
		sql.append(" r.descruta linha, ");
		sql.append(" ori.descparada AS origem, ");
		sql.append(" des.descparada AS destino, ");
		sql.append(" MAX(tr.CANTKMREAL) as km, ");
		sql.append(" COUNT( DISTINCT ");
		sql.append(" CASE ");
		sql.append(" WHEN(r.indsentidoida = 1) THEN b.boleto_id ");
		sql.append(" ELSE NULL ");
		sql.append(" END ");
		sql.append(" ) AS totalida, ");
		sql.append(" COUNT( DISTINCT ");
		sql.append(" CASE ");
		sql.append(" WHEN(r.indsentidoida = 0) THEN b.boleto_id ");
		sql.append(" ELSE NULL ");
		sql.append(" END ");
		sql.append(" ) AS totalvolta ");
		sql.append(" FROM ");
		sql.append(" boleto b ");
		sql.append(" JOIN empresa e ON e.empresa_id = b.empresacorrida_id ");
		sql.append(" JOIN categoria ca ON b.categoria_id = ca.categoria_id ");
		sql.append(" JOIN parada ori ON ori.parada_id = b.origen_id ");
		sql.append(" JOIN parada des ON des.parada_id = b.destino_id ");
		sql.append(" JOIN ruta r ON r.ruta_id = b.ruta_id ");
		sql.append(" JOIN RUTA_COMBINACION rc ON rc.ruta_id = r.ruta_id ");
		sql.append(" INNER JOIN tramo tr ON tr.TRAMO_ID =rc.TRAMO_ID AND tr.ORIGEN_ID = ori.PARADA_ID"
				+ "	AND tr.DESTINO_ID = des.PARADA_ID"
				+ "	AND tr.ACTIVO = 1 ");
		List<String> empresas = separarIds(empresaId);
		sql.append(" WHERE b.empresacorrida_id IN (");
		// With no company ids the list becomes IN (NULL), which matches no row, so the report
		// comes out empty instead of the SQL failing on IN ().
		if (empresas.isEmpty()) {
			sql.append("NULL");
		} else {
			for (int i = 0; i < empresas.size(); i++) {
				sql.append(i == 0 ? "?" : ",?");
			}
		}
		sql.append(") ");
		sql.append(" AND b.motivocancelacion_id is null ");
		if(!StringUtils.isBlank(linhasIds)) {
			sql.append(" AND r.NUMRUTA = ? ");
		}
		sql.append(" AND b.feccorrida BETWEEN To_date(?, 'dd/mm/yyyy') ");
		sql.append("                      AND To_date(?, 'dd/mm/yyyy') ");
		sql.append(" GROUP BY ");
		sql.append(" r.cantasientos, ");
		sql.append(" e.nombempresa, ");
		sql.append(" r.numruta, ");
		sql.append(" r.descruta, ");
		sql.append(" ori.descparada, ");
		sql.append(" des.descparada ");
		sql.append(" ORDER BY ");
		sql.append(" r.descruta, ");
		sql.append(" origem, ");
		sql.append(" destino ");
		return sql.toString();
	}

	/**
	 * Splits on commas, trims and skips blank parts; null gives an empty list. Example: "1, 2,,3"
	 * gives 1, 2 and 3.
	 */
	private static List<String> separarIds(String ids) {
		List<String> lista = new ArrayList<String>();
		if (ids != null) {
			for (String id : ids.split(",")) {
				if (!StringUtils.isBlank(id)) {
					lista.add(id.trim());
				}
			}
		}
		return lista;
	}

}
