/*
 * Builds a sold-tickets report for agency stock: the rows come from one SQL query and are turned
 * into beans that feed a JasperReports bean data source. The constructor installs an anonymous
 * data source whose initDados reads the report parameters, builds the SQL with sql(), binds the
 * named parameters, maps each row to a bean and hands the list to setLsDadosRelatorio. The query
 * is a UNION ALL of ticket rows from caja and rows from caja_diversos, both matched to stock
 * supply ranges. It is ordered by folio number. The point-of-sale id string is checked in sql()
 * before it is spliced into the text. The optional AIDF filters add placeholders only when their
 * parameters are set, so binding in initDados must follow the same null checks.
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

/**
 * Report over stock supply ranges. The beans built during data loading are kept in
 * lsDadosRelatorio and also exposed to the report engine as a collection data source.
 */
@SuppressWarnings("rawtypes")
public class RelatorioBilhetesVendidosEstoqueAgenciaNovoLayout extends Relatorio {

	/**
	 * Holds the same list that setLsDadosRelatorio wraps for the report engine, so the getter
	 * returns exactly the rows being printed.
	 */
	private List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsDadosRelatorio;

	/**
	 * Construtor Padrão
	 *
	 * @param parametros
	 *            Parâmetros do relatório
	 * @param conexao
	 *            Conexão com o Banco de Dados
	 * @throws Exception
	 */

