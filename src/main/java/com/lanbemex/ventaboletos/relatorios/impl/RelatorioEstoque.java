/*
 * Builds the data for a ticket stock control report: supply blocks of pre-printed folios, split
 * into the ranges still free. One query lists the folios already used inside each block, from both
 * CAJA and CAJA_DIVERSOS. A second query lists the stock blocks with their current folio.
 * Used-folio rows are grouped by block key, and the gaps between used folios become free ranges;
 * stock blocks not matched to any used folio are added whole. Ranges whose current folio is past
 * their end are dropped, the rest sorted, optionally cut to the requested folio interval, and
 * handed to JasperReports as a bean collection.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ItemReporteControleEstoqueBoletos;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Report class; all loading happens in the initDados callback of the custom data source set in the
 * constructor, which stores its final list through setLsDadosRelatorio.
 */
public class RelatorioEstoque extends Relatorio {

	private static final String ARTICULO_ID = "articuloId";
	/**
	 * Named parameter used by both queries for the aidf filter.
	 */
	private static final String AIDF_ID 	= "aidfId";
	/**
	 * Named parameter for the lower acquisition date bound, bound in both queries.
	 */
	private static final String DATA_INICIO 	= "dataInicio";

	/**
	 * Final report rows; replaced by setLsDadosRelatorio, which also installs the Jasper data
	 * source built from the same list.
	 */
	private List<ItemReporteControleEstoqueBoletos> lsDadosRelatorio;

