/*
 * Lists AIDF records with their company, point of sale, series, form number range and pre-printed
 * folio range. The ArrayDataSource's initDados runs the SQL from getSql and turns each row into a
 * map keyed by the names the report uses. Each map is added to dados, and the result set is handed
 * to the data source afterwards. Optional EMPRESA_ID and SERIE parameters are written straight
 * into the SQL text.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;

public class RelatorioAidf extends Relatorio {

	@SuppressWarnings("unused")
	public RelatorioAidf(final Map<String, Object> parametros, final Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {

				final Connection conexao = relatorio.getConexao();
				final Map<String, Object> parametros = relatorio.getParametros();

				final String sql = getSql();

				// The SQL has no named parameters, so the statement runs without bindings; all
				// filters are already inlined.
				final NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

				final ResultSet rset = stmt.executeQuery();

				Map<String, Object> dataResult;
				while (rset.next()) {
					dataResult = new HashMap<String, Object>();
					final String aidf = rset.getString("aidf");
					dataResult.put("aidf", aidf);
					dataResult.put("empresa", rset.getString("nombempresa"));
					dataResult.put("agencia", rset.getString("nombpuntoventa"));
					dataResult.put("serie", rset.getString("serie"));
					dataResult.put("numeracao", rset.getString("numeracao"));
					dataResult.put("folios", rset.getString("folios"));

					dados.add(dataResult);
				}

				// Hands the result set to the data source after the loop, when its cursor is
				// already past the last row.
				resultSet = rset;
			}
		});
	}

	@Override
	protected void processaParametros() throws Exception {
	}

	private String getSql() {
		final StringBuilder sql = new StringBuilder();
		sql.append(" select a.aidf_id as aidf, e.nombempresa, p.nombpuntoventa, a.serie, ");
		// concat is nested because each call joins only two values: forminicial 1 and formfinal
		// 500 give "1-500".
		sql.append(" concat(a.forminicial, concat('-',a.formfinal)) as numeracao,");
		sql.append(
				" concat(fp.foliopreimpreso,concat('-',dab.numfoliofinal)) as folios ");
		sql.append(" from aidf a ");
		sql.append(" inner join empresa e on e.empresa_id = a.empresa_id ");
		sql.append(" inner join abasto_boleto ab on a.empresa_id = ab.empresa_id ");
		sql.append(" inner join det_abasto_boleto dab on dab.abastoboleto_id = ab.abastoboleto_id ");
		sql.append(" inner join punto_venta p on p.puntoventa_id = ab.puntoventa_id ");
		// A pre-printed folio matches either the plain series or aidf_id, serie and subserie
		// joined together, such as id 12 with series A and subseries B giving "12AB".
		sql.append(" inner join folio_preimpreso fp on (a.serie=fp.numeserie or concat(a.aidf_id, concat(a.serie,a.subserie))=fp.numeserie)");
		// The leading three characters of the pre-printed series must equal the AIDF id as text; a
		// series shorter than three characters is compared as '0'.
		sql.append("where (case when (length(dab.numseriepreimpresa) < 3) then '0' else  substr(dab.numseriepreimpresa,0,3) end) = cast(a.aidf_id as varchar(10))");
		// Long.valueOf rejects non-numeric input with NumberFormatException before the query runs.
		if (parametros.get("EMPRESA_ID") != null) {
			sql.append(" and a.empresa_id = ").append(Long.valueOf(parametros.get("EMPRESA_ID").toString().trim()));
		}
		if (parametros.get("SERIE") != null) {
			// single quotes are doubled so the value cannot leave the SQL literal
			final String serie = parametros.get("SERIE").toString().replace("'", "''");
			// Accepts the series in either form used by the folio join above.
			sql.append(" and (a.serie ='").append(serie).append("'");
			sql.append(" or concat(a.aidf_id, concat(a.SERIE,a.SUBSERIE))='").append(serie)
					.append("')");
		}
		// Groups by every selected expression, so duplicate rows from several ticket supply
		// details with the same values collapse into one.
		sql.append(
				" group by a.aidf_id, e.nombempresa, p.nombpuntoventa, a.serie, concat(a.forminicial, concat('-',a.formfinal)), ");
		sql.append(" concat(fp.foliopreimpreso,concat('-',dab.numfoliofinal)) ");
		sql.append(" order by  a.aidf_id");
		return sql.toString();
	}

}
