/*
 * Builds the rows of a ticket-stock report that lists, for each authorized folio block, the folio
 * ranges still available. When the data source initializes, two queries run: one returns every
 * used preprinted folio found in CAJA or CAJA_DIVERSOS, together with the block it falls in, and
 * the other returns the stock blocks themselves with the next folio to use. Used folios are
 * grouped by block, and the unused numbers between the lowest used folio and the block end become
 * ranges of consecutive folios. Stock blocks not marked as consumed are added whole. Ranges whose
 * next folio lies past their end are dropped, and the rest are sorted and handed to JasperReports
 * as a bean collection.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ItemReporteControleEstoqueBoletos;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Report whose rows are computed in Java rather than read straight from one query; the constructor
 * installs a data source whose initDados fills lsDadosRelatorio.
 */
public class RelatorioEstoque extends Relatorio {

	/**
	 * Final rows of the report. Null until initDados runs; after that it is the same list that
	 * backs the JRBeanCollectionDataSource set in setLsDadosRelatorio.
	 */
	private List<ItemReporteControleEstoqueBoletos> lsDadosRelatorio; 
	


	/**
	 * Passes the parameter map and connection to Relatorio, then registers the anonymous
	 * ArrayDataSource. No query runs here; all work waits for initDados.
	 */
	@SuppressWarnings("unchecked")
	public RelatorioEstoque(Map<String, Object> parametros, Connection conexao ) throws Exception {
			super(parametros, conexao);
			
			setCustomDataSource(new ArrayDataSource(this) {
				// Runs the whole pipeline: read parameters, run the used-folio query, run the
				// stock query, mark consumed stock blocks, build ranges of unused folios, filter,
				// sort and publish. Each step feeds the next, so the order must be kept.
				public void initDados() throws Exception {					
					Connection conexao = relatorio.getConexao();
					Integer empresaId = null, aidfTipoId = null, aidfId = null;
					String puntoVentaId = null; 
					// DATA_INICIO and DATA_FIM must be java.util.Date, and AIDFTIPO_ID and AIDF_ID
					// must be Integer, or the casts throw ClassCastException. Any of them may be
					// absent, which leaves the variable null and leaves that filter out of both
					// queries.
					Date dtInicio = (Date) parametros.get("DATA_INICIO");
					Date dtFim = (Date) parametros.get("DATA_FIM");
					 aidfTipoId = (Integer) parametros.get("AIDFTIPO_ID");
					 aidfId = (Integer) parametros.get("AIDF_ID");
					
					// EMPRESA_ID is converted through toString, so both an Integer and a numeric
					// string are accepted; a non-numeric value makes Integer.valueOf throw
					// NumberFormatException.
					if(parametros.get("EMPRESA_ID") != null ){
						empresaId = Integer.valueOf((parametros.get("EMPRESA_ID").toString()));
					}
					// NUMPUNTOVENTA is kept as text because it may hold several ids separated by
					// commas; sQLretornarEstoque puts it in an IN list and
					// validarFolioPreImpressoPuntoventa splits it.
					if(parametros.get("NUMPUNTOVENTA") != null ){
						puntoVentaId = String.valueOf(parametros.get("NUMPUNTOVENTA"));
					}
					
					//RECUPERA ITENS PELA NUMERACAO DESCONHECIDA, ACRESCENTA A RELAÇÃO DOS PUNTOVENTAS
					String sql = retornarItensConsultaPorPuloFolio(puntoVentaId, empresaId, dtInicio, dtFim, aidfTipoId, aidfId);
					// NamedParameterStatement binds values by the :name placeholders that
					// retornarItensConsultaPorPuloFolio emitted.
					NamedParameterStatement stmt = new NamedParameterStatement( conexao, sql);
					
					// These conditions mirror the ones in the SQL builder, so each emitted
					// placeholder gets a value and none is set for a placeholder that was left
					// out. The start is padded to the first second of its day and the end to the
					// last second, matching the 'dd/mm/yyyy hh24:mi:ss' mask, so the whole end day
					// is included. With only DATA_FIM set, no date filter applies.
					if (dtInicio != null && dtFim != null) {
						stmt.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
						stmt.setString("dataFinal", DateUtil.getStringDate(dtFim, "dd/MM/yyyy") + " 23:59:59");
					} else if (dtInicio != null) {
						stmt.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
					}
					if (aidfTipoId != null) {
						stmt.setInt("aidfTipo", aidfTipoId);
					}
					if (aidfId != null) {
						stmt.setInt("aidfId", aidfId);
					}
					
					// A fresh list on each call, so a repeated initDados does not append to rows
					// from an earlier run.
					lsDadosRelatorio = new ArrayList<ItemReporteControleEstoqueBoletos>();
					ResultSet rset = null;
					rset = stmt.executeQuery();			
					
					List<ItemReporteControleEstoqueBoletos> lsEstoquePorSalto = new ArrayList<ItemReporteControleEstoqueBoletos>();
					// Each row is one used preprinted folio (folioCaja) together with the block
					// that contains it, in the query's aidfId, serie, folioCaja order.
					while (rset.next()) {
						ItemReporteControleEstoqueBoletos item = new ItemReporteControleEstoqueBoletos();
						// getInt returns 0 for SQL NULL, so the > 0 test turns both NULL and zero
						// ids into a null Integer. The same rule applies to articuloId and
						// puntoVentaId.
						item.setAidfId((rset.getInt("aidfId")) > 0 ? (rset.getInt("aidfId")) : null );
						item.setNombEmpresa((String)rset.getObject("nombEmpresa"));
						item.setNomeEstado((String)rset.getObject("nomeEstado"));
						item.setDescPuntoVenta((String)rset.getObject("descPuntoVenta"));
						item.setSerie((String) rset.getObject("serie"));		
						item.setTipo((String) rset.getObject("tipoAidf"));
						item.setFolioInicial((String) rset.getObject("folioInicial"));
						item.setFolioFinal(rset.getString("folioFinal"));
						// folioCaja comes from TO_NUMBER, which Oracle JDBC drivers return as
						// BigDecimal; recuperarOsFaltantes later reads it with intValue.
						item.setFolioCaja((BigDecimal) rset.getObject("folioCaja"));
						item.setArticuloId((rset.getInt("articuloId")) > 0 ? (rset.getInt("articuloId")):null);
						// JDBC date and timestamp values are subclasses of java.util.Date, so the
						// cast accepts either.
						item.setFechorAquisicion((Date) rset.getObject("fechorAquisicion"));
						item.setFecVencimento((Date) rset.getObject("fecVencimento"));
						item.setID((String) rset.getObject("ID"));
						item.setPuntoVentaId((rset.getInt("puntoVentaId")) > 0 ? (rset.getInt("puntoVentaId")):null);
						lsEstoquePorSalto.add(item);														
					}
					
					// Stores the first cursor in the inherited resultSet field; the loop above has
					// already read it to the end.
					resultSet = rset;
					
					// Second query: one row per stock block, with folioAtual as the next folio to
					// use. It applies the point-of-sale list in SQL; used-folio rows are filtered
					// by point of sale later, in validarFolioPreImpressoPuntoventa.
					String sqlretornEstoque =  sQLretornarEstoque(puntoVentaId, dtInicio, dtFim, empresaId, aidfTipoId, aidfId);
					NamedParameterStatement stmt2 = new NamedParameterStatement( conexao, sqlretornEstoque);
					// Same binding rule as for the first statement, since sQLretornarEstoque emits
					// its date, AIDF type and AIDF id placeholders under the same conditions.
					if (dtInicio != null && dtFim != null) {
						stmt2.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
						stmt2.setString("dataFinal", DateUtil.getStringDate(dtFim, "dd/MM/yyyy") + " 23:59:59");
					} else if (dtInicio != null) {
						stmt2.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
					}
					if (aidfTipoId != null) {
							
						stmt2.setInt("aidfTipo", aidfTipoId);
						
					}
					if (aidfId != null) {
						stmt2.setInt("aidfId", aidfId);
					}
					ResultSet rset2 = null;
					rset2 = stmt2.executeQuery();	
					
					// These items carry the full block range plus folioAtual, user key, article
					// and station, fields the first query does not return.
					List<ItemReporteControleEstoqueBoletos> lsEstoque = new ArrayList<ItemReporteControleEstoqueBoletos>();
					while (rset2.next()) {
						ItemReporteControleEstoqueBoletos item = new ItemReporteControleEstoqueBoletos();
						
						item.setAidfId((rset2.getInt("aidfId")) > 0 ? (rset2.getInt("aidfId")):null);
						item.setNombEmpresa((String)rset2.getObject("nombEmpresa"));
						item.setDescPuntoVenta((String)rset2.getObject("descPuntoVenta"));
						item.setNomeEstado((String)rset2.getObject("nomeEstado"));
						item.setSerie((String) rset2.getObject("serie"));		
						item.setTipo((String) rset2.getObject("tipoAidf"));
						item.setFolioInicial((String) rset2.getObject("folioInicial"));
						item.setFolioFinal((String) rset2.getObject("folioFinal"));
						item.setFolioCaja((BigDecimal) rset2.getObject("folioCaja"));
						item.setArticuloId((rset2.getInt("articuloId")) > 0 ? (rset2.getInt("articuloId")):null);
						item.setFechorAquisicion((Date) rset2.getObject("fechorAquisicion"));
						item.setFecVencimento((Date) rset2.getObject("fecVencimento"));
						item.setID((String) rset2.getObject("ID"));
						item.setCveUsuario((String) rset2.getObject("cveUsuario"));
						// descArticulo is selected from a.ARTICULO_ID, a number, so it is read as
						// BigDecimal and stored as text; the null check avoids calling toString on
						// a missing value.
						item.setDescArticulo(rset2.getObject("descArticulo")!=null ? rset2.getBigDecimal("descArticulo").toString() : null);
						item.setDescEstacion((String) rset2.getObject("descEstacion"));
						// folioAtual is the next folio to hand out, as text;
						// tratarBlocoJaTodoUtilizado compares it with folioFinal.
						item.setFolioAtual((String) rset2.getObject("folioAtual"));
						
						lsEstoque.add(item);
					}
					
					
					// The map and the three lists go to criarRangesBilhetes empty and are filled
					// there; lsTempRetornoAux is also its return value.
					Map<String, String> map = new HashMap<String, String>();
					List<ItemReporteControleEstoqueBoletos> lsTemp = new ArrayList<ItemReporteControleEstoqueBoletos>();				
					List<ItemReporteControleEstoqueBoletos> lsTempRetorno = new ArrayList<ItemReporteControleEstoqueBoletos>();	
					List<ItemReporteControleEstoqueBoletos> lsTempRetornoAux = new ArrayList<ItemReporteControleEstoqueBoletos>();	
								
					lsEstoquePorSalto = removeFoliosDuplicados(lsEstoquePorSalto);
					
					//COMPARA A CONSULTA DE QUANTIDADE COM A CONSULTA DE NUMERAÇÕES DESCONHECIDAS
					validarFormularioSeUsado(lsEstoquePorSalto, lsEstoque);
					// Must run after validarFormularioSeUsado, because criarRangesBilhetes skips
					// stock blocks already flagged as consumed. Without the flags, blocks that
					// have used folios would also be added as whole blocks unless contains matched
					// them.
					lsTempRetornoAux = criarRangesBilhetes(puntoVentaId, lsEstoquePorSalto, lsEstoque,
							map, lsTemp, lsTempRetorno, lsTempRetornoAux);
										
					// Drops ranges whose next folio lies past their end, and any row without
					// folioAtual, so only blocks with folios left reach the report.
					List<ItemReporteControleEstoqueBoletos> lsBlocoJaTodoUtilizado = tratarBlocoJaTodoUtilizado(lsTempRetornoAux);
					
					// Orders the report by AIDF id and then by first folio. aidfId must be
					// non-null on every row, since compareTo is called on it.
					Collections.sort(lsBlocoJaTodoUtilizado, new Comparator<ItemReporteControleEstoqueBoletos>() {
					    @Override
					    public int compare(ItemReporteControleEstoqueBoletos rel1, ItemReporteControleEstoqueBoletos rel2 ) {
					    	Integer aidf1 = rel1.getAidfId();  
					        Integer aidf2 = rel2.getAidfId();
					    	int sComp = aidf1.compareTo(aidf2);
					        
						    if (sComp != 0) {
						        return sComp;
						    }
						    
						    
					        String folioInicial1 = rel1.getFolioInicial(); 
					        String folioInicial2 = rel2.getFolioInicial();
							// First folios are compared as integers, not as strings: as text
							// "1000" would sort before "999", but numerically it comes after. Each
							// folioInicial must parse as an int.
							return Integer.valueOf(folioInicial1).compareTo(Integer.valueOf(folioInicial2));
					    }
					});
					
					
					
					// The sorted rows go into the list created at the start of initDados, which
					// setLsDadosRelatorio then wraps as the JasperReports data source.
					lsDadosRelatorio.addAll(lsBlocoJaTodoUtilizado);	
					setLsDadosRelatorio(lsDadosRelatorio);	
				}
			});
	}


