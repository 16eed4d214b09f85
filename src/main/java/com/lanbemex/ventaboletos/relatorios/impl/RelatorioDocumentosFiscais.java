/*
 * Builds the fiscal-documents report. A custom data source runs one of two SQL queries, chosen by
 * the ESPECIE parameter, and turns each grouped row into a RelatorioDocumentosFiscaisBean. The
 * ticket query reads caja rows of AIDF records with aidfesp_id 1. The other query reads
 * caja_diversos rows of extra events, matched to AIDF records with aidfesp_id 2 by series and
 * folio range. Both compute accounting, taxable-base, ICMS, other and exempt amounts per row and
 * group them by AIDF, series, sub-series, state and rate. Each amount is then rounded to two
 * places and summed into TOTAL_* entries of the shared parameter map, and the list is handed to
 * Jasper as a bean collection.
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

/**
 * Report whose rows come from the data source installed in processaParametros; the parameter map
 * and connection given to the constructor are read back from there through relatorio.
 */
public class RelatorioDocumentosFiscais extends Relatorio {

	/**
	 * Rows of the last query run. initDados replaces it with a fresh list each time, and
	 * setLsDadosRelatorio is called with it only when that list is not empty.
	 */
	private List<RelatorioDocumentosFiscaisBean> lsDadosRelatorio;

	public RelatorioDocumentosFiscais(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}

