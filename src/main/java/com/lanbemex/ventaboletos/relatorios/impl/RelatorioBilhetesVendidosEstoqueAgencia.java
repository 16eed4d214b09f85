/*
 * Builds a report of pre-printed tickets sold, with the folios grouped into ranges of consecutive
 * numbers. initDados runs a query over caja and caja_diversos sales whose folio falls inside a
 * DET_ABASTO_BOLETO range and makes one bean per row. It then groups the beans by a composite key
 * of AIDF, series, point of sale and sale day, and turns each group's folios into start–end ranges
 * with a count. The ranges are filtered by the requested points of sale, sorted by sale date and
 * handed to JasperReports through a bean collection data source. sql and the parameter bindings in
 * initDados must agree, because :aidfTipo and :aidfId exist only when their values are non-null.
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
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * All data loading lives in the ArrayDataSource registered by the constructor, and
 * processaParametros is left empty.
 */
public class RelatorioBilhetesVendidosEstoqueAgencia extends Relatorio {

		
	/**
	 * Holds the final grouped, filtered and date-sorted list. It is written only through
	 * setLsDadosRelatorio, so it stays the same list the JasperReports data source wraps.
	 */
	private List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsDadosRelatorio;

	public RelatorioBilhetesVendidosEstoqueAgencia(
			Map<String, Object> parametros, Connection conexao)
			throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {
				// Connection and parameters are read back through relatorio rather than from the
				// constructor arguments.
				Connection conexao = relatorio.getConexao();

				Map<String, Object> parametros = relatorio.getParametros();

 
				// Holds comma-separated point-of-sale ids, or -1 or null for no point-of-sale
				// filter. sql rejects any other text before concatenating it into the query.
				String pnutoVentasIds = (String) parametros.get("NUMPUNTOVENTA");
				Integer empresa = (Integer) parametros.get("EMPRESA_ID");
				// Only the day part of both dates is used. They are formatted as dd/MM/yyyy and
				// padded to the start and end of the day in the bindings below.
				Date datainicial = (Date) parametros.get("DATA_INICIAL");
				Date dataFinal = (Date) parametros.get("DATA_FINAL");
				// Both AIDF values are optional, and null leaves their filter out of both query
				// branches.
				Integer aidfTipoId = (Integer) parametros.get("AIDFTIPO_ID");
				Integer aidfId = (Integer) parametros.get("AIDF_ID");

				// sql gets the same optional values that decide which bindings follow, so the
				// placeholders in the text match the set calls.
				NamedParameterStatement stmt = new NamedParameterStatement(
						conexao, sql(pnutoVentasIds,aidfTipoId,aidfId));

				// definindo os parametros..
				stmt.setInt("EMPRESA_ID", empresa);
				// The start date becomes that day plus 00:00:00 and the end date gets 23:59:59, so
				// the BETWEEN in the query covers both end days in full.
				stmt.setString("dataInicio",DateUtil.getStringDate(datainicial,"dd/MM/yyyy") + " 00:00:00");
				stmt.setString("dataFinal",DateUtil.getStringDate(dataFinal,"dd/MM/yyyy") + " 23:59:59");
				// Bound only when present, because sql emits :aidfTipo only in that case.
				if (aidfTipoId != null) {
					stmt.setInt("aidfTipo", aidfTipoId );
				}

				// Bound only when present, because sql emits :aidfId only in that case.
				if (aidfId != null) {
					stmt.setInt("aidfId", aidfId);

				}
				
				ResultSet rset = stmt.executeQuery();
				// lsTemp holds one chave's rows at a time. The second list holds every row read,
				// and the third holds the folio ranges built from all keys.
				List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsTemp = new ArrayList<RelatorioBilhetesVendidosEstoqueAgenciaBean>();
				List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsRelatorioBilhetesVendidosEstoqueAgenciaBean = new ArrayList<RelatorioBilhetesVendidosEstoqueAgenciaBean>();
				List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia = new ArrayList<RelatorioBilhetesVendidosEstoqueAgenciaBean>();
				Map<String, Object> dataResult = null;
				while (rset.next()) {

					// An empty map is made for each row and added to dados, so dados ends with one
					// entry per row while the row values go into the beans.
					dataResult = new HashMap<String, Object>();

					

					RelatorioBilhetesVendidosEstoqueAgenciaBean bean = new RelatorioBilhetesVendidosEstoqueAgenciaBean();

					// Column labels match the aliases of the outer SELECT built in sql.
					bean.setAidfId(rset.getInt("aidfId"));
					bean.setNombpuntoventa(rset.getString("descpuntoVenta"));
					bean.setSerie(rset.getString("serie"));
					// dataVenda comes from to_char as ddMMyyyy text and is parsed back with the
					// same pattern, so only the day is kept.
					bean.setFechorVenta(DateUtil.getDateFromString(rset
							.getString("dataVenda"), "ddMMyyyy"));
					// chave joins the AIDF id, series, point of sale and sale day. Rows that share
					// it are grouped into folio ranges below.
					bean.setChave(rset.getString("chave"));
					bean.setFolio(rset.getString("folio"));
					bean.setNomeEmpresa(rset.getString("nomeEmpresa"));
					bean.setTipoEvento(rset.getString("tipoAidf"));
					bean.setPuntoVentaId(rset.getInt("puntoVentaId"));

					
					lsRelatorioBilhetesVendidosEstoqueAgenciaBean
							.add(bean);

					dados.add(dataResult);

				}
				// Keys and values are the same chave, so the map serves only as a set of distinct
				// keys, and its iteration order is unspecified.
				Map<String, String> map = new HashMap<String, String>();
				for (RelatorioBilhetesVendidosEstoqueAgenciaBean  i : lsRelatorioBilhetesVendidosEstoqueAgenciaBean) {
					map.put(i.getChave(), i.getChave());

				}

				for (Map.Entry<String, String> entry : map.entrySet()) {



					// Every key scans all rows again, so grouping costs keys times rows
					// comparisons.
					for (RelatorioBilhetesVendidosEstoqueAgenciaBean  i : lsRelatorioBilhetesVendidosEstoqueAgenciaBean) {

						// Matching rows keep their query order, which is by numeric folio,
						// although agruparSequenciasBilhetes sorts the folios again anyway.
						if (entry.getKey().equals(i.getChave())) {
							lsTemp.add(i);
						}
					}

					// agrupa as sequencias uma unica vez por chave
					boolean firstItem = true;
					// The body calls the grouping only on the first pass. So
					// agruparSequenciasBilhetes runs once for a non-empty group and never for an
					// empty one.
					for (RelatorioBilhetesVendidosEstoqueAgenciaBean k : lsTemp) {
						if (firstItem ) {
							lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia.addAll(agruparSequenciasBilhetes(lsTemp));
						}
						firstItem = false;
					}
					
					// Without this reset, each key's group would also hold the rows of every
					// earlier key, because the loop above only appends.
					lsTemp = new ArrayList<RelatorioBilhetesVendidosEstoqueAgenciaBean>();
				}
				
				// Filtering comes after grouping. The point of sale is part of chave, so a range
				// never mixes points of sale, and whole ranges are kept or dropped.
				lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia = validarFolioPreImpressoPuntoventa(lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia,pnutoVentasIds);

					// Collections.sort is stable, so ranges whose dates compare equal keep the
					// order they got from the HashMap pass.
					Collections.sort(lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia, new Comparator<RelatorioBilhetesVendidosEstoqueAgenciaBean>() {
						@Override
						public int compare(RelatorioBilhetesVendidosEstoqueAgenciaBean rel1, RelatorioBilhetesVendidosEstoqueAgenciaBean rel2) {

							return DateUtil.compareDate(rel1.getFechorVenta(), rel2.getFechorVenta());


						}});
				// The ResultSet is given to the inherited resultSet field only after every row has
				// been read into beans.
				resultSet = rset;
				// Going through the setter also replaces the JasperReports collection data source.
				setLsDadosRelatorio(lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia);

			}

		});

	}
	
	
	/**
	 * Keeps only beans whose puntoVentaId is one of the comma-separated ids, in input order. The
	 * query also admits rows whose ABASTO_BOLETO point of sale is listed, but this step keeps only
	 * rows whose sale point of sale is listed. Each bean is compared with every id, so a repeated
	 * id adds the same bean again. Example: ids 3,7 keep beans for points of sale 3 and 7 and drop
	 * one for 5.
	 */
	private List<RelatorioBilhetesVendidosEstoqueAgenciaBean> validarFolioPreImpressoPuntoventa(
			List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lista, String puntoVentaId) {
		
		List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsEstoquePorSaltoaux = new ArrayList<RelatorioBilhetesVendidosEstoqueAgenciaBean>();
		String [] puntoVentaIds = null;
		
		// With no point-of-sale list, or -1 for all points of sale, the input list is returned as it is.
		if (puntoVentaId == null || puntoVentaId.equals("-1")) { 
			 return lista;
		}
		
		if (puntoVentaId != null) {
			// Each piece is parsed with Integer.valueOf inside the loop, so a piece that is not a
			// plain integer throws NumberFormatException.
			puntoVentaIds = puntoVentaId.split(",");
			
			
			for (RelatorioBilhetesVendidosEstoqueAgenciaBean itemReporteControleEstoqueBoletos : lista) {
				
				for (String id : puntoVentaIds) {
					if (itemReporteControleEstoqueBoletos.getPuntoVentaId().equals(Integer.valueOf(id))) {
						lsEstoquePorSaltoaux.add(itemReporteControleEstoqueBoletos);
						
						
					}
					
				}
			}

		}
		
		return lsEstoquePorSaltoaux;
		
	}
	
	
	
	

	/**
	 * The report reads the wrapped list, and the field keeps the same reference, so
	 * getLsDadosRelatorio returns what is printed.
	 */
	public void setLsDadosRelatorio(
			List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsDadosRelatorio) {

		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Nothing to prepare here, because the parameters are read directly in initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {


	}

	public List<RelatorioBilhetesVendidosEstoqueAgenciaBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}
	

	/**
	 * Builds a UNION ALL of two SELECTs of the same shape, one over caja with sale time
	 * fechorventa and one over caja_diversos with FECHORVTA. The union is wrapped as TB and
	 * ordered by numeric folio. The point-of-sale list is concatenated into IN clauses as text.
	 * Dates, company and the AIDF filters are named parameters.
	 */
	private String sql(String puntoVentasId, Integer aidfTipoId,Integer aidfId) {
		// somente uma lista de ids numericos pode ser concatenada na consulta
		if (puntoVentasId != null && !puntoVentasId.matches("\\s*-?\\d+(\\s*,\\s*-?\\d+)*\\s*")) {
			// Example: "3, 7" and "-1" match the pattern, while "3;7" or "abc" throw.
			throw new IllegalArgumentException("NUMPUNTOVENTA");
		}
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT TB.aidfId as aidfId,                                                                                                                                        ");
		sql.append(" TB.descpuntoVenta as descpuntoVenta,                                                                                                                                ");
		sql.append(" TB.SERIE as serie,                                                                                                                                                   ");
		sql.append(" TB.puntoventaId,                                                                                                                                             \t \t  ");
		sql.append(" TB.dataVenda as dataVenda,                                                                                                                                      \t  ");
		sql.append(" TB.chave as chave,                                                                                                                                               \t  ");
		sql.append(" TB.nomeEmpresa as nomeEmpresa  , TB.folio as folio, TB.tipoAidf as tipoAidf                                                                                                                      ");
		sql.append(" FROM (SELECT DAB.AIDF_ID AS aidfId,                                                                                                                                  ");
		sql.append(" pv.nombpuntoventa AS descpuntoVenta,                                                                                                                                 ");
		sql.append("        c.numseriepreimpresa AS SERIE,                                                                                                                                ");
		sql.append("        c.puntoventa_id AS puntoventaId,                                                                                                                              ");
		sql.append("        to_char(c.fechorventa, 'ddMMyyyy') AS dataVenda,                                                                                                              ");
		// Oracle || treats a null series as empty text. For example, AIDF 5, series A and point of
		// sale 12 give 5A12 followed by the eight date digits.
		sql.append("        DAB.AIDF_ID || c.numseriepreimpresa || c.puntoventa_id || to_char(c.fechorventa, 'ddMMyyyy') AS chave,                                                        ");
		sql.append("        em.nombEmpresa as nomeEmpresa , c.numfoliopreimpreso as folio, AIT.DESCTIPO tipoAidf                                                                                                     ");
		sql.append(" FROM caja c,                                                                                                                                                         ");
		sql.append("      PUNTO_VENTA PV,                                                                                                                                                 ");
		sql.append("      EMPRESA EM,                                                                                                                                                     ");
		sql.append("      AIDF_TIPO AIT,                                                                                                                                                  ");
		sql.append("      AIDF AI,                                                                                                                                                       ");
		sql.append("      ABASTO_BOLETO AB                                                                                                                                                ");
		sql.append(" LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID)                                                                                        ");
		sql.append(" WHERE fechorventa  BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss')                                               ");
		// A sale row joins only the DET_ABASTO_BOLETO line whose range holds its folio. The
		// comparison is numeric, so 9 falls between 1 and 10.
		sql.append("   AND TO_NUMBER(c.NUMFOLIOPREIMPRESO) BETWEEN TO_NUMBER(DAB.NUMFOLIOINICIAL) AND TO_NUMBER(DAB.NUMFOLIOFINAL)                                                        ");
		// -1 stands for every point of sale, so no IN filter is added for it.
		if (puntoVentasId != null && puntoVentasId.equals("-1") == false) {
			// A row qualifies if either the sale's point of sale or the supply's point of sale is
			// listed.
			sql.append(" AND (c.PUNTOVENTA_ID in("+puntoVentasId+") or  AB.PUNTOVENTA_ID in("+puntoVentasId+") ) \t\t\t\t\t\t\t\t\t\t                                   ");
		}
		sql.append("   AND EM.EMPRESA_ID = AB.EMPRESA_ID                                                                                                                                  ");
		sql.append("   AND c.PUNTOVENTA_ID = PV.PUNTOVENTA_ID                                                                                                                             ");
		sql.append("    AND DAB.AIDF_ID = AI.AIDF_ID    AND  AI.ACTIVO = 1 AND AIT.ACTIVO = 1                                                                                               ");		
		// AIT is joined to AI in both cases. With a type given, the :aidfTipo condition is added
		// inside the same parentheses.
		sql.append(aidfTipoId != null ? " AND (AI.AIDFTIPO_ID =:aidfTipo " + " AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) " : "  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID                                ");
		// The DAB-to-AI join is kept in both cases, and :aidfId is added only when an id is given.
		sql.append(aidfId != null ? " AND (AI.AIDF_ID =:aidfId " + " AND DAB.AIDF_ID" + " = AI.AIDF_ID) " : "  AND DAB.AIDF_ID" + " = AI.AIDF_ID  ");
		// Series must match, and two null series count as a match, which plain = would not give in
		// SQL.
		sql.append("    AND EM.EMPRESA_ID =:EMPRESA_ID   AND  (c.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA OR (c.NUMSERIEPREIMPRESA IS NULL and dab.NUMSERIEPREIMPRESA is null))          ");
		// Grouping on every selected column collapses rows repeated by the joins into one per
		// folio for each branch.
		sql.append(" GROUP BY DAB.AIDF_ID,c.numseriepreimpresa, c.numfoliopreimpreso,                                                                                                       ");
		sql.append("          c.puntoventa_id,                                                                                                                                            ");
		sql.append("          to_char(c.fechorventa, 'ddMMyyyy'),                                                                                                                         ");
		sql.append("          pv.nombpuntoventa,                                                                                                                                          ");
		sql.append("          em.nombEmpresa,  AIT.DESCTIPO                                                                                                                               ");
		sql.append(" \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t ");
		// UNION ALL keeps duplicates, so one folio can come from both tables.
		sql.append(" UNION ALL                                                                                                                                                            ");
		sql.append(" SELECT DAB.AIDF_ID AS aidfId,                                                                                                                                        ");
		sql.append(" pv.nombpuntoventa AS descpuntoVenta,                                                                                                                                 ");
		sql.append("         c.numseriepreimpresa AS SERIE,                                                                                                                               ");
		sql.append("        c.puntoventa_id AS puntoventaId,                                                                                                                              ");
		sql.append("        to_char(c.FECHORVTA, 'ddMMyyyy') AS dataVenda,                                                                                                                ");
		sql.append("        DAB.AIDF_ID || c.numseriepreimpresa || c.puntoventa_id || to_char(c.FECHORVTA, 'ddMMyyyy') AS chave,                                                          ");
		sql.append("         em.nombEmpresa as nomeEmpresa , c.numfoliopreimpreso as folio, AIT.DESCTIPO tipoAidf                                                                          ");
		sql.append(" FROM caja_diversos c,                                                                                                                                                ");
		sql.append("      PUNTO_VENTA PV,                                                                                                                                                 ");
		sql.append("      EMPRESA EM,                                                                                                                                                     ");
		sql.append("       AIDF AI,                                                                                                                                                       ");
		sql.append("     AIDF_TIPO AIT,                                                                                                                                                  ");
		sql.append("      ABASTO_BOLETO AB                                                                                                                                                ");
		sql.append(" LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID)                                                                                        ");
		sql.append(" WHERE FECHORVTA  BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss')                                                 ");
		// caja_diversos rows are also tied to the AIDF through their own aidf_id, a condition the
		// caja branch does not have.
		sql.append("   AND TO_NUMBER(c.NUMFOLIOPREIMPRESO) BETWEEN TO_NUMBER(DAB.NUMFOLIOINICIAL) AND TO_NUMBER(DAB.NUMFOLIOFINAL)    and ( c.aidf_id = ai.aidf_id  )  ");
		if (puntoVentasId != null && puntoVentasId.equals("-1") == false) {
			sql.append(" AND (c.PUNTOVENTA_ID in("+puntoVentasId+") or  AB.PUNTOVENTA_ID in("+puntoVentasId+") )                                                                          ");
		}
		sql.append("   AND EM.EMPRESA_ID = AB.EMPRESA_ID                                                                                                                                  ");
		sql.append("   AND c.PUNTOVENTA_ID = PV.PUNTOVENTA_ID                                                                                                                             ");
		sql.append("    AND DAB.AIDF_ID = AI.AIDF_ID       AND AI.ACTIVO = 1 AND AIT.ACTIVO = 1                                                                                              ");
		sql.append(aidfTipoId != null ? " AND (AI.AIDFTIPO_ID =:aidfTipo " + " AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) " : "  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID                                ");
		sql.append(aidfId != null ? " AND (AI.AIDF_ID =:aidfId " + " AND DAB.AIDF_ID" + " = AI.AIDF_ID) " : "  AND DAB.AIDF_ID" + " = AI.AIDF_ID  ");
		sql.append("    AND EM.EMPRESA_ID =:EMPRESA_ID    AND   (c.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA OR (c.NUMSERIEPREIMPRESA IS NULL and dab.NUMSERIEPREIMPRESA is null))             ");
		sql.append(" GROUP BY DAB.AIDF_ID,c.numseriepreimpresa,   c.numfoliopreimpreso,                                                                                                    ");
		sql.append("          c.puntoventa_id,                                                                                                                                            ");
		sql.append("          to_char(c.FECHORVTA, 'ddMMyyyy'),                                                                                                                           ");
		sql.append("          pv.nombpuntoventa,                                                                                                                                          ");
		sql.append("          em.nombEmpresa,  AIT.DESCTIPO                                                                                                                                 ");
		sql.append(" )TB                                                                                                                                                                  ");
		// to_number keeps folio 10 after 9, which text ordering would not.
		sql.append(" ORDER BY to_number(TB.FOLIO)     \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t                                       ");

		return sql.toString();
	}

	/**
	 * Collapses one key's rows into ranges of consecutive folios, each built from a copy of the
	 * first row. Example: folios 10, 7, 8 sort to 7, 8, 10 and give a range 7–8 with quantity 2
	 * and a range 10–10 with quantity 1. The list must not be empty, since lista.get(0) is read.
	 */
	private List<RelatorioBilhetesVendidosEstoqueAgenciaBean>  agruparSequenciasBilhetes(List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lista) {
       
		int[] bilhetesInt = new int[lista.size()];
		int i=0;
	    for (RelatorioBilhetesVendidosEstoqueAgenciaBean  relatorioBilhetesVendidosEstoqueAgenciaBean : lista) {
	    	
	    	// Folio text is parsed as int, so a non-numeric folio or one beyond int range throws
	    	// NumberFormatException.
	    	bilhetesInt[i] = Integer.parseInt(relatorioBilhetesVendidosEstoqueAgenciaBean.getFolio());
	    	i++;
			
		}
	    
	    //TEMPO O(nlogn)
	    Arrays.sort(bilhetesInt);

        List<RelatorioBilhetesVendidosEstoqueAgenciaBean> listaAgrupada = new ArrayList<RelatorioBilhetesVendidosEstoqueAgenciaBean>();
        
        // All rows share chave, so the first one serves as the template for the fields every range
        // carries.
        RelatorioBilhetesVendidosEstoqueAgenciaBean bean = lista.get(0);
        
        // Duplicates the smallest folio at the front, so 7, 8, 10 becomes 7, 7, 8, 10. Start and
        // end can then be read from indices 0 and 1, and the scan can begin at index 2 for any
        // size. A single folio 7 becomes 7, 7.
        bilhetesInt = reajustarPosicaoArray(bilhetesInt.length, bilhetesInt, bilhetesInt[0], 1);
        
        int inicio = bilhetesInt[0];                 /* Define o início da sequência */
        // After the insert the array has at least two entries, so fim starts as a copy of the
        // first folio and the length-one branch is not taken.
        int fim = bilhetesInt.length == 1 ? bilhetesInt[0] : bilhetesInt[1];                /* Defina o fim da sequência */

	    // A folio equal to fim + 1 extends the run, and any other value closes it. A repeated
	    // folio, as in 7, 7, does not equal fim + 1, so it ends up as a separate one-folio range.
	    for (int j=2;j<bilhetesInt.length;j++) {
                /* verificar se continua a sequência */ 
                if (fim + 1 == bilhetesInt[j]) {     /* O próximo - 1 é igual ao final?  */
                    fim++;                  /* Se assim, então basta incrementar fim */
                } else {                    /* caso contrario ... */
                    // The template is copied here and copied again inside gerarAgrupamento, so
                    // each range gets its own bean.
                    listaAgrupada.add(gerarAgrupamento(inicio, fim, new RelatorioBilhetesVendidosEstoqueAgenciaBean(bean)));  /* Nova sequência descoberta, cria bean */
                    inicio = bilhetesInt[j];              /* Define o novo início da sequência */
                    fim = bilhetesInt[j];               /* e, possivelmente, o novo fim */
                }  
            }
        
	    // The run still open after the loop is added here, so the result holds at least one range.
	    listaAgrupada.add(gerarAgrupamento(inicio, fim, bean));  /* Última sequência, cria bean */
        
        return listaAgrupada;
   }
	
	/**
	 * Copies the template with the copy constructor and sets the start, the end and the count fim
	 * - inicio + 1, so 7 and 8 give quantity 2. The equal-ends branch sets the same values the
	 * formula would give. inicio must not exceed fim, and the sorted scan keeps that true.
	 */
	private  RelatorioBilhetesVendidosEstoqueAgenciaBean gerarAgrupamento(int inicio, int fim,RelatorioBilhetesVendidosEstoqueAgenciaBean bean){
		
			
			RelatorioBilhetesVendidosEstoqueAgenciaBean object = new RelatorioBilhetesVendidosEstoqueAgenciaBean(bean);
			
			if(inicio != fim){

				object.setQuantidade((fim - inicio +1));
				object.setFolioInicial(inicio);
				object.setFolioFinal(fim);
				
				
				
			}else{

				object.setQuantidade(1);
				object.setFolioInicial(inicio);
				object.setFolioFinal(inicio);
				
			}
			
		
		return object;
		
	}
	
	// insere x na posicao informada (base 1), deslocando os demais elementos
	private int[] reajustarPosicaoArray(int numero, int[] arr,int x,int posicao) {
		  // Returns an array one longer than numero. arr needs at least numero entries, and
		  // posicao must be between 1 and numero + 1.
		  int[] novoArray =  new int[numero + 1];
		  
		  for (int i = 0; i < numero + 1; i++) {
			 // Example: numero 3, arr 7, 8, 10, x 7 and posicao 1 put x at index 0 and arr[0..2]
			 // at indices 1 to 3, giving 7, 7, 8, 10.
			 if (i < posicao-1  ) {
				  novoArray[i] = arr[i];
			  }else if(i == posicao-1){
				  novoArray[i] = x;
			  }else{
				  novoArray[i] = arr[i - 1 ];
			  }
		  }

		  return novoArray;
		}

}