	/**
	 * Hands parametros and the connection to Relatorio; no query runs here, only when the data
	 * source calls initDados.
	 */
	public RelatorioEstoque(Map<String, Object> parametros, Connection connection) throws Exception {
		super(parametros, connection);

		setCustomDataSource(new ArrayDataSource(this) {
					@Override
					public void initDados() throws Exception {

						// Parameters are read from the map by key and cast directly, so
						// DATA_INICIO and DATA_FIM must be java.util.Date, AIDFTIPO_ID and AIDF_ID
						// Integer, and NUM_INICIAL and NUM_FINAL String, or the cast throws
						// ClassCastException.
						Connection conexao = relatorio.getConexao();
						Integer empresaId = null;
						String puntoVentaId = null;
						Date dtInicio 	=  (Date)parametros.get("DATA_INICIO");
						Date dtFim 		=  (Date)parametros.get("DATA_FIM");
						Integer aidfTipoId = (Integer)parametros.get("AIDFTIPO_ID");
						Integer aidfId 	= (Integer)parametros.get("AIDF_ID");
						String numInicial = (String)parametros.get("NUM_INICIAL");
						String numFinal = (String)parametros.get("NUM_FINAL");
						
						// EMPRESA_ID goes through toString, so any value whose text is an integer
						// is accepted, such as a String or a Long.
						if( parametros.get("EMPRESA_ID") != null )
							empresaId = Integer.valueOf(parametros.get("EMPRESA_ID").toString());
						
						// NUMPUNTOVENTA may hold several ids separated by commas; it is kept as
						// text and split later, in the stock query and in
						// validarFolioPreImpressoPuntoventa.
						if(parametros.get("NUMPUNTOVENTA") != null)
							puntoVentaId = String.valueOf(parametros.get("NUMPUNTOVENTA"));

						// First query: one row per used pre-printed folio, carrying the block it
						// falls in and the block key ID.
						String sql = retornarItensConsultaPorPuloFolio(puntoVentaId, empresaId, dtInicio,
								                                        dtFim, aidfTipoId, aidfId, numInicial, numFinal);

						NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
						// Binds must match the placeholders the query builder emits: dataFinal
						// only with both dates, each folio bound whenever it is given.
						if (dtInicio!=null && dtFim!=null){
							// Dates are sent as text and parsed by TO_DATE in the query; the start
							// gets 00:00:00 and the end 23:59:59, so both whole days fall inside
							// the range.
							stmt.setString(DATA_INICIO, DateUtil.getStringDate( dtInicio, "dd/MM/yyyy" ) + " 00:00:00");
							stmt.setString("dataFinal", DateUtil.getStringDate( dtFim, "dd/MM/yyyy" ) + " 23:59:59");
						}
						else if (dtInicio!=null) {
							stmt.setString(DATA_INICIO, DateUtil.getStringDate( dtInicio, "dd/MM/yyyy" ) + " 00:00:00");
						}
						// The aidf filters appear in the SQL only when these values are set, so
						// they are bound under the same conditions.
						if (aidfTipoId != null)
							stmt.setInt( "aidfTipo", aidfTipoId.intValue() );
						if (aidfId != null)
							stmt.setInt( AIDF_ID, aidfId.intValue() );
						// The second branch of the first query adds each folio bound on its own,
						// so each one is bound here whenever it is present.
						if (numInicial != null)
							stmt.setString( "numInicial", numInicial );
						if (numFinal != null)
							stmt.setString( "numFinal", numFinal );
						
						
						lsDadosRelatorio = new ArrayList<ItemReporteControleEstoqueBoletos>();
						ItemReporteControleEstoqueBoletos item;
						ResultSet rset = null;
						Date fecha;

						rset = stmt.executeQuery();

						// Used-folio rows, one per ticket folio; criarRangesBilhetes later groups
						// them by ID to find the gaps.
						List<ItemReporteControleEstoqueBoletos>  lsEstoquePorSalto = new ArrayList<ItemReporteControleEstoqueBoletos>();
						// The query orders by aidfId, serie and folioCaja, so within each block
						// key the rows arrive in ascending folioCaja, which recuperarOsFaltantes
						// relies on for its lower bound.
						while (rset.next()) {
							item = new ItemReporteControleEstoqueBoletos();
							// getInt returns 0 for a SQL NULL, so the > 0 test turns both NULL and
							// 0 into a null aidfId; the same applies to articuloId and
							// puntoVentaId.
							item.setAidfId(rset.getInt("aidfId") > 0 ? rset.getInt("aidfId") : null);
							item.setNombEmpresa(rset.getString("nombEmpresa"));
							item.setNomeEstado(rset.getString("nomeEstado"));
							item.setDescPuntoVenta(rset.getString("descPuntoVenta"));
							item.setSerie(rset.getString("serie"));
							item.setTipo(rset.getString("tipoAidf"));
							item.setFolioInicial(rset.getLong("folioInicial"));
							item.setFolioFinal(rset.getLong("folioFinal"));
							item.setFolioCaja(rset.getBigDecimal("folioCaja"));
							item.setArticuloId(rset.getInt("articuloId") > 0 ? rset.getInt("articuloId") : null);
							fecha = rset.getDate("fechorAquisicion");
							item.setFechorAquisicion( fecha );
							fecha = rset.getDate("fecVencimento");
							item.setFecVencimento( fecha );
							item.setId(rset.getString("ID"));
							item.setPuntoVentaId( rset.getInt("puntoVentaId") > 0 ? rset.getInt("puntoVentaId") : null);
							// With a NUM_FINAL limit the block end is cut to it, so the later gap
							// search stops there; for a block 1 to 500 and NUM_FINAL "200",
							// folioFinal becomes 200. NUM_FINAL must parse as a long here.
							if(numFinal!=null && item.getFolioFinal().compareTo(Long.valueOf(numFinal)) > 0){
								item.setFolioFinal(Long.valueOf(numFinal));
							}
							
							lsEstoquePorSalto.add(item);
						}
						
						// Stores the first result set, already read to the end, in the field
						// inherited from Relatorio.
						resultSet = rset;
						// Second query: the stock blocks themselves, with folioAtual computed in
						// SQL, plus user, station and article.
						String sqlretornEstoque = sQLretornarEstoque(puntoVentaId, dtInicio, dtFim, empresaId,
								 aidfTipoId, aidfId, numInicial, numFinal);

						NamedParameterStatement stmt2 = new NamedParameterStatement(conexao, sqlretornEstoque);
						if (dtInicio!=null && dtFim!=null){
							stmt2.setString(DATA_INICIO, DateUtil.getStringDate( dtInicio, "dd/MM/yyyy" ) + " 00:00:00");
							stmt2.setString("dataFinal", DateUtil.getStringDate( dtFim, "dd/MM/yyyy" ) + " 23:59:59");
						}
						else if (dtInicio!=null) {
							stmt2.setString(DATA_INICIO, DateUtil.getStringDate( dtInicio, "dd/MM/yyyy" ) + " 00:00:00");
						}
						if (aidfTipoId != null)
							stmt2.setInt( "aidfTipo", aidfTipoId.intValue() );
						if (aidfId != null)
							stmt2.setInt( AIDF_ID, aidfId.intValue() );
						// The stock query writes its folio filter only when both limits are
						// present, so both are bound together or neither is.
						if (numInicial != null && numFinal != null) {
							stmt2.setString( "numInicial", numInicial );
							stmt2.setString( "numFinal", numFinal );
						}
						
						
						ResultSet rset2 = null;
						rset2 = stmt2.executeQuery();
						List<ItemReporteControleEstoqueBoletos>  lsEstoque = new ArrayList<ItemReporteControleEstoqueBoletos>();
						while (rset2.next())
						{
							
							// Same mapping as the first loop, plus the columns only the stock
							// query returns.
							item = new ItemReporteControleEstoqueBoletos();
							item.setAidfId(rset2.getInt("aidfId") > 0 ? rset2.getInt("aidfId") : null);
							item.setNombEmpresa(rset2.getString("nombEmpresa"));
							item.setDescPuntoVenta(rset2.getString("descPuntoVenta"));
							item.setNomeEstado(rset2.getString("nomeEstado"));
							item.setSerie(rset2.getString("serie"));
							item.setTipo(rset2.getString("tipoAidf"));
							item.setFolioInicial(rset2.getLong("folioInicial"));
							item.setFolioFinal(rset2.getLong("folioFinal"));
							item.setFolioCaja(rset2.getBigDecimal("folioCaja"));
							item.setArticuloId(rset2.getInt("articuloId") > 0 ? rset2.getInt("articuloId") : null);
							fecha = rset2.getDate("fechorAquisicion");
							item.setFechorAquisicion( fecha );
							fecha = rset2.getDate("fecVencimento");
							item.setFecVencimento( fecha );
							item.setId(rset2.getString("ID"));
							item.setCveUsuario(rset2.getString("cveUsuario"));
							// descArticulo holds the article id as a number; getObject is checked
							// first so a NULL column gives null instead of calling toString on
							// null.
							item.setDescArticulo(rset2.getObject("descArticulo") != null ? rset2.getBigDecimal("descArticulo").toString() : null);
							item.setDescEstacion(rset2.getString("descEstacion"));
							item.setFolioAtual(rset2.getString("folioAtual"));
							lsEstoque.add(item);
						}
						
						// Working collections that criarRangesBilhetes fills; they start empty.
						Map<String, String> map = new HashMap<String, String>();
						List<ItemReporteControleEstoqueBoletos> lsTemp = new ArrayList<ItemReporteControleEstoqueBoletos>();
						List<ItemReporteControleEstoqueBoletos> lsTempRetorno = new ArrayList<ItemReporteControleEstoqueBoletos>();
						List<ItemReporteControleEstoqueBoletos> lsTempRetornoAux = new ArrayList<ItemReporteControleEstoqueBoletos>();
						
						lsEstoquePorSalto = removeFoliosDuplicados(lsEstoquePorSalto);							
						
						// Must run before criarRangesBilhetes, which keeps a stock block only when
						// its consumido flag is FALSE after this step.
						validarFormularioSeUsado(lsEstoquePorSalto,lsEstoque);
						
						lsTempRetornoAux = criarRangesBilhetes(puntoVentaId, lsEstoquePorSalto, lsEstoque, map, lsTemp, lsTempRetorno, lsTempRetornoAux);
						
						// Descarta os blocos já totalmente utilizados (folio atual maior que o folio final)
						List<ItemReporteControleEstoqueBoletos> lsBlocoJaTodoUtilizado = tratarBlocoJaTodoUtilizado(lsTempRetornoAux);
					
						// Sorting happens after the folioAtual filter and before the interval cut,
						// so the report lists ranges grouped by aidfId and ascending by initial
						// folio.
						Collections.sort(lsBlocoJaTodoUtilizado, new Comparator<ItemReporteControleEstoqueBoletos>() {
							@Override
							public int compare( ItemReporteControleEstoqueBoletos rel1, ItemReporteControleEstoqueBoletos rel2) {
								//Ordena primeiro por aidfId, se empatar, ordena pelo folio inicial
								Integer aidf1 = rel1.getAidfId();
								Integer aidf2 = rel2.getAidfId();
								int sComp = aidf1.compareTo( aidf2 );
								if( sComp != 0 ){
									return sComp;
								}
								return rel1.getFolioInicial().compareTo( rel2.getFolioInicial() );
							}

						});
						
						// The interval cut runs only when both limits are given; both strings must
						// parse as int here.
						if (numInicial != null && numFinal != null)
							lsBlocoJaTodoUtilizado = filtrarPorFolioInicialFinal(lsBlocoJaTodoUtilizado, Integer.valueOf(numInicial), Integer.valueOf(numFinal));

						lsDadosRelatorio.addAll(lsBlocoJaTodoUtilizado);
						// The setter replaces the field with this list and wraps it in a
						// JRBeanCollectionDataSource for the report.
						setLsDadosRelatorio(lsBlocoJaTodoUtilizado);

				}

		});
	}