	/**
	 * Turns used-folio rows into ranges of still-unused folios, block by block, then appends each
	 * stock block not marked consumed. The result is the candidate list that
	 * tratarBlocoJaTodoUtilizado filters. The map records which block IDs have been processed, and
	 * lsTemp holds one block's rows at a time.
	 */
	private List<ItemReporteControleEstoqueBoletos> criarRangesBilhetes(String puntoVentaId,
			List<ItemReporteControleEstoqueBoletos> lsEstoquePorSalto,
			List<ItemReporteControleEstoqueBoletos> lsEstoque, Map<String, String> map,
			List<ItemReporteControleEstoqueBoletos> lsTemp, List<ItemReporteControleEstoqueBoletos> lsTempRetorno,
			List<ItemReporteControleEstoqueBoletos> lsTempRetornoAux) {
		// Visits used-folio rows in query order; the map check lets each block ID run only once,
		// on its first row.
		for (ItemReporteControleEstoqueBoletos i : lsEstoquePorSalto) {
			
			// A null lookup means this block ID has not been processed yet.
			if(map.get(i.getID()) == null){
				
					// Collects every row with the same ID, that is, every used folio of one block.
					// The ID joins AIDF, series, first folio, last folio and company, so rows from
					// different blocks never mix. Because the scan walks the whole list in order,
					// lsTemp keeps the query's folioCaja order.
					for (ItemReporteControleEstoqueBoletos item : lsEstoquePorSalto) {
						if(i.getID().equals(item.getID())){
							lsTemp.add(item); 
						}			
					}
					
				// Only the presence of the key matters; the stored value is never read.
				map.put(i.getID(), i.getID());	
				// recuperarOsFaltantes yields this block's unused numbers, gerarRangesDeFolios
				// groups them into runs of consecutive folios, and the runs are appended to
				// everything gathered so far.
				lsTempRetorno.addAll(gerarRangesDeFolios(recuperarOsFaltantes(lsTemp), lsTemp));
				// The point-of-sale filter runs over the whole accumulated list after each block;
				// rows that passed before pass again. When no point of sale was given, the list
				// comes back unchanged.
				lsTempRetorno = validarFolioPreImpressoPuntoventa(lsTempRetorno, puntoVentaId);
				// Starts the next block with an empty list.
				lsTemp = new ArrayList<>();
			}
		}
		

		// Only the local lsTempRetorno was reassigned by the filter, so its final contents are
		// copied into the list the caller passed in.
		lsTempRetornoAux.addAll(lsTempRetorno);
					
		// Stock blocks with no matching used-folio row are reported whole; contains compares
		// through the item class's equals.
		for (ItemReporteControleEstoqueBoletos itemEstoque : lsEstoque ) {
			// A null isConsumido counts as not consumed, so blocks that validarFormularioSeUsado
			// never flagged are included.
			if((!lsTempRetornoAux.contains(itemEstoque)) && (Boolean.FALSE.equals(itemEstoque.getIsConsumido()) || itemEstoque.getIsConsumido() == null )){
				// The quantity covers the whole block; for example, folios 1 to 50 give 50.
				itemEstoque.setQuantidade(calcularQuantidade(itemEstoque.getFolioInicial(), itemEstoque.getFolioFinal()));
				lsTempRetornoAux.add(itemEstoque);
			}
		}
		// The same list object that was passed in as lsTempRetornoAux.
		return lsTempRetornoAux;
	}
	
	
	/**
	 * Parameters are read inside initDados, so this hook is left empty.
	 */
	protected void processaParametros() throws Exception {
	}

