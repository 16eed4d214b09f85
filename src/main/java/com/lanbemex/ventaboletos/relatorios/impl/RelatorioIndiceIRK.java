/*
 * Builds a route report from sold-ticket records: the constructor registers a DataSource whose
 * initDados reads the filters from the parameter map, gets the SQL from getSql, binds the dates
 * and company in preparaExecutaQuery, and turns each result row into a RelatorioIndiceIRKBean in
 * preencheAgrupaRelatorioBean. The rows are then sorted by route description and published twice:
 * under "RELATORIOLIST" in the parameter map and as a JasperReports bean collection through
 * setLsDadosRelatorio. The SQL aggregates in three levels: per ticket record, then per service and
 * departure hour with kilometres scaled by the number of departures, then once more with the irk
 * value recomputed from the sums. The field lsDadosRelatorio is shared state written by the
 * mapping method, initDados and the setter.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioIndiceIRKBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * Report whose data loading lives in the DataSource installed by the constructor;
 * processaParametros is empty, so all parameter reading happens inside initDados.
 */
public class RelatorioIndiceIRK extends Relatorio {

	/**
	 * Final row list; preencheAgrupaRelatorioBean assigns a fresh list here, initDados sorts it in
	 * place and setLsDadosRelatorio assigns it again while wrapping it for Jasper.
	 */
	private List<RelatorioIndiceIRKBean> lsDadosRelatorio;
	private static Logger log = Logger.getLogger(RelatorioIndiceIRK.class);

	/**
	 * Passes the map and connection to Relatorio and registers an anonymous DataSource; that
	 * DataSource also uses the same map to publish its result.
	 */
	public RelatorioIndiceIRK(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				try {
					// The value is converted through toString, so an Integer or a numeric String
					// both work; any other text throws NumberFormatException, which the catch
					// below logs and rethrows.
					Integer rutaId = parametros.get("RUTA_ID") != null ? Integer.valueOf(parametros.get("RUTA_ID").toString()) : null;
					// A value that is not an Empresa throws ClassCastException here.
					Empresa empresa = parametros.get("EMPRESA") != null ? (Empresa) parametros.get("EMPRESA") : null;
					String grupoRutaId = parametros.get("GRUPORUTA_ID") != null ? parametros.get("GRUPORUTA_ID").toString() : null;
					String rutaIds = parametros.get("LINHA_FILTRO") != null ? parametros.get("LINHA_FILTRO").toString() : null;
					String corridasIds = parametros.get("SERVICO_FILTRO") != null ? parametros.get("SERVICO_FILTRO").toString() : null;

					// The result set stays open after this call; the finally block below is what
					// releases it.
					ResultSet rset = preparaExecutaQuery(parametros, conexao, rutaId, empresa, grupoRutaId, rutaIds, corridasIds);
					try {
						lsDadosRelatorio = preencheAgrupaRelatorioBean(rset, parametros);
					} finally {
						// Closing the producing statement also closes its result set, and it runs
						// even when mapping a row throws.
						rset.getStatement().close();
					}

					// Collections.sort is stable, so rows with the same route description keep the
					// sentido and hora order the SQL produced; String.compareTo compares UTF-16
					// code units, so the route order can differ from the database collation.
					Collections.sort(lsDadosRelatorio, new Comparator<RelatorioIndiceIRKBean>() {
						@Override
						public int compare(RelatorioIndiceIRKBean rel1, RelatorioIndiceIRKBean rel2) {
							return rel1.getDescRuta().compareTo(rel2.getDescRuta());
						}
					});
					
					// Both the map entry and the Jasper data source refer to the same sorted list.
					parametros.put("RELATORIOLIST", lsDadosRelatorio);
					setLsDadosRelatorio(lsDadosRelatorio);
				} catch (Exception e) {
					// The exception is logged here and rethrown unchanged, so the caller still
					// sees the original failure.
					log.error("Erro ao executar relatório", e);
					throw e;
				}
			}

