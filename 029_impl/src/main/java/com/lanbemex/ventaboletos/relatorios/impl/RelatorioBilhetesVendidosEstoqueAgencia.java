/*
 * Builds the data for a report of tickets sold from an agency's supplied ticket stock, one row per
 * run of consecutive folio numbers. A SQL union over caja and caja_diversos finds each sold folio
 * that falls inside a stock supply range for the chosen company, period and optional point-of-sale
 * and AIDF filters. The rows become beans, which are bucketed by a composite key. Each bucket's
 * folios are collapsed into start/end ranges by agruparSequenciasBilhetes, reajustarPosicaoArray
 * and gerarAgrupamento. The ranges are sorted by sale day and handed to JasperReports as a bean
 * collection through setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioBilhetesVendidosEstoqueAgenciaBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Report whose data loading is deferred into an anonymous ArrayDataSource, so no query runs while
 * the object is constructed.
 */
public class RelatorioBilhetesVendidosEstoqueAgencia extends Relatorio {

	/**
	 * Holds the grouped and date-sorted list last passed to setLsDadosRelatorio, which is the same
	 * list given to the Jasper collection data source.
	 */
	private List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsDadosRelatorio;


	/**
	 * Keeps parametros and conexao in the base class, which initDados later reads back through
	 * relatorio.getParametros() and getConexao().
	 */
	public RelatorioBilhetesVendidosEstoqueAgencia(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);

