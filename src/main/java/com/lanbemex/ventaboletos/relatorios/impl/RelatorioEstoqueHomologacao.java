/*
 * Builds the rows of a report on pre-printed ticket stock that is still unused, as ranges of
 * consecutive folios. initDados first queries the stock supply ranges (serie plus initial and
 * final folio per AIDF, point of sale and company), filtered by the report parameters. For each
 * range it then queries the folios of that serie already used in CAJA and caja_diversos. A range
 * with no used folio is kept whole. Otherwise the used folios are grouped per range, the folios
 * missing from them are computed and collapsed into consecutive runs. The rows are then filtered
 * by point of sale, sorted by AIDF and initial folio, optionally clipped to the requested folio
 * interval, and given to JasperReports through setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ItemReporteControleEstoqueBoletosHomologacao;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Report whose rows are computed in Java rather than by a report query; the custom data source
 * installed in the constructor fills the rows when its initDados runs.
 */
public class RelatorioEstoqueHomologacao extends Relatorio {

	/**
	 * Column labels read by preencherListaEstoque; rset.getInt returns 0 for SQL NULL, and the
	 * reader turns 0 into null for these two columns.
	 */
	private static final String ARTICULO_ID = "articuloId";
	private static final String AIDF_ID = "aidfId";
	private static final String DATA_INICIO = "dataInicio";
	/**
	 * Rows shown by the report; replaced by setLsDadosRelatorio at the end of initDados and
	 * returned by getLsDadosRelatorio.
	 */
	private List<ItemReporteControleEstoqueBoletosHomologacao> lsDadosRelatorio;