			// Builds the SQL for the given filters and binds its named parameters; it returns the
			// open ResultSet and leaves closing to initDados.
			private ResultSet preparaExecutaQuery(Map<String, Object> parametros, Connection conexao, Integer rutaId, Empresa empresa, String grupoRutaId, String rutaIds, String corridasIds)
					throws SQLException {
				String sql = getSql(rutaId, grupoRutaId, rutaIds, corridasIds);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				// Dates are sent as text in this pattern and converted back on the database side
				// by TO_DATE in both WHERE clauses.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

				// Each date is bound only when the map has it.
				if (parametros.get("DATA_INICIO") != null) {
					Date dataInicio = (Date) parametros.get("DATA_INICIO");
					stmt.setString("DATA_INICIO", sdf.format(dataInicio));
				}
				if (parametros.get("DATA_FINAL") != null) {
					Date dataFinal = (Date) parametros.get("DATA_FINAL");
					stmt.setString("DATA_FINAL", sdf.format(dataFinal));
				}
				// EMPRESA is required; a null company fails here with an exception that the caller
				// logs and passes on.
				stmt.setInt("empresaId", empresa.getEmpresaId());
				// The ":empresaId" name appears three times in the SQL, and the single setInt
				// above supplies all of them.
				rset = stmt.executeQuery();

				return rset;
			}
		});
	}

	/**
	 * JRBeanCollectionDataSource turns each bean into one report row, with its fields read through
	 * the bean's getters.
	 */
	public void setLsDadosRelatorio(List<RelatorioIndiceIRKBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	/**
	 * Empty override: nothing is prepared before initDados runs.
	 */
	@Override
	public void processaParametros() throws Exception {}	

	
	/**
	 * Builds the three-level aggregate query text; the id filters are pasted directly into IN
	 * lists, while dates and company stay named parameters.
	 */
	private String getSql(Integer rutaId, String grupoRutaId, String rutaIds, String corridasIds) {

		// Sentinel value meaning "all", which disables the matching filter.
		final String TODOS = "TODOS";

		// os filtros são concatenados no SQL; aceita apenas listas de ids numéricos
		for (String ids : new String[] { rutaIds, corridasIds, grupoRutaId }) {
			// Only digits, commas, whitespace and minus signs pass: "3, 7" is accepted, while "3a"
			// throws IllegalArgumentException before any SQL is built.
			if (ids != null && !TODOS.equals(ids) && !ids.matches("[0-9,\\s-]*")) {
				throw new IllegalArgumentException("Filtro inválido: " + ids);
			}
		}

		StringBuilder sb = new StringBuilder();
	
		// Outer level: sums the middle-level rows again and recomputes irk from those sums, e.g.
		// passagens 900 + pedagio 50 + txembarque 30 + seguro 20 = 1000 over extensao 400 gives
		// 2.50.
		sb.append("SELECT sum(extensao) AS extensao,"); 
		sb.append("       servico,");
		sb.append("       rutaid,");
		sb.append("       descruta,");
		// Direction is mapped to text; values other than 1 and 0 give NULL.
		sb.append("       CASE");
		sb.append("           WHEN sentido = 1 THEN 'Ida'");
		sb.append("           WHEN sentido = 0 THEN 'Volta'");
		sb.append("       END AS sentido,");
		sb.append("       gruporuta,");
		sb.append("       indiceirkminimo,");
		sb.append("       hora,");
		sb.append("       SUM(seguro) AS seguro,");
		sb.append("       SUM(txembarque) AS txembarque,");
		sb.append("       SUM(pedagio) AS pedagio,");
		sb.append("       SUM(passagens) AS passagens,");
		sb.append("       SUM(totalhorario) AS totalhorario,");
		sb.append("       round(((SUM(passagens) + SUM(pedagio) + SUM(txembarque) + SUM(seguro)) / sum(extensao)), 2) AS irk, "); 
		sb.append("       sum(receitaminima) AS receitaminima,");
		sb.append("       sum(diferencareceita) AS diferencareceita,");
		sb.append("       prefixo, ");
		sb.append("       SUM(passageiros) AS passageiros, ");
		// Service type 1 becomes 'O' and 2 becomes 'E'; any other value gives NULL.
		sb.append("       CASE ");
		sb.append("           WHEN tipo_servico = 1 THEN 'O' ");
		sb.append("           WHEN tipo_servico = 2 THEN 'E' ");
		sb.append("       END AS tipoServico");
		sb.append(" FROM ");
		// Middle level: one row per service, route, hour, extension and departure count, with
		// DISTINCT dropping exact duplicates.
		sb.append("  (SELECT DISTINCT servico,");   
		sb.append("                   rutaid,"); 
		sb.append("                   descruta,");
		sb.append("                   sentido,");
		sb.append("                   gruporuta,");
		sb.append("                   indiceirkminimo,");
		sb.append("                   hora,");
		// Kilometres are multiplied by the number of departures, e.g. 200 km × 3 departures = 600.
		sb.append("                   (extensao * qtdCorrida) AS extensao,");
		sb.append("                   SUM(seguro) AS seguro,");
		sb.append("                   SUM(txembarque) AS txembarque,");
		sb.append("                   SUM(pedagio) AS pedagio,");
		sb.append("                   SUM(passagens) AS passagens,");
		sb.append("                   (SUM(passagens) + SUM(pedagio) + SUM(txembarque) + SUM(seguro)) AS totalhorario,");
		sb.append("                   round(((SUM(passagens) + SUM(pedagio) + SUM(txembarque) + SUM(seguro)) / extensao ), 2) AS irk,");
		// Minimum revenue is the company index × km × departures, and the difference subtracts it
		// from the revenue total: index 2.0, 200 km and 3 departures give 1200, and a total of
		// 1000 gives -200.
		sb.append("                   indiceirkminimo * extensao * qtdCorrida AS receitaminima,");
		sb.append("                   (SUM(passagens) + SUM(pedagio) + SUM(txembarque) + SUM(seguro)) - (indiceirkminimo * extensao * qtdCorrida) AS diferencareceita,");
		sb.append("                   prefixo, ");
		// This counts the inner rows whose passageiros is not null; it does not add up the inner
		// passenger counts.
		sb.append("                   count(passageiros) AS passageiros,  ");
		sb.append("                   tipo_servico ");
		sb.append("   FROM ");
		// CTE "corridas": one row per departure datetime, service and service type that has valid,
		// uncancelled, sold tickets in the period, filtered the same way as the main query.
		sb.append("( WITH corridas AS (                                                                                                                         ");
		sb.append("        SELECT                                                                                                                               ");
		sb.append("	                coi.fechorsalida AS feccorrida,                                                                                             ");
		sb.append("	            	cjj.corrida_id,																												");
		sb.append(" 				coi.tiposervicio_id 			                                                                                            ");
		sb.append("    FROM                                                                                                                                     ");
		sb.append("             caja cjj                                                                                                                        ");
		sb.append("        INNER JOIN ruta     r ON ( cjj.ruta_id = r.ruta_id )                                                                                 ");
		sb.append("        INNER JOIN corrida  coi ON ( coi.corrida_id = cjj.corrida_id                                                                         ");
		sb.append("                                    AND coi.ruta_id = r.ruta_id                                                                              ");
		sb.append("                                    AND coi.activo = 1                                                                                       ");
		sb.append("                                    AND cjj.feccorrida = coi.feccorrida )                                                                    ");
		sb.append("    WHERE                                                                                                                                    ");
		sb.append("            cjj.activo = 1                                                                                                                   ");
		sb.append("        AND cjj.motivocancelacion_id IS NULL                                                                                                 ");
		sb.append("        AND cjj.indstatusboleto = 'V'                                                                                                        ");
		// The same date bounds are applied again in the main query, so the departure counts and
		// the ticket rows cover the same period.
		sb.append("              and cjj.feccorrida BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YY hh24:mi:ss') AND TO_DATE(:DATA_FINAL, 'DD/MM/YY hh24:mi:ss') 		");

		// The filters are repeated here and in the main WHERE clause, so both the departure counts
		// and the ticket rows are restricted in the same way.
		sb.append(rutaIds != null && !TODOS.equals(rutaIds) ? "   AND    r.ruta_id IN (   " + rutaIds + "   )     											" : "");
		sb.append(corridasIds != null && !TODOS.equals(corridasIds) ? "   AND    cjj.corrida_id IN (   " + corridasIds + "   )     						" : "");
		sb.append(grupoRutaId != null && !TODOS.equals(grupoRutaId) ? "   AND    R.GRUPORUTA_ID IN (   " + grupoRutaId + "   )    							" : "");
	
		sb.append("              AND cjj.empresacorrida_id =:empresaId 																							");	
		sb.append("    GROUP BY ");
		sb.append("        coi.fechorsalida, ");
		sb.append("        cjj.corrida_id, ");
		sb.append("		   coi.tiposervicio_id ");
		// CTE "corridas_count": counts distinct departure datetimes per clock time (HH24:MI),
		// service and type, e.g. service 10 leaving at 08:00 on three days gives quantidade 3.
		sb.append("), corridas_count AS ( ");
		sb.append("    SELECT ");
		sb.append("        to_char(feccorrida, 'HH24:MI')   AS hora, ");
		sb.append("        corrida_id, ");
		sb.append("        tiposervicio_id, ");
		sb.append("        COUNT(*)                         AS quantidade ");
		sb.append("    FROM ");
		sb.append("        corridas ");
		sb.append("    GROUP BY ");
		sb.append("        to_char(feccorrida, 'HH24:MI'), ");
		sb.append("        corrida_id, ");
		sb.append("		   tiposervicio_id");
		sb.append(") ");
		// Innermost level: one row per ticket record (caja), carrying its amounts, its summed
		// segment kilometres and the departure count for its hour.
		sb.append("SELECT ");
		sb.append("    cj.caja_id                        AS cajaid, ");
		sb.append("    cj.corrida_id                     AS servico, ");
		sb.append("    r.ruta_id                         AS rutaid, ");
		sb.append("    r.descruta                        AS descruta, ");
		sb.append("    r.indsentidoida                   AS sentido, ");
		// A company without an index counts as 0, and a route without a group is labelled 'Nao
		// Definido'.
		sb.append("    nvl(e.indiceirk, 0)               AS indiceirkminimo, ");
		sb.append("    nvl(gr.descgrupo, 'Nao Definido') AS gruporuta, ");
		// tramo is a LEFT JOIN, so a record with no matching segment gets NULL kilometres here.
		sb.append("    SUM(tr.cantkmreal)                AS extensao, ");
		sb.append("    cj.importeseguro                  AS seguro, ");
		sb.append("    cj.importetaxaembarque            AS txembarque, ");
		sb.append("    cj.importepedagio                 AS pedagio, ");
		sb.append("    cj.preciopagado                   AS passagens, ");
		sb.append("    r.prefixo                         AS prefixo, ");
		sb.append("    cos.hora, "); 
		sb.append("    cos.quantidade                    AS qtdcorrida, ");
		// Passengers per record are distinct transaction ids.
		sb.append("    COUNT(distinct cj.transacao_id)   AS passageiros, ");
		sb.append("    co.tiposervicio_id                AS tipo_servico ");
		sb.append("FROM ");
		sb.append("    caja cj ");
		sb.append("    INNER JOIN ruta              r ON ( cj.ruta_id = r.ruta_id )                                                                             ");
		sb.append("    LEFT JOIN grupo_ruta         gr ON ( r.gruporuta_id = gr.gruporuta_id )                                                                  ");
		sb.append("    INNER JOIN ruta_combinacion  rc ON ( rc.ruta_id = cj.ruta_id                                                                             ");
		sb.append("                                        AND rc.activo = 1 )                                                                                  ");
		sb.append("    INNER JOIN corrida           co ON ( co.corrida_id = cj.corrida_id                                                                       ");
		sb.append("                                        AND co.ruta_id = r.ruta_id                                                                           ");
		sb.append("                                        AND co.activo = 1                                                                                    ");
		sb.append("                                        AND cj.feccorrida = co.feccorrida )                                                                  ");
		sb.append("    LEFT JOIN tramo             tr ON ( tr.tramo_id = rc.tramo_id                                                                           ");
		sb.append("                                        AND tr.origen_id = co.origen_id                                                                      ");
		sb.append("                                        AND tr.destino_id = co.destino_id )                                                                  ");
		// Joining marca on the company keeps only tickets whose brand belongs to the bound
		// company.
		sb.append("    INNER JOIN marca             m ON ( cj.marca_id = m.marca_id                                                                             ");
		sb.append("                                        AND m.empresa_id = :empresaId )                                                                      ");
		sb.append("    INNER JOIN empresa           e ON ( e.empresa_id = :empresaId )                                                                          ");
		sb.append("     LEFT JOIN parada            origen ON ( origen.parada_id = tr.origen_id )                                                               ");
		sb.append("     LEFT JOIN parada            destino ON ( destino.parada_id = tr.destino_id )                                                            ");
		// Matches each ticket to the departure count for the same service, type and clock time of
		// its departure.
		sb.append("    INNER JOIN corridas_count    cos ON ( cos.corrida_id = co.corrida_id 																	");
		sb.append(" 									  AND cos.tiposervicio_id = co.tiposervicio_id                                                          ");
		sb.append("                                       AND hora = to_char(co.fechorsalida, 'HH24:MI') )                                                      ");
		sb.append("WHERE                                                                                                                                        ");
		sb.append("        cj.activo = 1                                                                                                                        ");
		sb.append("    AND cj.motivocancelacion_id IS NULL                                                                                                      ");
		sb.append("    AND cj.indstatusboleto = 'V'                                                                                                             ");
		sb.append("        and cj.feccorrida BETWEEN TO_DATE(:DATA_INICIO, 'DD/MM/YY hh24:mi:ss') AND TO_DATE(:DATA_FINAL, 'DD/MM/YY hh24:mi:ss') 				");

		sb.append(rutaIds != null && !TODOS.equals(rutaIds) ? "   AND    r.ruta_id IN (   " + rutaIds + "   )     											" : "");
		sb.append(corridasIds != null && !TODOS.equals(corridasIds) ? "   AND    cj.corrida_id IN (   " + corridasIds + "   )     						" : "");
		sb.append(grupoRutaId != null && !TODOS.equals(grupoRutaId) ? "   AND    R.GRUPORUTA_ID IN (   " + grupoRutaId + "   )     							" : "");

		// Grouping by caja_id keeps one row per ticket record, while SUM(tr.cantkmreal) adds the
		// kilometres of every matching combination segment.
		sb.append("GROUP BY                                                                                                                                     ");
		sb.append("    cj.caja_id,                                                                                                                              ");
		sb.append("    cj.corrida_id,                                                                                                                           ");
		sb.append("    r.ruta_id,                                                                                                                               ");
		sb.append("    r.descruta,                                                                                                                              ");
		sb.append("    r.indsentidoida,                                                                                                                         ");
		sb.append("    nvl(e.indiceirk, 0),                                                                                                                     ");
		sb.append("    nvl(gr.descgrupo, 'Nao Definido'),                                                                                                       ");
		sb.append("    cj.importeseguro,                                                                                                                        ");
		sb.append("    cj.importetaxaembarque,                                                                                                                  ");
		sb.append("    cj.importepedagio,                                                                                                                       ");
		sb.append("    cj.preciopagado,                                                                                                                         ");
		sb.append("    r.prefixo,                                                                                                                               ");
		sb.append("    cos.hora,                                                                                                                                ");
		sb.append("    cos.quantidade,                                                                                                                          ");
		sb.append("    co.tiposervicio_id																														");
		sb.append("ORDER BY                                                                                                                                     ");
		sb.append("    r.descruta                                                                                                                               ");
		// Closes the innermost query, which the middle GROUP BY below aggregates.
		sb.append(" ) dados_sem_agrupamento    ");
		sb.append("   GROUP BY servico,        ");
		sb.append("            rutaid,         ");
		sb.append("            descruta,       ");
		sb.append("            gruporuta,      ");
		sb.append("            sentido,        ");
		sb.append("            indiceirkminimo,");
		sb.append("            hora,");
		sb.append("            extensao,");
		sb.append("            prefixo,");
		sb.append("            qtdCorrida, ");
		sb.append("            tipo_servico ");
		sb.append("   ORDER BY descruta, ");
		sb.append("            hora)tabela ");
		// Passengers is summed here, so one service and hour yields a single output row even
		// when the inner counts differ.
		sb.append("GROUP BY servico,");
		sb.append("         rutaid,");
		sb.append("         descruta,");
		sb.append("         sentido,");
		sb.append("         gruporuta,");
		sb.append("         indiceirkminimo,");
		sb.append("         hora,");
		sb.append("         prefixo, ");
		// Grouping on the CASE expression rather than the raw type merges all types other than 1
		// and 2 into one NULL group.
		sb.append("         CASE WHEN tipo_servico = 1  THEN 'O' WHEN tipo_servico = 2  THEN 'E' END ");
		sb.append("ORDER BY descruta,");
		sb.append("         sentido,");
		sb.append("         hora");
		
		// The full SQL is written to standard output on every call, outside the log4j logger.
		System.out.println(sb.toString());

		return sb.toString();
	}
	
	/**
	 * Preenche o objeto RelatorioIndiceIRKBean com os dados provisórios
	 * provenientes da consulta ao banco de dados
	 * 
	 * @param rset
	 *            Resultado da consulta ao banco de dados
	 * @param parametros
	 * @return Linhas
	 * @throws SQLException
	 */

	private List<RelatorioIndiceIRKBean> preencheAgrupaRelatorioBean(ResultSet rset, Map<String, Object> parametros) throws SQLException {

		// Assigns the field as well as returning it, so the field already holds the unsorted rows
		// before initDados sorts them.
		lsDadosRelatorio = new ArrayList<RelatorioIndiceIRKBean>();

		while (rset.next()) {

			RelatorioIndiceIRKBean relatorioIndiceIRK = new RelatorioIndiceIRKBean();

			// getInt returns 0 when the column is SQL NULL.
			relatorioIndiceIRK.setServico(rset.getInt("servico"));
			relatorioIndiceIRK.setRutaId(rset.getInt("rutaid"));
			relatorioIndiceIRK.setDescRuta((String) rset.getObject("descruta"));
			relatorioIndiceIRK.setGrupoRuta((String) rset.getObject("gruporuta"));
			relatorioIndiceIRK.setSentido(rset.getString("sentido"));
			// The casts assume the driver returns BigDecimal for numeric columns; any other type
			// throws ClassCastException and stops the mapping.
			relatorioIndiceIRK.setIrkMinimo((BigDecimal) rset.getObject("indiceirkminimo"));
			relatorioIndiceIRK.setHora((String) rset.getObject("hora"));
			// The same extensao value fills both extensao and kmRodado.
			relatorioIndiceIRK.setExtensao((BigDecimal) rset.getObject("extensao"));
			relatorioIndiceIRK.setKmRodado((BigDecimal) rset.getObject("extensao"));
			relatorioIndiceIRK.setSeguro((BigDecimal) rset.getObject("seguro"));
			relatorioIndiceIRK.setTxEmbarque((BigDecimal) rset.getObject("txembarque"));
			relatorioIndiceIRK.setPedagio((BigDecimal) rset.getObject("pedagio"));
			relatorioIndiceIRK.setPassagens((BigDecimal) rset.getObject("passagens"));
			// totalhorario fills both totalViagem and total.
			relatorioIndiceIRK.setTotalViagem((BigDecimal) rset.getObject("totalhorario"));
			relatorioIndiceIRK.setTotal((BigDecimal) rset.getObject("totalhorario"));
			relatorioIndiceIRK.setIrk((BigDecimal) rset.getObject("irk"));
			relatorioIndiceIRK.setReceitaMinima((BigDecimal) rset.getObject("receitaminima"));
			relatorioIndiceIRK.setDiferencaReceitas((BigDecimal) rset.getObject("diferencareceita"));
			relatorioIndiceIRK.setPrefixoLinha((String) rset.getObject("prefixo"));
			// passageiros comes from a SUM, so it is read as a BigDecimal, not an int.
			relatorioIndiceIRK.setPassageiros((BigDecimal) rset.getObject("passageiros"));
			// JDBC column lookup by label ignores case, so "tipoServico" matches the alias however
			// the database returns it.
			relatorioIndiceIRK.setTipoServico((String) rset.getObject("tipoServico"));
			lsDadosRelatorio.add(relatorioIndiceIRK);

		}

		return lsDadosRelatorio;

	}

}
