/*
 * Builds the data for a fiscal-document report grouped by state, AIDF and, for tickets, by origin
 * and destination. The work is deferred to a DataSource callback, which picks one of two SQL
 * builders depending on the ESPECIE parameter: sold tickets from caja, or extra-event charges from
 * caja_diversos. The rows are read into beans, and each amount is rounded to two decimals and
 * summed. The beans are then handed to JasperReports through setLsDadosRelatorio, and the totals
 * are written back into the shared parameter map under TOTAL_* keys. The SQL builders and
 * isEstadoTodos only produce query text; they touch no state.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Aidf;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioDocumentosFiscaisBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

@SuppressWarnings("all")
public class RelatorioDocumentosFiscaisAgrupadoPorLocalidade extends Relatorio {

	/**
	 * Beans from the last initDados run; replaced as a whole on each run and also wrapped as the
	 * report's collection data source.
	 */
	private List<RelatorioDocumentosFiscaisBean> lsDadosRelatorio;

	/**
	 * Only forwards the parameter map and connection to Relatorio; no query runs until the data
	 * source is initialised.
	 */
	public RelatorioDocumentosFiscaisAgrupadoPorLocalidade(Map<String, Object> parametros,
			Connection conexao) {
		super(parametros, conexao);
	}

	/**
	 * Registers an anonymous DataSource bound to this report, so the query runs inside its
	 * initDados rather than here.
	 */
	@Override
	protected void processaParametros() throws Exception {

		setCustomDataSource(new DataSource(this) {

			// Reads the filters from the parameter map, runs one query with the period bound by
			// name, and fills lsDadosRelatorio plus the TOTAL_* parameters.
			@Override
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// AGENCIA is read but neither SQL builder uses it; EMPRESA_ID, AIDF and ESTADO_ID
				// are pasted into the SQL text, while only the two dates are bound.
				Integer empresaId = (Integer) parametros.get("EMPRESA_ID");

				String agencia = (String) parametros.get("PUNTOVENTA");
				String tipoLinha = (String) parametros.get("TIPO_LINHA");
				Aidf aidf = (Aidf) parametros.get("AIDF");
				Boolean somenteCancelado = (Boolean) parametros
						.get("SOMENTE_CANCELADO");
				String especie = (String) parametros.get("ESPECIE");
				Integer estadoId = (Integer) parametros.get("ESTADO_ID");

				// The exact string "Bilhetes BPR" selects the ticket query; every other ESPECIE
				// value selects the extra-event query.
				String sql = null;
				if (especie.equals("Bilhetes BPR")) {
					sql = getSqlBPR(empresaId, agencia, somenteCancelado,
							tipoLinha, aidf, estadoId);
				} else {
					sql = getSqlExcessoBagagem(empresaId, agencia,
							somenteCancelado, tipoLinha, aidf, estadoId);

				}

				// Both queries contain :DATA_INICIAL and :DATA_FINAL, so both names must be bound
				// before executeQuery.
				NamedParameterStatement stmt = new NamedParameterStatement(
						conexao, sql);
				stmt.setTimestamp("DATA_INICIAL",
						(Timestamp) parametros.get("DATA_INICIAL"));
				stmt.setTimestamp("DATA_FINAL",
						(Timestamp) parametros.get("DATA_FINAL"));

				ResultSet rset = null;
				rset = stmt.executeQuery();

				// A fresh list each run, so rerunning initDados never appends to the previous
				// result.
				lsDadosRelatorio = new ArrayList<RelatorioDocumentosFiscaisBean>();

				// Running totals start at zero so that an empty column adds nothing.
				BigDecimal totalValorContabil = BigDecimal.ZERO;
				BigDecimal totalValorBaseCalculo = BigDecimal.ZERO;
				BigDecimal totalValorAliquiotaICMS = BigDecimal.ZERO;
				BigDecimal totalValorICMS = BigDecimal.ZERO;
				BigDecimal totalValorIsentas = BigDecimal.ZERO;
				BigDecimal totalValorOutras = BigDecimal.ZERO;
				BigDecimal totalValorCancelado = BigDecimal.ZERO;

				// Each result row is one group from the outer GROUP BY, which gives one report
				// line.
				while (rset.next()) {

					RelatorioDocumentosFiscaisBean bean = new RelatorioDocumentosFiscaisBean();

					// A null AIDF number becomes an empty string; the BPR query already coalesces
					// it, the extra-event query does not.
					bean.setNumAIDF((String) (rset.getObject("numAIDF") == null ? "" :
						rset.getObject("numAIDF")));
					// The ranges arrive as numbers (min/max of to_number folios, or to_number of
					// the AIDF range) and are stored as text.
					BigDecimal formInicial = (BigDecimal) rset.getObject("formInicial");
					bean.setFormInicial(formInicial.toString());
					BigDecimal formFinal = (BigDecimal) rset.getObject("formFinal");
					bean.setFormFinal(formFinal.toString());
					bean.setSerie((String) rset.getObject("serie"));
					bean.setSubSerie((String) rset.getObject("subSerie"));
					bean.setValorContabil((BigDecimal) rset.getObject("valorContabil"));
					bean.setValorBaseCalculo((BigDecimal) rset.getObject("valorBaseCalculo"));
					bean.setValorAliquiotaICMS((BigDecimal) rset.getObject("valorAliquiotaICMS"));
					bean.setValorICMS((BigDecimal) rset.getObject("valorICMS"));
					bean.setOutras((BigDecimal) rset.getObject("outras"));
					bean.setValorCancelado(((BigDecimal) rset.getObject("valorCancelado")));
					bean.setNomeEstado((String) rset.getObject("nomeEstado"));
					// Exempt amounts are only totalled, not stored on the bean; each row is
					// rounded before adding, e.g. 3.456 becomes 3.46 and a null becomes 0.
					BigDecimal isentas = rset.getBigDecimal("isentas");
					totalValorIsentas = totalValorIsentas.add(isentas != null ? isentas.setScale(2, RoundingMode.HALF_EVEN) : BigDecimal.ZERO);
					
					// Only the ticket query selects real origin and destination names; the
					// extra-event query returns empty strings for them.
					if (especie.equals("Bilhetes BPR")) {
						bean.setNomeOrigem((String) rset.getObject("nomeOrigem"));
						bean.setNomeDestino((String) rset.getObject("nomeDestino"));
					}
					
					lsDadosRelatorio.add(bean);

				}

				// With no rows, neither the collection data source nor any TOTAL_* parameter is
				// set by this run.
				if (lsDadosRelatorio.size() > 0) {

					for (RelatorioDocumentosFiscaisBean bean : lsDadosRelatorio) {
						
						// HALF_EVEN rounding to two places, e.g. 9.605 becomes 9.60 and 9.615
						// becomes 9.62; it runs before summing so the totals match the printed
						// lines.
						bean.setValorContabil(bean.getValorContabil().setScale(2, RoundingMode.HALF_EVEN));
						bean.setValorBaseCalculo(bean.getValorBaseCalculo().setScale(2, RoundingMode.HALF_EVEN));
						bean.setValorAliquiotaICMS(bean.getValorAliquiotaICMS().setScale(2, RoundingMode.HALF_EVEN));
						bean.setValorICMS(bean.getValorICMS().setScale(2, RoundingMode.HALF_EVEN));
						bean.setOutras(bean.getOutras().setScale(2, RoundingMode.HALF_EVEN));
						bean.setValorCancelado(bean.getValorCancelado().setScale(2, RoundingMode.HALF_EVEN));
						
						// Each total adds the already rounded bean value, with null treated as
						// zero.
						totalValorContabil = totalValorContabil.add((bean.getValorContabil() != null ? bean.getValorContabil() : BigDecimal.ZERO));
						totalValorBaseCalculo = totalValorBaseCalculo.add((bean.getValorBaseCalculo() != null ? bean.getValorBaseCalculo() : BigDecimal.ZERO));
						totalValorAliquiotaICMS = totalValorAliquiotaICMS.add((bean.getValorAliquiotaICMS() != null ? bean.getValorAliquiotaICMS() : BigDecimal.ZERO));
						totalValorICMS = totalValorICMS.add((bean.getValorICMS() != null ? bean.getValorICMS() : BigDecimal.ZERO));
						totalValorOutras = totalValorOutras.add((bean.getOutras() != null ? bean.getOutras() : BigDecimal.ZERO));
						totalValorCancelado = totalValorCancelado.add((bean.getValorCancelado() != null ? bean.getValorCancelado() : BigDecimal.ZERO));

					}

					// Publishes the list to JasperReports before the totals are written to the
					// parameters.
					setLsDadosRelatorio(lsDadosRelatorio);

					// Totals go back into the same map the report was built with, under the
					// TOTAL_* keys.
					parametros.put("TOTAL_VALOR_CONTABIL", totalValorContabil);
					parametros
							.put("TOTAL_VALOR_BASE_CALCULO", totalValorBaseCalculo);
					parametros.put("TOTAL_VALOR_ALIQUIOTA_ICMS",
							totalValorAliquiotaICMS);
					parametros.put("TOTAL_VALOR_ICMS", totalValorICMS);
					parametros.put("TOTAL_VALOR_ISENTAS", totalValorIsentas);
					parametros.put("TOTAL_VALOR_OUTRAS", totalValorOutras);
					parametros.put("TOTAL_VALOR_CANCELADO", totalValorCancelado);

				}

			}

		});

	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource, so the report fields are read from the bean
	 * getters, and keeps the list in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioDocumentosFiscaisBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource( lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Builds the ticket query; the inner query computes per-ticket values and the outer query
	 * groups and sums them. The agencia parameter is not used.
	 */
	private String getSqlBPR(Integer empresaId, String agencia,
			Boolean somenteCancelado, String tipoLinha, Aidf aidf,
			Integer estadoId) {
		StringBuilder sql = new StringBuilder();

		// Unlike the extra-event query, a missing AIDF number is turned into an empty string here.
		sql.append("SELECT coalesce(tabela.numAidf, '') AS numAidf, ");
		// The form range is the lowest and highest pre-printed folio in each group, not the AIDF's
		// authorised range.
		sql.append("       min(tabela.folio) AS formInicial, ");
		sql.append("       max(tabela.folio) AS formFinal, ");
		sql.append("       tabela.serie AS serie, ");
		sql.append("       tabela.subserie AS subSerie, ");
		sql.append("       tabela.nomeEstado AS nomeEstado, ");
		sql.append("       tabela.origem AS nomeOrigem, ");
		sql.append("       tabela.destino AS nomeDestino, ");
		sql.append("       COALESCE(SUM(tabela.valorContabil),0) AS valorContabil, ");
		sql.append("       SUM(valorBaseCalculo) AS valorBaseCalculo, ");
		sql.append("       tabela.valorAliquiotaICMS AS valorAliquiotaICMS, ");
		sql.append("       SUM(tabela.valorICMS) AS valorICMS, ");
		// Sums the 0/1 cancellation flag, so valorCancelado carries the number of cancelled
		// tickets in the group.
		sql.append("       sum(tabela.qntancelados) AS valorCancelado,  ");
		sql.append("       SUM(tabela.outras) AS outras, ");
		sql.append("       sum(tabela.vlrisento) AS isentas ");
		sql.append("FROM ");
		// DISTINCT on caja_id keeps one row per ticket even if the outer joins, such as
		// alias_servico, match more than once.
		sql.append("  (SELECT DISTINCT ");
		sql.append("          c.caja_id, ");
		sql.append("          a.docfiscal AS numAidf, ");
		sql.append("          to_number(c.numfoliopreimpreso) as folio, ");
		sql.append("          a.serie AS serie, ");
		sql.append("          a.subserie AS subserie, ");
		sql.append("          c.motivocancelacion_id AS motivoCancelacion, ");
		sql.append("          c.preciobase AS tarifa, ");
		sql.append("          ei.tributacaoimportacao AS valorAliquiotaICMS, ");
		sql.append("          CASE ");
		sql.append("               WHEN c.MOTIVOCANCELACION_ID IS NOT NULL THEN 1 ");
		sql.append("               ELSE 0 ");
		sql.append("           END AS qntancelados, ");
		sql.append("          CASE ");
		sql.append("               WHEN c.MOTIVOCANCELACION_ID IS NULL THEN c.PRECIOPAGADO ");
		sql.append("               ELSE 0 ");
		sql.append("           END AS valorContabil, ");
		sql.append("          CASE ");
		sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NOT NULL THEN c.PRECIOPAGADO ");
		sql.append("              ELSE 0 ");
		sql.append("           END AS  valorCancelado, ");
		// Reduction rate as a fraction, e.g. PORCREDBASEICMS 20 gives 0.2, and null gives 0.
		sql.append("          (coalesce(ei.PORCREDBASEICMS, 0) / 100.0) AS redBaseCalcIcms, ");
		sql.append("          CASE ");
		// Base = paid price minus the reduction, e.g. 100 with a 20% reduction gives 80; cancelled
		// tickets contribute 0.
		sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL THEN c.PRECIOPAGADO - (c.PRECIOPAGADO * (coalesce(ei.PORCREDBASEICMS, 0) / 100.0) ) ");
		sql.append("             ELSE 0 ");
		sql.append("           END AS valorBaseCalculo, ");
		sql.append("          CASE ");
		// ICMS = base times the tax rate over 100, e.g. base 80 at rate 12 gives 9.6.
		sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL THEN ((c.PRECIOPAGADO - (c.PRECIOPAGADO * (coalesce(ei.PORCREDBASEICMS, 0) / 100.0) )) * ei.TRIBUTACAOIMPORTACAO) / 100 ");
		sql.append("            ELSE 0 ");
		sql.append("           END AS valorICMS, ");
		sql.append("          CASE ");
		// This simplifies to price times the reduction, e.g. 100 with 20% gives 20, the part left
		// out of the base.
		sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL THEN c.PRECIOPAGADO - (c.PRECIOPAGADO - (c.PRECIOPAGADO * (coalesce(ei.PORCREDBASEICMS, 0) / 100.0) )) ");
		sql.append("            ELSE 0 ");
		sql.append("           END AS outras, ");
		sql.append("          eai.estado_id AS estadoId, ");
		sql.append("          eai.NOMBESTADO AS nomeEstado, ");
		// Alias stop names from alias_servico take precedence over the real origin and destination
		// stops.
		sql.append("          coalesce(pos.DESCPARADA, po.DESCPARADA) AS origem, ");
		sql.append("          coalesce(pds.DESCPARADA, pd.DESCPARADA) AS destino, ");
		sql.append("          CASE ");
		// The origin state prefers the AIDF's state, then the alias origin state; a trip whose
		// origin and destination states match is flagged 0, and any other trip is flagged 1.
		sql.append("              WHEN((coalesce(eai.cveestado, eos.cveestado, eo.cveestado)) = (coalesce(eds.cveestado, ed.cveestado))) THEN 0 ");
		sql.append("              ELSE 1 ");
		sql.append("          END AS isInterEstadual, ");
		// The three surcharge columns are added, with each null counted as 0.
		sql.append("          (COALESCE(IMPORTETAXAEMBARQUE,0) + COALESCE(IMPORTEPEDAGIO,0) + COALESCE(IMPORTESEGURO,0)) AS vlrisento ");
		sql.append("   FROM caja c ");
		sql.append("   INNER JOIN aidf a ON a.aidf_id = c.aidf_id ");
		sql.append("   LEFT JOIN estado eai ON a.estado_id = eai.estado_id ");
		sql.append("   JOIN marca m ON c.marca_id = m.marca_id ");
		sql.append("   JOIN empresa e ON e.empresa_id = m.empresa_id ");
		sql.append("   JOIN parada po ON po.parada_id = c.origen_id ");
		sql.append("   JOIN ciudad co ON co.ciudad_id = po.ciudad_id ");
		sql.append("   JOIN estado eo ON eo.estado_id = co.estado_id ");
		sql.append("   JOIN parada pd ON pd.parada_id = c.destino_id ");
		sql.append("   JOIN ciudad cd ON cd.ciudad_id = pd.ciudad_id ");
		sql.append("   JOIN estado ed ON ed.estado_id = cd.estado_id ");
		// The alias matches a specific corrida or a generic one (null corrida), and only active
		// aliases are used.
		sql.append("   LEFT JOIN alias_servico s ON s.origen_id = c.origen_id  AND s.destino_id = c.destino_id ");
		sql.append("        AND (s.corrida_id = c.corrida_id OR s.corrida_id IS NULL) AND s.ruta_id = c.ruta_id AND s.activo = 1 ");
		sql.append("   LEFT JOIN parada pos ON pos.parada_id = s.aliasorigen_id ");
		sql.append("   LEFT JOIN ciudad cos ON cos.ciudad_id = pos.ciudad_id ");
		sql.append("   LEFT JOIN estado eos ON eos.estado_id = cos.estado_id ");
		sql.append("   LEFT JOIN parada pds ON pds.parada_id = s.aliasdestino_id ");
		sql.append("   LEFT JOIN ciudad cds ON cds.ciudad_id = pds.ciudad_id ");
		sql.append("   LEFT JOIN estado eds ON eds.estado_id = cds.estado_id ");
		// Inner join: tickets whose AIDF state has no active empresa_imposto row for the company
		// are left out.
		sql.append("   INNER JOIN empresa_imposto ei ON ei.empresa_id = e.empresa_id ");
		sql.append("            and ei.estado_id = eai.estado_id and ei.activo = 1 ");
		// BETWEEN includes both ends of the period.
		sql.append("     WHERE c.feccreacion between :DATA_INICIAL and :DATA_FINAL ");
		sql.append("           AND e.empresa_id = " + empresaId + " ");
		sql.append("           AND a.aidfesp_id  = 1 ");
		// Cancellation-only mode filters on indcancelacion, while the cancellation columns above
		// are driven by motivocancelacion_id.
		sql.append(somenteCancelado ? " AND c.indcancelacion = 1" : " ");
		sql
				.append(aidf != null ? " AND a.aidf_id = "
						+ aidf.getAidfId() + " " : " ");
		// ESTADO_ID -1 or null adds no state filter; any other value restricts the results to that
		// AIDF state.
		sql
				.append(estadoId != null && !isEstadoTodos(estadoId) ? "  and eai.estado_id IN (" + estadoId + ") "
						: "");

		sql.append(") tabela ");
		// INTERMUNICIPAL keeps same-state trips, INTERESTADUAL keeps cross-state trips, and any
		// other value keeps both.
		sql
				.append(tipoLinha.equals("INTERMUNICIPAL") ? " where TABELA.isInterEstadual = 0"
						: tipoLinha.equals("INTERESTADUAL") ? " where TABELA.isInterEstadual = 1"
								: " ");
		// Trips are split by origin, destination and tax rate within each AIDF, series and state.
		sql.append("GROUP BY tabela.numAidf, ");
		sql.append("         tabela.serie, ");
		sql.append("         tabela.subserie, ");
		sql.append("         tabela.nomeestado, ");
		sql.append("         tabela.origem, ");
		sql.append("         tabela.destino, ");
		sql.append("         tabela.valoraliquiotaicms ");
		sql.append("ORDER BY tabela.nomeEstado, tabela.numAidf, tabela.origem, tabela.destino ");

		return sql.toString();

	}

	/**
	 * Builds the extra-event query; tipoLinha and agencia are accepted but do not affect the SQL.
	 */
	private String getSqlExcessoBagagem(Integer empresaId, String agencia,
			Boolean somenteCancelado, String tipoLinha, Aidf aidf,
			Integer estadoId) {
		StringBuilder sql = new StringBuilder();

		// This query groups by the inner numAidf alias (the pre-printed series) but outputs
		// docfiscal under the numAidf name.
		sql.append("SELECT tabela.docfiscal AS numAidf, ");
		sql.append("       to_number(tabela.forminicial) AS formInicial, ");
		sql.append("       to_number(tabela.formfinal) AS formFinal, ");
		sql.append("       tabela.serie AS serie, ");
		sql.append("       tabela.subserie AS subSerie, ");
		sql.append("       tabela.nomeEstado AS nomeEstado, ");
		sql.append("       coalesce(sum(tabela.valorContabil),0) AS valorContabil, ");
		sql.append("       sum(valorBaseCalculo) AS valorBaseCalculo, ");
		sql.append("       tabela.valorAliquiotaICMS AS valorAliquiotaICMS, ");
		sql.append("       sum(tabela.valorICMS) AS valorICMS, ");
		sql.append("       coalesce(sum(tabela.qntancelados),0) AS valorCancelado, ");
		sql.append("       sum(tabela.outras) AS outras, ");
		sql.append("       sum(tabela.vlrisento) AS isentas ");
		sql.append("FROM ");
		sql.append("  (SELECT DISTINCT ");
		sql.append("          aidf.docfiscal, ");
		sql.append("          aidf.forminicial, ");
		sql.append("          aidf.formfinal, ");
		sql.append("          coalesce(cdv.NUMSERIEPREIMPRESA, 'X') AS numAidf, ");
		sql.append("          aidf.serie AS serie, ");
		sql.append("          aidf.subserie AS subserie, ");
		sql.append("          coalesce(cdv.NUMFOLIOPREIMPRESO, '0') AS folio, ");
		// A negative price marks a cancellation here; the fixed id is only a marker column and is
		// not selected by the outer query.
		sql.append("          case when cdv.precio < 0 then 31 else null end AS motivoCancelacion, ");
		sql.append("          cdv.precio AS tarifa, ");
		sql.append("          cdv.precio as valor, ");
		sql.append("          CASE  WHEN cdv.precio < 0 THEN 1 ");
		sql.append("               ELSE 0 END AS qntancelados, ");
		sql.append("          ed.tributacaoimportacao AS valorAliquiotaICMS, ");
		sql.append("          CASE  WHEN cdv.precio >= 0 THEN cdv.precio  ");
		sql.append("               ELSE 0  END AS valorContabil, ");
		sql.append("          CASE  WHEN cdv.precio < 0 THEN cdv.precio ");
		sql.append("              ELSE 0 END AS  valorCancelado, ");
		// Reduction rate as a fraction; the coalesce covers a null percentage.
		sql.append("          COALESCE(ed.PORCREDBASEICMS / 100,0) AS redBaseCalcIcms, ");
		// Base for non-negative prices, e.g. 100 with a 20% reduction gives 80.
		sql.append("          CASE  WHEN cdv.precio >= 0 THEN cdv.precio - (cdv.precio * COALESCE(ed.PORCREDBASEICMS / 100,0)) ");
		sql.append("             ELSE 0 END AS valorBaseCalculo, ");
		// The tax is taken on the full price at a rate cut by the reduction, e.g. 100 × (12 −
		// 20×12/100) / 100 = 9.6, which matches the ticket query's result.
		sql.append("          CASE  WHEN cdv.precio >= 0 THEN ((cdv.precio * ((ed.TRIBUTACAOIMPORTACAO - (COALESCE(ed.PORCREDBASEICMS * ed.TRIBUTACAOIMPORTACAO /100,0)))))"
				+ " / 100) ");
		sql.append("            ELSE 0 END AS valorICMS, ");
		// Like the ticket query, this reduces to price times the reduction rate.
		sql.append("          CASE  WHEN cdv.precio >= 0 THEN cdv.precio - (cdv.precio - (cdv.precio * COALESCE(ed.PORCREDBASEICMS / 100,0))) ");
		sql.append("            ELSE 0 ");
		sql.append("           END AS outras, ");
		sql.append("          eai.estado_id AS estadoId, ");
		sql.append("          eai.NOMBESTADO AS nomeEstado, ");
		sql.append("          '' AS origem, ");
		sql.append("          '' AS destino, ");
		// Constant values keep the column list in line with the ticket query; no line-type filter
		// is applied to them.
		sql.append("          0 AS isInterEstadual, ");
		sql.append("          0 AS vlrisento ");
		sql.append("from evento_extra ee ");
		sql.append("  join caja_diversos cdv on cdv.eventoextra_id = ee.eventoextra_id ");
		// An entry matches an AIDF by series, with its folio inside the AIDF's form range.
		sql.append("  join aidf aidf on aidf.serie = cdv.numseriepreimpresa and cdv.numfoliopreimpreso between aidf.forminicial and aidf.formfinal ");
		sql.append("  left join estado eai ON aidf.estado_id = eai.estado_id ");
		sql.append("  join punto_venta pv on pv.puntoventa_id = cdv.puntoventa_id ");
		sql.append("  join parada pp on pp.parada_id = pv.parada_id ");
		sql.append("  join ciudad cc on cc.ciudad_id = pp.ciudad_id ");
		sql.append("  join estado es on es.estado_id = cc.estado_id ");
		// The tax settings come from the AIDF's state, or else from the state of the point of
		// sale's city; an entry with no active match is dropped.
		sql.append("  join empresa_imposto ed ON ed.empresa_id = ee.empresa_id and ed.estado_id = coalesce(aidf.estado_id, es.estado_id) and ed.activo = 1 ");
		sql.append("where ee.tipoeventoextra_id in (1,81,82) ");
		sql.append("  and ee.fechoringreso between :DATA_INICIAL and :DATA_FINAL ");
		sql.append("  and aidf.aidfesp_id  = 2 ");
		sql.append("  and ee.empresa_id = "+ empresaId +" ");
        sql.append(
        estadoId != null && !isEstadoTodos( estadoId ) ?
        "  and eai.estado_id IN ("+estadoId+") " :
        "" );
		sql.append(aidf != null ? " and aidf.aidf_id = " + aidf.getAidfId() + " " : " ");
		// Cancellation-only mode keeps only negative-priced entries.
		sql.append(somenteCancelado ? " and cdv.precio < 0 " : " ");
		// Grouping includes docfiscal and the AIDF form range, so each AIDF yields its own line
		// even when series and state match.
		sql.append("    )tabela ");
		sql.append("GROUP BY tabela.numAidf,  ");
		sql.append("         tabela.serie, ");
		sql.append("         tabela.subSerie, ");
		sql.append("         tabela.nomeEstado, ");
		sql.append("         tabela.valorAliquiotaICMS, ");
		sql.append("         tabela.docfiscal, ");
		sql.append("         tabela.forminicial, ");
		sql.append("         tabela.formfinal ");
		sql.append("ORDER BY tabela.nomeEstado, tabela.numAidf ");

		return sql.toString();

	}

	/**
	 * Returns false for any id other than -1 (or null), meaning a real state was picked and a
	 * filter is needed; callers check for null before calling.
	 */
	private boolean isEstadoTodos(Integer estadoId) {

		if (estadoId != -1 && estadoId != null) {
			return false;
		} else {
			return true;
		}

	}

}