		// initDados runs the query, groups the rows and publishes the result through
		// setLsDadosRelatorio, all in one pass.
		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {
				
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				
				// NUMPUNTOVENTA is a comma-separated list of point-of-sale ids. It may also be
				// null or "-1", and sql() treats both of those as no point-of-sale filter.
				String pnutoVentasIds = (String)parametros.get("NUMPUNTOVENTA");
				Integer empresa = (Integer)parametros.get("EMPRESA_ID");
				Date datainicial = (Date) parametros.get("DATA_INICIAL");
				Date dataFinal = (Date) parametros.get("DATA_FINAL");
				Integer aidfTipoId = (Integer) parametros.get("AIDFTIPO_ID");
				Integer aidfId = (Integer) parametros.get("AIDF_ID");

				// The SQL text depends on which optional filters are present, so it is built
				// before any parameter is bound.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql(pnutoVentasIds, aidfTipoId, aidfId));
				
				stmt.setInt("EMPRESA_ID", empresa);
				// The start day is padded to 00:00:00 and the end day to 23:59:59, so both whole
				// days are included. The strings match the 'dd/mm/yyyy hh24:mi:ss' mask that
				// TO_DATE uses in the query.
				stmt.setString("dataInicio", DateUtil.getStringDate(datainicial, "dd/MM/yyyy")+" 00:00:00");
				stmt.setString("dataFinal", DateUtil.getStringDate(dataFinal, "dd/MM/yyyy")+" 23:59:59");
				// The :aidfTipo and :aidfId placeholders appear in the SQL only when these values
				// are non-null, so binding them uses the same null tests that sql() used.
				if(aidfTipoId!=null)
				stmt.setInt("aidfTipo", aidfTipoId);
				if(aidfId!=null)
					stmt.setInt("aidfId", aidfId);

				
				// Rows arrive ordered by numeric folio, so within each key bucket the first bean
				// is the one with the lowest folio.
				ResultSet rset = stmt.executeQuery();
				List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsTemp = new ArrayList<>();
				List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsRelatorioBilhetesVendidosEstoqueAgenciaBean = new ArrayList<>();
				List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia = new ArrayList<>();
				// Each row is turned into a bean. Nothing is grouped yet, and that happens after
				// the loop.
				while(rset.next()){
					Map<String, Object> dataResult = new HashMap<>();
					RelatorioBilhetesVendidosEstoqueAgenciaBean bean = new RelatorioBilhetesVendidosEstoqueAgenciaBean();
					bean.setAidfId(rset.getInt("aidfId"));
					bean.setNombpuntoventa(rset.getString("descpuntoVenta"));
					bean.setSerie(rset.getString("serie"));
					// dataVenda comes back from SQL as 'ddMMyyyy', so the bean's sale date has day
					// precision only. Any time of day is lost before the later sort.
					bean.setFechorVenta(DateUtil.getDateFromString(rset.getString("dataVenda"), "ddMMyyyy"));
					bean.setChave(rset.getString("chave"));
					bean.setFolio(rset.getString("folio"));
					bean.setNomeEmpresa(rset.getString("nomeEmpresa"));
					bean.setTipoEvento(rset.getString("tipoAidf"));
					lsRelatorioBilhetesVendidosEstoqueAgenciaBean.add(bean);
					// dados receives one empty map per fetched row, so its size follows the row
					// count while the field values live in the beans.
					dados.add(dataResult);
				}
				
				// Used as a set of distinct chave values. A HashMap gives no order, so the final
				// sort by date decides the output order.
				Map<String, String> map = new HashMap<>();
				
				
				for(RelatorioBilhetesVendidosEstoqueAgenciaBean i : lsRelatorioBilhetesVendidosEstoqueAgenciaBean ){
					map.put(i.getChave(), i.getChave());
				}
				
				// For each distinct key, collects every bean with that key into lsTemp. Example:
				// keys A and B over rows A1, B1, A2 give buckets [A1, A2] and [B1].
				for(Map.Entry<String, String> entry : map.entrySet()){
					for(RelatorioBilhetesVendidosEstoqueAgenciaBean i : lsRelatorioBilhetesVendidosEstoqueAgenciaBean ){
						if(entry.getKey().equals(i.getChave())){
							lsTemp.add(i);
						}
					}
					// The body runs at most once and only when lsTemp is non-empty. Each bucket is
					// grouped exactly once, and agruparSequenciasBilhetes never receives an empty
					// list, which it could not handle.
					for(Iterator<RelatorioBilhetesVendidosEstoqueAgenciaBean> iterator = lsTemp.iterator(); iterator.hasNext();) {
						RelatorioBilhetesVendidosEstoqueAgenciaBean bean = iterator.next();
						lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia.addAll(agruparSequenciasBilhetes(lsTemp));
						break;
					}
					// A fresh list is needed for each key, or the next bucket would also contain
					// the previous key's beans.
					lsTemp = new ArrayList<>();
				}
				
				// Collections.sort is stable, so ranges with the same sale day keep the order in
				// which their buckets were produced.
				Collections.sort(lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia, new Comparator<RelatorioBilhetesVendidosEstoqueAgenciaBean>() {
					@Override
					public int compare (RelatorioBilhetesVendidosEstoqueAgenciaBean rel1, RelatorioBilhetesVendidosEstoqueAgenciaBean rel2) {
						return DateUtil.compareDate(rel1.getFechorVenta(), rel2.getFechorVenta());
					}
				});
				
				// Hands the JDBC result set to the data source's resultSet field after reading has
				// finished.
				resultSet = rset;
				// Publishing through the setter also rebuilds the Jasper collection data source
				// from the grouped list.
				setLsDadosRelatorio(lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia);
			}
		});
	}

	/**
	 * No parameter preprocessing is done, and initDados reads the raw parameter values directly.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * The report fills from lsDadosRelatorio, so calling this replaces both the stored list and
	 * the data source wrapping it.
	 */
	public void setLsDadosRelatorio(
			List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsDadosRelatorio) {
		// Wraps the list itself, so later changes to the list are visible to the data source until
		// it is iterated.
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}
	
	public List<RelatorioBilhetesVendidosEstoqueAgenciaBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}


	/**
	 * Assembles the query as one string. Optional fragments are appended only for the filters that
	 * were supplied, and the resulting placeholder set must match what initDados binds.
	 */
	private String sql(String puntoVentasId, Integer aidfTipoId, Integer aidfId) {
		final StringBuilder sql = new StringBuilder();

		// The outer SELECT re-projects the derived table TB so that ORDER BY can sort the combined
		// rows of both union branches.
		sql.append(" SELECT TB.aidfId as aidfId,                                                                                                                                        ");
		sql.append(" TB.descpuntoVenta as descpuntoVenta,                                                                                                                                ");
		sql.append(" TB.SERIE as serie,                                                                                                                                                   ");
		sql.append(" TB.puntoventaId,                                                                                                                                             \t \t  ");
		sql.append(" TB.dataVenda as dataVenda,                                                                                                                                      \t  ");
		sql.append(" TB.chave as chave,                                                                                                                                               \t  ");
		sql.append(" TB.nomeEmpresa as nomeEmpresa  , TB.folio as folio, TB.tipoAidf as tipoAidf                                                                                                                      ");
		// The first branch reads caja and dates each sale by fechorventa.
		sql.append(" FROM (SELECT DAB.AIDF_ID AS aidfId,                                                                                                                                  ");
		sql.append(" pv.nombpuntoventa AS descpuntoVenta,                                                                                                                                 ");
		sql.append("        c.numseriepreimpresa AS SERIE,                                                                                                                                ");
		sql.append("        c.puntoventa_id AS puntoventaId,                                                                                                                              ");
		sql.append("        to_char(c.fechorventa, 'ddMMyyyy') AS dataVenda,                                                                                                              ");
		// chave concatenates AIDF id, series, point of sale and sale day. Folios are grouped into
		// ranges only among rows that share all four.
		sql.append("        DAB.AIDF_ID || c.numseriepreimpresa || c.puntoventa_id || to_char(c.fechorventa, 'ddMMyyyy') AS chave,                                                        ");
		sql.append("        em.nombEmpresa as nomeEmpresa , c.numfoliopreimpreso as folio, AIT.DESCTIPO tipoAidf                                                                                                     ");
		sql.append(" FROM caja c,                                                                                                                                                         ");
		sql.append("      PUNTO_VENTA PV,                                                                                                                                                 ");
		sql.append("      EMPRESA EM,                                                                                                                                                     ");
		sql.append("      AIDF_TIPO AIT,                                                                                                                                                  ");
		sql.append("      AIDF AI,                                                                                                                                                       ");
		sql.append("      ABASTO_BOLETO AB                                                                                                                                                ");
		sql.append(" LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID)                                                                                        ");
		// Only sales whose timestamp falls between the two bound day limits are included.
		sql.append(" WHERE fechorventa  BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss')                                               ");
		// A sold folio is kept only if it lies numerically within a supply detail's initial and
		// final folio. TO_NUMBER makes the comparison numeric rather than textual.
		sql.append("   AND TO_NUMBER(c.NUMFOLIOPREIMPRESO) BETWEEN TO_NUMBER(DAB.NUMFOLIOINICIAL) AND TO_NUMBER(DAB.NUMFOLIOFINAL)                                                        ");
		sql.append("   AND c.PUNTOVENTA_ID = AB.PUNTOVENTA_ID                                                                                                                             ");
		// Characters other than digits and commas are stripped before the list is inlined.
		// Example: "12, 34a" becomes IN (12,34).
		if (puntoVentasId != null && !puntoVentasId.equals("-1") )
			sql.append("        AND c.PUNTOVENTA_ID in ("+ puntoVentasId.replaceAll("[^0-9,]", "") +") ");
		sql.append("   AND EM.EMPRESA_ID = AB.EMPRESA_ID                                                                                                                                  ");
		sql.append("   AND c.PUNTOVENTA_ID = PV.PUNTOVENTA_ID                                                                                                                             ");
		sql.append("    AND DAB.AIDF_ID = AI.AIDF_ID    AND  AI.ACTIVO = 1 AND AIT.ACTIVO = 1                                                                                               ");
		// Both alternatives keep the join between AIDF and its type. The :aidfTipo restriction is
		// added only when a type was given.
		sql.append((aidfTipoId !=null?" AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) ":"  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID                                "));
		// Both alternatives keep the DAB-to-AIDF join. The :aidfId restriction is added only when
		// a specific AIDF was given.
		sql.append((aidfId !=null?" AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) ":"  AND DAB.AIDF_ID = AI.AIDF_ID  "));

		// The series must match the supply detail's series, and two null series also count as a
		// match, since plain equality would reject them.
		sql.append("    AND EM.EMPRESA_ID =:EMPRESA_ID   AND  (c.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA OR (c.NUMSERIEPREIMPRESA IS NULL and dab.NUMSERIEPREIMPRESA is null))          ");
		// Grouping includes the folio, so each sold folio appears once per branch even when
		// several joined rows match it.
		sql.append(" GROUP BY DAB.AIDF_ID,c.numseriepreimpresa, c.numfoliopreimpreso,                                                                                                       ");
		sql.append("          c.puntoventa_id,                                                                                                                                            ");
		sql.append("          to_char(c.fechorventa, 'ddMMyyyy'),                                                                                                                         ");
		sql.append("          pv.nombpuntoventa,                                                                                                                                          ");
		sql.append("          em.nombEmpresa,  AIT.DESCTIPO                                                                                                                                              ");
		sql.append(" \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ");
		// UNION ALL keeps duplicates across the two branches. A folio present in both tables would
		// therefore yield two beans.
		sql.append(" UNION ALL                                                                                                                                                            ");
		sql.append(" SELECT DAB.AIDF_ID AS aidfId,                                                                                                                                        ");
		sql.append(" pv.nombpuntoventa AS descpuntoVenta,                                                                                                                                 ");
		sql.append("         c.numseriepreimpresa AS SERIE,                                                                                                                               ");
		sql.append("        c.puntoventa_id AS puntoventaId,                                                                                                                              ");
		sql.append("        to_char(c.FECHORVTA, 'ddMMyyyy') AS dataVenda,                                                                                                                ");
		sql.append("        DAB.AIDF_ID || c.numseriepreimpresa || c.puntoventa_id || to_char(c.FECHORVTA, 'ddMMyyyy') AS chave,                                                          ");
		sql.append("         em.nombEmpresa as nomeEmpresa , c.numfoliopreimpreso as folio, AIT.DESCTIPO tipoAidf                                                                                                   ");
		// The second branch has the same shape, but it reads caja_diversos and dates sales by
		// FECHORVTA.
		sql.append(" FROM caja_diversos c,                                                                                                                                                ");
		sql.append("      PUNTO_VENTA PV,                                                                                                                                                 ");
		sql.append("      EMPRESA EM,                                                                                                                                                     ");
		sql.append("       AIDF AI,                                                                                                                                                       ");
		sql.append("     AIDF_TIPO AIT,                                                                                                                                                  ");
		sql.append("      ABASTO_BOLETO AB                                                                                                                                                ");
		sql.append(" LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID)                                                                                        ");
		sql.append(" WHERE FECHORVTA  BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss')                                                 ");
		sql.append("   AND TO_NUMBER(c.NUMFOLIOPREIMPRESO) BETWEEN TO_NUMBER(DAB.NUMFOLIOINICIAL) AND TO_NUMBER(DAB.NUMFOLIOFINAL)                                                        ");
		sql.append("   AND c.PUNTOVENTA_ID = AB.PUNTOVENTA_ID                                                                                                                             ");
		if (puntoVentasId != null && !puntoVentasId.equals("-1") )
			sql.append("        AND c.PUNTOVENTA_ID in ("+ puntoVentasId.replaceAll("[^0-9,]", "") +")                                                                                                              ");
		sql.append("   AND EM.EMPRESA_ID = AB.EMPRESA_ID                                                                                                                                  ");
		sql.append("   AND c.PUNTOVENTA_ID = PV.PUNTOVENTA_ID                                                                                                                             ");
		sql.append("    AND DAB.AIDF_ID = AI.AIDF_ID       AND AI.ACTIVO = 1 AND AIT.ACTIVO = 1                                                                                              ");
		sql.append((aidfTipoId !=null?" AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) ":"  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID                                "));
		sql.append((aidfId !=null?" AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) ":"  AND DAB.AIDF_ID = AI.AIDF_ID  "));
		
		sql.append("    AND EM.EMPRESA_ID =:EMPRESA_ID    AND   (c.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA OR (c.NUMSERIEPREIMPRESA IS NULL and dab.NUMSERIEPREIMPRESA is null))             ");
		sql.append(" GROUP BY DAB.AIDF_ID,c.numseriepreimpresa,   c.numfoliopreimpreso,                                                                                                    ");
		sql.append("          c.puntoventa_id,                                                                                                                                            ");
		sql.append("          to_char(c.FECHORVTA, 'ddMMyyyy'),                                                                                                                           ");
		sql.append("          pv.nombpuntoventa,                                                                                                                                          ");
		sql.append("          em.nombEmpresa,  AIT.DESCTIPO                                                                                                                                              ");
		// Closes the derived table TB over which the final ordering is applied.
		sql.append(" )TB                                                                                                                                                                  ");
		// The ordering is numeric, so folio "10" sorts after "9", which the grouping step relies
		// on for its first bean.
		sql.append(" ORDER BY to_number(TB.FOLIO)     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t                                       ");
		// Prints the assembled SQL to standard output on every call.
		System.out.println(sql.toString());
		return sql.toString();
	}
	
	/**
	 * Turns one key bucket into ranges of consecutive folios. Every range carries the descriptive
	 * fields of the bucket's first bean.
	 */
	private List<RelatorioBilhetesVendidosEstoqueAgenciaBean> agruparSequenciasBilhetes(List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lista) {		
		int[] bilhetesInt = new int[lista.size()];
		int i = 0;
		for (RelatorioBilhetesVendidosEstoqueAgenciaBean relatorioBilhetesVendidosEstoqueAgenciaBean : lista) {
			// Each folio must parse as a plain int, or Integer.parseInt throws
			// NumberFormatException and the whole report load fails.
			bilhetesInt[i] = (int)Integer.parseInt(relatorioBilhetesVendidosEstoqueAgenciaBean.getFolio());
			i++;
		}
		// Sorting makes consecutive folios adjacent, so a single forward scan can detect each
		// break in a run.
		Arrays.sort(bilhetesInt);
		
		List<RelatorioBilhetesVendidosEstoqueAgenciaBean> listaAgrupada = new ArrayList<RelatorioBilhetesVendidosEstoqueAgenciaBean>();
		
		// lista is non-empty by the caller's guard, so get(0) is safe here. This bean is the
		// template for every range in the bucket.
		RelatorioBilhetesVendidosEstoqueAgenciaBean bean = lista.get(0);
		
		// duplica o primeiro folio na posicao inicial para que inicio e fim partam dele
		bilhetesInt = reajustarPosicaoArray(bilhetesInt.length, bilhetesInt, bilhetesInt[0], 1);
		
		// Example: folios 5, 3, 4, 9 sort to [3,4,5,9] and become [3,3,4,5,9] after duplication.
		// inicio and fim both start at 3.
		int inicio = (int)bilhetesInt[0];
		// After the duplication the array has at least two elements, so fim starts at
		// bilhetesInt[1], which equals the first folio.
		int fim = bilhetesInt.length == 1 ? (int)bilhetesInt[0] : (int)bilhetesInt[1];
		// Continuing the example, 4 and 5 each extend fim to 5. At 9 the run breaks, so range 3–5
		// is emitted and a new run starts at 9.
		for (int j = 2; j < bilhetesInt.length; j++) {
			if(fim+1==bilhetesInt[j]){
				fim++;
			}else{
				// Closed runs are built from a new bean constructed from the template, so the
				// template itself is not passed in for them.
				listaAgrupada.add(gerarAgrupamento(inicio, fim, new RelatorioBilhetesVendidosEstoqueAgenciaBean(bean)));
				inicio = (int)bilhetesInt[j];
				fim = (int)bilhetesInt[j];
			}
		}
		
		// The last open run is always emitted after the loop. A single folio such as [7] gives
		// [7,7] and then the range 7–7.
		listaAgrupada.add(gerarAgrupamento(inicio, fim, bean));
		return listaAgrupada;
	}
	
	/**
	 * Builds a new bean from the given one and sets quantity and bounds. Example: inicio 3 and fim
	 * 5 give quantity 3 and range 3–5.
	 */
	private RelatorioBilhetesVendidosEstoqueAgenciaBean gerarAgrupamento(int inicio, int fim, RelatorioBilhetesVendidosEstoqueAgenciaBean bean) {
		RelatorioBilhetesVendidosEstoqueAgenciaBean object = new RelatorioBilhetesVendidosEstoqueAgenciaBean(bean);
		// When inicio equals fim, both branches give quantity 1 with equal initial and final
		// folio.
		if (inicio != fim) {
			object.setQuantidade(fim - inicio + 1);
			object.setFolioInicial(inicio);
			object.setFolioFinal(fim);
		} else {
			object.setQuantidade(1);
			object.setFolioInicial(inicio);
			object.setFolioFinal(inicio);
		}
		return object;
	}
	
	// insere x na posicao informada (base 1), deslocando os demais elementos
	private int[] reajustarPosicaoArray(int numero, int[] arr, int x, int posicao) {
		// The result is one element longer than the first numero elements of arr. Example: numero
		// 3, arr [3,4,5], x 3, posicao 1 gives [3,3,4,5].
		int[] novoArray = new int[numero + 1];
		for(int i = 0; i < numero + 1; i++) {
			// Slots before the insertion point are copied unchanged, the insertion slot gets x,
			// and later slots take arr shifted right by one.
			if(i<(posicao-1)) {
				novoArray[i] = (int)arr[i];
			} else if(i == (posicao-1)) {
				novoArray[i] = (int)x;
			} else {
				novoArray[i] = (int)arr[i-1];
			}
		}
		
		return novoArray;
	}

}
