/*
 * Builds the rows of a Jasper stock report for preprinted ticket folio blocks, with each row being
 * a run of folios still unused or a whole block. When the custom data source's initDados runs, it
 * reads the filters from the report parameters and runs two queries with the same named
 * parameters: one returns the sold folios inside each active block, the other returns the blocks
 * with their current folio. Sold folios are grouped by block ID, recuperarOsFaltantes lists each
 * block's unsold folios, and gerarRangesDeFolios folds them into contiguous ranges. Blocks from
 * the second query are then appended and rows whose current folio lies past the final folio are
 * dropped. The rest are sorted by aidfId and initial folio and wrapped as the report's collection
 * data source.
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

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Parameters are not processed up front, since processaParametros is empty. The constructor only
 * registers a custom data source, and its initDados reads the parameter map, queries the database
 * and fills lsDadosRelatorio.
 */
public class RelatorioEstoque extends Relatorio {

	/**
	 * The final report rows. A new list is created on every initDados run, and setLsDadosRelatorio
	 * wraps that same list in a JRBeanCollectionDataSource.
	 */
	private List<ItemReporteControleEstoqueBoletos> lsDadosRelatorio;

	/* Construtores
	 * ********************************************************** */

	public RelatorioEstoque(Map<String, Object> parametros, Connection conexao) throws Exception {
		// The superclass receives the parameter map and the connection. initDados later obtains
		// its connection from relatorio.getConexao() rather than from this constructor argument.
		super(parametros, conexao);
		// No query runs during construction. All loading happens in initDados of this anonymous
		// ArrayDataSource, which ends by calling setLsDadosRelatorio on the enclosing report.
		this.setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();

				// empresaId and puntoVentaId stay null when their parameters are absent, which
				// removes the matching filters from both SQL statements.
				Integer empresaId = null;
				String puntoVentaId = null;
				// DATA_INICIO and DATA_FIM must be java.util.Date instances and the two AIDF ids
				// Integer instances, or these casts throw ClassCastException. Any of them may be
				// null.
				final Date dtInicio = (Date) parametros.get("DATA_INICIO");
				final Date dtFim = (Date) parametros.get("DATA_FIM");
				final Integer aidfTipoId = (Integer) parametros.get("AIDFTIPO_ID");
				final Integer aidfId = (Integer) parametros.get("AIDF_ID");
				if(parametros.get("EMPRESA_ID") != null) {
					// Any value whose toString parses as an int is accepted, so the String "3" and
					// the Long 3 both become 3. A non-numeric value throws NumberFormatException.
					empresaId = Integer.valueOf(parametros.get("EMPRESA_ID").toString());
				}

				if(parametros.get("NUMPUNTOVENTA") != null) {
					// The point-of-sale parameter is a comma-separated list. It is normalized to
					// numbers and commas before being concatenated into an IN clause in both
					// queries.
					puntoVentaId = formatarListaIds(String.valueOf(parametros.get("NUMPUNTOVENTA")));
				}

				// The SQL contains a named placeholder only when the matching value is non-null,
				// and the binding below follows exactly the same conditions. The two sides must be
				// changed together.
				String sql = retornarItensConsultaPorPuloFolio(puntoVentaId, empresaId, dtInicio, dtFim, aidfTipoId, aidfId);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// The start is padded to 00:00:00 and the end to 23:59:59, so the whole last day
				// falls inside the BETWEEN on the acquisition date. With only DATA_FIM set,
				// neither the SQL nor the binding has a date condition, so an end date alone is
				// ignored.
				if(dtInicio != null && dtFim != null) {
					stmt.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
					stmt.setString("dataFinal", DateUtil.getStringDate(dtFim, "dd/MM/yyyy") + " 23:59:59");
				} else if(dtInicio != null) {
					stmt.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
				}
				// Bound only when present, matching the optional AIDF type and AIDF id conditions
				// in the SQL.
				if(aidfTipoId != null) stmt.setInt("aidfTipo", aidfTipoId);
				if(aidfId != null) stmt.setInt("aidfId", aidfId);
				
				// A fresh list per run, so running initDados again does not add to rows from a
				// previous run.
				lsDadosRelatorio = new ArrayList<ItemReporteControleEstoqueBoletos>();
				ResultSet rset = null;
				/* abre o DataSet com o resultado da busca */
				rset = stmt.executeQuery();

				// One row per sold folio per block. Each row carries the block's header data plus
				// folioCaja, the sold folio number.
				List<ItemReporteControleEstoqueBoletos> lsEstoquePorSalto = new ArrayList<ItemReporteControleEstoqueBoletos>();

				while (rset.next()) {
					ItemReporteControleEstoqueBoletos item = new ItemReporteControleEstoqueBoletos();
					// getInt returns 0 for SQL NULL, so a missing AIDF id and a non-positive one
					// both end up as null. The final sort calls compareTo on this value.
					item.setAidfId(rset.getInt("aidfId") > 0 ? rset.getInt("aidfId") : null);
					item.setNombEmpresa((String) rset.getObject("nombEmpresa"));
					item.setNomeEstado((String) rset.getObject("nomeEstado"));				
					item.setDescPuntoVenta((String) rset.getObject("descPuntoVenta"));
					item.setSerie((String) rset.getObject("serie"));
					item.setTipo((String) rset.getObject("tipoAidf"));
					item.setFolioInicial((String) rset.getObject("folioInicial"));
					item.setFolioFinal(rset.getString("folioFinal"));

					// The sold folio, selected through TO_NUMBER. recuperarOsFaltantes and
					// ceilindex call intValue() on it. The query's BETWEEN condition excludes rows
					// where it is NULL.
					item.setFolioCaja((BigDecimal) rset.getObject("folioCaja"));
					// Same 0-to-null conversion as aidfId.
					item.setArticuloId(rset.getInt("articuloId") > 0 ? rset.getInt("articuloId") : null);
					// The SQL has already truncated these dates to the day.
					item.setFechorAquisicion((Date) rset.getObject("fechorAquisicion"));
					item.setFecVencimento((Date) rset.getObject("fecVencimento"));
					// ID is the concatenation of AIDF id, series, initial folio, final folio and
					// company id, computed in SQL. It is the key that groups sold folios by block
					// below.
					item.setID((String) rset.getObject("ID"));
					
					lsEstoquePorSalto.add(item);
				}
				// The first result set, already read to its end by the loop above, is kept in
				// resultSet.
				resultSet = rset;
				// The block query takes the same filters, but in a different argument order: the
				// dates come before empresaId.
				String sqlretornEstoque = sQLretornarEstoque(puntoVentaId, dtInicio, dtFim, empresaId, aidfTipoId, aidfId);
				NamedParameterStatement stmt2 = new NamedParameterStatement(conexao, sqlretornEstoque);
				if(dtInicio != null && dtFim != null) {
					stmt2.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
					stmt2.setString("dataFinal", DateUtil.getStringDate(dtFim, "dd/MM/yyyy") + " 23:59:59");
				} else if(dtInicio != null) {
					stmt2.setString("dataInicio", DateUtil.getStringDate(dtInicio, "dd/MM/yyyy") + " 00:00:00");
				}
				if(aidfTipoId != null) stmt2.setInt("aidfTipo", aidfTipoId);
				if(aidfId != null) stmt2.setInt("aidfId", aidfId);
				ResultSet rset2 = null;
				/* abre o DataSet com o resultado da busca */
				rset2 = stmt2.executeQuery();

				// One row per stock block after DISTINCT, with folioAtual taken from the query.
				// Blocks with no sale at all appear only in this list, since the first query needs
				// a sold folio inside the block.
				List<ItemReporteControleEstoqueBoletos> lsEstoque = new ArrayList<ItemReporteControleEstoqueBoletos>();

				while (rset2.next()) {
					ItemReporteControleEstoqueBoletos item = new ItemReporteControleEstoqueBoletos();
					
					// Same 0-to-null conversion as in the first loop.
					item.setAidfId(rset2.getInt("aidfId") > 0 ? rset2.getInt("aidfId") : null);
					item.setNombEmpresa((String) rset2.getObject("nombEmpresa"));
					item.setDescPuntoVenta((String) rset2.getObject("descPuntoVenta"));
					item.setNomeEstado((String) rset2.getObject("nomeEstado"));					
					item.setSerie((String) rset2.getObject("serie"));
					item.setTipo((String) rset2.getObject("tipoAidf"));
					item.setFolioInicial((String) rset2.getObject("folioInicial"));
					item.setFolioFinal((String) rset2.getObject("folioFinal"));
					item.setFolioCaja((BigDecimal) rset2.getObject("folioCaja"));
					item.setArticuloId(rset2.getInt("articuloId") > 0 ? rset2.getInt("articuloId") : null);
					item.setFechorAquisicion((Date) rset2.getObject("fechorAquisicion"));
					item.setFecVencimento((Date) rset2.getObject("fecVencimento"));
					item.setID((String) rset2.getObject("ID"));
					item.setCveUsuario((String) rset2.getObject("cveUsuario"));
					// descArticulo is filled from the ARTICULO_ID column selected under that
					// alias. The value is read as a number and turned into its decimal string, and
					// SQL NULL stays null.
					item.setDescArticulo(rset2.getObject("descArticulo") != null ? rset2.getBigDecimal("descArticulo").toString() : null);
					item.setDescEstacion((String) rset2.getObject("descEstacion"));
					// folioAtual comes from the CASE in sQLretornarEstoque.
					// tratarBlocoJaTodoUtilizado later compares it with folioFinal to decide
					// whether the row stays in the report.
					item.setFolioAtual((String) rset2.getObject("folioAtual"));
					lsEstoque.add(item);
				}

				// Used only as a set of block IDs already expanded, so each block is processed
				// once however many sold rows it has.
				Map<String, String> map = new HashMap<String, String>();
				List<ItemReporteControleEstoqueBoletos> lsTemp = new ArrayList<ItemReporteControleEstoqueBoletos>();
				List<ItemReporteControleEstoqueBoletos> lsTempRetorno = new ArrayList<ItemReporteControleEstoqueBoletos>();
				List<ItemReporteControleEstoqueBoletos> lsTempRetornoAux = new ArrayList<ItemReporteControleEstoqueBoletos>();

				// For each block ID seen for the first time, the inner loop gathers every sold row
				// with that ID. The query orders by aidfId, series and folioCaja, and rows of one
				// block share aidfId and series, so lsTemp ends up in ascending folioCaja order.
				// recuperarOsFaltantes and its binary search require that order. The work grows
				// with the number of distinct blocks times the number of sold rows.
				for (ItemReporteControleEstoqueBoletos i : lsEstoquePorSalto) {

					if (map.get(i.getID()) == null) {

						// seta todos os folios (do item atual) pulados para a sua lista temporaria
						for (ItemReporteControleEstoqueBoletos item : lsEstoquePorSalto) {
							if (i.getID().equals(item.getID())) {
								lsTemp.add(item);

							}

						}
						// Marks the block as done, so later rows with the same ID skip straight
						// past this branch.
						map.put(i.getID(), i.getID());
						// recuperarOsFaltantes runs first and appends a sentinel row to lsTemp.
						// gerarRangesDeFolios only copies header fields from lsTemp.get(0), which
						// is still a real sold row. Example: block 1000..1009 with sales 1002,
						// 1003 and 1007 yields the ranges 1000-1001, 1004-1006 and 1008-1009.
						lsTempRetorno.addAll(gerarRangesDeFolios(recuperarOsFaltantes(lsTemp), lsTemp));
						// A new list is needed because the old one now holds this block's rows
						// plus the sentinel.
						lsTemp = new ArrayList<ItemReporteControleEstoqueBoletos>();

					}
				}

				// Starts the combined list with the unsold-folio ranges built from the sold rows.
				lsTempRetornoAux.addAll(lsTempRetorno);
				
				// Blocks from the second query are added unless the list already contains an equal
				// item, and equality is decided by equals of ItemReporteControleEstoqueBoletos. An
				// added block's quantity covers the whole range from folioInicial to folioFinal
				// whatever its folioAtual. For example, 1000 to 1049 gives 50.
				for (ItemReporteControleEstoqueBoletos itemEstoque : lsEstoque) {
					if(!lsTempRetornoAux.contains(itemEstoque)) {
						itemEstoque.setQuantidade(calcularQuantidade(itemEstoque.getFolioInicial(), itemEstoque.getFolioFinal()) );
						lsTempRetornoAux.add(itemEstoque);
					}
				}
				
				 // Keeps only rows whose folioAtual is set and not past folioFinal. Ranges from
				 // gerarRangesDeFolios always pass, because their folioAtual equals their
				 // folioInicial.
				 List<ItemReporteControleEstoqueBoletos> lsBlocoJaTodoUtilizado = tratarBlocoJaTodoUtilizado(lsTempRetornoAux);
				
						// Orders rows by AIDF id, then by initial folio compared as integers, so
						// "999" sorts before "1000". Every row needs a non-null aidfId and a
						// numeric folioInicial here, or compare throws.
						Collections.sort(lsBlocoJaTodoUtilizado, new Comparator<ItemReporteControleEstoqueBoletos>() {
							@Override
							public int compare(ItemReporteControleEstoqueBoletos rel1, ItemReporteControleEstoqueBoletos rel2) {
								Integer aidf1 = rel1.getAidfId();
								Integer aidf2 = rel2.getAidfId();

								int sComp = aidf1.compareTo(aidf2); 

								if (sComp != 0) {
									return sComp; 
								} else {
									String folioInicial1 = rel1.getFolioInicial();
									String folioInicial2 = rel2.getFolioInicial();
									return Integer.valueOf(folioInicial1).compareTo(Integer.valueOf(folioInicial2));		
								} 
							}
						});
						// The list created at the start of this run is filled and passed to
						// setLsDadosRelatorio, which wraps it for Jasper and reassigns the field
						// to the same list.
						lsDadosRelatorio.addAll(lsBlocoJaTodoUtilizado);
				        setLsDadosRelatorio(lsDadosRelatorio);
			}

		});

	}
	/**
	 * Normalizes a comma-separated id list. Entries are trimmed, empty entries are skipped and
	 * each one is parsed as a Long, so the output holds only Long values and commas. Example: "
	 * 12, 007,,30" becomes "12,7,30". A non-numeric entry throws NumberFormatException, and an
	 * input with no entries returns an empty string.
	 */
	private String formatarListaIds(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids.split(",")) {
			String valor = id.trim();
			if (valor.length() == 0) {
				continue;
			}
			// Commas are written only between kept values, so skipped empty entries leave no
			// doubled or trailing commas.
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Long.valueOf(valor));
		}
		return sb.toString();
	}

	/**
	 * Counts the folios in an inclusive range, so 100 to 149 gives 50. The == test compares
	 * Integer objects, but the arithmetic branch also gives 1 for equal folios, so the result is
	 * folioFinal - folioInicial + 1 whenever parsing succeeds. Both strings must parse as int, or
	 * NumberFormatException is thrown.
	 */
	private Integer calcularQuantidade(String folioInicial, String folioFinal) {
		Integer folioInicialInt = Integer.valueOf(folioInicial);
		Integer folioFinalInt = Integer.valueOf(folioFinal);
		return folioInicialInt == folioFinalInt ? 1 : folioFinalInt - folioInicialInt + 1;
	}

	/* CONFIGURACAO DE PARAMETROS
	 * *********************************************************** */

	@Override
	protected void processaParametros() throws Exception {}

	/**
	 * Stores the list and also wraps that same list in a JRBeanCollectionDataSource, which becomes
	 * the report's collection data source.
	 */
	public void setLsDadosRelatorio(List<ItemReporteControleEstoqueBoletos> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<ItemReporteControleEstoqueBoletos> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	
	/**
	 * Builds the sold-folio query as the UNION ALL of a branch over CAJA and a branch over
	 * CAJA_DIVERSOS, wrapped in an outer select TB that orders the rows. Each branch joins a sold
	 * record to the active block detail whose folio range contains it. Both branches get the same
	 * optional filters, so a filter change must be made in both places.
	 */
	private String retornarItensConsultaPorPuloFolio(String puntoVentaId, Integer empresaId, Date dataInicio, Date dataFim, Integer aidfTipo, Integer aidfId) {
		StringBuilder sb = new StringBuilder();	
		sb.append(" select TB.aidfId as aidfId,                                                                                                    ");
		       sb.append("       TB.serie as serie,                                                                                                        ");
		       sb.append("        TB.folioCaja as folioCaja,                                                                                                 ");
		       sb.append("        TB.folioInicial as folioInicial,                                                                                          ");
		       sb.append("        TB.folioFinal as folioFinal,                                                                                           ");
		       sb.append("        TB.descPuntoVenta as descPuntoVenta,                                                                                     ");
		       sb.append("        TB.articuloId as articuloId,                                                                                             ");
		       sb.append("        TB.nombEmpresa as nombEmpresa,                                                                                            ");
		       sb.append("        TB.empresaId as empresaId,                                                                                                  ");
		       sb.append("      TB.marcaId as marcaId,                                                                                                       ");
		       sb.append("      TB.fechorAquisicion as fechorAquisicion,                                                                                    ");
		       sb.append("      TB.tipo as tipo,                                                                                                            ");
		       sb.append("      TB.fecVencimento as fecVencimento,                                                                                            ");
		       sb.append("      TB.ID  as ID , TB.nomeEstado  as nomeEstado,                                                                                  ");
		       sb.append("      TB.tipoAidf as tipoAidf                                                                                                       ");
		       // First branch: sold records from CAJA.
		       sb.append("        from (SELECT DAB.AIDF_ID AS aidfId,  est.NOMBESTADO as nomeEstado,                                                          ");
		       sb.append("        dab.NUMSERIEPREIMPRESA AS serie,                                                                                           ");
		       sb.append("        TO_NUMBER(CJ.NUMFOLIOPREIMPRESO) AS folioCaja,                                                                             ");
		       sb.append("        DAB.NUMFOLIOINICIAL AS folioInicial,                                                                                       ");
		       sb.append("        DAB.NUMFOLIOFINAL AS folioFinal,                                                                                           ");
		       sb.append("        PV.NOMBPUNTOVENTA AS descPuntoVenta,                                                                                       ");
		       sb.append("        AB.ARTICULO_ID AS articuloId,                                                                                              ");
		       sb.append("        EM.NOMBEMPRESA AS nombEmpresa,                                                                                             ");
		       sb.append("        EM.EMPRESA_ID AS empresaId,                                                                                                ");
		       sb.append("        M.MARCA_ID AS marcaId,                                                                                                     ");
		       // The block key. It is built the same way in both branches and in
		       // sQLretornarEstoque, and initDados groups sold rows by it.
		       sb.append("        DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA || DAB.NUMFOLIOINICIAL || DAB.NUMFOLIOFINAL || EM.EMPRESA_ID AS ID,                  ");
		       sb.append("        CASE                                                                                                                       ");
		       // Status 4 rows get a fixed suffix appended to the article description. Other
		       // statuses use the description as is.
		       sb.append("            WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo, ' (DistribuÃ§Ã£o Estoque)')                                  ");
		       sb.append("            ELSE a.descarticulo                                                                                                    ");
		       sb.append("        END AS tipo ,                                                                                                              ");
		       // to_date of to_char drops the time part, so the Java side receives the date at
		       // midnight.
		       sb.append("         to_date(to_char(AI.fecadquisicion, 'dd/MM/yyyy'), 'dd/MM/yyyy') AS fechorAquisicion,                                      ");
		       sb.append("        to_date(to_char(ai.fecvencimiento, 'dd/MM/yyyy'), 'dd/MM/yyyy') AS fecVencimento,                                           ");
		       sb.append("        AIT.DESCTIPO tipoAidf                                                                                                     ");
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
		       sb.append(" 																															  ");
		       // Although written as a LEFT JOIN, the WHERE conditions on DAB columns discard rows
		       // without a detail, so only rows with a matching block detail remain.
		       sb.append(" LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID)                                                    ");
		       // Links each sold folio to the block whose numeric range holds it, at the same
		       // point of sale and with the same series. A null series matches only a null series.
		       sb.append(" WHERE TO_NUMBER(CJ.NUMFOLIOPREIMPRESO) BETWEEN TO_NUMBER(DAB.NUMFOLIOINICIAL) AND TO_NUMBER(DAB.NUMFOLIOFINAL)                   ");
		       sb.append("   AND CJ.PUNTOVENTA_ID = AB.PUNTOVENTA_ID                                                                                         ");
		       sb.append("   AND DAB.ACTIVO = 1                                                                                                              ");
		       sb.append("   AND (cj.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA                                                                             ");
		       sb.append("        OR (cj.NUMSERIEPREIMPRESA IS NULL                                                                                          ");
		       sb.append("            AND dab.NUMSERIEPREIMPRESA IS NULL))                                                                                   ");
		// The id list is concatenated rather than bound. formatarListaIds has already reduced it
		// to numbers and commas.
		if (puntoVentaId != null) {      			
		 sb.append(" AND cj.PUNTOVENTA_ID in(" + puntoVentaId +")");
		}
		if (empresaId != null) {
		// Appended from an Integer, so only a number can appear here.
		sb.append(" AND Em.empresa_ID = ").append(empresaId);
		}
		// Same shape as the binding in initDados. Both dates give a BETWEEN, a start date alone
		// gives an open-ended lower bound, and an end date alone adds nothing.
		if (dataInicio != null && dataFim != null) {
		sb.append(" AND AI.fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') ");
		} else if(dataInicio != null) {
		sb.append(" AND AI.fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') ");
		}      			
		       // 2147483647 equals Integer.MAX_VALUE, so every final folio kept here fits the
		       // Integer parsing done later in Java.
		       sb.append("   AND DAB.NUMFOLIOFINAL < 2147483647                                                                                                 ");
		       // Only operation statuses 0, 1 and 4 are reported.
		       sb.append("   AND DAB.STATUSOPERACION IN(0,                                                                                                   ");
		       sb.append("                              1,                                                                                                   ");
		       sb.append("                              4)                                                                                                   ");
		       sb.append("   AND A.ARTICULO_ID = AB.ARTICULO_ID                                                                                              ");
		       sb.append("   AND EM.EMPRESA_ID = AB.EMPRESA_ID                                                                                               ");
		       sb.append("   AND M.EMPRESA_ID = EM.EMPRESA_ID                                                                                                ");
		       sb.append("   AND M.ACTIVO = 1                                                                                                               ");
		       sb.append("   AND CJ.USUARIO_ID = U.USUARIO_ID                                                                                                ");
		       // In the CAJA branch a reprinted record counts only when its ticket status is 'E',
		       // and non-reprinted records always count. The CAJA_DIVERSOS branch has no such
		       // condition.
		       sb.append("   AND (CJ.INDREIMPRESION = 0                                                                                                      ");
		       sb.append("        OR (CJ.INDREIMPRESION = 1                                                                                                  ");
		       sb.append("            AND CJ.INDSTATUSBOLETO = 'E'))                                                                                         ");
		       sb.append("   AND CJ.PUNTOVENTA_ID = PV.PUNTOVENTA_ID                                                                                         ");
		       sb.append("   AND DAB.ACTIVO = 1                                                                                                              ");
		       sb.append("   AND AB.activo =1  AND AI.activo = 1  and est.estado_id = ai.ESTADO_ID                                                             ");
		// The AIDF type join is always present, and the :aidfTipo placeholder is added only when a
		// value will be bound.
		if (aidfTipo != null) {
		sb.append(" AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) ");
		} else {
		sb.append("  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID  ");  
		}
		// The block detail is always tied to its AIDF, and :aidfId is added only when a value will
		// be bound.
		if (aidfId != null) {
		sb.append(" AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) ");
		} else {
		sb.append("  AND DAB.AIDF_ID = AI.AIDF_ID  ");  
		}   
		       // Grouping includes the user id, so one folio recorded under two users yields two
		       // rows. recuperarOsFaltantes steps over such repeats.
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
		       sb.append("          to_char(ai.fecvencimiento, 'dd/MM/yyyy'),  est.NOMBESTADO , AIT.DESCTIPO                                                  ");
		       sb.append(" 																															  ");
		       // Second branch: sold records from CAJA_DIVERSOS, with the same columns in the same
		       // order, as UNION ALL requires.
		       sb.append(" UNION ALL                                                                                                                         ");
		       sb.append("         SELECT DAB.AIDF_ID AS aidfId,   est.NOMBESTADO as nomeEstado ,                                                            ");
		       sb.append("         dab.NUMSERIEPREIMPRESA AS serie,                                                                                          ");
		       sb.append("        TO_NUMBER(CJ.NUMFOLIOPREIMPRESO) AS folioCaja,                                                                             ");
		       sb.append("        DAB.NUMFOLIOINICIAL AS folioInicial,                                                                                       ");
		       sb.append("        DAB.NUMFOLIOFINAL AS folioFinal,                                                                                           ");
		       sb.append("        PV.NOMBPUNTOVENTA AS descPuntoVenta,                                                                                       ");
		       sb.append("        AB.ARTICULO_ID AS articuloId,                                                                                              ");
		       sb.append("        EM.NOMBEMPRESA AS nombEmpresa,                                                                                             ");
		       sb.append("        EM.EMPRESA_ID AS empresaId,                                                                                                ");
		       sb.append("        M.MARCA_ID AS marcaId,                                                                                                     ");
		       sb.append("        DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA || DAB.NUMFOLIOINICIAL || DAB.NUMFOLIOFINAL || EM.EMPRESA_ID AS ID,                  ");
		       sb.append("        CASE                                                                                                                       ");
		       sb.append("            WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo, ' (DistribuÃ§Ã£o Estoque)')                                  ");
		       sb.append("            ELSE a.descarticulo                                                                                                    ");
		       sb.append("        END AS tipo,                                                                                                               ");
		       sb.append("            to_date(to_char(AI.fecadquisicion, 'dd/MM/yyyy'), 'dd/MM/yyyy') AS fechorAquisicion,                                   ");
		       sb.append("        to_date(to_char(ai.fecvencimiento, 'dd/MM/yyyy'), 'dd/MM/yyyy') AS fecVencimento,                                           ");
		       sb.append("        AIT.DESCTIPO tipoAidf                                                                                                     ");
		       sb.append("        FROM CAJA_DIVERSOS CJ,                                                                                                     ");
		       sb.append("      ARTICULO A,                                                                                                                  ");
		       sb.append("      EMPRESA EM,                                                                                                                  ");
		       sb.append("      MARCA M,                                                                                                                     ");
		       sb.append("     AIDF AI,");
		       sb.append("     AIDF_TIPO AIT,");
		       sb.append("     ESTADO est,");
		       sb.append("      USUARIO U,                                                                                                                   ");
		       sb.append("      PUNTO_VENTA PV,                                                                                                              ");
		       sb.append("      ABASTO_BOLETO AB                                                                                                             ");
		       sb.append(" LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID)                                                    ");
		       sb.append(" WHERE TO_NUMBER(CJ.NUMFOLIOPREIMPRESO) BETWEEN TO_NUMBER(DAB.NUMFOLIOINICIAL) AND TO_NUMBER(DAB.NUMFOLIOFINAL)                  ");
		       sb.append(" AND CJ.PUNTOVENTA_ID = AB.PUNTOVENTA_ID                                                                                           ");
		       sb.append("   AND (cj.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA                                                                             ");
		       sb.append("        OR (cj.NUMSERIEPREIMPRESA IS NULL                                                                                          ");
		       sb.append("            AND dab.NUMSERIEPREIMPRESA IS NULL))                                                                                   ");
		if (puntoVentaId != null) {      			
		 sb.append(" AND cj.PUNTOVENTA_ID in(" + puntoVentaId +")");
		}
		if (empresaId != null) {
		sb.append(" AND Em.empresa_ID = ").append(empresaId);
		}
		if (dataInicio != null && dataFim != null) {
		sb.append(" AND AI.fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') ");
		} else if(dataInicio != null) {
		sb.append(" AND AI.fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') ");
		}    
		       sb.append("   AND DAB.NUMFOLIOFINAL < 2147483647                                                                                              ");
		       sb.append("   AND DAB.STATUSOPERACION IN(0,                                                                                                   ");
		       sb.append("                              1,                                                                                                   ");
		       sb.append("                              4)                                                                                                   ");
		       sb.append("   AND A.ARTICULO_ID = AB.ARTICULO_ID                                                                                              ");
		       sb.append("   AND EM.EMPRESA_ID = AB.EMPRESA_ID                                                                                               ");
		       sb.append("   AND M.EMPRESA_ID = EM.EMPRESA_ID                                                                                                ");
		       sb.append("   AND M.ACTIVO = 1                                                                                                                ");
		       sb.append("   AND CJ.USUARIO_ID = U.USUARIO_ID                                                                                                ");
		       sb.append("   AND CJ.PUNTOVENTA_ID = PV.PUNTOVENTA_ID                                                                                         ");
		       sb.append("   AND DAB.ACTIVO = 1                                                                                                              ");
		       sb.append("   AND AB.activo =1  AND AI.activo = 1  and  est.estado_id = ai.ESTADO_ID                                                          ");
		if (aidfTipo != null) {
		sb.append(" AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) ");
		} else {
		sb.append("  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID  ");  
		}
		if (aidfId != null) {
		sb.append(" AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) ");
		} else {
		sb.append("  AND DAB.AIDF_ID = AI.AIDF_ID  ");  
		} 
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
		       sb.append("          to_char(ai.fecvencimiento, 'dd/MM/yyyy') ,  est.NOMBESTADO , AIT.DESCTIPO  ) TB                                           ");
		       // Ordering by aidfId, series and folioCaja gives each block's sold rows ascending
		       // folioCaja in initDados. recuperarOsFaltantes and ceilindex depend on that order.
		       sb.append("       ORDER BY  TB.aidfId,                                                                                                        ");
		       sb.append("          TB.serie,                                                                                                                ");
		       sb.append("          TB.folioCaja                                                                                                             ");
		      System.out.println(sb.toString());

		return sb.toString();
	}
	
	/**
	 * Builds the block query: one DISTINCT row per active block detail, with its header data and
	 * folioAtual. For status 1, folioAtual is a folio from FOLIO_PREIMPRESO. Otherwise it is one
	 * past the highest folio sold in CAJA for the block's range, series and brand; failing that,
	 * one past the highest in CAJA_DIVERSOS; failing that, the block's initial folio. Example:
	 * block 1000..1049 with 1020 as its highest CAJA sale gives 1021, and with no sales it gives
	 * 1000.
	 */
	private String sQLretornarEstoque(String puntoVentaId, Date dataInicio, Date dataFim, Integer empresaId, Integer aidfTipo, Integer aidfId) {
		StringBuilder queryString = new StringBuilder("SELECT DISTINCT ")
			.append("to_date(to_char(ai.fecvencimiento, 'dd/MM/yyyy'), 'dd/MM/yyyy')  as fecVencimento, ") 
			.append(" to_date(to_char(AI.fecadquisicion, 'dd/MM/yyyy'), 'dd/MM/yyyy') as fechorAquisicion, ")
			.append("dab.NUMSERIEPREIMPRESA as serie, ")
			.append("dab.NUMFOLIOINICIAL as folioInicial, ")
			.append("dab.NUMFOLIOFINAL as folioFinal, ")
			.append("pv.NOMBPUNTOVENTA as descPuntoVenta, ")
			.append("to_number(dab.NUMFOLIOINICIAl) as ultimoFolioCaja, ")
			.append("   CASE                                                                                                        ") 
			.append("  WHEN dab.STATUSOPERACION = 1 THEN fp.FOLIOPREIMPRESO                                                      ") 
			.append("   ELSE COALESCE(                                                                                           ")
			
			.append("                                                                                                            ")
			.append("                (SELECT TO_CHAR(MAX(c.numfoliopreimpreso)+1)                                                  ")
			.append("                 FROM caja c                                                                                ") 
			.append("                 WHERE (c.numseriepreimpresa = dab.numseriepreimpresa                                       ") 
			.append("                        OR (c.numseriepreimpresa IS NULL                                                    ") 
			.append("                            AND dab.numseriepreimpresa IS NULL))                                            ") 
			.append("                   AND to_number(c.numfoliopreimpreso) BETWEEN dab.numfolioinicial AND dab.numfoliofinal    ") 
			.append("                   AND (c.indreimpresion = 0                                                                ")
			.append("                        OR (c.indreimpresion = 1                                                            ") 
			.append("                            AND c.indstatusboleto = 'E'))                                                   ")
			.append("                   AND c.marca_id = m.marca_id), (SELECT to_char(MAX(cd.numfoliopreimpreso)+1)                ")
			.append("                 FROM caja_diversos cd                                                                      ")
			.append("                 WHERE cd.numseriepreimpresa = dab.numseriepreimpresa  AND to_number(cd.numfoliopreimpreso) BETWEEN dab.numfolioinicial AND dab.numfoliofinal ) , dab.NUMFOLIOINICIAL)             ") 
			.append("END as folioAtual, ")
			.append("ab.ARTICULO_ID as articuloId, ")
			.append("a.ARTICULO_ID as descArticulo, ")
			.append("CASE WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo,' (DistribuÃ§Ã£o Estoque)') ELSE a.descarticulo END as tipo, ")
			.append("em.nombEmpresa as \"nombEmpresa\", ")
			.append("em.EMPRESA_ID as \"empresaId\", ")
			.append("CASE WHEN dab.STATUSOPERACION = 1 THEN to_number(fp.FOLIOPREIMPRESO) ELSE NULL END as folioCaja, ")
			.append("dab.AIDF_ID as aidfId, ")
			.append("m.MARCA_ID as marcaId, ")
			.append("ai.SUBSERIE as subSerie, ")
			.append("us.CVEUSUARIO as cveUsuario, ")
			.append(" DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA ||  dab.NUMFOLIOINICIAL ||  dab.NUMFOLIOFINAL || EM.EMPRESA_ID  AS ID, ")
			.append("est.NOMBESTADO as nomeEstado, ")
			.append("coalesce(es.descestacion, 'Todas') AS descEstacion, ") 
			.append("ait.DESCTIPO as tipoAidf ")
			.append("FROM DET_ABASTO_BOLETO dab ")
			.append("INNER JOIN ABASTO_BOLETO ab ON dab.ABASTOBOLETO_ID = ab.ABASTOBOLETO_ID ")
			.append("LEFT JOIN USUARIO us ON ab.USUARIOESTOQUE_ID = us.USUARIO_ID ")
			.append("INNER JOIN PUNTO_VENTA pv ON  ab.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ")
			.append("LEFT JOIN FOLIO_PREIMPRESO fp ON fp.EMPRESA_ID = ab.EMPRESA_ID  ")
			.append("	AND (fp.NUMESERIE = dab.NUMSERIEPREIMPRESA OR (fp.NUMESERIE IS NULL AND dab.NUMSERIEPREIMPRESA IS NULL)) ")
			.append("	AND to_number(fp.FOLIOPREIMPRESO)   BETWEEN to_number(dab.NUMFOLIOINICIAL) AND to_number(dab.NUMFOLIOFINAL)  ")
			.append("	AND (fp.ACTIVO = 1) ") 
			.append("LEFT  JOIN ARTICULO a ON a.ARTICULO_ID = ab.ARTICULO_ID ")
			.append("LEFT  JOIN EMPRESA em ON em.EMPRESA_ID = ab.EMPRESA_ID ")
			.append("LEFT  JOIN MARCA m ON m.EMPRESA_ID = em.EMPRESA_ID AND m.ACTIVO = 1 ")
			.append("LEFT  JOIN AIDF ai ON dab.AIDF_ID = ai.AIDF_ID ")
			.append("LEFT  JOIN aidf_tipo ait ON ait.AIDFTIPO_ID= ai.AIDFTIPO_ID ")
			.append("LEFT  JOIN ESTADO est ON est.ESTADO_ID = ai.ESTADO_ID ")
			.append("LEFT JOIN ESTACION ES ON es.ESTACION_ID = ab.ESTACION_ID  ")
			.append("WHERE dab.STATUSOPERACION IN(0,1,4) ")
			.append("AND dab.ACTIVO = 1 ")
			.append(" and dab.NUMFOLIOFINAL < 2147483647 ")
			.append("  AND DAB.AIDF_ID = AI.AIDF_ID and ai.activo = 1   ")
			.append(aidfTipo != null ? " AND AI.AIDFTIPO_ID = :aidfTipo " : " ")
			.append(aidfId != null ? " AND AI.AIDF_ID = :aidfId " : " ")
			;
		// These filters are appended after the WHERE clause built above. The optional AIDF
		// conditions were already placed in the chain as named placeholders.
		if (puntoVentaId != null) {      			
			queryString.append(" AND pv.PUNTOVENTA_ID in(" + puntoVentaId +")");
		}
		if (empresaId != null) {
			queryString.append(" AND em.EMPRESA_ID = ").append(empresaId);
		}
		// Same date rule as the sold-folio query: a BETWEEN with both dates, a lower bound with
		// the start date only, and nothing with the end date only.
		if (dataInicio != null && dataFim != null) {
			queryString.append(" AND fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') ");
		} else if(dataInicio != null) {
			queryString.append(" AND fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') ");
		}

		// Positional ordering over the select list: column 5 is folioFinal, 11 is tipo, 1 is
		// fecVencimento and 7 is ultimoFolioCaja. Adding or moving a selected column therefore
		// changes the sort.
		queryString.append(" ORDER BY 5,11,1,7")
		;
	
		return queryString.toString();
	}
		
	/**
	 * Turns the unused-folio array from recuperarOsFaltantes into report rows, one per run of
	 * consecutive folios, and copies the block header from lsTemp.get(0). After the folios found,
	 * the array holds zeros. Each zero slot becomes a single-element run that is skipped. Example:
	 * [1003,1004,1005,1010,0,...] gives 1003-1005 with quantity 3 and 1010-1010 with quantity 1.
	 */
	private List<ItemReporteControleEstoqueBoletos> gerarRangesDeFolios(int[] folios, List<ItemReporteControleEstoqueBoletos> lsTemp) {
		// Length of the run that ends at folios[i - 1].
		int length = 1;
		List<ItemReporteControleEstoqueBoletos> list = new ArrayList<ItemReporteControleEstoqueBoletos>();
		ItemReporteControleEstoqueBoletos ItemReporteStockBoletos = null;
		if (folios.length == 0)
			return list;

		// i runs one past the last index, so the final run is closed by the i == folios.length
		// test without reading beyond the array.
		for (int i = 1; i <= folios.length; i++) {

			// A run ends at the array's end or when the next value is not exactly one more. That
			// includes the drop from the last folio to the zero padding.
			if (i == folios.length || folios[i] - folios[i - 1] != 1) {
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
				// Overrides the station description copied above, so every range row shows this
				// fixed text.
				ItemReporteStockBoletos.setDescEstacion("Todas");

				if (length == 1) {
					// A single-element run holding 0 is padding, not a folio, and produces no row.
					if (folios[i - length] != 0) {
						ItemReporteStockBoletos.setFolioInicial(String.valueOf(folios[i - length]));
						ItemReporteStockBoletos.setFolioAtual(String.valueOf(folios[i - length]));
						ItemReporteStockBoletos.setFolioFinal(String.valueOf(folios[i - length]));
						ItemReporteStockBoletos.setQuantidade(calcularQuantidade(ItemReporteStockBoletos.getFolioInicial(), ItemReporteStockBoletos.getFolioFinal()) );
						list.add(ItemReporteStockBoletos);	

					}

				} else {
					
					// A multi-folio run starts at folios[i - length] and ends at folios[i - 1].
					// folioAtual equals the start, so tratarBlocoJaTodoUtilizado keeps the row.
					ItemReporteStockBoletos.setFolioInicial(String.valueOf(folios[i - length]));
					ItemReporteStockBoletos.setFolioAtual(String.valueOf(folios[i - length]));
					ItemReporteStockBoletos.setFolioFinal(String.valueOf(folios[i - 1]));
					ItemReporteStockBoletos.setQuantidade(calcularQuantidade(ItemReporteStockBoletos.getFolioInicial(), ItemReporteStockBoletos.getFolioFinal()) );
					list.add(ItemReporteStockBoletos);

				}

				// Reset so the next run starts with the element at index i.
				length = 1;

			} else {
				length++;

			}
		}

		return list;
	}
	/**
	 * Returns the folios of one block that have no sold record, packed from index 0 and followed
	 * by zeros, in an array of 10,000,000 slots. listEstoque must hold one block's sold rows in
	 * ascending folioCaja. The method appends to it, so the caller's list grows by one. Example:
	 * block 1000..1009 with sales 1002, 1003 and 1007 gives 1000, 1001, 1004, 1005, 1006, 1008,
	 * 1009, then zeros.
	 */
	private int[] recuperarOsFaltantes(List<ItemReporteControleEstoqueBoletos> listEstoque) {
		// adiciona um item sentinela logo após o folio final do bloco
		ItemReporteControleEstoqueBoletos item = new ItemReporteControleEstoqueBoletos();
		// The sentinel's folioCaja is folioFinal + 1, so the walk below matches it right after the
		// block's last folio and stops there. Without it, the walk would stop at the last sold
		// folio and any unsold folios after it would be lost.
		item.setFolioCaja(new BigDecimal(listEstoque.get(0).getFolioFinal()).add(new BigDecimal(1)));
		listEstoque.add(item);

		int cont = 0;
		// The walk starts at the block's initial folio. Every row in the list shares it, because
		// it is part of the grouping ID.
		int low = Integer.parseInt(listEstoque.get(0).getFolioInicial());
		// Upper bound for both the folios visited and the array size, so the walk never goes past
		// it.
		int high = 9999999;

		// cria o array almoxarifado e coloca o folio final para ser comparado com o caixa final
		int[] arrayTemp = new int[high + 1];
		arrayTemp[high] = Integer.parseInt(listEstoque.get(0).getFolioFinal());

		// Binary search for a row whose folioCaja equals low or, failing that, the first row above
		// it. The walk then starts from that position.
		int index = ceilindex(listEstoque, low, 0, listEstoque.size() - 1);

		// percorre os folios a partir do inicial e guarda os que não foram usados no caixa
		for (int x = low; index < listEstoque.size() && x <= high; x++) {
			// While the folio differs from the current sold row's folio it has no sale: sold rows
			// are ascending, and index always points at the smallest sold folio not yet passed.
			if (listEstoque.get(index).getFolioCaja().intValue() != x) {

				// Zero is skipped because zero marks empty slots in the returned array.
				if (x != 0) {

					arrayTemp[cont++] = x;
				}

			} else {
				// On a match, the method moves past every sold row with this folio, so duplicate
				// folioCaja values are skipped together.
				while (index < listEstoque.size() && listEstoque.get(index).getFolioCaja().intValue() == x) {
					index++;
				}
			}

		}

		// The last slot is zeroed before returning, so it reads as padding in gerarRangesDeFolios
		// like the other unused slots.
		arrayTemp[arrayTemp.length - 1] = 0;

		return arrayTemp;

	}
	/**
	 * Recursive binary search over the folioCaja values of a list sorted ascending, between
	 * positions menor and maior. It returns 0 when val is below the first folio and the list size
	 * when val is above the last. Otherwise it returns an index whose folio equals val or, failing
	 * that, the first index whose folio exceeds val. Example: folios [1002, 1003, 1007, 1010] with
	 * val 1005 return index 2.
	 */
	private int ceilindex(List<ItemReporteControleEstoqueBoletos> arrayTemp, int val, int menor, int maior) {
		// Called with the block's initial folio, this case applies when that folio itself was not
		// sold.
		if (val < arrayTemp.get(0).getFolioCaja().intValue()) {
			// val é menor que o primeiro folio da lista
			return 0;

		}

		// Returning the size makes the caller's loop condition false at once, so nothing is
		// walked.
		if (val > arrayTemp.get(arrayTemp.size() - 1).getFolioCaja().intValue()) {
			// val é maior que o último folio da lista
			return arrayTemp.size();
			
		}

		// calcula medio
		int mid = (menor + maior) / 2;

		// An exact match may be any one of several equal folios, not necessarily the first. The
		// caller's walk skips all equal rows anyway.
		if (arrayTemp.get(mid).getFolioCaja().intValue() == val) {
			
			return mid;
			
		}

		// When the next element already reaches val, it is the answer. The mid + 1 < maior test
		// keeps that shortcut inside the current range; otherwise the search continues in the
		// right half.
		if (arrayTemp.get(mid).getFolioCaja().intValue() < val) {
			// val é maior que o medio: procura no subarray à direita

			if (mid + 1 < maior && arrayTemp.get(mid + 1).getFolioCaja().intValue() >= val)

				return mid + 1;

			else

				return ceilindex(arrayTemp, val, mid + 1, maior);

		} else {
			// val é menor que o medio: procura no subarray à esquerda
			if (mid - 1 >= menor && arrayTemp.get(mid - 1).getFolioCaja().intValue() < val)
				return mid;

			else

				return ceilindex(arrayTemp, val, menor, mid - 1);

		}

	}

	/**
	 * Keeps rows whose folioAtual is set and, compared as integers, at most folioFinal. Rows with
	 * a null folioAtual are dropped along with the rest. A block 1000..1049 with folioAtual 1050
	 * is dropped, and one with 1021 is kept. Both values must parse as int, or
	 * NumberFormatException is thrown.
	 */
	private List<ItemReporteControleEstoqueBoletos> tratarBlocoJaTodoUtilizado(List<ItemReporteControleEstoqueBoletos> lsTempRetornoAux) {
		
		List<ItemReporteControleEstoqueBoletos> lsBlocoJaTodoUtilizado = new ArrayList<ItemReporteControleEstoqueBoletos>();
		
		for (ItemReporteControleEstoqueBoletos itemReporteStockBoletos : lsTempRetornoAux) {
			if(itemReporteStockBoletos.getFolioAtual() != null) {
				if(Integer.valueOf(itemReporteStockBoletos.getFolioAtual()) <= Integer.valueOf(itemReporteStockBoletos.getFolioFinal())) {
					lsBlocoJaTodoUtilizado.add(itemReporteStockBoletos);
				}
			}
			
		}
		return lsBlocoJaTodoUtilizado;
	}
}