	/**
	 * The data source and the field share this list.
	 */
	public void setLsDadosRelatorio(List<ItemReporteControleEstoqueBoletos> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}


	/**
	 * Returns null before initDados has run.
	 */
	public List<ItemReporteControleEstoqueBoletos> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}


 
	/**
	 * Builds the used-folio query: an inner UNION ALL of CAJA and CAJA_DIVERSOS rows, each tied to
	 * the stock block whose range contains the row's preprinted folio, wrapped in an outer SELECT
	 * DISTINCT. Company and date filters and the optional AIDF type and AIDF id filters are
	 * appended to both branches. Rows come out ordered by aidfId, serie and folioCaja.
	 */
	private String retornarItensConsultaPorPuloFolio(String puntoVentaId, Integer empresaId, Date dataInicio, Date dataFim, Integer aidfTipo, Integer aidfId) {
		StringBuilder sb = new StringBuilder();	
		// The outer DISTINCT collapses rows that differ only in columns the inner GROUP BY uses
		// but the outer select drops, such as the user id, and rows returned by both branches.
		sb.append(" select DISTINCT TB.aidfId as aidfId,                                                                                            ");	
		sb.append("       TB.serie as serie,                                                                                                        ");	
		sb.append("        TB.folioCaja as folioCaja,                                                                                                ");	
		sb.append("        TB.folioInicial as folioInicial,                                                                                          ");	
		sb.append("        TB.folioFinal as folioFinal,                                                                                              ");	
		sb.append("        TB.descPuntoVenta as descPuntoVenta,                                                                                     ");
		sb.append("        TB.articuloId as articuloId,                                                                                             ");	
		sb.append("        TB.nombEmpresa as nombEmpresa,                                                                                            ");	
		sb.append("        TB.empresaId as empresaId,                                                                                                ");	
		sb.append("      TB.marcaId as marcaId,                                                                                                       ");	
		sb.append("      TB.fechorAquisicion as fechorAquisicion,                                                                                    ");	
		sb.append("      TB.tipo as tipo,                                                                                                            ");	
		sb.append("      TB.fecVencimento as fecVencimento,                                                                                            ");	
		sb.append("      TB.ID  as ID , TB.nomeEstado  as nomeEstado,                                                                                  ");	
		sb.append("      TB.tipoAidf as tipoAidf,  TB.puntoVentaId as puntoVentaId                                                                                                       ");	
		sb.append("        from (SELECT DAB.AIDF_ID AS aidfId,  est.NOMBESTADO as nomeEstado,                                                          ");  
		sb.append("        dab.NUMSERIEPREIMPRESA AS serie,                                                                                           ");	
		// Leading zeros are stripped before conversion, so a text folio such as "00012" becomes
		// the number 12.
		sb.append("        TO_NUMBER( TRIM(LEADING '0' FROM Cj.NUMFOLIOPREIMPRESO)) AS folioCaja,                                                                             ");	     
		sb.append("        DAB.NUMFOLIOINICIAL AS folioInicial,                                                                                       ");	
		sb.append("        DAB.NUMFOLIOFINAL AS folioFinal,                                                                                           ");	
		sb.append("        PV.NOMBPUNTOVENTA AS descPuntoVenta,                                                                                       ");	
		sb.append("        AB.ARTICULO_ID AS articuloId,                                                                                              ");	
		sb.append("        EM.NOMBEMPRESA AS nombEmpresa,                                                                                             ");	
		sb.append("        EM.EMPRESA_ID AS empresaId,                                                                                                ");	
		sb.append("        M.MARCA_ID AS marcaId,                                                                                                     ");	
		// The ID concatenates AIDF id, series, first and last folio and company id;
		// criarRangesBilhetes groups the used folios of one block by it.
		sb.append("        DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA || DAB.NUMFOLIOINICIAL || DAB.NUMFOLIOFINAL || EM.EMPRESA_ID AS ID,                  ");	
		// Rows whose operation status is 4 get a fixed suffix on the article description; other
		// rows show it as stored.
		sb.append("        CASE                                                                                                                       ");	
		sb.append("            WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo, ' (DistribuiÃ§Ã£o Estoque)')                                  ");	
		sb.append("            ELSE a.descarticulo                                                                                                    ");	
		sb.append("        END AS tipo ,                                                                                                              ");	
		// Converting to text and back keeps the day and drops the time of day.
		sb.append("         to_date(to_char(AI.fecadquisicion, 'dd/MM/yyyy'), 'dd/MM/yyyy') AS fechorAquisicion,                                      ");	
		sb.append("        to_date(to_char(ai.fecvencimiento, 'dd/MM/yyyy'), 'dd/MM/yyyy') AS fecVencimento,                                           ");
		sb.append("        AIT.DESCTIPO tipoAidf , PV.PUNTOVENTA_ID AS puntoVentaId                                                                                                    ");
		// Join conditions for these comma-separated tables are given in the WHERE clause below.
		sb.append(" FROM CAJA CJ,                                                                                                                     ");	
		sb.append("      ARTICULO A,                                                                                                                  ");	
		sb.append("      EMPRESA EM,                                                                                                                  ");	
		sb.append("      MARCA M,                                                                                                                     ");	
		sb.append("      USUARIO U,                                                                                                                   ");	
		sb.append("      AIDF AI,                                                                                                                     ");	
		sb.append("      AIDF_TIPO AIT,                                                                                                               ");	
		sb.append("     ESTADO est,");
		sb.append("      PUNTO_VENTA PV,                                                                                                              ");	
		sb.append("      ABASTO_BOLETO AB                                                                                                             ");
		sb.append(" 																								 								 ");
		sb.append(" LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID)                                                     ");	
		// Ties each used preprinted folio to the block whose range contains it; the folio text is
		// converted to a number so the comparison is numeric.
		sb.append(" WHERE  TO_NUMBER(Cj.NUMFOLIOPREIMPRESO) BETWEEN (DAB.NUMFOLIOINICIAL) AND (DAB.NUMFOLIOFINAL)                    ");
		// The box row may belong to the point of sale of the stock entry or to that of the AIDF.
		sb.append("    AND (cj.PUNTOVENTA_ID = ab.PUNTOVENTA_ID or  cj.PUNTOVENTA_ID = ai.PUNTOVENTA_ID)                                                                                        ");	
		sb.append("   AND DAB.ACTIVO = 1                                                                                                              ");	
		// Series must match, with two null series treated as equal, because plain equality is
		// never true for NULL in SQL.
		sb.append("   AND (cj.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA                                                                             ");	
		sb.append("        OR (cj.NUMSERIEPREIMPRESA IS NULL                                                                                          ");	
		sb.append("            AND dab.NUMSERIEPREIMPRESA IS NULL))                                                                                   ");	
		// empresaId is an Integer, so appending it adds only a number to the SQL.
		if (empresaId != null) {
			sb.append(" AND Em.empresa_ID = ").append(empresaId);
		}
		// These conditions decide which date placeholders appear, and initDados binds under the
		// same conditions. The filter is on the AIDF acquisition date.
		if (dataInicio != null && dataFim != null) {
			sb.append(" AND AI.fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') ");
		} else if (dataInicio != null) {
			sb.append(" AND AI.fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') ");	
		}
		// Only blocks with operation status 0, 1 or 4 are considered.
		sb.append("   AND DAB.STATUSOPERACION IN(0,                                                                                                   ");	
		sb.append("                              1,                                                                                                   ");	
		sb.append("                              4)                                                                                                   ");	
		sb.append("   AND A.ARTICULO_ID = AB.ARTICULO_ID                                                                                              ");	
		sb.append("   AND EM.EMPRESA_ID = AB.EMPRESA_ID                                                                                               ");	
		sb.append("   AND M.EMPRESA_ID = EM.EMPRESA_ID                                                                                                ");	
		sb.append("   AND M.ACTIVO = 1                                                                                                               ");	
		// Only active box rows count.
		sb.append("   AND CJ.USUARIO_ID = U.USUARIO_ID         and cj.activo =1                                                                                          ");	
		// A reprinted box row counts only when its ticket status is 'E'; rows that are not
		// reprints always count.
		sb.append("   AND (CJ.INDREIMPRESION = 0                                                                                                      ");	
		sb.append("        OR (CJ.INDREIMPRESION = 1                                                                                                  ");	
		sb.append("            AND CJ.INDSTATUSBOLETO = 'E'))                                                                                         ");	
		sb.append("   AND CJ.PUNTOVENTA_ID = PV.PUNTOVENTA_ID                                                                                         ");	
		sb.append("   AND DAB.ACTIVO = 1                                                                                                              ");	
		sb.append("   AND AB.activo =1  AND AI.activo = 1  and est.estado_id = ai.ESTADO_ID                                                            ");	
		// Without an AIDF type filter, the join between AIDF_TIPO and AIDF is still appended;
		// otherwise AIDF_TIPO would multiply every row.
		sb.append(aidfTipo != null ? " AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) " :  "  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID  " ); 
		// Likewise, the join between the block and its AIDF is kept whether or not the :aidfId
		// filter is emitted.
		sb.append(aidfId != null ? " AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) " :  "  AND DAB.AIDF_ID = AI.AIDF_ID  " ); 
		
		// Grouping includes the user id and the raw folio text, which the outer query does not
		// select.
		sb.append(" GROUP BY DAB.AIDF_ID,                                                                                                             ");	
		sb.append("          DAB.NUMSERIEPREIMPRESA,                                                                                                  ");	
		sb.append("          CJ.NUMFOLIOPREIMPRESO,                                                                                                   ");	
		sb.append("          DAB.NUMFOLIOINICIAL,                                                                                                     ");	
		sb.append("          DAB.NUMFOLIOFINAL,                                                                                                       ");	
		sb.append("          PV.NOMBPUNTOVENTA,                                                                                                       ");	
		sb.append("          AB.ARTICULO_ID,                                                                                                          ");	
		sb.append("          EM.NOMBEMPRESA,                                                                                                          ");	
		sb.append("          U.USUARIO_ID,                                                                                                            ");	
		sb.append("          EM.EMPRESA_ID,                                                                                                           ");	
		sb.append("          DAB.AIDF_ID,                                                                                                             ");	
		sb.append("          M.MARCA_ID,                                                                                                              ");	
		sb.append("          A.descarticulo,                                                                                                          ");		
		sb.append("          dab.STATUSOPERACION ,                                                                                                    ");	
		sb.append("          to_char(AI.fecadquisicion, 'dd/MM/yyyy'),                                                                                ");	
		sb.append("          to_char(ai.fecvencimiento, 'dd/MM/yyyy'),  est.NOMBESTADO , AIT.DESCTIPO , PV.PUNTOVENTA_ID                                                 ");
		sb.append(" 																								 								 ");
		// UNION ALL keeps duplicates between the two branches; the outer DISTINCT removes them.
		sb.append(" UNION ALL                                                                                                                         ");	
		sb.append("         SELECT DAB.AIDF_ID AS aidfId,   est.NOMBESTADO as nomeEstado ,                                                            ");	
		sb.append("         dab.NUMSERIEPREIMPRESA AS serie,                                                                                          ");	
		sb.append("       TO_NUMBER( TRIM(LEADING '0' FROM Cj.NUMFOLIOPREIMPRESO)) AS folioCaja,                                                                             ");	     
		sb.append("        DAB.NUMFOLIOINICIAL AS folioInicial,                                                                                       ");	
		sb.append("        DAB.NUMFOLIOFINAL AS folioFinal,                                                                                           ");	
		sb.append("        PV.NOMBPUNTOVENTA AS descPuntoVenta,                                                                                       ");	
		sb.append("        AB.ARTICULO_ID AS articuloId,                                                                                              ");	
		sb.append("        EM.NOMBEMPRESA AS nombEmpresa,                                                                                             ");	
		sb.append("        EM.EMPRESA_ID AS empresaId,                                                                                                ");	
		sb.append("        M.MARCA_ID AS marcaId,                                                                                                     ");	
		sb.append("        DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA || DAB.NUMFOLIOINICIAL || DAB.NUMFOLIOFINAL || EM.EMPRESA_ID AS ID,                  ");	
		sb.append("        CASE                                                                                                                       ");	
		sb.append("            WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo, ' (DistribuiÃ§Ã£o Estoque)')                                  ");	
		sb.append("            ELSE a.descarticulo                                                                                                    ");	
		sb.append("        END AS tipo,                                                                                                               ");	
		sb.append("            to_date(to_char(AI.fecadquisicion, 'dd/MM/yyyy'), 'dd/MM/yyyy') AS fechorAquisicion,                                   ");	
		sb.append("        to_date(to_char(ai.fecvencimiento, 'dd/MM/yyyy'), 'dd/MM/yyyy') AS fecVencimento,                                           ");
		sb.append("        AIT.DESCTIPO tipoAidf , PV.PUNTOVENTA_ID AS puntoVentaId                                                                                                     ");
		// The second branch reads CAJA_DIVERSOS with the same block matching, but with no reprint
		// condition.
		sb.append("        FROM CAJA_DIVERSOS CJ,                                                                                                     ");	
		sb.append("      ARTICULO A,                                                                                                                  ");	
		sb.append("      EMPRESA EM,                                                                                                                  ");	
		sb.append("      MARCA M,                                                                                                                     ");	
		sb.append("     AIDF AI,                                                                                                                      ");	
		sb.append("     AIDF_TIPO AIT,                                                                                                                      ");	
		sb.append("     ESTADO est,");
		sb.append("      USUARIO U,                                                                                                                   ");	
		sb.append("      PUNTO_VENTA PV,                                                                                                              ");	
		sb.append("      ABASTO_BOLETO AB                                                                                                             ");	
		sb.append(" LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID)                                                     ");	
		// Same containment test as in the CAJA branch.
		sb.append(" WHERE TO_NUMBER(Cj.NUMFOLIOPREIMPRESO) BETWEEN (DAB.NUMFOLIOINICIAL) AND (DAB.NUMFOLIOFINAL)                    ");
		sb.append("  AND (cj.PUNTOVENTA_ID = ab.PUNTOVENTA_ID or  cj.PUNTOVENTA_ID = ai.PUNTOVENTA_ID)                                                                                          ");	
		sb.append("   AND (cj.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA                                                                             ");	
		sb.append("        OR (cj.NUMSERIEPREIMPRESA IS NULL                                                                                          ");	
		sb.append("            AND dab.NUMSERIEPREIMPRESA IS NULL))                                                                                   ");	
		if (empresaId != null) {
			sb.append(" AND Em.empresa_ID = ").append(empresaId);
		}
		if (dataInicio != null && dataFim != null) {
			sb.append(" AND AI.fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') ");
		} else if (dataInicio != null) {
			sb.append(" AND AI.fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') ");	
		}
		sb.append("   AND DAB.STATUSOPERACION IN(0,                                                                                                   ");	
		sb.append("                              1,                                                                                                   ");	
		sb.append("                              4)                                                                                                   ");	
		sb.append("   AND A.ARTICULO_ID = AB.ARTICULO_ID                                                                                              ");	
		sb.append("   AND EM.EMPRESA_ID = AB.EMPRESA_ID                                                                                               ");	
		sb.append("   AND M.EMPRESA_ID = EM.EMPRESA_ID                                                                                                ");	
		sb.append("   AND M.ACTIVO = 1                                                                                                                ");	
		sb.append("   AND CJ.USUARIO_ID = U.USUARIO_ID           and cj.activo =1                                                                                     ");	
		sb.append("   AND CJ.PUNTOVENTA_ID = PV.PUNTOVENTA_ID                                                                              ");	
		sb.append("   AND DAB.ACTIVO = 1                                                                                                              ");	
		sb.append("   AND AB.activo =1  AND AI.activo = 1  and  est.estado_id = ai.ESTADO_ID                                                          ");	
		sb.append(aidfTipo != null ? " AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) " :  "  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID  " ); 
		// In this branch, without an AIDF id filter, box rows whose own AIDF_ID is null are also
		// accepted.
		sb.append(aidfId != null ? " AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) " :  "  AND (DAB.AIDF_ID = AI.AIDF_ID or cj.AIDF_ID  is null )  " ); 
		sb.append("   GROUP BY DAB.AIDF_ID,                                                                                                           ");	
		sb.append("          DAB.NUMSERIEPREIMPRESA,                                                                                                  ");	
		sb.append("          CJ.NUMFOLIOPREIMPRESO,                                                                                                   ");	
		sb.append("          DAB.NUMFOLIOINICIAL,                                                                                                     ");	
		sb.append("          DAB.NUMFOLIOFINAL,                                                                                                       ");	
		sb.append("          PV.NOMBPUNTOVENTA,                                                                                                       ");	
		sb.append("          AB.ARTICULO_ID,                                                                                                          ");	
		sb.append("          EM.NOMBEMPRESA,                                                                                                          ");	
		sb.append("          U.USUARIO_ID,                                                                                                            ");	
		sb.append("          EM.EMPRESA_ID,                                                                                                           ");	
		sb.append("          DAB.AIDF_ID,                                                                                                             ");	
		sb.append("          M.MARCA_ID,                                                                                                              ");	
		sb.append("          A.descarticulo,                                                                                                          ");				
		sb.append("          dab.STATUSOPERACION,                                                                                                     ");	
		sb.append("            to_char(AI.fecadquisicion, 'dd/MM/yyyy'),                                                                              ");	
		// Closes the inner union as the derived table TB.
		sb.append("          to_char(ai.fecvencimiento, 'dd/MM/yyyy') ,  est.NOMBESTADO , AIT.DESCTIPO, PV.PUNTOVENTA_ID  ) TB                                           ");     
		// criarRangesBilhetes collects each block's rows in this order.
		sb.append("       ORDER BY  TB.aidfId,                                                                                                        ");	
		sb.append("          TB.serie,                                                                                                                ");	
		sb.append("          TB.folioCaja                                                                                                             ");	
		// Prints the whole SQL text to standard output on every call.
		System.out.println(sb);
		return sb.toString();
	}

	/**
	 * Builds the stock query: one row per active block of an active AIDF with status 0, 1 or 4,
	 * joined to its point of sale, user, company, brand, AIDF type, state and station. Filters for
	 * AIDF type, AIDF id, point-of-sale list, company and acquisition date are appended only when
	 * the argument is present.
	 */
	private String sQLretornarEstoque(String puntoVentaId, Date dataInicio, Date dataFim, Integer empresaId, Integer aidfTipo, Integer aidfId ) {
		// DISTINCT drops identical rows that the joins can produce.
		StringBuilder queryString = new StringBuilder("SELECT DISTINCT to_date(to_char(ai.fecvencimiento, 'dd/MM/yyyy'), 'dd/MM/yyyy')  as fecVencimento, ");
		queryString.append(" to_date(to_char(AI.fecadquisicion, 'dd/MM/yyyy'), 'dd/MM/yyyy') as fechorAquisicion, ");
		queryString.append("dab.NUMSERIEPREIMPRESA as serie, ");
		queryString.append("dab.NUMFOLIOINICIAL as folioInicial, ");
		queryString.append("dab.NUMFOLIOFINAL as folioFinal, ");
		queryString.append("pv.NOMBPUNTOVENTA as descPuntoVenta, ");
		// ultimoFolioCaja is the block's first folio as a number; here it serves as the last sort
		// key.
		queryString.append("to_number(dab.NUMFOLIOINICIAl) as ultimoFolioCaja, ");
		queryString.append("   CASE                                                                                                        ");
		// Status 1 takes the folio from the matching FOLIO_PREIMPRESO row; every other status
		// derives it from usage.
		queryString.append("  WHEN dab.STATUSOPERACION = 1 THEN fp.FOLIOPREIMPRESO                                                      ");         
		// COALESCE picks the first non-null of three values: the highest folio used in CAJA for
		// this series, range and brand, plus one; the same from CAJA_DIVERSOS; and the block's
		// first folio. For a block 101 to 150 whose highest used folio is 120 this gives "121";
		// with no usage at all it gives "101".
		queryString.append("   ELSE COALESCE(                                                                                           ");
		queryString.append("                                                                                                            ");
		// The maximum plus one is returned as text, matching folioAtual's type.
		queryString.append("                (SELECT TO_CHAR(MAX(c.numfoliopreimpreso)+1)                                                  ");            
		queryString.append("                 FROM caja c                                                                                ");                                             
		queryString.append("                 WHERE (c.numseriepreimpresa = dab.numseriepreimpresa                                       ");    
		queryString.append("                        OR (c.numseriepreimpresa IS NULL                                                    ");                 
		queryString.append("                            AND dab.numseriepreimpresa IS NULL))                                            ");        
		queryString.append("                   AND to_number(c.numfoliopreimpreso) BETWEEN dab.numfolioinicial AND dab.numfoliofinal    ");  
		queryString.append("                   AND (c.indreimpresion = 0                                                                ");                            
		queryString.append("                        OR (c.indreimpresion = 1                                                            ");                        
		queryString.append("                            AND c.indstatusboleto = 'E'))                                                   ");            
		// Box rows are also restricted to the brand joined to the block's company.
		queryString.append("                   AND c.marca_id = m.marca_id), (SELECT to_char(MAX(cd.numfoliopreimpreso)+1)                ");    
		queryString.append("                 FROM caja_diversos cd                                                                      ");                                
		queryString.append("                 WHERE cd.numseriepreimpresa = dab.numseriepreimpresa  AND to_number(cd.numfoliopreimpreso) BETWEEN dab.numfolioinicial AND dab.numfoliofinal ) , dab.NUMFOLIOINICIAL)              ");             
		queryString.append("END as folioAtual, ");
		
		queryString.append("ab.ARTICULO_ID as articuloId, ");
		// Selects the article id, not its description; initDados reads it as a number and stores
		// its text form.
		queryString.append("a.ARTICULO_ID as descArticulo, ");
		queryString.append("CASE WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo,' (DistribuiÃ§Ã£o Estoque)') ELSE a.descarticulo END as tipo, ");
		queryString.append("em.nombEmpresa as \"nombEmpresa\", ");
		queryString.append("em.EMPRESA_ID as \"empresaId\", ");
		// folioCaja is filled only for status 1 and is null otherwise.
		queryString.append("CASE WHEN dab.STATUSOPERACION = 1 THEN to_number(fp.FOLIOPREIMPRESO) ELSE NULL END as folioCaja, ");
		queryString.append("dab.AIDF_ID as aidfId, ");
		queryString.append("m.MARCA_ID as marcaId, ");
		queryString.append("ai.SUBSERIE as subSerie, ");
		queryString.append("us.CVEUSUARIO as cveUsuario, ");
		// Unlike the used-folio query's ID, this ID has no folio range, so two stock blocks with
		// the same AIDF, series and company share it.
		queryString.append(" DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA ||  EM.EMPRESA_ID AS ID,  ");
		queryString.append("est.NOMBESTADO as nomeEstado, ");
		// A null station shows as 'Todas'.
		queryString.append("coalesce(es.descestacion, 'Todas') AS descEstacion, ");
		queryString.append("ait.DESCTIPO as tipoAidf ");
		// The driving table is the block detail. The inner joins require a stock header and a
		// point of sale; the rest are left joins, so a missing lookup gives null columns.
		queryString.append("FROM DET_ABASTO_BOLETO dab ");
		queryString.append("INNER JOIN ABASTO_BOLETO ab ON dab.ABASTOBOLETO_ID = ab.ABASTOBOLETO_ID ");
		queryString.append("LEFT JOIN USUARIO us ON ab.USUARIOESTOQUE_ID = us.USUARIO_ID ");
		queryString.append("INNER JOIN PUNTO_VENTA pv ON  ab.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
		// Matches active preprinted folios of the same company and series, with nulls treated as
		// equal, whose number lies inside the block.
		queryString.append("LEFT JOIN FOLIO_PREIMPRESO fp ON fp.EMPRESA_ID = ab.EMPRESA_ID  ");
		queryString.append("	AND (fp.NUMESERIE = dab.NUMSERIEPREIMPRESA OR (fp.NUMESERIE IS NULL AND dab.NUMSERIEPREIMPRESA IS NULL)) ");
		queryString.append("	AND to_number(fp.FOLIOPREIMPRESO)   BETWEEN to_number(dab.NUMFOLIOINICIAL) AND to_number(dab.NUMFOLIOFINAL)  ");
		queryString.append("	AND (fp.ACTIVO = 1) ");
		queryString.append("LEFT  JOIN ARTICULO a ON a.ARTICULO_ID = ab.ARTICULO_ID ");
		queryString.append("LEFT  JOIN EMPRESA em ON em.EMPRESA_ID = ab.EMPRESA_ID ");
		queryString.append("LEFT  JOIN MARCA m ON m.EMPRESA_ID = em.EMPRESA_ID AND m.ACTIVO = 1 ");
		queryString.append("LEFT  JOIN AIDF ai ON dab.AIDF_ID = ai.AIDF_ID ");
		queryString.append("LEFT  JOIN aidf_tipo ait ON ait.AIDFTIPO_ID= ai.AIDFTIPO_ID ");
		queryString.append("LEFT  JOIN ESTADO est ON est.ESTADO_ID = ai.ESTADO_ID ");
		queryString.append("LEFT JOIN ESTACION ES ON es.ESTACION_ID = ab.ESTACION_ID  ");
		// Same status and activity rules as the used-folio query.
		queryString.append("WHERE dab.STATUSOPERACION IN(0,1,4) ");
		queryString.append("AND dab.ACTIVO = 1 ");
		// Keeps only blocks whose last folio is below 2147483647, which is Integer.MAX_VALUE, so
		// Integer.valueOf can parse folioFinal in Java.
		queryString.append(" and dab.NUMFOLIOFINAL < 2147483647 ");
		queryString.append("  AND DAB.AIDF_ID = AI.AIDF_ID and ai.activo = 1   ");
		// Here the type and id filters add only the comparison; the block-to-AIDF join is always
		// in the line above.
		queryString.append(aidfTipo != null ? " AND AI.AIDFTIPO_ID = :aidfTipo " :  " " ); 
		queryString.append(aidfId != null ? " AND AI.AIDF_ID = :aidfId " :  " " ); 
		
		// A null puntoVentaId leaves the point of sale unrestricted.
		if (puntoVentaId != null) {
			// a lista de pontos de venda so pode conter ids numericos separados por virgula
			queryString.append(" AND pv.PUNTOVENTA_ID in(" +(puntoVentaId.replaceAll("[^0-9,]", ""))+")");
		}
		// empresaId is numeric, so it is appended directly.
		if (empresaId != null) {
			queryString.append(" AND em.EMPRESA_ID = ").append(empresaId);
		}
		// Same date conditions as the used-folio query, so the same bindings in initDados fit.
		if (dataInicio != null && dataFim != null) {
			queryString.append(" AND fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') ");
		} else if (dataInicio != null) {
			queryString.append(" AND fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') ");	
		}
		// The positions refer to the select list: 5 is folioFinal, 11 is tipo, 1 is fecVencimento
		// and 7 is ultimoFolioCaja.
		queryString.append(" ORDER BY 5,11,1,7");
		return queryString.toString();
	}
	
	
	
	/**********************************************************************
	 * Gerador de Ranges de números
	 **********************************************************************/
	private List<ItemReporteControleEstoqueBoletos> gerarRangesDeFolios(int[] folios, List<ItemReporteControleEstoqueBoletos> lsTemp) {
		// length counts the current run of consecutive folios; a run closes when the next value is
		// not exactly one more, or when the array ends.
		int length = 1;
		List<ItemReporteControleEstoqueBoletos> list = new ArrayList<>();

		ItemReporteControleEstoqueBoletos ItemReporteStockBoletos = null;

		// An empty array yields no ranges and keeps lsTemp.get(0) from being reached.
		if (folios.length == 0) {
			return list;
		}

		// i runs one past the last index, so the i == folios.length test closes the final run.
		// Example with folios [4,6,7,0,0,0,0]: i=1 closes the run [4]; i=3 closes [6,7], giving 6
		// to 7 with quantity 2; the trailing zeros form single runs of 0, which are skipped.
		for (int i = 1; i <= folios.length; i++) {
			// folios[i] is read only when i is below folios.length, because || short-circuits.
			if ((i == folios.length) || (folios[i] - folios[i - 1] != 1)) {
				
				// Each range copies its descriptive fields from the block's first used-folio row;
				// all rows in lsTemp share one block ID.
				ItemReporteStockBoletos = new ItemReporteControleEstoqueBoletos();
				ItemReporteStockBoletos.setEstacionId(lsTemp.get(0).getEstacionId());
				ItemReporteStockBoletos.setDescEstacion(lsTemp.get(0).getDescEstacion());
				ItemReporteStockBoletos.setDescPuntoVenta(lsTemp.get(0).getDescPuntoVenta());
				ItemReporteStockBoletos.setAidfId(lsTemp.get(0).getAidfId());
				ItemReporteStockBoletos.setNombEmpresa(lsTemp.get(0).getNombEmpresa());
				ItemReporteStockBoletos.setNombreUsuario(lsTemp.get(0).getNombreUsuario());
				ItemReporteStockBoletos.setCveUsuario(lsTemp.get(0).getCveUsuario());
				ItemReporteStockBoletos.setTipo(lsTemp.get(0).getTipo());
				ItemReporteStockBoletos.setID(lsTemp.get(0).getID());
				ItemReporteStockBoletos.setFechorAquisicion(lsTemp.get(0).getFechorAquisicion());
				ItemReporteStockBoletos.setFecVencimento(lsTemp.get(0).getFecVencimento());
				ItemReporteStockBoletos.setSerie(lsTemp.get(0).getSerie());
				ItemReporteStockBoletos.setNomeEstado(lsTemp.get(0).getNomeEstado());
				// This value replaces the station copied earlier, so every generated range shows
				// 'Todas'.
				ItemReporteStockBoletos.setDescEstacion("Todas");
				ItemReporteStockBoletos.setPuntoVentaId(lsTemp.get(0).getPuntoVentaId());
				
				// A one-folio run is reported only if that folio is not 0. Zeros are the padding
				// recuperarFaltantes leaves at the end of its array, so they are not ranges.
				if (length == 1) {
					if (folios[i - length] != 0) {
						ItemReporteStockBoletos.setFolioInicial(String.valueOf(folios[i - length]));
						ItemReporteStockBoletos.setFolioAtual(String.valueOf(folios[i - length]));
						ItemReporteStockBoletos.setFolioFinal(String.valueOf(folios[i - length]));
						ItemReporteStockBoletos.setQuantidade(calcularQuantidade(ItemReporteStockBoletos.getFolioInicial(), ItemReporteStockBoletos.getFolioFinal() ));
						list.add(ItemReporteStockBoletos);
					}
				} else {
					// A longer run starts length - 1 places before its end: with length 2 at i =
					// 3, the range is folios[1] to folios[2].
					ItemReporteStockBoletos.setFolioInicial(String.valueOf(folios[i - length]));
					// folioAtual is the range's first folio, so tratarBlocoJaTodoUtilizado keeps
					// every generated range.
					ItemReporteStockBoletos.setFolioAtual(String.valueOf(folios[i - length]));
					ItemReporteStockBoletos.setFolioFinal(String.valueOf(folios[i - 1]));
					ItemReporteStockBoletos.setQuantidade(calcularQuantidade(ItemReporteStockBoletos.getFolioInicial(), ItemReporteStockBoletos.getFolioFinal()));
					list.add(ItemReporteStockBoletos);
				}

				// Restarts counting for the next run.
				length = 1;
			} else {
				// The next value is consecutive, so the run grows.
				length++;
			}
		}
		return list;
	}

	/**
	 * Counts the folios from first to last inclusive. Both arguments must parse as int, or
	 * NumberFormatException is thrown.
	 */
	private Integer calcularQuantidade(String folioInicial, String folioFinal) {
		Integer folioInicialInt = Integer.valueOf(folioInicial);
		Integer folioFinalInt = Integer.valueOf(folioFinal);
		// Both branches give 1 when the folios are equal, so the result is always last - first +
		// 1: "101" and "150" give 50. A first folio above the last gives zero or less.
		return folioInicialInt == folioFinalInt ? 1 : (folioFinalInt - folioInicialInt)+1;
	}

	/**********************************************************************
	 * Monta o array de folios da caixa e recupera os numeros do bloco
	 * que ainda nao foram utilizados
	 **********************************************************************/
	private int[] recuperarOsFaltantes(List<ItemReporteControleEstoqueBoletos> listEstoque) {
		// One slot per used-folio row, holding its folioCaja as an int.
		int[] arrayTemp = new int[listEstoque.size()];
		int[] array = new int[listEstoque.size()];;
	
		int i = 0;
		for (ItemReporteControleEstoqueBoletos item : listEstoque) {
			// folioCaja must be non-null; intValue drops any fractional part.
			arrayTemp[i] = item.getFolioCaja().intValue();
			i++;
		}
		// The range runs from the first row's folioCaja to the last row's folioFinal. It relies on
		// the query ordering rows by aidfId, serie and folioCaja, so the first row carries the
		// lowest used folio. This layout lists the folios from that one on; the homologation
		// layout also lists those before it.
		array = recuperarFaltantes(arrayTemp, Integer.parseInt(listEstoque.get(0).getFolioCaja().toString()), Integer.valueOf(listEstoque.get(listEstoque.size() -1).getFolioFinal()));
		// The result has the layout of recuperarFaltantes: unused folios first, then zeros.
		return array;
	}
		
	/**********************************************************************
	 * Retorna os numeros entre menor e maior que nao constam em arr
	 **********************************************************************/
	private int[] recuperarFaltantes(int[] arr, int menor, int maior) {
	    // The result has maior slots. Missing numbers fill it from index 0 and the unfilled tail
	    // stays 0. Example: arr [3,5], menor 3, maior 7 gives [4,6,7,0,0,0,0].
	    int[] array=new int[maior];
	    int j=0;
	    // If menor exceeds maior there is no range, and an all-zero array of length maior comes
	    // back.
	    if (maior-menor+1 >0)
	    {
	    	// range[k] records whether menor + k was used.
	    	boolean[] range=new boolean[maior-menor+1];
	    	// Values outside menor..maior are ignored, so they never index past the array.
	    	for (int i=0;i<arr.length;i++)
	    		if (menor<=arr[i]&&arr[i]<=maior)
	    			range[arr[i]-menor]=true;
	    	// Walks the range in ascending order, so the missing numbers come out sorted, which
	    	// gerarRangesDeFolios needs to find runs.
	    	for (int x=0;x<=maior-menor;x++)
	    		if (range[x]==false){
	    			// The x-th unused position becomes the number menor + x.
	    			array[j]=menor+x;
	    			j++;
	    			
	    		}
	    }
	
	    return array;
	}
	
	
	/**************************************************************************
	 * Funcao faz a validacao se o bloco de numeracao foi todo utilizado
	 **************************************************************************/
	private List<ItemReporteControleEstoqueBoletos> tratarBlocoJaTodoUtilizado(List<ItemReporteControleEstoqueBoletos> lsTempRetornoAux) {
		// Keeps an item when its next folio is at or before its last folio. A block 101 to 150
		// with folioAtual 151 is fully used and dropped; with 121 it stays. Items without
		// folioAtual are dropped too.
		List<ItemReporteControleEstoqueBoletos> lsBlocoJaTodoUtilizado = new ArrayList<>();
		for (ItemReporteControleEstoqueBoletos itemReporteStockBoletos : lsTempRetornoAux) {
			if(itemReporteStockBoletos.getFolioAtual() != null){
				// Both values must parse as int.
				if( Integer.valueOf(itemReporteStockBoletos.getFolioAtual()) <= Integer.valueOf(itemReporteStockBoletos.getFolioFinal())){
					lsBlocoJaTodoUtilizado.add(itemReporteStockBoletos);
				}
				
			}
		}
		return lsBlocoJaTodoUtilizado;
	}
	
	/**
	 * Returns its argument as is, so the list from initDados keeps every row.
	 */
	private List<ItemReporteControleEstoqueBoletos> removeFoliosDuplicados(List<ItemReporteControleEstoqueBoletos> lsTemp) {
		return lsTemp;
	}
	
	
	/**
	 * Keeps only rows whose point of sale is one of the comma-separated ids, and returns the input
	 * list as is when no id list is given. Each piece is parsed with Integer.valueOf, so a piece
	 * with spaces or other characters throws NumberFormatException. A row matching an id listed
	 * twice is added twice, and every row must have a non-null puntoVentaId.
	 */
	private List<ItemReporteControleEstoqueBoletos> validarFolioPreImpressoPuntoventa(List<ItemReporteControleEstoqueBoletos> lsEstoquePorSalto, String puntoVentaId) {
		List<ItemReporteControleEstoqueBoletos> lsEstoquePorSaltoaux = new ArrayList<>();
		String[] puntoVentaIds = null;
		
		if(puntoVentaId == null){
			return lsEstoquePorSalto;	
		}
		if( puntoVentaId != null){
			puntoVentaIds = puntoVentaId.split(",");
			for (ItemReporteControleEstoqueBoletos itemReporteControleEstoqueBoletos : lsEstoquePorSalto) {
				for (String id : puntoVentaIds) {
					// Integer.equals compares values, so ids match at any size.
					if (itemReporteControleEstoqueBoletos.getPuntoVentaId().equals(Integer.valueOf(id))) {
						lsEstoquePorSaltoaux.add(itemReporteControleEstoqueBoletos);
					}
				}
			}
		}
		return lsEstoquePorSaltoaux;
	}
	
	/**
	 * Flags stock blocks that have used folios: every stock row is compared with every used-folio
	 * row, and matches set isConsumido to TRUE on the stock item itself. Flags are never cleared
	 * here, so a row stays marked once any match is found. The folio fields of every row must be
	 * non-null.
	 */
	private void validarFormularioSeUsado(List<ItemReporteControleEstoqueBoletos> lsEstoquePorSalto, List<ItemReporteControleEstoqueBoletos> lsEstoque) {
		for (ItemReporteControleEstoqueBoletos item  : lsEstoque) {
			for ( ItemReporteControleEstoqueBoletos item2 : lsEstoquePorSalto) {
				// A stock row is marked consumed if its folio range and series match a row that
				// has usage. A null series matches only another null series.
				if(item.getFolioInicial().equals(item2.getFolioInicial()) && item.getFolioFinal().equals(item2.getFolioFinal()) && Objects.equals(item.getSerie(), item2.getSerie())){
					item.setIsConsumido(Boolean.TRUE);
				}
			}
		}
	}
		
}