	public RelatorioBilhetesVendidosEstoqueAgenciaNovoLayout(Map<String, Object> parametros,
			Connection conexao) throws Exception {

		// The parent stores the parameter map and connection, and the data source reads them back
		// through relatorio.getParametros() and relatorio.getConexao().
		super(parametros, conexao);

		// Loading is deferred to initDados, so the query runs when the data source is initialised,
		// not while the report object is being constructed.
		setCustomDataSource(new ArrayDataSource(this) {

			@SuppressWarnings({ "unused", "unchecked" })

			@Override
			public void initDados() throws Exception {

				// Uses the connection held by the enclosing report.
				Connection conexao = relatorio.getConexao();

				Map<String, Object> parametros = relatorio.getParametros();

				// NUMPUNTOVENTA is a comma-separated id list or "-1". The same string is spliced
				// into the SQL and later split by validarFolioPreImpressoPuntoventa.
				String pnutoVentasIds = (String) parametros.get("NUMPUNTOVENTA");
				Integer empresa = (Integer) (parametros.get("EMPRESA_ID"));
				Date datainicial = (Date) parametros.get("DATA_INICIAL");
				Date dataFinal = (Date) parametros.get("DATA_FINAL");
				// Both AIDF ids may be null, and null means no filter on that column.
				Integer aidfTipoId = (Integer) parametros.get("AIDFTIPO_ID");
				Integer aidfId = (Integer) parametros.get("AIDF_ID");

				// sql() throws IllegalArgumentException before any statement exists if the
				// point-of-sale list is not numeric.
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql(pnutoVentasIds, aidfTipoId,aidfId));

				stmt.setInt("EMPRESA_ID", empresa);
				// Turns the chosen days into whole-day bounds matching the query's TO_DATE mask
				// 'dd/mm/yyyy hh24:mi:ss', so the window runs from the first second of the start
				// day to the last second of the end day.
				stmt.setString("dataInicio",
						DateUtil.getStringDate(datainicial, "dd/MM/yyyy") + " 00:00:00");
				stmt.setString("dataFinal",
						DateUtil.getStringDate(dataFinal, "dd/MM/yyyy") + " 23:59:59");

				// The :aidfTipo placeholder is present only when aidfTipoId is non-null, so it is
				// bound under the same condition.
				if (aidfTipoId != null) {

					stmt.setInt("aidfTipo", aidfTipoId);
				}

				// The same pairing applies to :aidfId, which sql() emits only for a non-null
				// aidfId.
				if (aidfId != null) {

					stmt.setInt("aidfId", aidfId);
				}

				ResultSet rset = stmt.executeQuery();

				List<Map> ls = new ArrayList<Map>();
				

				List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsRelatorioBilhetesVendidosEstoqueAgenciaBean = new ArrayList<RelatorioBilhetesVendidosEstoqueAgenciaBean>();
				List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia = new ArrayList<RelatorioBilhetesVendidosEstoqueAgenciaBean>();

				// Each result row yields one bean, in the query's numeric folio order.
				while (rset.next()) {

					Map dataResult = new HashMap<String, Object>();
					RelatorioBilhetesVendidosEstoqueAgenciaBean bean = new RelatorioBilhetesVendidosEstoqueAgenciaBean();

					// Per the JDBC contract, getInt returns 0 for a SQL NULL.
					bean.setAidfId(rset.getInt("aidfId"));
					bean.setNombpuntoventa(rset.getString("descpuntoVenta"));
					bean.setSerie(rset.getString("serie"));
					// dataVenda arrives as a ddMMyyyy string, so the parsed date keeps the day but
					// not the time of sale.
					bean.setFechorVenta(DateUtil.getDateFromString(rset.getString("dataVenda"),"ddMMyyyy"));
					bean.setChave(rset.getString("chave"));
					bean.setFolio(rset.getString("folio"));
					bean.setNomeEmpresa(rset.getString("nomeEmpresa"));
					bean.setTipoEvento(rset.getString("tipoAidf"));
					// The cast needs the driver to return BigDecimal for the numeric VALOR column;
					// any other type throws ClassCastException.
					bean.setValorContabil((BigDecimal) rset.getObject("valorContabil"));
					bean.setOrigem(rset.getString("origem"));
					bean.setDestino(rset.getString("destino"));
					bean.setEstado(rset.getString("estado"));
					bean.setPuntoVentaId(rset.getInt("puntoVentaId"));
					

					lsRelatorioBilhetesVendidosEstoqueAgenciaBean.add(bean);

					// Adds one empty map per row, which keeps dados the same size as the bean
					// list.
					dados.add(dataResult);
				}

				// Keeps the open result set on the data source after the loop has consumed it.
				this.resultSet = rset;

				lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia = validarFolioPreImpressoPuntoventa(
						lsRelatorioBilhetesVendidosEstoqueAgenciaBeanGeradoSequencia, pnutoVentasIds);

				// The full unfiltered bean list is what reaches the report.
				setLsDadosRelatorio(lsRelatorioBilhetesVendidosEstoqueAgenciaBean);

			}

		});
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource, so report fields are read from bean
	 * properties by name. It then stores the same list for getLsDadosRelatorio.
	 */
	@SuppressWarnings("unchecked")
	public void setLsDadosRelatorio(
			List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsDadosRelatorio) {

		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	public List<RelatorioBilhetesVendidosEstoqueAgenciaBean> getLsDadosRelatorio() {

		return lsDadosRelatorio;
	}

	/**
	 * Monta o select do relatório de bilhetes vendidos por estoque de agência.
	 * 
	 * @param puntoVentasId
	 *            ids dos pontos de venda separados por vírgula, ou "-1" para todos
	 * @param aidfTipoId
	 * @param aidfId
	 * @return query de buscas de bilhetes vendidos
	 */

	private String sql(String puntoVentasId, Integer aidfTipoId, Integer aidfId) {
		// os ids são concatenados na query, então só se aceita lista numérica
		if (puntoVentasId != null && !puntoVentasId.equals("-1")
				&& !puntoVentasId.matches("\\s*-?\\d+(\\s*,\\s*-?\\d+)*\\s*")) {
			throw new IllegalArgumentException("NUMPUNTOVENTA inválido");
		}

		// Only validated digits, commas and spaces are concatenated. All other values go through
		// named placeholders.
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
		// The first branch covers ticket sales in caja and joins stop, city and state tables to
		// get the origin, destination and state names.
		sql.append("    (SELECT DAB.AIDF_ID AS aidfId,                          ");
		sql.append("            pv.nombpuntoventa AS descpuntoVenta,            ");
		sql.append("            c.numseriepreimpresa AS SERIE,                  ");
		sql.append("            c.puntoventa_id AS puntoventaId,                ");
		sql.append("            to_char(c.fechorventa, 'ddMMyyyy') AS dataVenda,");
		// chave concatenates AIDF id, series, point-of-sale id and sale day. For example, AIDF 5,
		// series A, point of sale 12 and day 01022023 give "5A1201022023".
		sql.append("            DAB.AIDF_ID || c.numseriepreimpresa || c.puntoventa_id || to_char(c.fechorventa, 'ddMMyyyy') AS chave, ");
		sql.append("            em.nombEmpresa AS nomeEmpresa, ");
		sql.append("            c.numfoliopreimpreso AS folio, ");
		sql.append("            AIT.DESCTIPO tipoAidf,");
		// The total sums paid price, boarding fee, insurance, toll and other charges, each counted
		// as 0 when null. For example, 100 + 5 + null + 2 + null gives 107.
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
		// DET_ABASTO_BOLETO rows give the folio ranges supplied to each stock entry.
		sql.append("     LEFT JOIN DET_ABASTO_BOLETO DAB ON (AB.ABASTOBOLETO_ID = DAB.ABASTOBOLETO_ID) ");
		sql.append(" WHERE fechorventa  BETWEEN TO_DATE(:dataInicio,'dd/mm/yyyy hh24:mi:ss') AND TO_DATE(:dataFinal,'dd/mm/yyyy hh24:mi:ss')                                               ");
		// A ticket counts only if its pre-printed folio, compared as a number, lies inside a
		// supplied range.
		sql.append("       AND TO_NUMBER(c.NUMFOLIOPREIMPRESO) BETWEEN TO_NUMBER(DAB.NUMFOLIOINICIAL) AND TO_NUMBER(DAB.NUMFOLIOFINAL) ");
		sql.append("       AND c.PUNTOVENTA_ID = AB.PUNTOVENTA_ID      ");

		// With "-1" or null no point-of-sale restriction is added. Otherwise the validated list is
		// inlined into both IN clauses.
		if (puntoVentasId != null && !puntoVentasId.equals("-1")) {
			sql.append(" AND (c.PUNTOVENTA_ID in(" + puntoVentasId
					+ ") or  AB.PUNTOVENTA_ID in(" + puntoVentasId
					+ ") ) \t\t\t\t\t\t\t\t\t\t                                   ");
		}

		sql.append("       AND EM.EMPRESA_ID = AB.EMPRESA_ID           ");
		sql.append("       AND c.PUNTOVENTA_ID = PV.PUNTOVENTA_ID      ");
		sql.append("       AND DAB.AIDF_ID = AI.AIDF_ID                ");

		// With a type id the AIDF must have that type. Without one, only the join to AIDF_TIPO
		// stays.
		sql.append((aidfTipoId != null) ? " AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) "
				: "  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID                                ");

		sql.append((aidfId != null) ? " AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) "
				: "  AND DAB.AIDF_ID = AI.AIDF_ID  ");

		// The series must match the range's series, or both must be null. Plain equality would
		// drop the null case.
		sql.append("       AND EM.EMPRESA_ID =:EMPRESA_ID         and (c.NUMSERIEPREIMPRESA = dab.NUMSERIEPREIMPRESA OR (c.NUMSERIEPREIMPRESA IS NULL and dab.NUMSERIEPREIMPRESA is null))      ");

		// These joins resolve the origin and destination stops to names and the origin city's
		// state.
		sql.append("       AND po.parada_id = c.origen_id              ");
		sql.append("       AND co.ciudad_id = po.ciudad_id             ");
		sql.append("       AND pd.parada_id = c.destino_id             ");
		sql.append("       AND cd.ciudad_id = pd.ciudad_id             ");
		sql.append("       AND est.estado_id = co.estado_id            ");
		// Keeps only tickets with status 'V' and no cancellation reason, under active AIDF records
		// and active AIDF types.
		sql.append("       and c.INDSTATUSBOLETO = 'V' AND c.MOTIVOCANCELACION_ID IS NULL AND AI.ACTIVO = 1 AND AIT.ACTIVO = 1        ");

		// Grouping on every selected value collapses duplicate rows that the joins produce for the
		// same ticket.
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

		// The second branch takes sales from caja_diversos, which carry their own aidf_id and a
		// single PRECIO.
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
		// Origin, destination and state are filled with a blank so the column count matches the
		// first branch.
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
		// Besides the folio range, the row's own aidf_id must match the AIDF being joined.
		sql.append("       AND TO_NUMBER(c.NUMFOLIOPREIMPRESO) BETWEEN TO_NUMBER(DAB.NUMFOLIOINICIAL) AND TO_NUMBER(DAB.NUMFOLIOFINAL)  and ( c.aidf_id = ai.aidf_id  )                      ");
		sql.append("       AND c.PUNTOVENTA_ID = AB.PUNTOVENTA_ID     ");

		// The same validated list is spliced here, so the check at the top guards both branches.
		if (puntoVentasId != null && !puntoVentasId.equals("-1")) {
			sql.append(" AND (c.PUNTOVENTA_ID in(" + puntoVentasId
					+ ") or  AB.PUNTOVENTA_ID in(" + puntoVentasId
					+ ") ) \t\t\t\t\t\t\t\t\t\t                                   ");
		}

		sql.append("       AND EM.EMPRESA_ID = AB.EMPRESA_ID          ");
		sql.append("       AND c.PUNTOVENTA_ID = PV.PUNTOVENTA_ID     ");
		sql.append("       AND DAB.AIDF_ID = AI.AIDF_ID  AND AI.ACTIVO = 1 AND AIT.ACTIVO = 1             ");
		// The AIDF filters are repeated because each branch has its own WHERE clause.
		sql.append((aidfTipoId != null) ? " AND (AI.AIDFTIPO_ID =:aidfTipo  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID) "
				: "  AND AIT.AIDFTIPO_ID = AI.AIDFTIPO_ID                                ");
		sql.append((aidfId != null) ? " AND (AI.AIDF_ID =:aidfId  AND DAB.AIDF_ID = AI.AIDF_ID) "
				: "  AND DAB.AIDF_ID = AI.AIDF_ID  ");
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
		// The final order is numeric on folio, so "10" sorts after "9" instead of before it.
		sql.append("  ORDER BY to_number(TB.FOLIO)                    ");

		return sql.toString();
	}

	/**
	 * Filters beans by point-of-sale id. A null id string returns the input list itself. Otherwise
	 * the string is split on commas and each bean whose puntoVentaId equals a token's integer
	 * value is kept. An id repeated in the string adds the matching bean once per repetition.
	 */
	private List<RelatorioBilhetesVendidosEstoqueAgenciaBean> validarFolioPreImpressoPuntoventa(
			List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lista,
			String puntoVentaId) {

		List<RelatorioBilhetesVendidosEstoqueAgenciaBean> lsEstoquePorSaltoaux = new ArrayList<RelatorioBilhetesVendidosEstoqueAgenciaBean>();

		String[] puntoVentaIds = null;

		if (puntoVentaId == null) {

			return lista;
		}

		if (puntoVentaId != null) {

			// Each token is parsed with Integer.valueOf, so a token that is not a plain integer
			// throws NumberFormatException.
			puntoVentaIds = puntoVentaId.split(",");

			for (RelatorioBilhetesVendidosEstoqueAgenciaBean itemReporteControleEstoqueBoletos : lista) {

				for (String id : puntoVentaIds) {

					if (itemReporteControleEstoqueBoletos.getPuntoVentaId()
							.equals(Integer.valueOf(id))) {
						lsEstoquePorSaltoaux.add(itemReporteControleEstoqueBoletos);
					}

				}

			}

		}

		return lsEstoquePorSaltoaux;
	}

	/**
	 * Empty override, because initDados reads its parameters directly from the map.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

}
