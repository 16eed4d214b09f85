/*
 * Builds and runs a query over sold tickets whose pre-printed folio falls inside a ticket-stock
 * range for the chosen company and date span, and turns each row into a
 * RelatorioBilhetesVendidosEstoqueAgenciaBean. The SQL comes from sql(), which adds point-of-sale,
 * AIDF type and AIDF filters only when those parameters are given. initDados must bind exactly the
 * named parameters that sql() put into the text. It then passes the bean list to
 * setLsDadosRelatorio, which both stores it and installs it as the Jasper collection data source.
 * Ordinary tickets and miscellaneous sales are merged with UNION ALL and ordered by numeric folio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioBilhetesVendidosEstoqueAgenciaBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioBilhetesVendidosEstoqueAgenciaNovoLayout extends Relatorio {
	/**
	 * Last bean list handed to setLsDadosRelatorio; it stays null until initDados has run.
	 */
	private List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsDadosRelatorio;

	/**
	 * Only registers a data source here; the query runs later, when the ArrayDataSource calls
	 * initDados.
	 */
	public RelatorioBilhetesVendidosEstoqueAgenciaNovoLayout(final Map<String, Object> parametros, final Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new ArrayDataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				String pnutoVentasIds = (String) parametros.get("NUMPUNTOVENTA");
				Integer empresa = (Integer) parametros.get("EMPRESA_ID");
				Date datainicial = (Date) parametros.get("DATA_INICIAL");
				Date dataFinal = (Date) parametros.get("DATA_FINAL");
				Integer aidfTipoId = (Integer) parametros.get("AIDFTIPO_ID");
				Integer aidfId = (Integer) parametros.get("AIDF_ID");

				// The SQL text depends on which optional filters are present, so it is built
				// before any binding. The aidfTipo and aidfId placeholders exist only when their
				// values are non-null.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql(pnutoVentasIds, aidfTipoId, aidfId));
				stmt.setInt("EMPRESA_ID", empresa);
				// The dates go in as text in the dd/MM/yyyy hh:mm:ss shape that the query's
				// TO_DATE mask expects. Appending 00:00:00 and 23:59:59 widens the range to cover
				// both whole days.
				stmt.setString("dataInicio", DateUtil.getStringDate(datainicial, "dd/MM/yyyy") + " 00:00:00");
				stmt.setString("dataFinal", DateUtil.getStringDate(dataFinal, "dd/MM/yyyy") + " 23:59:59");

				// This binding must mirror the condition in sql(). Setting a name that is absent
				// from the text, or leaving out one that is present, would break the statement.
				if (aidfTipoId != null) {
					stmt.setInt("aidfTipo", aidfTipoId);
				}
				if (aidfId != null) {
					stmt.setInt("aidfId", aidfId);
				}

				ResultSet rset = stmt.executeQuery();
				List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsRelatorioBilhetesVendidosEstoqueAgenciaBean = new ArrayList<>();
				// Each row becomes one bean. An empty map is also added to dados, so dados has as
				// many entries as the bean list.
				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<>();
					RelatorioBilhetesVendidosEstoqueAgenciaBean bean = new RelatorioBilhetesVendidosEstoqueAgenciaBean();
					bean.setAidfId(rset.getInt("aidfId"));
					bean.setNombpuntoventa(rset.getString("descpuntoVenta"));
					bean.setSerie(rset.getString("serie"));
					// dataVenda arrives as the ddMMyyyy text produced by to_char in the query and
					// is parsed back into a Date with the same pattern.
					bean.setFechorVenta(DateUtil.getDateFromString(rset.getString("dataVenda"), "ddMMyyyy"));
					bean.setChave(rset.getString("chave"));
					bean.setFolio(rset.getString("folio"));
					bean.setNomeEmpresa(rset.getString("nomeEmpresa"));
					bean.setTipoEvento(rset.getString("tipoAidf"));
					// valorContabil is the summed numeric VALOR column, read through getObject and
					// cast, so the driver must return it as a BigDecimal.
					bean.setValorContabil((BigDecimal) rset.getObject("valorContabil"));
					bean.setOrigem(rset.getString("origem"));
					bean.setDestino(rset.getString("destino"));
					bean.setEstado(rset.getString("estado"));
					lsRelatorioBilhetesVendidosEstoqueAgenciaBean.add(bean);
					dados.add(dataResult);
				}
				// The open ResultSet is handed to the data source through its resultSet field.
				this.resultSet = rset;
				setLsDadosRelatorio(lsRelatorioBilhetesVendidosEstoqueAgenciaBean);
			}

		});
	}

	/**
	 * Left empty: every parameter this report needs is read inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {
		
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource, so the Jasper layout reads the bean
	 * properties rather than the dados maps. The list is also kept for getLsDadosRelatorio.
	 */
	public void setLsDadosRelatorio(List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsDadosRelatorio) {
		this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	public List<RelatorioBilhetesVendidosEstoqueAgenciaBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}
	
	/**
	 * Returns the query text for the given filters. The id list is spliced into the text, while
	 * the AIDF type and AIDF filters appear only as named placeholders, so their values must be
	 * bound afterwards.
	 */
	private String sql(String puntoVentasId, Integer aidfTipoId, Integer aidfId) {

		// the id list is concatenated into the query, so only digits, commas and blanks are kept
		String puntoVentasFiltro = puntoVentasId == null ? null : puntoVentasId.replaceAll("[^0-9,\\s]", "");

		StringBuilder sql = new StringBuilder();
		sql.append("  SELECT TB.aidfId AS aidfId,                               ");
		sql.append("         TB.descpuntoVenta AS descpuntoVenta,               ");
		sql.append("         TB.SERIE AS serie,                                 ");
		sql.append("         TB.puntoventaId,                                   ");
		sql.append("         TB.dataVenda AS dataVenda,                         ");
		sql.append("         TB.chave AS chave,                                 ");
		sql.append("         TB.nomeEmpresa AS nomeEmpresa,                     ");
		sql.append("         TB.folio AS folio,                                 ");
		sql.append("         TB.tipoAidf AS tipoAidf,                           ");
		sql.append("         tb.VALOR AS valorContabil,                         ");
		sql.append("         tb.origen as origem,                               ");
		sql.append("         tb.destino  as destino,                             ");
		sql.append("         tb.estado  as estado                                ");
		sql.append("  FROM                                                      ");
		// First branch: regular ticket sales from caja, joined to stops, cities and state to get
		// origin, destination and the origin's state name.
		sql.append("    (SELECT DAB.AIDF_ID AS aidfId,                          ");
		sql.append("            pv.nombpuntoventa AS descpuntoVenta,            ");
		sql.append("            c.numseriepreimpresa AS SERIE,                  ");
		sql.append("            c.puntoventa_id AS puntoventaId,                ");
		sql.append("            to_char(c.fechorventa, 'ddMMyyyy') AS dataVenda,");
		// The chave concatenates AIDF id, series, point-of-sale id and the ddMMyyyy sale date. For
		// example, AIDF 12, series A and point of sale 7 give 12A7 followed by the eight date
		// digits.
		sql.append("            DAB.AIDF_ID || c.numseriepreimpresa || c.puntoventa_id || to_char(c.fechorventa, 'ddMMyyyy') AS chave, ");
		sql.append("            em.nombEmpresa AS nomeEmpresa, ");
		sql.append("            c.numfoliopreimpreso AS folio, ");
		sql.append("            AIT.DESCTIPO tipoAidf,");
		// Each amount is coalesced to 0 before adding, so one null component does not null the
		// whole sum. For example, a paid price of 50, a boarding fee of 5 and every other amount
		// null give 55.
		sql.append("            COALESCE(COALESCE(c.PRECIOPAGADO, 0) + COALESCE(c.IMPORTETAXAEMBARQUE, 0) + COALESCE(c.IMPORTESEGURO, 0) + COALESCE(c.IMPORTEPEDAGIO, 0) + COALESCE(c.IMPORTEOUTROS, 0), 0) AS VALOR, ");
		sql.append("            po.descparada AS origen,   ");
		sql.append("            pd.descparada AS destino, est.nombestado as estado   ");
		sql.append("     FROM caja c,                      ");
		sql.append("          PUNTO_VENTA PV,              ");
		sql.append("          EMPRESA EM,                  ");
		sql.append("          parada po,                   ");
		sql.append("          ciudad co,                   ");
		sql.append("          parada pd,                   ");
		sql.append("          ciudad cd,                   ");
		sql.append("          estado est,                  ");
		sql.append("          AIDF_TIPO AIT,               ");
		sql.append("          AIDF AI,                     ");
		sql.append("          ABASTO_BOLETO AB             ");
		sql.append("     LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID) ");
		sql.append(" WHERE fechorventa  BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss')                                               ");
		// Keeps only tickets whose folio, compared as a number, lies between the stock range's
		// start and end folios.
		sql.append("       AND TO_NUMBER(c.NUMFOLIOPREIMPRESO) BETWEEN TO_NUMBER(DAB.NUMFOLIOINICIAL) AND TO_NUMBER(DAB.NUMFOLIOFINAL) ");
		sql.append("       AND c.PUNTOVENTA_ID = AB.PUNTOVENTA_ID      ");
		// A null id list or "-1" means every point of sale, and then no IN clause is added.
		if (puntoVentasId != null && !puntoVentasId.equals("-1")) {
			sql.append("        AND c.PUNTOVENTA_ID in (" + puntoVentasFiltro + ")                                                                                                              ");
		}
		sql.append("       AND EM.EMPRESA_ID = AB.EMPRESA_ID           ");
		sql.append("       AND c.PUNTOVENTA_ID = PV.PUNTOVENTA_ID      ");
		sql.append("       AND DAB.AIDF_ID = AI.AIDF_ID                ");
		// Both branches of this choice keep the AIT-to-AI join. Only the non-null case also
		// restricts to the requested AIDF type.
		sql.append((aidfTipoId != null ? " AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) " : "  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID                                "));
		sql.append((aidfId != null ?  " AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) " : "  AND DAB.AIDF_ID = AI.AIDF_ID  "));
		// Series are matched null-safely: a ticket without a series pairs only with a stock range
		// that also has none.
		sql.append("       AND EM.EMPRESA_ID =:EMPRESA_ID         and (c.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA OR (c.NUMSERIEPREIMPRESA IS NULL and dab.NUMSERIEPREIMPRESA is null))      ");
		sql.append("       AND po.parada_id = c.origen_id              ");
		sql.append("       AND co.ciudad_id = po.ciudad_id             ");
		sql.append("       AND pd.parada_id = c.destino_id             ");
		sql.append("       AND cd.ciudad_id = pd.ciudad_id             ");
		sql.append("       AND est.estado_id = co.estado_id            ");
		// Restricts to tickets with status V that have no cancellation reason, from active AIDFs
		// of active AIDF types.
		sql.append("       and c.INDSTATUSBOLETO = 'V' AND c.MOTIVOCANCELACION_ID IS NULL AND AI.ACTIVO = 1 AND AIT.ACTIVO = 1        ");
		sql.append("     GROUP BY DAB.AIDF_ID,                         ");
		sql.append("              c.numseriepreimpresa,                ");
		sql.append("              c.numfoliopreimpreso,                ");
		sql.append("              c.puntoventa_id,                     ");
		sql.append("              to_char(c.fechorventa, 'ddMMyyyy'),  ");
		sql.append("              pv.nombpuntoventa,                   ");
		sql.append("              em.nombEmpresa,                      ");
		sql.append("              AIT.DESCTIPO,                        ");
		sql.append("              c.preciopagado,                      ");
		sql.append("              c.IMPORTETAXAEMBARQUE,               ");
		sql.append("              c.IMPORTESEGURO,                     ");
		sql.append("              c.importepedagio,                    ");
		sql.append("              c.IMPORTEOUTROS,                     ");
		sql.append("              po.descparada,                       ");
		sql.append("              pd.descparada, est.nombestado         ");
		// Second branch: miscellaneous sales from caja_diversos. It uses FECHORVTA as its date and
		// PRECIO as its value, and fills origin, destination and state with a blank. UNION ALL
		// takes column names from the first branch, so the outer query still sees these columns as
		// origen, destino and estado.
		sql.append("     UNION ALL SELECT DAB.AIDF_ID AS aidfId,        ");
		sql.append("                      pv.nombpuntoventa AS descpuntoVenta, ");
		sql.append("                      c.numseriepreimpresa AS SERIE, ");
		sql.append("                      c.puntoventa_id AS puntoventaId, ");
		sql.append("                      to_char(c.FECHORVTA, 'ddMMyyyy') AS dataVenda, ");
		sql.append("                      DAB.AIDF_ID || c.numseriepreimpresa || c.puntoventa_id || to_char(c.FECHORVTA, 'ddMMyyyy') AS chave, ");
		sql.append("                      em.nombEmpresa AS nomeEmpresa, ");
		sql.append("                      c.numfoliopreimpreso AS folio,");
		sql.append("                      AIT.DESCTIPO tipoAidf,        ");
		sql.append("                      c.PRECIO,                     ");
		sql.append("                      ' ' AS origen,                ");
		sql.append("                      ' ' AS desgtino,               ");
		sql.append("                      ' ' AS estado                  ");
		sql.append("     FROM caja_diversos c,                          ");
		sql.append("          PUNTO_VENTA PV,                           ");
		sql.append("          EMPRESA EM,                               ");
		sql.append("          AIDF AI,                                  ");
		sql.append("          AIDF_TIPO AIT,                            ");
		sql.append("          ABASTO_BOLETO AB                          ");
		sql.append("     LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID) ");
		sql.append(" WHERE FECHORVTA  BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss')                                                 ");
		sql.append("       AND TO_NUMBER(c.NUMFOLIOPREIMPRESO) BETWEEN TO_NUMBER(DAB.NUMFOLIOINICIAL) AND TO_NUMBER(DAB.NUMFOLIOFINAL) ");
		sql.append("       AND c.PUNTOVENTA_ID = AB.PUNTOVENTA_ID     ");
		if (puntoVentasId != null && !puntoVentasId.equals("-1")) {
			sql.append("        AND c.PUNTOVENTA_ID in (" + puntoVentasFiltro + ")                                                                                                              ");
		}
		sql.append("       AND EM.EMPRESA_ID = AB.EMPRESA_ID          ");
		sql.append("       AND c.PUNTOVENTA_ID = PV.PUNTOVENTA_ID     ");
		sql.append("       AND DAB.AIDF_ID = AI.AIDF_ID  AND AI.ACTIVO = 1 AND AIT.ACTIVO = 1             ");
		sql.append((aidfTipoId != null ? " AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) " : "  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID                                "));
		sql.append((aidfId != null ?  " AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) " : "  AND DAB.AIDF_ID = AI.AIDF_ID  "));
		sql.append("    AND EM.EMPRESA_ID =:EMPRESA_ID     and (c.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA OR (c.NUMSERIEPREIMPRESA IS NULL and dab.NUMSERIEPREIMPRESA is null))                ");
		sql.append("     GROUP BY DAB.AIDF_ID,                        ");
		sql.append("              c.numseriepreimpresa,               ");
		sql.append("              c.numfoliopreimpreso,               ");
		sql.append("              c.puntoventa_id,                    ");
		sql.append("              to_char(c.FECHORVTA, 'ddMMyyyy'),   ");
		sql.append("              pv.nombpuntoventa,                  ");
		sql.append("              em.nombEmpresa,                     ");
		sql.append("              AIT.DESCTIPO,                       ");
		sql.append("              c.PRECIO)TB                         ");
		// Folios are text, so sorting with to_number puts 9 before 10 rather than after it.
		sql.append("  ORDER BY to_number(TB.FOLIO)                    ");

		return sql.toString();

	}

}