	/**
	 * Groups used-folio rows by block key ID, turns each group into free ranges, then appends
	 * untouched stock blocks. map works as a set of keys already handled, so a key with several
	 * rows is processed once, on its first row; the inner loop rescans the whole list to collect
	 * every row of that key. A group is never empty, because the row that starts it always matches
	 * its own key. The lists passed in are filled here, and lsTempRetornoAux is returned.
	 */
	private List<ItemReporteControleEstoqueBoletos> criarRangesBilhetes(String puntoVentaId,
			List<ItemReporteControleEstoqueBoletos> lsEstoquePorSalto, List<ItemReporteControleEstoqueBoletos> lsEstoque,
			Map<String, String> map, List<ItemReporteControleEstoqueBoletos> lsTemp,
			List<ItemReporteControleEstoqueBoletos> lsTempRetorno,
			List<ItemReporteControleEstoqueBoletos> lsTempRetornoAux) {
		for(ItemReporteControleEstoqueBoletos i : lsEstoquePorSalto) {
		    if (map.get(i.getId()) == null) {
		    	for(ItemReporteControleEstoqueBoletos item : lsEstoquePorSalto) {
		    		if (i.getId().equals(item.getId())) {
		    			lsTemp.add(item);
		    		}
		    	}
		    	
		    	map.put(i.getId(), i.getId());
		    	lsTempRetorno.addAll(gerarRangesDeFolios(recuperarOsFaltantes(lsTemp), lsTemp));
		    	// Re-filters the whole accumulated list after each group; items already kept pass
		    	// again, so the result equals filtering once at the end.
		    	lsTempRetorno = validarFolioPreImpressoPuntoventa(lsTempRetorno, puntoVentaId);
		    	// A fresh list is needed for the next key, since the previous one has been
		    	// consumed by the range builder.
		    	lsTemp = new ArrayList<ItemReporteControleEstoqueBoletos>();
			}
		}
		
		lsTempRetornoAux.addAll(lsTempRetorno);
		
	   // Stock blocks are added whole, with quantidade over the full block; membership is checked
	   // with contains, which uses the item's equals. Only items whose isConsumido returns
	   // Boolean.FALSE qualify; a null result does not.
	   for(ItemReporteControleEstoqueBoletos itemEstoque: lsEstoque) {
			if (!lsTempRetornoAux.contains(itemEstoque) &&
				Boolean.FALSE.equals(itemEstoque.isConsumido())) {
				
				// For example, a block 1001 to 1050 gets quantidade 50.
				itemEstoque.setQuantidade(calcularQuantidade(itemEstoque.getFolioInicial(),itemEstoque.getFolioFinal()));
				lsTempRetornoAux.add(itemEstoque);
			}
		}

	   return lsTempRetornoAux;
	}

	@Override
	protected void processaParametros() throws Exception {

	}