	@SuppressWarnings("null")
	@Override
	protected void processaParametros() throws Exception {

		// Nothing is queried here: the work is placed in initDados of an anonymous DataSource,
		// which reaches the connection and parameters through the relatorio it was built with.
		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {

				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// EMPRESA_ID is pasted into both queries as text, so a null would be written as
				// the word null and the condition would match no row.
				Integer empresaId = (Integer) parametros.get("EMPRESA_ID");
				Integer estadoId = (Integer) parametros.get("ESTADO_ID");
				String agencia = (String) parametros.get("PUNTOVENTA");
				String tipoLinha = (String) parametros.get("TIPO_LINHA");
				Aidf aidf = (Aidf) parametros.get("AIDF");
				// SOMENTE_CANCELADO and ESPECIE are used without null checks, and so is TIPO_LINHA
				// in the ticket query, so they must be present. AIDF and ESTADO_ID may be null,
				// which means no filter.
				Boolean somenteCancelado = (Boolean) parametros.get("SOMENTE_CANCELADO");
				String especie = (String) parametros.get("ESPECIE");

				String sql = null;
				// Any ESPECIE other than the exact text "Bilhetes BPR" selects the excess-baggage
				// query.
				if (especie.equals("Bilhetes BPR")) {
					sql =  getSqlBPR(empresaId,agencia,somenteCancelado,tipoLinha,aidf,estadoId);;
				} else {
					sql =  getSqlExcessoBagagem(empresaId,agencia,somenteCancelado,tipoLinha,aidf,estadoId);;
				}
				
				// Only the two dates are bound by name; every other filter is already part of the
				// SQL text.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				stmt.setTimestamp("DATA_INICIAL", (Timestamp) parametros.get("DATA_INICIAL"));
				stmt.setTimestamp("DATA_FINAL", (Timestamp) parametros.get("DATA_FINAL"));

				ResultSet rset = null;
				rset = stmt.executeQuery();

				lsDadosRelatorio = new ArrayList<>();
				

				// With no rows these totals are never used, because the map is written only inside
				// the size check below.
				BigDecimal totalValorContabil = BigDecimal.ZERO;
				BigDecimal totalValorBaseCalculo = BigDecimal.ZERO;				
				BigDecimal totalValorAliquiotaICMS = BigDecimal.ZERO;
				BigDecimal totalValorICMS = BigDecimal.ZERO;
				BigDecimal totalValorIsentas = BigDecimal.ZERO;
				BigDecimal totalValorOutras = BigDecimal.ZERO;
				BigDecimal totalValorCancelado = BigDecimal.ZERO;
				
				while (rset.next()) {
					RelatorioDocumentosFiscaisBean bean = new RelatorioDocumentosFiscaisBean();
					
					// A null AIDF number becomes an empty string. JDBC matches column labels
					// regardless of case, so "numAIDF" finds the numAidf alias.
					bean.setNumAIDF((String) (rset.getObject("numAIDF") == null ? "" : rset.getObject("numAIDF")));
					
					// Both queries produce the form bounds with to_number, so the cast expects a
					// BigDecimal, which is then stored as text.
					BigDecimal formInicial =   (BigDecimal) rset.getObject("formInicial");	
					bean.setFormInicial(formInicial.toString());
					
					BigDecimal formFinal =(BigDecimal) rset.getObject("formFinal");
					bean.setFormFinal(formFinal.toString());
					
					bean.setSerie((String) rset.getObject("serie"));
					bean.setSubSerie((String) rset.getObject("subSerie"));
					bean.setValorContabil((BigDecimal) rset.getObject("valorContabil"));
					bean.setValorBaseCalculo((BigDecimal) rset.getObject("valorBaseCalculo"));
					bean.setValorAliquiotaICMS((BigDecimal) rset.getObject("valorAliquiotaICMS"));
					bean.setValorICMS((BigDecimal) rset.getObject("valorICMS"));
					bean.setOutras((BigDecimal) rset.getObject("outras"));	
					// valorCancelado holds a count of cancelled rows here, because both queries
					// sum the 0/1 qntancelados flag under that alias. The cancelled amounts
					// themselves are not selected by the outer queries.
					bean.setValorCancelado((BigDecimal) rset.getObject("valorCancelado"));	
					bean.setNomeEstado((String) rset.getObject("nomeEstado"));							
					bean.setIsentas((BigDecimal) rset.getObject("isentas"));								
					lsDadosRelatorio.add(bean);					
				}			
				
				// With an empty result, setLsDadosRelatorio is skipped and no TOTAL_* entry is
				// written.
				if(lsDadosRelatorio.size() > 0) {
					for (RelatorioDocumentosFiscaisBean bean : lsDadosRelatorio) {
					
						// Values are rounded before they are summed, so each total equals the sum
						// of the printed values. Example with HALF_EVEN: 1.005 and 1.005 each
						// become 1.00 and total 2.00, whereas summing first would give 2.010,
						// which rounds to 2.01.
						bean.setValorContabil(bean.getValorContabil().setScale(2, RoundingMode.HALF_EVEN));
						
						bean.setValorBaseCalculo(bean.getValorBaseCalculo().setScale(2, RoundingMode.HALF_EVEN));
						bean.setValorAliquiotaICMS(bean.getValorAliquiotaICMS().setScale(2, RoundingMode.HALF_EVEN));
						bean.setValorICMS(bean.getValorICMS().setScale(2, RoundingMode.HALF_EVEN));
						bean.setOutras(bean.getOutras().setScale(2, RoundingMode.HALF_EVEN));
						bean.setIsentas(bean.getIsentas().setScale(2, RoundingMode.HALF_EVEN));
						bean.setValorCancelado(bean.getValorCancelado().setScale(2, RoundingMode.HALF_EVEN));
						
						totalValorContabil = totalValorContabil.add(bean.getValorContabil() != null ? bean.getValorContabil() : BigDecimal.ZERO);
						totalValorBaseCalculo = totalValorBaseCalculo.add(bean.getValorBaseCalculo() != null ? bean.getValorBaseCalculo() : BigDecimal.ZERO);
						totalValorAliquiotaICMS = totalValorAliquiotaICMS.add(bean.getValorAliquiotaICMS() != null ? bean.getValorAliquiotaICMS() : BigDecimal.ZERO);
						totalValorICMS = totalValorICMS.add(bean.getValorICMS() != null ? bean.getValorICMS() : BigDecimal.ZERO);
						totalValorIsentas = totalValorIsentas.add(bean.getIsentas() != null ? bean.getIsentas() : BigDecimal.ZERO);
						totalValorOutras = totalValorOutras.add(bean.getOutras() != null  ? bean.getOutras() : BigDecimal.ZERO);
						totalValorCancelado = totalValorCancelado.add(bean.getValorCancelado() != null  ? bean.getValorCancelado() : BigDecimal.ZERO);
						
					}
					
					// The totals go into the same map the report reads its parameters from, so the
					// layout can show them as TOTAL_* parameters.
					setLsDadosRelatorio(lsDadosRelatorio);
					parametros.put("TOTAL_VALOR_CONTABIL", totalValorContabil);
					parametros.put("TOTAL_VALOR_BASE_CALCULO", totalValorBaseCalculo);
					parametros.put("TOTAL_VALOR_ALIQUIOTA_ICMS", totalValorAliquiotaICMS);
					parametros.put("TOTAL_VALOR_ICMS", totalValorICMS);
					parametros.put("TOTAL_VALOR_ISENTAS", totalValorIsentas);
					parametros.put("TOTAL_VALOR_OUTRAS", totalValorOutras);
					parametros.put("TOTAL_VALOR_CANCELADO", totalValorCancelado);
					
					
				}
			}
		});
	}
	
	/**
	 * Wraps the list in a JRBeanCollectionDataSource, so each bean becomes one report row whose
	 * fields are read through its getters.
	 */
	public void setLsDadosRelatorio(List<RelatorioDocumentosFiscaisBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	
	/**
	 * Builds the ticket query. The inner select yields one row per ticket with its computed
	 * amounts; the outer select filters by line type and aggregates per group.
	 */
	private String getSqlBPR(Integer empresaId,String agencia,Boolean somenteCancelado,String tipoLinha, Aidf aidf, Integer estadoId) {
		StringBuilder sql = new StringBuilder();

	
		sql.append("SELECT  ");
		sql.append("       coalesce(tabela.numAidf, '') AS numAidf, ");
		// Within a group, the lowest and highest numeric folio give the range of forms used.
		sql.append("       min(tabela.folio) AS formInicial, ");
		sql.append("       max(tabela.folio) AS formFinal, ");
		sql.append("       tabela.serie AS serie, ");
		sql.append("       tabela.subserie AS subSerie, ");
		sql.append("       tabela.nomeEstado AS nomeEstado, ");
		sql.append("       coalesce(sum(tabela.valorContabil),0) AS valorContabil, ");
		sql.append("       sum(valorBaseCalculo) AS valorBaseCalculo, ");
		// The rate is a grouping column, so tickets of one AIDF with different rates appear as
		// separate rows.
		sql.append("       tabela.valorAliquiotaICMS AS valorAliquiotaICMS, ");
		sql.append("       sum(tabela.valorICMS) AS valorICMS, ");		
		sql.append("       sum(tabela.qntancelados) AS valorCancelado,  ");	
		sql.append("       sum(tabela.outras) AS outras, ");	
		sql.append("       sum(tabela.vlrisento) AS isentas ");	
		sql.append("FROM ");
		// DISTINCT is applied over every selected column, caja_id included, so it collapses only
		// rows that repeat the same ticket with identical values.
		sql.append("  (SELECT DISTINCT ");
		sql.append("          c.caja_id, ");
		sql.append("          a.docfiscal AS numAidf, ");
		sql.append("          to_number(c.numfoliopreimpreso) as folio, ");
		sql.append("          a.serie AS serie, ");
		sql.append("          a.subserie AS subserie, ");
		sql.append("          a.ACFISCAL AS acfiscal, ");
		sql.append("          c.motivocancelacion_id AS motivoCancelacion, ");
		sql.append("          c.preciobase AS tarifa, ");
		sql.append("          ei.tributacaoimportacao AS valorAliquiotaICMS, ");
		// A ticket with a cancellation reason adds 1 to the count and its price to valorCancelado,
		// but zero to the accounting, base, ICMS and other amounts.
		sql.append("          CASE  WHEN c.MOTIVOCANCELACION_ID IS NOT NULL THEN 1 ELSE 0 END AS qntancelados, ");
		sql.append("          CASE  WHEN c.MOTIVOCANCELACION_ID IS NULL THEN c.PRECIOPAGADO    ELSE 0 END AS valorContabil, ");		
		sql.append("          CASE  WHEN c.MOTIVOCANCELACION_ID IS NOT NULL THEN c.PRECIOPAGADO  ELSE 0 END AS valorCancelado, ");	
		
		sql.append("          (coalesce(ei.PORCREDBASEICMS, 0) / 100.0) AS redBaseCalcIcms, ");
		// Example: PRECIOPAGADO 100, PORCREDBASEICMS 20 and TRIBUTACAOIMPORTACAO 12 give a base of
		// 100 − 100×0.20 = 80, ICMS of 80×12/100 = 9.60, and outras of 100 − 80 = 20, the reduced
		// share of the price.
		sql.append("          CASE  WHEN c.MOTIVOCANCELACION_ID IS NULL THEN c.PRECIOPAGADO - (c.PRECIOPAGADO * (coalesce(ei.PORCREDBASEICMS, 0) / 100.0) ) ELSE 0  END AS valorBaseCalculo, ");
		sql.append("          CASE  WHEN c.MOTIVOCANCELACION_ID IS NULL THEN ((c.PRECIOPAGADO - (c.PRECIOPAGADO * (coalesce(ei.PORCREDBASEICMS, 0) / 100.0) )) * ei.TRIBUTACAOIMPORTACAO) / 100 ELSE 0  END AS valorICMS, ");
		sql.append("          CASE  WHEN c.MOTIVOCANCELACION_ID IS NULL THEN c.PRECIOPAGADO - (c.PRECIOPAGADO - (c.PRECIOPAGADO * (coalesce(ei.PORCREDBASEICMS, 0) / 100.0) )) ELSE 0 END AS outras, ");
		sql.append("          eai.estado_id AS estadoId, ");
		sql.append("          eai.NOMBESTADO AS nomeEstado, ");
		sql.append("          coalesce(pos.DESCPARADA, po.DESCPARADA) AS origem, ");
		sql.append("          coalesce(pds.DESCPARADA, pd.DESCPARADA) AS destino, ");
		// The origin state is the AIDF's state when set, else the alias origin's state, else the
		// real origin's. The destination is the alias destination, else the real one. Equal keys
		// give 0 (same state) and different keys give 1.
		sql.append("          CASE WHEN((coalesce(eai.cveestado, eos.cveestado, eo.cveestado)) = (coalesce(eds.cveestado, ed.cveestado))) THEN 0  ELSE 1 END AS isInterEstadual, ");
		// Boarding fee, toll and insurance together form the exempt amount. A null part counts as 0.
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
		sql.append("   LEFT JOIN alias_servico s ON s.origen_id = c.origen_id  AND s.destino_id = c.destino_id ");
		sql.append("        AND (s.corrida_id = c.corrida_id OR s.corrida_id IS NULL) AND s.ruta_id = c.ruta_id AND s.activo = 1 ");
		sql.append("   LEFT JOIN parada pos ON pos.parada_id = s.aliasorigen_id ");
		sql.append("   LEFT JOIN ciudad cos ON cos.ciudad_id = pos.ciudad_id ");
		sql.append("   LEFT JOIN estado eos ON eos.estado_id = cos.estado_id ");
		sql.append("   LEFT JOIN parada pds ON pds.parada_id = s.aliasdestino_id ");
		sql.append("   LEFT JOIN ciudad cds ON cds.ciudad_id = pds.ciudad_id ");
		sql.append("   LEFT JOIN estado eds ON eds.estado_id = cds.estado_id ");
		
		
		// This is an inner join on the company and the AIDF's state, so a ticket whose AIDF has no
		// state, or whose company has no active tax row for that state, is left out.
		sql.append("   INNER JOIN empresa_imposto ei ON ei.empresa_id = e.empresa_id ");
		sql.append("            and ei.estado_id = eai.estado_id and ei.activo = 1 ");
		
		sql.append("     WHERE c.feccreacion between :DATA_INICIAL and :DATA_FINAL ");
		sql.append("           AND e.empresa_id = "+ empresaId+ " ");
		sql.append("           AND a.aidfesp_id  = 1 ");
		// The only-cancelled filter uses the indcancelacion flag, while the amounts above are
		// split by the cancellation-reason column.
		sql.append(somenteCancelado  ? " AND c.indcancelacion = 1 " : " ");
		sql.append(aidf != null ? " AND a.aidf_id = "+ aidf.getAidfId() + " " : " ");
		// A specific state filters on the AIDF's state. A null or -1 state adds no condition.
		sql.append(estadoId != null && !isEstadoTodos(estadoId) ? " AND eai.estado_id IN ("+ estadoId + ") " : " ");
		sql.append("   ORDER BY a.ACFISCAL, to_number(c.numfoliopreimpreso) ");
		sql.append("    ) tabela ");
		
		// The line-type filter applies to the per-ticket rows before grouping. INTERMUNICIPAL
		// keeps same-state trips, INTERESTADUAL keeps cross-state trips, and any other value keeps
		// all.
		sql.append(tipoLinha.equals("INTERMUNICIPAL") ? " where tabela.isInterEstadual = 0 " : tipoLinha.equals("INTERESTADUAL") ? " where tabela.isInterEstadual = 1 " : " ");
		
		sql.append(" GROUP BY tabela.numAidf, ");
		sql.append("         tabela.serie, ");
		sql.append("         tabela.subserie, ");
		sql.append("         tabela.nomeEstado, ");
		sql.append("         tabela.valorAliquiotaICMS ");
		sql.append(" ORDER BY tabela.numAidf, tabela.nomeEstado ");

		
		return sql.toString();
		
	}
	
	/**
	 * Builds the excess-baggage query over caja_diversos rows of extra events, where a negative
	 * price marks a cancellation.
	 */
	private String getSqlExcessoBagagem(Integer empresaId,String agencia,Boolean somenteCancelado,String tipoLinha, Aidf aidf, Integer estadoId) {
		StringBuilder sql = new StringBuilder();
		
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
		// Grouping uses this pre-printed series (or 'X'), while the reported AIDF number is
		// docfiscal.
		sql.append("          coalesce(cdv.NUMSERIEPREIMPRESA, 'X') AS numAidf, ");
		sql.append("          aidf.serie AS serie, ");
		sql.append("          aidf.subserie AS subserie, ");
		sql.append("          coalesce(cdv.NUMFOLIOPREIMPRESO, '0') AS folio, ");
		sql.append("          case when cdv.precio < 0 then 31 else null end AS motivoCancelacion, ");
		sql.append("          cdv.precio AS tarifa, ");
		sql.append("          cdv.precio as valor, ");
		// A negative price adds 1 to the count and the negative price to valorCancelado, and zero
		// to every other amount.
		sql.append("          CASE  WHEN cdv.precio < 0 THEN 1 ELSE 0 END AS qntancelados, ");
		sql.append("          ed.tributacaoimportacao AS valorAliquiotaICMS, ");
		sql.append("          CASE  WHEN cdv.precio >= 0 THEN cdv.precio ELSE 0 END AS valorContabil, ");
		sql.append("          CASE  WHEN cdv.precio < 0 THEN cdv.precio ELSE 0 END AS valorCancelado, ");
		sql.append("          COALESCE(ed.PORCREDBASEICMS / 100,0) AS redBaseCalcIcms, ");
		sql.append("          CASE  WHEN cdv.precio >= 0 THEN cdv.precio - (cdv.precio * COALESCE(ed.PORCREDBASEICMS / 100,0)) ELSE 0  END AS valorBaseCalculo, ");
		// Example: price 100, reduction 20 and rate 12 give 100×(12 − 20×12/100)/100 = 100×9.6/100
		// = 9.60. This equals taxing the reduced base of 80 at 12%.
		sql.append("          CASE  WHEN cdv.precio >= 0 THEN ((cdv.precio * ((ed.TRIBUTACAOIMPORTACAO - (COALESCE(ed.PORCREDBASEICMS * ed.TRIBUTACAOIMPORTACAO /100,0))))) / 100) ELSE 0  END AS valorICMS, ");
		sql.append("          CASE  WHEN cdv.precio >= 0 THEN cdv.precio - (cdv.precio - (cdv.precio * COALESCE(ed.PORCREDBASEICMS / 100,0))) ELSE 0 END AS outras, ");
		sql.append("          eai.estado_id AS estadoId, ");
		sql.append("          eai.NOMBESTADO AS nomeEstado, ");
		sql.append("          '' AS origem, ");
		sql.append("          '' AS destino, ");
		// The line type is fixed at 0 and the exempt amount at 0, so TIPO_LINHA has no effect on
		// this query and isentas always sums to zero.
		sql.append("          0 AS isInterEstadual, ");
		sql.append("          0 AS vlrisento ");
		sql.append("from evento_extra ee ");
		sql.append("  join caja_diversos cdv on cdv.eventoextra_id = ee.eventoextra_id ");
		// An AIDF matches when its series equals the pre-printed series and the pre-printed folio
		// lies between its first and last form. That AIDF's form bounds become the reported range.
		sql.append("  join aidf aidf on aidf.serie = cdv.numseriepreimpresa and cdv.numfoliopreimpreso between aidf.forminicial and aidf.formfinal ");
		sql.append("  left join estado eai ON aidf.estado_id = eai.estado_id ");
		sql.append("  join punto_venta pv on pv.puntoventa_id = cdv.puntoventa_id ");
		sql.append("  join parada pp on pp.parada_id = pv.parada_id ");
		sql.append("  join ciudad cc on cc.ciudad_id = pp.ciudad_id ");
		sql.append("  join estado es on es.estado_id = cc.estado_id ");
		// The tax row comes from the AIDF's state when set, otherwise from the state of the city
		// where the point of sale's stop lies.
		sql.append("  join empresa_imposto ed ON ed.empresa_id = ee.empresa_id and ed.estado_id = coalesce(aidf.estado_id, es.estado_id) and ed.activo = 1 ");
		sql.append("where ee.tipoeventoextra_id in (1,81,82) ");
		sql.append("  and ee.fechoringreso between :DATA_INICIAL and :DATA_FINAL ");
		sql.append("  and aidf.aidfesp_id  = 2 ");
		sql.append("  and ee.empresa_id = "+ empresaId+ " ");
		sql.append(estadoId != null && !isEstadoTodos(estadoId) ? "  and eai.estado_id IN ("+ estadoId + ") " : "" );
		sql.append(aidf != null ? " and aidf.aidf_id = " + aidf.getAidfId() + " " : " ");
		// The only-cancelled filter keeps just the negative-price rows.
		sql.append(somenteCancelado ? " and cdv.precio < 0 " : " ");
		sql.append("    )tabela ");
		// docfiscal and the form bounds are grouping columns so that the outer select can return
		// them without aggregating.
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
	
	// -1 stands for "all states"
	private boolean isEstadoTodos(Integer estadoId) {
		// Returns true for -1 or null, and callers then add no state condition. Callers test for
		// null before calling.
		return estadoId != -1 && estadoId != null ? false: true;
		
	}
	
}