	/**
	 * Only stores parameters and connection through the superclass and installs the data source;
	 * no query runs until initDados is called.
	 */
	public RelatorioEstoqueHomologacao(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		// defino que é um relatorio de fonte de dados customizado
		this.setCustomDataSource(new ArrayDataSource(this) {

			// Runs the whole pipeline: stock query, one used-folio query per stock range, range
			// building, point-of-sale filter, sort and optional clipping. An SQLException
			// propagates after the statements and result sets opened so far are closed.
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Integer empresaId = null;
				String puntoVentaId = null;

				lsDadosRelatorio = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();

				Date dtInicio = (Date) parametros.get("DATA_INICIO");
				Date dtFim = (Date) parametros.get("DATA_FIM");
				Integer aidfTipoId = (Integer) parametros.get("AIDFTIPO_ID");
				Integer aidfId = (Integer) parametros.get("AIDF_ID");
				String numInicial = (String) parametros.get("NUM_INICIAL");
				String numFinal = (String) parametros.get("NUM_FINAL");
				// EMPRESA_ID may be any object whose toString is an integer; Integer.valueOf
				// throws NumberFormatException otherwise.
				if (parametros.get("EMPRESA_ID") != null) {
					empresaId = Integer.valueOf(parametros.get("EMPRESA_ID").toString());
				}
				if (parametros.get("NUMPUNTOVENTA") != null) {
					// NUMPUNTOVENTA is a comma-separated id list, normalized by formatarListaIds,
					// e.g. " 3, 15" becomes "3,15"; the same string goes into the SQL IN clause
					// and is split again by validarFolioPreImpressoPuntoventa.
					puntoVentaId = formatarListaIds(String.valueOf(parametros.get("NUMPUNTOVENTA")));
				}

				// The SQL text depends on which parameters are non-null; the binds below follow
				// the same conditions, because each named placeholder only exists in the text when
				// its parameter was present.
				String sqlretornEstoque = sQLretornarEstoque(puntoVentaId, dtInicio, dtFim, empresaId, aidfTipoId, aidfId,
						numInicial, numFinal);
				NamedParameterStatement stmt2 = new NamedParameterStatement(conexao, sqlretornEstoque);
				// Dates are sent as text matching the TO_DATE pattern 'dd/mm/yyyy hh24:mi:ss', the
				// start at 00:00:00 and the end at 23:59:59, so both whole days are included; e.g.
				// 01/03/yyyy to 05/03/yyyy covers acquisitions from the first second of the 1st
				// through the last second of the 5th. An end date without a start date adds no
				// date filter.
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
				// Bound only when both bounds are present, the same condition under which
				// sQLretornarEstoque writes :numInicial and :numFinal.
				if (numInicial != null && numFinal != null) {
					stmt2.setString("numInicial", numInicial);
					stmt2.setString("numFinal", numFinal);
				}

				// lsEstoque holds one item per stock range; lsEstoquePorSalto is scratch space for
				// the used folios of the range being processed.
				List<ItemReporteControleEstoqueBoletosHomologacao> lsEstoque = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();
				List<ItemReporteControleEstoqueBoletosHomologacao> lsEstoquePorSalto = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();

				ResultSet resultSet = null;
				// Nested finally blocks close the result set and then the statement even if
				// reading fails; errors from close are swallowed so they do not replace an
				// exception already in flight.
				try {
					resultSet = stmt2.executeQuery();
					try {
						preencherListaEstoque(resultSet, lsEstoque);
					} finally {
						try {
							resultSet.close();
						} catch (Exception e) {
						}
					}
				} finally {
					try {
						stmt2.close();
					} catch (Exception e) {
					}
				}
				// folios collects used folios carrying their range's data;
				// foliosEstoqueNaoUtilizados collects ranges in which no folio was found used.
				List<ItemReporteControleEstoqueBoletosHomologacao> folios = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();
				List<ItemReporteControleEstoqueBoletosHomologacao> foliosEstoqueNaoUtilizados = new ArrayList<>();
				for (ItemReporteControleEstoqueBoletosHomologacao itemReporteControleEstoqueBoletos : lsEstoque) {
					// The range bounds are written into the SQL text, with only the serie bound as
					// a parameter, so a new statement is prepared for every stock range.
					String sql = retornarItensConsultaPorPuloFolio(itemReporteControleEstoqueBoletos.getFolioInicial(),
							itemReporteControleEstoqueBoletos.getFolioFinal());
					NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
					try {
						stmt.setString("serie", itemReporteControleEstoqueBoletos.getSerie());
						resultSet = stmt.executeQuery();
						try {
							// Each row is one used folio of the serie inside the range, with
							// leading zeros already removed, e.g. stored '000123' arrives as 123.
							while (resultSet.next()) {
								ItemReporteControleEstoqueBoletosHomologacao item = new ItemReporteControleEstoqueBoletosHomologacao();
								item.setSerie(resultSet.getString("serie"));
								item.setFolioCaja(resultSet.getBigDecimal("folioCaja"));
								lsEstoquePorSalto.add(item);
							}
						} finally {
							try {
								resultSet.close();
							} catch (Exception e) {
							}
						}
					} finally {
						try {
							stmt.close();
						} catch (Exception e) {
						}
					}

					// No used folio means the whole range is still in stock; it is kept unchanged
					// and its quantity is set later in criarRangesBilhetes.
					if (lsEstoquePorSalto.isEmpty()) {
						foliosEstoqueNaoUtilizados.add(itemReporteControleEstoqueBoletos);
					} else {
						for (ItemReporteControleEstoqueBoletosHomologacao item : lsEstoquePorSalto) {
							// contains relies on the item class's equals to skip a folio already
							// collected.
							if (!folios.contains(item)) {
								// Copies the stock range's attributes onto the used folio so
								// gerarRangesDeFolios can take them from the first item of each
								// group. tipoAidf and tipo both receive getTipo, which
								// preencherListaEstoque filled from the tipoAidf column.
								item.setFolioInicial(itemReporteControleEstoqueBoletos.getFolioInicial());
								item.setFolioFinal(itemReporteControleEstoqueBoletos.getFolioFinal());
								item.setDescArticulo(itemReporteControleEstoqueBoletos.getDescArticulo());
								item.setDescPuntoVenta(itemReporteControleEstoqueBoletos.getDescPuntoVenta());
								item.setNombEmpresa(itemReporteControleEstoqueBoletos.getNombEmpresa());
								item.setPuntoVentaId(itemReporteControleEstoqueBoletos.getPuntoVentaId());
								item.setDescEstacion(itemReporteControleEstoqueBoletos.getDescEstacion());
								item.setFechorAquisicion(itemReporteControleEstoqueBoletos.getFechorAquisicion());
								item.setFecVencimento(itemReporteControleEstoqueBoletos.getFecVencimento());
								item.setAidfId(itemReporteControleEstoqueBoletos.getAidfId());
								item.setTipoAidf(itemReporteControleEstoqueBoletos.getTipo());
								item.setTipo(itemReporteControleEstoqueBoletos.getTipo());
								item.setNomeEstado(itemReporteControleEstoqueBoletos.getNomeEstado());

								// Id is serie followed by both range bounds, e.g. serie "A" with
								// range 1..10 gives "A110"; criarRangesBilhetes groups by this id,
								// so every used folio of one stock range shares it.
								StringBuilder id = new StringBuilder();
								id.append(item.getSerie());
								id.append(item.getFolioInicial());
								id.append(item.getFolioFinal());
								item.setId(id.toString());

								folios.add(item);
							}

						}
					}
					// A new list per range keeps one range's used folios out of the next range's
					// check at 124.
					lsEstoquePorSalto = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();
				}
				// Hands the most recently used result set, already closed by the finally blocks,
				// to the inherited field.
				this.resultSet = resultSet;
				List<ItemReporteControleEstoqueBoletosHomologacao> lsTempRetornoAux = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();
				// Generated ranges come first and whole unused ranges after them; the sort on the
				// next line then orders both by AIDF and initial folio.
				lsTempRetornoAux = criarRangesBilhetes(puntoVentaId, folios, foliosEstoqueNaoUtilizados);
				ordenarFoliosPorAidf(lsTempRetornoAux);

				// Integer.valueOf throws NumberFormatException on non-numeric folio text; clipping
				// runs after sorting and keeps that order.
				if (numInicial != null && numFinal != null) {
					lsTempRetornoAux = filtrarPorFolioInicialFinal(lsTempRetornoAux, Integer.valueOf(numInicial),
							Integer.valueOf(numFinal));
				}
				lsDadosRelatorio.addAll(lsTempRetornoAux);
				// Replaces the field with the final list and builds the Jasper data source the
				// report reads, so the list filled on the line above is superseded.
				setLsDadosRelatorio(lsTempRetornoAux);
			}

		});
	}

	/**
	 * For each distinct id in lsEstoquePorSalto, gathers all items with that id, finds the free
	 * folios with recuperarOsFaltantes and turns them into ranges with gerarRangesDeFolios. After
	 * each group the accumulated list is filtered again by point of sale; refiltering keeps only
	 * items that already passed. Whole unused ranges then get their quantity and are appended.
	 * Grouping rescans the full list for every new id, so work grows with the square of the number
	 * of used folios.
	 */
	private List<ItemReporteControleEstoqueBoletosHomologacao> criarRangesBilhetes(String puntoVentaId,
			List<ItemReporteControleEstoqueBoletosHomologacao> lsEstoquePorSalto,
			List<ItemReporteControleEstoqueBoletosHomologacao> foliosEstoqueNaoUtilizados) {
		List<ItemReporteControleEstoqueBoletosHomologacao> lsTempRetorno = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();
		List<ItemReporteControleEstoqueBoletosHomologacao> lsTemp = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();
		// Used as a set of ids already grouped; a group is built when the first item with a new id
		// is met.
		Map<String, String> map = new HashMap<String, String>();
		for (ItemReporteControleEstoqueBoletosHomologacao i : lsEstoquePorSalto) {
			if (map.get(i.getId()) == null) {
				for (ItemReporteControleEstoqueBoletosHomologacao item : lsEstoquePorSalto) {
					if (i.getId().equals(item.getId())) {
						lsTemp.add(item);
					}
				}
				map.put(i.getId(), i.getId());
				// lsTemp always holds at least i itself, so the callees' reads of its first and
				// last element find an item.
				lsTempRetorno.addAll(gerarRangesDeFolios(recuperarOsFaltantes(lsTemp), lsTemp));
				lsTempRetorno = validarFolioPreImpressoPuntoventa(lsTempRetorno, puntoVentaId);
				lsTemp = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();
			}
		}
		// Quantity counts the whole range inclusively, e.g. 1..10 gives 10.
		for (ItemReporteControleEstoqueBoletosHomologacao itemEstoque : foliosEstoqueNaoUtilizados) {
			itemEstoque.setQuantidade(calcularQuantidade(itemEstoque.getFolioInicial(), itemEstoque.getFolioFinal()));
		}

		lsTempRetorno.addAll(foliosEstoqueNaoUtilizados);
		return lsTempRetorno;
	}

	/**
	 * Nothing to do here; initDados reads the parameters directly.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource, so report fields are read from the item
	 * getters, and keeps the list for getLsDadosRelatorio.
	 */
	public void setLsDadosRelatorio(List<ItemReporteControleEstoqueBoletosHomologacao> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	public List<ItemReporteControleEstoqueBoletosHomologacao> getLsDadosRelatorio() {
		return this.lsDadosRelatorio;
	}

	/**
	 * Builds a query returning distinct (serie, folioCaja) pairs used for :serie with folio
	 * between the given bounds, from CAJA and caja_diversos combined. CAJA rows count only when
	 * active and either not a reprint or a reprint whose ticket status is 'E'; caja_diversos rows
	 * only need to be active. Folios are returned as numbers without leading zeros and ordered by
	 * serie, then folio.
	 */
	private String retornarItensConsultaPorPuloFolio(Long numInicial, Long numFinal) {
		StringBuilder sb = new StringBuilder();
		sb.append(" SELECT DISTINCT                                                                             ");
		sb.append("                 TB.serie AS serie,                                                          ");
		sb.append("                 TB.folioCaja AS folioCaja,                                                  ");
		sb.append("                 TB.descPuntoVenta AS descPuntoVenta,                                        ");
		sb.append("                 TB.puntoVentaId AS puntoVentaId                                             ");
		sb.append(" FROM                                                                                        ");
		sb.append("   (SELECT                                                                                   ");
		sb.append("           CJ.NUMSERIEPREIMPRESA AS serie,                                                   ");
		sb.append("           TO_NUMBER(TRIM(LEADING '0'                                                        ");
		sb.append("                          FROM Cj.NUMFOLIOPREIMPRESO)) AS folioCaja,                         ");
		sb.append("           PV.NOMBPUNTOVENTA AS descPuntoVenta,                                              ");
		sb.append("           PV.PUNTOVENTA_ID AS puntoVentaId                                                  ");
		sb.append("    FROM CAJA CJ,                                                                            ");
		sb.append("         USUARIO U,                                                                          ");
		sb.append("         ESTADO est,                                                                         ");
		sb.append("         PUNTO_VENTA PV                                                                      ");
		// TO_NUMBER makes the comparison numeric, so stored text '0007' falls inside bounds 1..10.
		sb.append("  WHERE TO_NUMBER(cj.NUMFOLIOPREIMPRESO) BETWEEN " + numInicial + " AND " + numFinal
				+ "             ");
		sb.append(" and cj.NUMSERIEPREIMPRESA = :serie                                                      ");
		sb.append("      AND CJ.USUARIO_ID = U.USUARIO_ID                                                       ");
		sb.append("      AND cj.activo =1                                                                       ");
		sb.append("      AND (CJ.INDREIMPRESION = 0                                                             ");
		sb.append("           OR (CJ.INDREIMPRESION = 1                                                         ");
		sb.append("               AND CJ.INDSTATUSBOLETO = 'E'))                                                ");
		sb.append("      AND CJ.PUNTOVENTA_ID = PV.PUNTOVENTA_ID  and cj.activo = 1                              ");
		sb.append("    GROUP BY                                                                                 ");
		sb.append("             cj.NUMSERIEPREIMPRESA,                                                          ");
		sb.append("             CJ.NUMFOLIOPREIMPRESO,                                                          ");
		sb.append("             PV.NOMBPUNTOVENTA,                                                              ");
		sb.append("             U.USUARIO_ID,                                                                   ");
		sb.append("             PV.PUNTOVENTA_ID                                                                ");
		sb.append("    UNION ALL SELECT  CJ.NUMSERIEPREIMPRESA AS serie,                                        ");
		sb.append("                     TO_NUMBER(TRIM(LEADING '0'                                              ");
		sb.append("                                    FROM Cj.NUMFOLIOPREIMPRESO)) AS folioCaja,               ");
		sb.append("                     PV.NOMBPUNTOVENTA AS descPuntoVenta,                                    ");
		sb.append("                     PV.PUNTOVENTA_ID AS puntoVentaId                                        ");
		sb.append("    FROM caja_diversos cj                                                                    ");
		sb.append("    LEFT JOIN punto_venta pv ON cj.puntoventa_id = pv.puntoventa_id                          ");
		sb.append("    LEFT JOIN usuario u ON cj.usuario_id = u.usuario_id                                      ");
		sb.append("  WHERE TO_NUMBER(cj.NUMFOLIOPREIMPRESO) BETWEEN " + numInicial + " AND " + numFinal
				+ "             ");
		sb.append(" \tand cj.NUMSERIEPREIMPRESA = :serie    and cj.activo = 1                             ");
		sb.append("    GROUP BY                                                                                 ");
		sb.append("             CJ.NUMSERIEPREIMPRESA,                                                          ");
		sb.append("             CJ.NUMFOLIOPREIMPRESO,                                                          ");
		sb.append("             PV.NOMBPUNTOVENTA,                                                              ");
		sb.append("             U.USUARIO_ID,                                                                   ");
		sb.append("             PV.PUNTOVENTA_ID) TB                                                            ");
		sb.append(" ORDER BY                                                                                    ");
		sb.append("          TB.serie,                                                                          ");
		sb.append("          TB.folioCaja                                                                      ");

		return sb.toString();
	}

	/**
	 * Builds the stock-range query. query_a selects active detail rows with operation status 0, 1
	 * or 4 and an active AIDF, plus the optional filters. The second branch repeats the selection
	 * with an overlap test on the folio interval, but the NOT EXISTS over query_a lets it add rows
	 * only when query_a returned none. The outer select keeps rows whose initial folio does not
	 * exceed the final one.
	 */
	private String sQLretornarEstoque(String puntoVentaId, Date dataInicio, Date dataFim, Integer empresaId,
			Integer aidfTipo, Integer aidfId, String numInicial, String numFinal) {

		StringBuilder sb = new StringBuilder();
		sb.append("  SELECT * FROM  (WITH query_a AS                                                                                       ");
		sb.append("    (SELECT DISTINCT ai.fecvencimiento AS fecVencimento,                                                                ");
		sb.append("                     ai.fecadquisicion AS fechorAquisicion,                                                             ");
		sb.append("                     dab.NUMSERIEPREIMPRESA AS serie,                                                                   ");
		sb.append("                     TO_NUMBER(dab.NUMFOLIOINICIAL) AS folioInicial,                                                    ");
		sb.append("                     TO_NUMBER(dab.NUMFOLIOFINAL) AS folioFinal,                                                        ");
		sb.append("                     pv.NOMBPUNTOVENTA AS descPuntoVenta,                                                               ");
		sb.append("                     ab.ARTICULO_ID AS articuloId,                                                                      ");
		sb.append("                     a.ARTICULO_ID AS descArticulo,                                                                     ");
		sb.append("                     CASE                                                                                               ");
		// Rows with status 4 get a fixed suffix appended to the article description in the tipo
		// column.
		sb.append("                         WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo, ' (Distribui\u00c3\u00a7\u00c3\u00a3o Estoque)')          ");
		sb.append("                         ELSE a.descarticulo                                                                            ");
		sb.append("                     END AS tipo,                                                                                       ");
		sb.append("                     em.nombEmpresa AS nombEmpresa,                                                                     ");
		sb.append("                     em.EMPRESA_ID AS empresaId,                                                                        ");
		sb.append("                     dab.AIDF_ID AS aidfId,                                                                             ");
		sb.append("                     ai.SUBSERIE AS subSerie,                                                                           ");
		sb.append("                     us.CVEUSUARIO AS cveUsuario,                                                                       ");
		// Concatenates AIDF id, serie and company id; whole unused ranges keep this id, while
		// used-folio items get their own ids in initDados.
		sb.append("                     DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA || EM.EMPRESA_ID AS ID,                                      ");
		sb.append("                     est.NOMBESTADO AS nomeEstado,                                                                      ");
		sb.append("                     coalesce(es.descestacion, 'Todas') AS descEstacion,                                                ");
		sb.append("                     ait.DESCTIPO AS tipoAidf,                                                                          ");
		sb.append("                     pv.puntoventa_id AS puntoVentaId                                                                   ");
		sb.append("     FROM DET_ABASTO_BOLETO dab                                                                                         ");
		sb.append("     INNER JOIN ABASTO_BOLETO ab ON dab.ABASTOBOLETO_ID = ab.ABASTOBOLETO_ID                                            ");
		sb.append("     LEFT JOIN USUARIO us ON ab.USUARIOESTOQUE_ID = us.USUARIO_ID                                                       ");
		sb.append("     INNER JOIN PUNTO_VENTA pv ON ab.PUNTOVENTA_ID = pv.PUNTOVENTA_ID                                                   ");
		sb.append("     LEFT  JOIN ARTICULO a ON a.ARTICULO_ID = ab.ARTICULO_ID                                                            ");
		sb.append("     LEFT  JOIN EMPRESA em ON em.EMPRESA_ID = ab.EMPRESA_ID                                                             ");
		sb.append("     LEFT  JOIN AIDF ai ON dab.AIDF_ID = ai.AIDF_ID                                                                     ");
		sb.append("     LEFT  JOIN aidf_tipo ait ON ait.AIDFTIPO_ID= ai.AIDFTIPO_ID                                                        ");
		sb.append("     LEFT  JOIN ESTADO est ON est.ESTADO_ID = ai.ESTADO_ID                                                              ");
		sb.append("     LEFT JOIN ESTACION ES ON es.ESTACION_ID = ab.ESTACION_ID                                                           ");
		sb.append("     WHERE dab.STATUSOPERACION IN(0, 1, 4 )                                                                             ");
		sb.append("       AND dab.ACTIVO = 1  and ai.activo = 1                                                                              ");
		// With a folio interval, query_a keeps ranges whose start or end lies inside it; a range
		// enclosing the interval, e.g. 1..100 for a request of 40..50, matches neither test here,
		// while the second branch's overlap test would match it.
		if (numInicial != null && numFinal != null) {
			sb.append(" AND ( TO_NUMBER(dab.numfolioinicial) BETWEEN :numInicial AND :numFinal                                             ");
			sb.append("       OR TO_NUMBER(dab.numfoliofinal) BETWEEN :numInicial AND :numFinal )                                          ");
		} else {
			// Without an interval, only ranges whose final folio is below 2147483647, equal to
			// Integer.MAX_VALUE, are kept.
			sb.append(" and dab.NUMFOLIOFINAL < 2147483647 ");
		}
		sb.append("       AND DAB.AIDF_ID = AI.AIDF_ID                                                                                     ");
		sb.append(aidfTipo != null ? " AND AI.AIDFTIPO_ID = :aidfTipo " : " ");
		sb.append(aidfId != null ? " AND AI.AIDF_ID = :aidfId " : " ");
		// puntoVentaId is written literally; formatarListaIds rebuilt it from parsed longs, so it
		// holds only numbers separated by commas.
		if (puntoVentaId != null)
			sb.append(" AND pv.PUNTOVENTA_ID in(" + puntoVentaId
					+ ")                                                                         ");
		if (empresaId != null) {
			// empresaId is appended as an Integer literal, not bound.
			sb.append(" AND em.EMPRESA_ID = ").append(empresaId);
		}
		// Same date conditions as the binds in initDados, so each placeholder written here has a
		// value set there.
		if (dataInicio != null && dataFim != null) {
			sb.append(" AND fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') ");
		} else if (dataInicio != null) {
			sb.append(" AND fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') ");
		}
		sb.append(" \t)  \t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t\t   ");

		sb.append("  SELECT *                                                                                                              ");
		sb.append("  FROM query_a                                                                                                          ");
		sb.append("  UNION ALL                                                                                                             ");
		sb.append("  SELECT DISTINCT ai.fecvencimiento AS fecVencimento,                                                                   ");
		sb.append("                  ai.fecadquisicion AS fechorAquisicion,                                                                ");
		sb.append("                  dab.NUMSERIEPREIMPRESA AS serie,                                                                      ");
		sb.append("                  TO_NUMBER(dab.NUMFOLIOINICIAL) AS folioInicial,                                                       ");
		sb.append("                  TO_NUMBER(dab.NUMFOLIOFINAL) AS folioFinal,                                                           ");
		sb.append("                  pv.NOMBPUNTOVENTA AS descPuntoVenta,                                                                  ");
		sb.append("                  ab.ARTICULO_ID AS articuloId,                                                                         ");
		sb.append("                  a.ARTICULO_ID AS descArticulo,                                                                        ");
		sb.append("                  CASE                                                                                                  ");
		sb.append("                      WHEN dab.STATUSOPERACION = 4 THEN CONCAT(a.descarticulo, ' (Distribui\u00c3\u00a7\u00c3\u00a3o Estoque)')             ");
		sb.append("                      ELSE a.descarticulo                                                                               ");
		sb.append("                  END AS tipo,                                                                                          ");
		sb.append("                  em.nombEmpresa AS nombEmpresa,                                                                        ");
		sb.append("                  em.EMPRESA_ID AS empresaId,                                                                           ");
		sb.append("                  dab.AIDF_ID AS aidfId,                                                                                ");
		sb.append("                  ai.SUBSERIE AS subSerie,                                                                              ");
		sb.append("                  us.CVEUSUARIO AS cveUsuario,                                                                          ");
		sb.append("                  DAB.AIDF_ID || DAB.NUMSERIEPREIMPRESA || EM.EMPRESA_ID AS ID,                                         ");
		sb.append("                  est.NOMBESTADO AS nomeEstado,                                                                         ");
		sb.append("                  coalesce(es.descestacion, 'Todas') AS descEstacion,                                                   ");
		sb.append("                  ait.DESCTIPO AS tipoAidf,                                                                             ");
		sb.append("                  pv.puntoventa_id AS puntoVentaId                                                                      ");
		sb.append("  FROM DET_ABASTO_BOLETO dab                                                                                            ");
		sb.append("  INNER JOIN ABASTO_BOLETO ab ON dab.ABASTOBOLETO_ID = ab.ABASTOBOLETO_ID                                               ");
		sb.append("  LEFT JOIN USUARIO us ON ab.USUARIOESTOQUE_ID = us.USUARIO_ID                                                          ");
		sb.append("  INNER JOIN PUNTO_VENTA pv ON ab.PUNTOVENTA_ID = pv.PUNTOVENTA_ID                                                      ");
		sb.append("  LEFT  JOIN ARTICULO a ON a.ARTICULO_ID = ab.ARTICULO_ID                                                               ");
		sb.append("  LEFT  JOIN EMPRESA em ON em.EMPRESA_ID = ab.EMPRESA_ID                                                                ");
		sb.append("  LEFT  JOIN AIDF ai ON dab.AIDF_ID = ai.AIDF_ID                                                                        ");
		sb.append("  LEFT  JOIN aidf_tipo ait ON ait.AIDFTIPO_ID= ai.AIDFTIPO_ID                                                           ");
		sb.append("  LEFT  JOIN ESTADO est ON est.ESTADO_ID = ai.ESTADO_ID                                                                 ");
		sb.append("  LEFT JOIN ESTACION ES ON es.ESTACION_ID = ab.ESTACION_ID                                                              ");
		sb.append("  WHERE dab.STATUSOPERACION IN(0, 1, 4 )                                                                                ");
		sb.append("    AND dab.ACTIVO = 1    and ai.activo = 1                                                                                              ");
		if (numInicial != null && numFinal != null) {
			// Overlap test: a range matches when it ends at or after the requested start and
			// begins at or before the requested end.
			sb.append(" AND to_number(dab.NUMFOLIOFINAL) >= :numInicial and  to_number(dab.NUMFOLIOINICIAL) <= :numFinal AND dab.AIDF_ID IS NOT NULL ");
		} else {
			sb.append(" and dab.NUMFOLIOFINAL < 2147483647 ");
		}
		sb.append("    AND dab.ACTIVO = 1                                                                                                  ");
		sb.append("    AND dab.AIDF_ID IS NOT NULL                                                                                         ");
		sb.append("    AND DAB.AIDF_ID = AI.AIDF_ID                                                                                        ");
		sb.append(aidfTipo != null ? " AND AI.AIDFTIPO_ID = :aidfTipo " : " ");
		sb.append(aidfId != null ? " AND AI.AIDF_ID = :aidfId " : " ");
		if (puntoVentaId != null)
			sb.append(" AND pv.PUNTOVENTA_ID in(" + puntoVentaId
					+ ")                                                                         ");
		if (empresaId != null) {
			sb.append(" AND em.EMPRESA_ID = ").append(empresaId);
		}
		if (dataInicio != null && dataFim != null) {
			sb.append(" AND fecadquisicion BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss') ");
		} else if (dataInicio != null) {
			sb.append(" AND fecadquisicion >= TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') ");
		}
		// The subquery is not correlated, so this branch yields rows only when query_a is empty.
		sb.append("    AND NOT EXISTS                                                                                                      ");
		sb.append("      (SELECT 1                                                                                                         ");
		sb.append("       FROM query_a)                                                                                                    ");
		// ORDER BY 5 sorts by the fifth select column, folioFinal.
		sb.append("  ORDER BY 5                                                                                                            ");
		// Drops rows whose initial folio is greater than the final folio.
		sb.append(" \t)TB WHERE TB.FOLIOINICIAL <= TB.FOLIOfinal                                                                         ");

		return sb.toString();
	}

	/**
	 * Maps each stock row to an item. getInt and getLong return 0 for SQL NULL, so aidfId and
	 * articuloId become null when the column is NULL or not positive, while NULL folios read as 0.
	 * descArticulo is filled with the article id selected under that label, converted to text
	 * through BigDecimal, and tipo comes from the tipoAidf column.
	 */
	private void preencherListaEstoque(ResultSet rset, List<ItemReporteControleEstoqueBoletosHomologacao> lsEstoque)
			throws SQLException {
		while (rset.next()) {
			ItemReporteControleEstoqueBoletosHomologacao item = new ItemReporteControleEstoqueBoletosHomologacao();
			item.setAidfId((rset.getInt(AIDF_ID) > 0 ? rset.getInt(AIDF_ID) : null));
			item.setNombEmpresa(rset.getString("nombEmpresa"));
			item.setDescPuntoVenta(rset.getString("descPuntoVenta"));
			item.setNomeEstado(rset.getString("nomeEstado"));
			item.setSerie(rset.getString("serie"));
			item.setTipo(rset.getString("tipoAidf"));
			item.setFolioInicial(rset.getLong("folioInicial"));
			item.setFolioFinal(rset.getLong("folioFinal"));
			item.setArticuloId((rset.getInt(ARTICULO_ID) > 0 ? rset.getInt(ARTICULO_ID) : null));
			item.setFechorAquisicion(rset.getDate("fechorAquisicion"));
			item.setFecVencimento(rset.getDate("fecVencimento"));
			item.setId(rset.getString("ID"));
			item.setCveUsuario(rset.getString("cveUsuario"));
			item.setDescArticulo((rset.getObject("descArticulo") != null ? rset.getBigDecimal("descArticulo").toString()
					: null));
			item.setDescEstacion(rset.getString("descEstacion"));
			// getInt turns a NULL point of sale into 0.
			item.setPuntoVentaId(rset.getInt("puntoVentaId"));

			lsEstoque.add(item);

		}
	}

	/**
	 * Sorts in place; every item needs a non-null aidfId and folioInicial, since compareTo on null
	 * throws NullPointerException.
	 */
	private void ordenarFoliosPorAidf(List<ItemReporteControleEstoqueBoletosHomologacao> lsTempRetornoAux) {
		// Ordena por AIDF e, dentro do mesmo AIDF, pelo folio inicial
		Collections.sort(lsTempRetornoAux, new Comparator<ItemReporteControleEstoqueBoletosHomologacao>() {

			@Override
			public int compare(ItemReporteControleEstoqueBoletosHomologacao rel1,
					ItemReporteControleEstoqueBoletosHomologacao rel2) {

				Integer aidf1 = rel1.getAidfId();
				Integer aidf2 = rel2.getAidfId();

				int sComp = aidf1.compareTo(aidf2);

				if (sComp != 0) {
					return sComp;
				}
				return rel1.getFolioInicial().compareTo(rel2.getFolioInicial());

			}
		});
	}

	/**
	 * Collapses ascending numbers into runs of consecutive values. length counts the current run;
	 * when the next number breaks it, or the end is reached, the range
	 * numeros[i-length]..numeros[i-1] is emitted with descriptive fields copied from lsTemp's
	 * first item. With input [1,2,5,6,8,9,10,0,0,0] the result is 1..2, 5..6 and 8..10, with
	 * quantities 2, 2 and 3; the trailing zeros form one-number runs and are skipped.
	 */
	private List<ItemReporteControleEstoqueBoletosHomologacao> gerarRangesDeFolios(int[] numeros,
			List<ItemReporteControleEstoqueBoletosHomologacao> lsTemp) {
		int length = 1;
		List<ItemReporteControleEstoqueBoletosHomologacao> list = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();
		ItemReporteControleEstoqueBoletosHomologacao itemReporteStockBoletos = null;

		if (numeros.length == 0)
			return list;

		for (int i = 1; i <= numeros.length; i++) {
			// i equal to numeros.length closes the last run without reading past the array.
			if (i == numeros.length || numeros[i] - numeros[i - 1] != 1) {
				itemReporteStockBoletos = new ItemReporteControleEstoqueBoletosHomologacao();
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
				// Overrides the station description copied above, so every generated range shows
				// "Todas".
				itemReporteStockBoletos.setDescEstacion("Todas");
				itemReporteStockBoletos.setPuntoVentaId(lsTemp.get(0).getPuntoVentaId());

				// A one-number run is emitted only if its value is not 0, which drops the zero
				// padding from recuperarFaltantes; consecutive zeros differ by 0, so they never
				// join a longer run.
				if (length == 1) {
					if (numeros[i - length] != 0) {
						itemReporteStockBoletos.setFolioInicial((long) numeros[i - length]);
						itemReporteStockBoletos.setFolioAtual(String.valueOf(numeros[i - length]));
						itemReporteStockBoletos.setFolioFinal((long) numeros[i - length]);
						itemReporteStockBoletos.setQuantidade(calcularQuantidade(itemReporteStockBoletos.getFolioInicial(),
								itemReporteStockBoletos.getFolioFinal()));
						list.add(itemReporteStockBoletos);
					}
				} else {
					itemReporteStockBoletos.setFolioInicial((long) numeros[i - length]);
					itemReporteStockBoletos.setFolioAtual(String.valueOf(numeros[i - length]));
					itemReporteStockBoletos.setFolioFinal((long) numeros[i - 1]);
					itemReporteStockBoletos.setQuantidade(calcularQuantidade(itemReporteStockBoletos.getFolioInicial(),
							itemReporteStockBoletos.getFolioFinal()));
					list.add(itemReporteStockBoletos);
				}
				// Restarts counting at the number that broke the run.
				length = 1;
			} else {
				length++;
			}
		}

		return list;
	}

	/**
	 * Splits on commas, trims and parses each entry as a long and joins them again with commas;
	 * leading zeros disappear ("007" becomes "7"), and a non-numeric or empty entry such as in
	 * "3,,4" throws NumberFormatException.
	 */
	private String formatarListaIds(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids.split(",")) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Long.parseLong(id.trim()));
		}
		return sb.toString();
	}

	/**
	 * Inclusive count of folios, e.g. 8..10 gives 3 and equal bounds give 1.
	 */
	private Long calcularQuantidade(Long folioInicial, Long folioFinal) {
		if (folioInicial.equals(folioFinal)) {
			return 1L;
		} else {
			return (folioFinal - folioInicial) + 1;
		}
	}

	/**
	 * Takes each used item's folioCaja as an int and asks for the folios between the first item's
	 * folioInicial and the last item's folioFinal that are absent; within one group all items
	 * share those bounds. The list must not be empty.
	 */
	private int[] recuperarOsFaltantes(List<ItemReporteControleEstoqueBoletosHomologacao> listEstoque) {
		int[] arrayTemp = new int[listEstoque.size()];
		int[] array = new int[listEstoque.size()];
		int i = 0;
		for (ItemReporteControleEstoqueBoletosHomologacao item : listEstoque) {
			arrayTemp[i] = item.getFolioCaja().intValue();
			i++;
		}

		array = recuperarFaltantes(arrayTemp, Integer.parseInt(listEstoque.get(0).getFolioInicial().toString()),
				listEstoque.get(listEstoque.size() - 1).getFolioFinal().intValue());

		return array;
	}

	/**
	 * Returns an int array of length maior holding the numbers of menor..maior not found in arr,
	 * ascending, followed by zero padding. range[k] marks menor+k as used and values outside the
	 * bounds are ignored. Example: menor 1, maior 10, arr [3,4,7] gives [1,2,5,6,8,9,10,0,0,0].
	 */
	private int[] recuperarFaltantes(int arr[], int menor, int maior) {
		int[] array = new int[maior];
		int j = 0;
		// When maior is below menor nothing is marked and the array stays all zeros.
		if (maior - menor + 1 > 0) {
			boolean[] range = new boolean[maior - menor + 1];

			for (int i = 0; i < arr.length; i++) {
				if ((menor <= arr[i]) && (arr[i] <= maior)) {
					range[arr[i] - menor] = true;
				}
			}

			for (int x = 0; x <= (maior - menor); x++) {
				if (!range[x]) {
					array[j] = (menor + x);
					j++;
				}
			}
		}
		return array;
	}

	/**
	 * A null id list returns the input list itself; otherwise builds a new list, in input order,
	 * of items whose puntoVentaId equals one of the comma-separated ids. An item is added once per
	 * matching id, so an id listed twice adds the item twice.
	 */
	private List<ItemReporteControleEstoqueBoletosHomologacao> validarFolioPreImpressoPuntoventa(
			List<ItemReporteControleEstoqueBoletosHomologacao> lsEstoquePorSalto, String puntoVentaId) {
		List<ItemReporteControleEstoqueBoletosHomologacao> lsEstoquePorSaltoaux = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();
		String[] puntoVentaIds = null;
		if (puntoVentaId == null) {
			return lsEstoquePorSalto;
		} else {

			if (puntoVentaId != null) {
				puntoVentaIds = puntoVentaId.split(",");
				for (ItemReporteControleEstoqueBoletosHomologacao itemReporteControleEstoqueBoletos : lsEstoquePorSalto) {
					for (String id : puntoVentaIds) {
						if (itemReporteControleEstoqueBoletos.getPuntoVentaId().equals(Integer.valueOf(id))) {
							lsEstoquePorSaltoaux.add(itemReporteControleEstoqueBoletos);
						}
					}
				}
			}
		}
		return lsEstoquePorSaltoaux;
	}

	/**
	 * Clips ranges to [folioinicial, foliofinal], changing items in place: a range containing the
	 * requested start begins there, a range containing the requested end stops there, a range
	 * lying wholly inside is kept and all others are dropped. Example for 5..20: 1..8 becomes
	 * 5..8, 10..12 stays, 18..30 becomes 18..20, 40..50 is dropped; quantities are then 4, 3 and
	 * 3.
	 */
	private List<ItemReporteControleEstoqueBoletosHomologacao> filtrarPorFolioInicialFinal(
			List<ItemReporteControleEstoqueBoletosHomologacao> lista, int folioinicial, int foliofinal) {
		int maior = 0;
		List<ItemReporteControleEstoqueBoletosHomologacao> result = new ArrayList<ItemReporteControleEstoqueBoletosHomologacao>();
		boolean entrouPrimeiro = false;
		boolean entrouSegundo = false;

		for (ItemReporteControleEstoqueBoletosHomologacao itemReporteControleEstoqueBoletos : lista) {
			if ((folioinicial >= itemReporteControleEstoqueBoletos.getFolioInicial().intValue()
					&& (folioinicial <= itemReporteControleEstoqueBoletos.getFolioFinal().intValue()))) {
				itemReporteControleEstoqueBoletos.setFolioInicial(new Long(folioinicial));
				entrouPrimeiro = true;
			}

			// Uses folioInicial possibly already moved at 588; when both bounds fall in one range,
			// e.g. 1..100 with a request of 40..50, the result is 40..50.
			if (((foliofinal >= itemReporteControleEstoqueBoletos.getFolioInicial().intValue())
					&& (foliofinal <= itemReporteControleEstoqueBoletos.getFolioFinal().intValue()))) {
				if (entrouPrimeiro) {
					itemReporteControleEstoqueBoletos.setFolioFinal(new Long(foliofinal));
				} else {
					// maior holds the range's current start, set back after the end is moved, so
					// only the final folio changes in this branch.
					maior = itemReporteControleEstoqueBoletos.getFolioInicial().intValue();
					itemReporteControleEstoqueBoletos.setFolioFinal(new Long(foliofinal));
					itemReporteControleEstoqueBoletos.setFolioInicial(new Long(maior));
					entrouSegundo = true;
				}
			}

			// Applies only to ranges touched by neither bound, keeping those wholly inside the
			// requested interval.
			if (!entrouPrimeiro && !entrouSegundo) {
				if ((folioinicial <= itemReporteControleEstoqueBoletos.getFolioInicial().intValue()
						&& (foliofinal >= itemReporteControleEstoqueBoletos.getFolioFinal().intValue()))) {
					result.add(itemReporteControleEstoqueBoletos);
				}
			}

			if (entrouPrimeiro || entrouSegundo) {
				result.add(itemReporteControleEstoqueBoletos);
			}

			// Flags are reset so each range is judged on its own.
			entrouPrimeiro = false;
			entrouSegundo = false;
		}

		// Quantities are recomputed because clipping changed the bounds.
		for (ItemReporteControleEstoqueBoletosHomologacao itemReporteControleEstoqueBoletosHomologacao : result) {
			itemReporteControleEstoqueBoletosHomologacao.setQuantidade(calcularQuantidade(
					itemReporteControleEstoqueBoletosHomologacao.getFolioInicial(),
					itemReporteControleEstoqueBoletosHomologacao.getFolioFinal()));
		}

		return result;
	}

}