	public void setLsDadosRelatorio(List<ItemReporteControleEstoqueBoletos> lsDadosRelatorio)
	{
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	public List<ItemReporteControleEstoqueBoletos> getLsDadosRelatorio()
	{
		return lsDadosRelatorio;
	}

	/**
	 * Builds the used-folio query: a UNION ALL of tickets from CAJA and from CAJA_DIVERSOS, each
	 * joined to the supply block whose folio range contains the ticket's folio, wrapped in an
	 * outer select ordered by aidfId, serie and folioCaja. Filters for company, dates, folio
	 * limits, aidf type and aidf are appended only when their argument is set.
	 */
	private String retornarItensConsultaPorPuloFolio(String puntoVentaId, Integer empresaId, Date dataInicio, Date dataFim,
													Integer aidfTipo, Integer aidfId, 
													String numInicial, String numFinal)
	{
		StringBuilder sb = new StringBuilder();
		
		// DISTINCT in the outer select merges rows that differ only in grouped columns not
		// selected here, such as the user, and equal rows coming from both branches.
		sb.append(" select DISTINCT TB.aidfId as aidfId, " );
		sb.append("      TB.serie as serie, ");
		sb.append("      TB.folioCaja as folioCaja, ");
		sb.append("      TB.folioInicial as folioInicial, ");
		sb.append("      TB.folioFinal as folioFinal, ");
		sb.append("      TB.descPuntoVenta as descPuntoVenta, ");
		sb.append("      TB.articuloId as articuloId, ");
		sb.append("      TB.nombEmpresa as nombEmpresa, ");
		sb.append("      TB.empresaId as empresaId, ");
		sb.append("      TB.marcaId as marcaId, ");
		sb.append("      TB.fechorAquisicion as fechorAquisicion, ");
		
		sb.append( "      TB.tipo as tipo, " );
		sb.append( "      TB.fecVencimento as fecVencimento, " );
		sb.append( "      TB.ID  as ID , TB.nomeEstado  as nomeEstado, " );
		sb.append("      TB.tipoAidf as tipoAidf, ");
		sb.append("      TB.puntoVentaId as puntoVentaId ");
		sb.append("  from (" );
		sb.append("SELECT DAB.AIDF_ID AS aidfId, ");
		sb.append(" est.NOMBESTADO as nomeEstado,");
		sb.append("        dab.NUMSERIEPREIMPRESA AS serie, ");
		// Leading zeros are trimmed before conversion, so folio text 000123 gives folioCaja 123.
		sb.append("        TO_NUMBER( TRIM(LEADING '0' FROM Cj.NUMFOLIOPREIMPRESO)) AS folioCaja, ");
		sb.append("        TO_NUMBER(DAB.NUMFOLIOINICIAL) AS folioInicial, ");
		sb.append("        TO_NUMBER(DAB.NUMFOLIOFINAL) AS folioFinal, ");
		sb.append("        PV.NOMBPUNTOVENTA AS descPuntoVenta, ");
		sb.append("        AB.ARTICULO_ID AS articuloId, ");
		sb.append("        EM.NOMBEMPRESA AS nombEmpresa, ");
		sb.append("        EM.EMPRESA_ID AS empresaId, ");
		sb.append("        M.MARCA_ID AS marcaId, ");
		// Block key: aidf, serie, initial folio, final folio and company concatenated; Java groups
		// used folios by this value.
		sb.append("        DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA || DAB.NUMFOLIOINICIAL || DAB.NUMFOLIOFINAL || EM.EMPRESA_ID AS ID, ");
		sb.append("        CASE ");
		// Rows with status 4 get the suffix appended to the article description.
		sb.append("            WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo, '(Distribui\u00e7\u00e3o Estoque)') ");
		sb.append("            ELSE a.descarticulo ");
		sb.append("        END AS tipo , ");
		
		sb.append("        AI.fecadquisicion AS fechorAquisicion, ");
		sb.append("        ai.fecvencimiento AS fecVencimento, ");
		sb.append("        AIT.DESCTIPO tipoAidf, ");
		sb.append("        PV.PUNTOVENTA_ID AS puntoVentaId ");
		sb.append(" FROM CAJA CJ, ");
		sb.append("      ARTICULO A, ");
		sb.append("      EMPRESA EM, ");
		sb.append("      MARCA M, ");
		sb.append("      USUARIO U, ");
		sb.append("      AIDF AI, ");
		sb.append("      AIDF_TIPO AIT, ");
		sb.append("      ESTADO est,");
		sb.append("      PUNTO_VENTA PV, ");
		sb.append("      ABASTO_BOLETO AB "); 
		sb.append(" "
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
		// Though written as a LEFT JOIN, the WHERE conditions on DAB columns drop rows without a
		// matching detail, so only tickets inside a block remain.
		sb.append(" LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID) ");
		sb.append(" WHERE  TO_NUMBER(Cj.NUMFOLIOPREIMPRESO) BETWEEN (DAB.NUMFOLIOINICIAL) AND (DAB.NUMFOLIOFINAL)");
		sb.append("    AND (cj.PUNTOVENTA_ID = ab.PUNTOVENTA_ID or  cj.PUNTOVENTA_ID = ai.PUNTOVENTA_ID)");
		sb.append("   AND DAB.ACTIVO = 1 ");
		// A ticket matches a block when both series are equal or both are NULL.
		sb.append("   AND (cj.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA ");
		sb.append("        OR (cj.NUMSERIEPREIMPRESA IS NULL ");
		sb.append("            AND dab.NUMSERIEPREIMPRESA IS NULL)) ");
		
		// empresaId is an Integer, so appending it as a literal yields digits only.
		if (empresaId != null)
			sb.append(" AND Em.empresa_ID = ").append(empresaId);
		
		// Same placeholder names as those bound in initDados; dataFinal appears only when both
		// dates are set.
		if (dataInicio!=null && dataFim!=null)
		    sb.append( " AND AI.fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') " );
		else if (dataInicio!=null) 
			sb.append( " AND AI.fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') " );
		
		// In this branch the folio limits apply only when both are given.
		if (numInicial != null && numFinal != null) {
			sb.append( " AND TO_NUMBER(Cj.NUMFOLIOPREIMPRESO) >= :numInicial " );
			sb.append( " AND TO_NUMBER(Cj.NUMFOLIOPREIMPRESO) <= :numFinal " ); 
		}
		sb.append("   AND DAB.STATUSOPERACION IN(0, "); 
		sb.append("                              1, "); 
		sb.append("                              4) "); 
		sb.append("   AND A.ARTICULO_ID = AB.ARTICULO_ID "); 
		sb.append("   AND EM.EMPRESA_ID = AB.EMPRESA_ID "); 
		sb.append("   AND M.EMPRESA_ID = EM.EMPRESA_ID "); 
		sb.append("   AND M.ACTIVO = 1 "); 
		sb.append("   AND CJ.USUARIO_ID = U.USUARIO_ID and cj.activo =1 "); 
		// Keeps tickets with INDREIMPRESION 0, or with INDREIMPRESION 1 and INDSTATUSBOLETO 'E'.
		sb.append("   AND (CJ.INDREIMPRESION = 0 "); 
		sb.append("        OR (CJ.INDREIMPRESION = 1 "); 
		sb.append("            AND CJ.INDSTATUSBOLETO = 'E')) "); 
		sb.append("   AND CJ.PUNTOVENTA_ID = PV.PUNTOVENTA_ID "); 
		sb.append("   AND DAB.ACTIVO = 1 ");
		sb.append("   AND AB.activo =1  AND AI.activo = 1  and est.estado_id = ai.ESTADO_ID ");
		
		 // The join condition on AIDF_TIPO is present in both cases; the type only adds a filter.
		 sb.append(aidfTipo != null ? " AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) " : "  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID " );
		 // Likewise the DAB-to-AIDF join stays, with the aidf filter added when set.
		 sb.append(aidfId != null ? " AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) " : "  AND DAB.AIDF_ID = AI.AIDF_ID " );
		// Grouping includes the ticket folio and U.USUARIO_ID, so each branch yields one row per
		// ticket folio, user and block.
		sb.append(" GROUP BY DAB.AIDF_ID, ");
		sb.append("          DAB.NUMSERIEPREIMPRESA, ");
		sb.append("          CJ.NUMFOLIOPREIMPRESO, ");
		sb.append("          DAB.NUMFOLIOINICIAL, ");
		sb.append("          DAB.NUMFOLIOFINAL, ");
		sb.append("          PV.NOMBPUNTOVENTA, ");
		sb.append("          AB.ARTICULO_ID, ");
		sb.append("          EM.NOMBEMPRESA, ");
		sb.append("          U.USUARIO_ID, ");
		sb.append("          EM.EMPRESA_ID, ");
		sb.append("          DAB.AIDF_ID, ");
		sb.append("          M.MARCA_ID, ");
		sb.append("          A.descarticulo, ");
		sb.append("          dab.STATUSOPERACION, ");
		sb.append("          AI.fecadquisicion, ");
		sb.append("          ai.fecvencimiento, ");
		sb.append("          est.NOMBESTADO, ");
		sb.append("          AIT.DESCTIPO, ");
		sb.append("          PV.PUNTOVENTA_ID ");
		sb.append(" "
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
		sb.append(" UNION ALL ");
		sb.append("    SELECT DAB.AIDF_ID AS aidfId,  ");
		sb.append("   est.NOMBESTADO as nomeEstado , ");
		sb.append("        dab.NUMSERIEPREIMPRESA AS serie, ");
		sb.append("        TO_NUMBER( TRIM(LEADING '0' FROM Cj.NUMFOLIOPREIMPRESO)) AS folioCaja, ");
		sb.append("        TO_NUMBER(DAB.NUMFOLIOINICIAL) AS folioInicial, ");
		sb.append("        TO_NUMBER(DAB.NUMFOLIOFINAL) AS folioFinal, ");
		sb.append("        PV.NOMBPUNTOVENTA AS descPuntoVenta, ");
		sb.append("        AB.ARTICULO_ID AS articuloId, ");
		sb.append("        EM.NOMBEMPRESA AS nombEmpresa, ");
		sb.append("        EM.EMPRESA_ID AS empresaId, ");
		sb.append("        M.MARCA_ID AS marcaId, ");
		sb.append("        DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA || DAB.NUMFOLIOINICIAL || DAB.NUMFOLIOFINAL || EM.EMPRESA_ID AS ID, ");
		sb.append("        CASE ");
		sb.append("            WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo, '(Distribui\u00e7\u00e3o Estoque)') ");
		sb.append("            ELSE a.descarticulo ");
		sb.append("        END AS tipo, ");
		sb.append("        AI.fecadquisicion AS fechorAquisicion, ");
		sb.append("        ai.fecvencimiento AS fecVencimento, ");
		sb.append("        AIT.DESCTIPO tipoAidf , PV.PUNTOVENTA_ID AS puntoVentaId  ");
		// Second branch: tickets from CAJA_DIVERSOS, reaching the block through the ticket's aidf.
		sb.append("   FROM caja_diversos               cj ");
		sb.append("        LEFT JOIN aidf              ai ON cj.aidf_id = ai.aidf_id  AND ai.activo = 1 ");
		sb.append("        LEFT JOIN det_abasto_boleto dab ON ai.aidf_id = dab.aidf_id AND dab.activo = 1 ");
		sb.append("        LEFT JOIN abasto_boleto     ab ON ab.abastoboleto_id = dab.abastoboleto_id AND ab.activo = 1 ");
		sb.append("        LEFT JOIN punto_venta       pv ON ( cj.puntoventa_id = ab.puntoventa_id OR cj.puntoventa_id = ai.puntoventa_id ) ");
		sb.append("        LEFT JOIN estado            est ON est.estado_id = ai.estado_id ");
		sb.append("        LEFT JOIN articulo          a ON a.articulo_id = ab.articulo_id ");
		
		
		sb.append("        LEFT JOIN empresa           em ON em.empresa_id = ab.empresa_id ");
		sb.append("        LEFT JOIN marca             m ON m.empresa_id = em.empresa_id AND m.activo = 1 ");
		sb.append("        LEFT JOIN aidf_tipo         ait ON ait.aidftipo_id = ai.aidftipo_id ");
		sb.append("        LEFT JOIN usuario           u ON cj.usuario_id = u.usuario_id ");
		sb.append(" WHERE TO_NUMBER(cj.NUMFOLIOPREIMPRESO) BETWEEN (DAB.NUMFOLIOINICIAL) AND (DAB.NUMFOLIOFINAL) ");
		sb.append("  AND (cj.PUNTOVENTA_ID = ab.PUNTOVENTA_ID or  cj.PUNTOVENTA_ID = ai.PUNTOVENTA_ID) "
				+ "\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t  ");
		sb.append("   AND (cj.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA ");
		sb.append("        OR (cj.NUMSERIEPREIMPRESA IS NULL ");
		sb.append("            AND dab.NUMSERIEPREIMPRESA IS NULL)) ");
		
		if (empresaId != null)
			sb.append(" AND Em.empresa_ID = ").append(empresaId);
		
		if (dataInicio!=null && dataFim!=null)
			sb.append( " AND AI.fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') " );
		else if (dataInicio!=null) 
			sb.append( " AND AI.fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') " );
		
		// Here each folio limit is applied on its own.
		if (numInicial != null)
			sb.append( " AND TO_NUMBER(Cj.NUMFOLIOPREIMPRESO) >= :numInicial " );

		if (numFinal != null)
			sb.append( " AND TO_NUMBER(Cj.NUMFOLIOPREIMPRESO) <= :numFinal " );
		
		sb.append("   AND DAB.STATUSOPERACION IN(0, 1, 4) "); 
		sb.append(aidfTipo != null ? " AND AI.AIDFTIPO_ID =:aidfTipo " : "");
		// Without an aidf filter this branch takes CAJA_DIVERSOS rows of any aidf.
		sb.append(aidfId != null ? " AND AI.AIDF_ID =:aidfId " : " " );
		sb.append("   GROUP BY DAB.AIDF_ID, ");
		sb.append("          DAB.NUMSERIEPREIMPRESA, ");
		sb.append("          CJ.NUMFOLIOPREIMPRESO, ");
		sb.append("          DAB.NUMFOLIOINICIAL, ");
		sb.append("          DAB.NUMFOLIOFINAL, ");
		sb.append("          PV.NOMBPUNTOVENTA, ");
		sb.append("          AB.ARTICULO_ID, ");
		sb.append("          EM.NOMBEMPRESA, ");
		sb.append("          U.USUARIO_ID, ");
		sb.append("          EM.EMPRESA_ID, ");
		sb.append("          DAB.AIDF_ID, ");
		sb.append("          M.MARCA_ID, ");
		sb.append("          A.descarticulo, ");
		sb.append("          dab.STATUSOPERACION, ");
		sb.append("          AI.fecadquisicion, ");
		sb.append("          ai.fecvencimiento, ");
		sb.append("          est.NOMBESTADO, ");
		sb.append("          AIT.DESCTIPO, ");
		sb.append("          PV.PUNTOVENTA_ID ");
		// Closes the inner union; the outer ORDER BY gives the per-block ascending folio order the
		// Java grouping depends on.
		sb.append("  ) TB ");
		sb.append("       ORDER BY  TB.aidfId, ");
		sb.append("          TB.serie, ");
		sb.append("          TB.folioCaja ");

		return sb.toString();
	}
	
	/**
	 * Builds the stock query: one row per active supply detail with status 0, 1 or 4, with its
	 * block, punto de venta, user, station and folioAtual. Its ID concatenates aidf, serie and
	 * company only, unlike the block key of the used-folio query. Optional filters on dates,
	 * company, aidf type and aidf follow the same pattern as the other query; the folio limits and
	 * punto venta list are handled below.
	 */
	private String sQLretornarEstoque(String puntoVentaId, Date dataInicio, Date dataFim, Integer empresaId, 
		                             Integer aidfTipo, Integer aidfId, 
		                             String numInicial, String numFinal)
	{

		StringBuilder queryString = new StringBuilder(
				"SELECT DISTINCT ai.fecvencimiento as fecVencimento, ")
				.append(" ai.fecadquisicion as fechorAquisicion, ")
				.append(" dab.NUMSERIEPREIMPRESA as serie, ")
				.append(" TO_NUMBER(dab.NUMFOLIOINICIAL) as folioInicial, ")
				.append(" TO_NUMBER(dab.NUMFOLIOFINAL) as folioFinal, ")
				.append(" pv.NOMBPUNTOVENTA as descPuntoVenta, ")
				.append(" to_number(dab.NUMFOLIOINICIAl) as ultimoFolioCaja, ")
				// Folio atual: o pre-impresso quando o status e 1, senao o proximo apos o maior folio ja usado no bloco
				.append("   CASE                                                                                                        ")
				.append("  WHEN dab.STATUSOPERACION = 1 THEN fp.FOLIOPREIMPRESO                                                      ")
				.append("   ELSE COALESCE(                                                                                           ")
				.append("                                                                                                            ")
				.append("                (SELECT TO_CHAR(MAX(to_number(c.numfoliopreimpreso))+1)                                     ")
				.append("                 FROM caja c                                                                                ")
				.append("                 WHERE (c.numseriepreimpresa = dab.numseriepreimpresa                                       ")
				.append("                        OR (c.numseriepreimpresa IS NULL                                                    ")
				.append("                            AND dab.numseriepreimpresa IS NULL))                                            ")
				.append("                   AND to_number(c.numfoliopreimpreso) BETWEEN dab.numfolioinicial AND dab.numfoliofinal    ")
				.append("                   AND (c.indreimpresion = 0                                                                ")
				.append("                        OR (c.indreimpresion = 1                                                            ")
				.append("                            AND c.indstatusboleto = 'E'))                                                   ")
				.append("                   AND c.marca_id = m.marca_id), (SELECT to_char(MAX(to_number(cd.numfoliopreimpreso))+1)   ")
				.append("                 FROM caja_diversos cd                                                                      ")
				.append("                 WHERE cd.numseriepreimpresa = dab.numseriepreimpresa  AND to_number(cd.numfoliopreimpreso) BETWEEN dab.numfolioinicial AND dab.numfoliofinal ), dab.NUMFOLIOINICIAL)              ")
				.append("END as folioAtual, ").append("ab.ARTICULO_ID as articuloId, ")
				.append("a.ARTICULO_ID as descArticulo, ")
				.append("CASE WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo,' (Distribui\u00c3\u00a7\u00c3\u00a3o Estoque)') ELSE a.descarticulo END as tipo, ")
				.append("em.nombEmpresa as \"nombEmpresa\", ").append("em.EMPRESA_ID as \"empresaId\", ")
				.append("CASE WHEN dab.STATUSOPERACION = 1 THEN to_number(fp.FOLIOPREIMPRESO) ELSE NULL END as folioCaja, ")
				.append("dab.AIDF_ID as aidfId, ").append("m.MARCA_ID as marcaId, ").append("ai.SUBSERIE as subSerie, ")
				.append("us.CVEUSUARIO as cveUsuario, ")
				.append(" DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA ||  EM.EMPRESA_ID AS ID,  ")
				.append("est.NOMBESTADO as nomeEstado, ").append("coalesce(es.descestacion, 'Todas') AS descEstacion, ")
				.append("ait.DESCTIPO as tipoAidf ")

				.append("FROM DET_ABASTO_BOLETO dab ")
				.append("INNER JOIN ABASTO_BOLETO ab ON dab.ABASTOBOLETO_ID = ab.ABASTOBOLETO_ID ")
				.append("LEFT JOIN USUARIO us ON ab.USUARIOESTOQUE_ID = us.USUARIO_ID ")
				.append("INNER JOIN PUNTO_VENTA pv ON  ab.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ")
				.append("LEFT JOIN FOLIO_PREIMPRESO fp ON fp.EMPRESA_ID = ab.EMPRESA_ID  ")
				.append("\tAND (fp.NUMESERIE = dab.NUMSERIEPREIMPRESA OR (fp.NUMESERIE IS NULL AND dab.NUMSERIEPREIMPRESA IS NULL)) ")
				.append("\tAND to_number(fp.FOLIOPREIMPRESO)   BETWEEN to_number(dab.NUMFOLIOINICIAL) AND to_number(dab.NUMFOLIOFINAL)  ")
				.append("\tAND (fp.ACTIVO = 1) ")
				.append("LEFT  JOIN ARTICULO a ON a.ARTICULO_ID = ab.ARTICULO_ID ")
				.append("LEFT  JOIN EMPRESA em ON em.EMPRESA_ID = ab.EMPRESA_ID ")
				.append("LEFT  JOIN MARCA m ON m.EMPRESA_ID = em.EMPRESA_ID AND m.ACTIVO = 1 ")
				.append("LEFT  JOIN AIDF ai ON dab.AIDF_ID = ai.AIDF_ID ")
				.append("LEFT  JOIN aidf_tipo ait ON ait.AIDFTIPO_ID= ai.AIDFTIPO_ID ")
				.append("LEFT  JOIN ESTADO est ON est.ESTADO_ID = ai.ESTADO_ID ")
				.append("LEFT JOIN ESTACION ES ON es.ESTACION_ID = ab.ESTACION_ID  ")
				.append("WHERE dab.STATUSOPERACION IN(0,1,4) ")
				.append("AND dab.ACTIVO = 1 ");

		// Keeps blocks whose initial or final folio falls inside the requested interval; with
		// limits 100 and 200, a block 150 to 400 matches through its initial folio.
		if (numInicial != null && numFinal != null) {
			queryString.append(" AND ( TO_NUMBER(dab.numfolioinicial) BETWEEN :numInicial AND :numFinal ");
			queryString.append("       OR TO_NUMBER(dab.numfoliofinal) BETWEEN :numInicial AND :numFinal ) ");
		} else
			queryString.append(" and dab.NUMFOLIOFINAL < 2147483647 ");

		queryString.append("  AND DAB.AIDF_ID = AI.AIDF_ID and ai.activo = 1   ")
				.append(aidfTipo != null ? " AND AI.AIDFTIPO_ID = :aidfTipo " : " ")
				.append(aidfId != null ? " AND AI.AIDF_ID = :aidfId " : " ");
		// For "3, 7" the clause becomes PUNTOVENTA_ID in(3,7); a piece that is not an integer
		// throws NumberFormatException.
		if (puntoVentaId != null) {
			// apenas ids numericos entram na lista do IN
			StringBuilder ids = new StringBuilder();
			for (String id : puntoVentaId.split(",")) {
				if (ids.length() > 0)
					ids.append(",");
				ids.append(Integer.valueOf(id.trim()));
			}
			queryString.append(" AND pv.PUNTOVENTA_ID in(" + ids + ")");
		}

		if (empresaId != null)
			queryString.append(" AND em.EMPRESA_ID = ").append(empresaId);

		if (dataInicio != null && dataFim != null)
			queryString.append(
					" AND fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') ");
		else if (dataInicio != null)
			queryString.append(" AND fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') ");

		// Positional ordering: column 5 is folioFinal, 11 tipo, 1 fecVencimento and 7
		// ultimoFolioCaja, so adding or moving select columns changes the order.
		queryString.append(" ORDER BY 5,11,1,7");

		return queryString.toString();
	}

	/**
	 * Turns the missing folios of one block into ranges. The input from recuperarFaltantes is
	 * ascending, followed by zero padding. Each run of consecutive values becomes one item, and
	 * descriptive fields come from the block's first used row. Example: a = [4, 6, 7, 8, 0, 0, 0,
	 * 0] gives 4 to 4 and 6 to 8, while each zero forms a run of one and is skipped.
	 */
	private List<ItemReporteControleEstoqueBoletos> gerarRangesDeFolios(int[] a, List<ItemReporteControleEstoqueBoletos> lsTemp) {

		int length = 1;
		List<ItemReporteControleEstoqueBoletos> list = new ArrayList<ItemReporteControleEstoqueBoletos>();
		ItemReporteControleEstoqueBoletos itemReporteStockBoletos = null;
		
        if (a.length == 0)
        	return list;

		// The loop goes up to i == a.length so the last run is closed and emitted.
		for (int i = 1; i <= a.length;) {

			// A run ends at the array end or when the next value is not one more than the
			// previous; length counts the values of the current run.
			if (i == a.length || a[i] - a[i - 1] != 1) {
				itemReporteStockBoletos = new ItemReporteControleEstoqueBoletos();

				itemReporteStockBoletos.setEstacionId(lsTemp.get(0).getEstacionId());
				itemReporteStockBoletos.setDescEstacion(lsTemp.get(0).getDescEstacion());
				itemReporteStockBoletos.setDescPuntoVenta(lsTemp.get(0).getDescPuntoVenta());
				itemReporteStockBoletos.setAidfId(lsTemp.get(0).getAidfId());
				itemReporteStockBoletos.setNombEmpresa(lsTemp.get(0).getNombEmpresa());
				itemReporteStockBoletos.setNombreUsuario(lsTemp.get(0).getNombreUsuario());
				itemReporteStockBoletos.setCveUsuario(lsTemp.get(0).getCveUsuario());
				itemReporteStockBoletos.setTipo(lsTemp.get(0).getTipo());
				itemReporteStockBoletos.setId(lsTemp.get(0).getId());
				itemReporteStockBoletos.setFechorAquisicion(lsTemp.get(0).getFechorAquisicion());
				itemReporteStockBoletos.setFecVencimento(lsTemp.get(0).getFecVencimento());
				itemReporteStockBoletos.setSerie(lsTemp.get(0).getSerie());
				itemReporteStockBoletos.setNomeEstado(lsTemp.get(0).getNomeEstado());
				// Overrides the station copied above, so every generated range shows "Todas".
				itemReporteStockBoletos.setDescEstacion("Todas");
				itemReporteStockBoletos.setPuntoVentaId(lsTemp.get(0).getPuntoVentaId());
				// A single-folio run is kept only if it is nonzero, which filters out the padding
				// zeros.
				if (length == 1){
					if(a[i-length] != 0){
						itemReporteStockBoletos.setFolioInicial((long) a[i-length]);
						itemReporteStockBoletos.setFolioAtual(String.valueOf(a[i - length]));
						itemReporteStockBoletos.setFolioFinal((long) a[i-length]);
						itemReporteStockBoletos.setQuantidade(calcularQuantidade(itemReporteStockBoletos.getFolioInicial(),itemReporteStockBoletos.getFolioFinal()));
					    list.add(itemReporteStockBoletos);
					}
				} else {

					// The run spans a[i - length] to a[i - 1]; folioAtual starts at the first free
					// folio.
					itemReporteStockBoletos.setFolioInicial((long) a[i - length]);
					itemReporteStockBoletos.setFolioAtual(	String.valueOf(	a[i - length]));
					itemReporteStockBoletos.setFolioFinal((long) a[i - 1]);
					itemReporteStockBoletos.setQuantidade(calcularQuantidade(itemReporteStockBoletos.getFolioInicial(),
							itemReporteStockBoletos.getFolioFinal()));
					list.add(itemReporteStockBoletos);

				}
				length = 1;
			} else
				length++;
			i++;
		}
		return list;
	}

	/**
	 * Number of folios in an inclusive range: 6 to 8 gives 3; equal ends give 1.
	 */
	private Long calcularQuantidade(Long folioInicial, Long folioFinal) {
		return folioInicial.equals(folioFinal) ? 1 : folioFinal - folioInicial + 1;
	}

	/**
	 * Takes the used folios of one block group and returns the free ones between the first used
	 * folio and the block end. The group must be non-empty and in ascending folioCaja, since the
	 * lower bound comes from its first row and the upper bound from the last row's folioFinal.
	 * Folios below the first used one are not searched.
	 */
	private int[] recuperarOsFaltantes(List<ItemReporteControleEstoqueBoletos> listEstoque) {

		int[] arrayTemp = new int[listEstoque.size()];
		int[] array = new int[listEstoque.size()];
		int i = 0;
		for(ItemReporteControleEstoqueBoletos item : listEstoque) {
			// folioCaja is a BigDecimal; intValue drops any fraction.
			arrayTemp[i] = item.getFolioCaja().intValue();
			i++;
		}
		
	    array = recuperarFaltantes(arrayTemp, Integer.parseInt(listEstoque.get(0).getFolioCaja().toString()), listEstoque.get(listEstoque.size()-1).getFolioFinal().intValue());

		return array;
	}

	/**
	 * Marks each value of arr that lies within menor to maior in a boolean table, then writes the
	 * unmarked values in ascending order into an array of size maior, leaving the rest as zeros.
	 * Example: arr [3, 5], menor 3, maior 8 gives [4, 6, 7, 8, 0, 0, 0, 0]. When maior is below
	 * menor nothing is written and the result is all zeros, so gerarRangesDeFolios builds no
	 * range.
	 */
	private int[] recuperarFaltantes(int[] arr, int menor, int maior) {

		int[] array = new int[maior];
		int i, j, x;
		j = 0;

		if (maior - menor + 1 > 0) {
			boolean[] range = new boolean[maior - menor + 1];

			for (i = 0; i < arr.length; i++) {
				// Values outside the bounds are ignored, which keeps the index inside the table.
				if (menor <= arr[i] && arr[i] <= maior) {
					range[arr[i] - menor] = true;
				}
			}

			for (x = 0; x <= maior - menor; x++)
				if (!range[x]) {
				    array[j] = menor + x;
				    j++;
				}


		}
		
		return array;

	}
	
	/**
	 * Keeps only items whose folioAtual is set and, read as a number, not beyond folioFinal; a
	 * block 1 to 50 with folioAtual "51" is dropped, one with "50" is kept. folioAtual must be
	 * numeric text.
	 */
	private List<ItemReporteControleEstoqueBoletos> tratarBlocoJaTodoUtilizado(List<ItemReporteControleEstoqueBoletos> lsTempRetornoAux) {
		List<ItemReporteControleEstoqueBoletos> lsBlocoJaTodoUtilizado = new ArrayList<ItemReporteControleEstoqueBoletos>();
		for(ItemReporteControleEstoqueBoletos itemReporteStockBoletos : lsTempRetornoAux) {
			if (itemReporteStockBoletos.getFolioAtual() != null && Long.valueOf(itemReporteStockBoletos.getFolioAtual()) <= itemReporteStockBoletos.getFolioFinal())
				lsBlocoJaTodoUtilizado.add(itemReporteStockBoletos);
		}
		
		return lsBlocoJaTodoUtilizado;
	}

	private List<ItemReporteControleEstoqueBoletos> removeFoliosDuplicados(List<ItemReporteControleEstoqueBoletos> lsTemp) {
		return lsTemp;
	}
	
	
	/**
	 * With no punto venta filter the list is returned as is. Otherwise ids are split on commas and
	 * parsed without trimming, so each piece must be a plain integer. An item is added once for
	 * every listed id equal to its puntoVentaId, so a repeated id repeats the item.
	 */
	private List<ItemReporteControleEstoqueBoletos> validarFolioPreImpressoPuntoventa(List<ItemReporteControleEstoqueBoletos> lsEstoquePorSalto, String puntoVentaId) {
		List<ItemReporteControleEstoqueBoletos> lsEstoquePorSaltoaux = new ArrayList<ItemReporteControleEstoqueBoletos>();
		String[] puntoVentaIds = null;
		if (puntoVentaId == null) {
			return lsEstoquePorSalto;
		} else if (puntoVentaId != null) {
			puntoVentaIds = puntoVentaId.split(",");
			for(ItemReporteControleEstoqueBoletos itemReporteControleEstoqueBoletos : lsEstoquePorSalto)
				for(String id : puntoVentaIds)
					if (itemReporteControleEstoqueBoletos.getPuntoVentaId().equals(Integer.valueOf(id)))
						lsEstoquePorSaltoaux.add(itemReporteControleEstoqueBoletos);
		}
		return lsEstoquePorSaltoaux;
	}

	/**
	 * Compares every stock block with every used-folio row, so its cost is the product of the two
	 * list sizes; a match sets consumido to TRUE, and no branch clears it. A used row whose end
	 * was cut to NUM_FINAL in initDados carries that cut value in the comparison.
	 */
	private void validarFormularioSeUsado(List<ItemReporteControleEstoqueBoletos> lsEstoquePorSalto, List<ItemReporteControleEstoqueBoletos> lsEstoque) {
		for(ItemReporteControleEstoqueBoletos item : lsEstoque) {
			for(ItemReporteControleEstoqueBoletos item2 : lsEstoquePorSalto) {
				// A stock block is marked consumido when it matches a used block by initial folio,
				// final folio and serie. Two null series match.
				if (item.getFolioInicial().equals(item2.getFolioInicial()) && item.getFolioFinal().equals(item2.getFolioFinal()) && (item.getSerie() == null ? item2.getSerie() == null : item.getSerie().equals(item2.getSerie()))) {
					item.setConsumido(Boolean.TRUE);
				}
			}
			
		}
		
		
	}
	
	/**
	 * Cuts each range to the interval folioinicial to foliofinal, changing items in place. A range
	 * holding the start has its start raised, and a range holding the end has its end lowered. A
	 * range entirely inside is kept as is, and any other is dropped. With the interval 100 to 200:
	 * 90-150 becomes 100-150, 150-250 becomes 150-200, 120-130 stays, and 210-300 is dropped.
	 */
	private List<ItemReporteControleEstoqueBoletos> filtrarPorFolioInicialFinal( List<ItemReporteControleEstoqueBoletos> lista , int folioinicial,int foliofinal) {
		int maior = 0;
        List<ItemReporteControleEstoqueBoletos> result = new ArrayList<ItemReporteControleEstoqueBoletos>();
        boolean entrouPrimeiro = false;
        boolean entrouSegundo = false;
		for(ItemReporteControleEstoqueBoletos itemReporteControleEstoqueBoletos : lista) {
			if(folioinicial >= itemReporteControleEstoqueBoletos.getFolioInicial().intValue() && folioinicial <= itemReporteControleEstoqueBoletos.getFolioFinal().intValue()) {
				itemReporteControleEstoqueBoletos.setFolioInicial(new Long(folioinicial));
				entrouPrimeiro = true;
			}
			// Tested against the start possibly just raised, so a range holding both limits, such
			// as 50-300, ends up exactly 100-200.
			if(foliofinal >= itemReporteControleEstoqueBoletos.getFolioInicial().intValue() && foliofinal <= itemReporteControleEstoqueBoletos.getFolioFinal().intValue()) {
				if(entrouPrimeiro){
				  itemReporteControleEstoqueBoletos.setFolioFinal(new Long(foliofinal));
				}
				else {
					// Sets the start to its own value, so only the end changes in this branch.
					maior = itemReporteControleEstoqueBoletos.getFolioInicial().intValue();
					itemReporteControleEstoqueBoletos.setFolioFinal(new Long(foliofinal));
					itemReporteControleEstoqueBoletos.setFolioInicial(new Long(maior));
					
					entrouSegundo = true;
				}
			}
			if(!entrouPrimeiro && !entrouSegundo && folioinicial <= itemReporteControleEstoqueBoletos.getFolioInicial().intValue() && foliofinal >= itemReporteControleEstoqueBoletos.getFolioFinal().intValue()){
				result.add(itemReporteControleEstoqueBoletos);
			}
			
			if(entrouPrimeiro || entrouSegundo ){
				result.add(itemReporteControleEstoqueBoletos);
			}
			// Flags are reset so each item is judged on its own.
			entrouPrimeiro = false;
			entrouSegundo = false;
		}
		return result;
	}
}
