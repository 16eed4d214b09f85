/*
 * Builds a per-line summary report of ticket revenue, passengers, trips and kilometres for one
 * company and a date range, and hands it to JasperReports as a bean collection. The constructor
 * installs a custom data source whose initDados builds and runs one layered Oracle query: tickets,
 * then route and date totals, then route and direction totals with ratio columns. Result rows
 * arrive ordered by PREFIXO, and consecutive rows with the same PREFIXO are merged into one bean
 * by preencheAgrupaRelatorioBeanPorIdaVolta, which re-derives the ratios with dividir. The
 * finished list reaches the report through setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioResumoLinhasBean;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioResumoLinhasAnaliticoSumarizado extends Relatorio
{
	/**
	 * Beans for the report, rebuilt on each initDados run and wrapped by setLsDadosRelatorio.
	 */
	private List<RelatorioResumoLinhasBean> lsDadosRelatorio;
	/**
	 * Set on every initDados run from the constant lookup and bound as CRIANCA_ID, so tickets of
	 * that category are left out of every count and sum.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;

	/**
	 * Only registers the data source here; the query runs later, when the base class calls
	 * initDados.
	 */
	public RelatorioResumoLinhasAnaliticoSumarizado(final Map<String, Object> parametros, Connection conexao)
			throws Exception
	{
		super(parametros, conexao);

		// The anonymous class reads the constructor's parametros and conexao, and calls the outer
		// class's private helpers.
		setCustomDataSource(new DataSource(this)
		{

			@Override
			public void initDados() throws Exception
			{
				// Ids are read through toString, so any parameter value whose text is an integer
				// works; an absent key leaves the id null.
				Integer rutaId = (parametros.get("RUTA_ID") != null ? Integer.valueOf(parametros.get("RUTA_ID").toString()) : null);
				Integer empresaId = (parametros.get("EMPRESA_ID") != null ? Integer.valueOf(parametros.get("EMPRESA_ID").toString()) : null);
				Integer grupoRutaId = (parametros.get("GRUPORUTA_ID") != null ? Integer.valueOf(parametros.get("GRUPORUTA_ID").toString()) : null);
				// Looked up before the SQL is built, because the value is bound into both ticket
				// filters of the query.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");
				// The SQL text depends on which ids are present, so the bindings below must follow
				// the same null checks as getSql.
				String sql = getSql(rutaId, grupoRutaId);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				// Dates are bound as text in this pattern and parsed back by TO_DATE in the query.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

				// The SQL always holds the DATA_INICIAL and DATA_FINAL placeholders, but they are
				// bound only when present in the map.
				if (parametros.get("DATA_INICIAL") != null)
				{
					Date dataInicio = (Date) parametros.get("DATA_INICIAL");
					stmt.setString("DATA_INICIAL", sdf.format(dataInicio));
				}
				if (parametros.get("DATA_FINAL") != null)
				{
					Date dataFinal = (Date) parametros.get("DATA_FINAL");
					stmt.setString("DATA_FINAL", sdf.format(dataFinal));
				}
				// RUTA_ID and GRUPORUTA_ID placeholders exist only when getSql added their
				// filters, which happens under these same conditions.
				if (rutaId != null)
				{
					stmt.setInt("RUTA_ID", rutaId);
				}
				if (grupoRutaId != null)
				{
					stmt.setInt("GRUPORUTA_ID", grupoRutaId);
				}

				// Bound without a null check, so the parameter map must carry EMPRESA_ID.
				stmt.setInt("EMPRESA_ID", empresaId);
				stmt.setString("CRIANCA_ID", CONSTANTE_GRATUIDADE_CRIANCA);

				rset = stmt.executeQuery();

				lsDadosRelatorio = new ArrayList<RelatorioResumoLinhasBean>();
				// A LinkedHashSet keeps first-insertion order, so beans leave in the query's
				// PREFIXO order.
				Set<RelatorioResumoLinhasBean> setDadosRelatorio = new LinkedHashSet<RelatorioResumoLinhasBean>();
				RelatorioResumoLinhasBean relatorioBean = null;
				// Walks the rows in query order; relatorioBean carries the bean of the previous
				// row into the next pass.
				while (rset.next())
				{
					// Merges only when a previous bean exists and PREFIXO matches it exactly; a
					// null PREFIXO always starts a new bean. Example: rows with prefixes A, A, B
					// give two beans, the first holding both A rows.
					Boolean isMesmaLinhaIdaVolta = (relatorioBean != null && rset.getString("PREFIXO") != null && rset.getString("PREFIXO").equals(relatorioBean.getPREFIXO())) ? Boolean.TRUE : Boolean.FALSE;
					relatorioBean = preencheAgrupaRelatorioBeanPorIdaVolta(rset, isMesmaLinhaIdaVolta, relatorioBean);
					setDadosRelatorio.add(relatorioBean);
				}

				// The data source is replaced only when at least one bean was built; otherwise the
				// report keeps whatever data source it already had.
				if (setDadosRelatorio.size() > 0)
				{
					lsDadosRelatorio.addAll(setDadosRelatorio);
					setLsDadosRelatorio(lsDadosRelatorio);
				}
				else if(rset.getRow() == 0 && rutaId != null && relatorioBean != null)
				{
					lsDadosRelatorio.add(relatorioBean);
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}

			// Builds a three-level query. The innermost level makes one row per ticket, the middle
			// level one row per route, direction and trip date, and the outer levels one row per
			// route and direction with derived ratios.
			private String getSql(Integer rutaId, Integer grupoRutaId)
			{
				//@formatter:off
				StringBuilder sqlSb = new StringBuilder();
				sqlSb.append(" SELECT SUB.*, ");
				// DECODE turns a zero or null divisor into 1, so a group with 0 trips reports its
				// raw passenger count instead of failing. Example: 12 passengers over 0 trips
				// gives 12.
				sqlSb.append("   (NVL(SUB.PASSAGEIROS,0)                        / DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) AS PASSAGEIROS_MPA,");
				sqlSb.append("   ( ROUND(NVL(SUB.PASSAGEIROS_EQUIVALENTE,0), 2) / DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) AS PASSAGEIROS_MPE,");
				// Revenue per kilometre run, with the same zero-to-one guard. Example: 5000
				// revenue over 1250 km gives 4.
				sqlSb.append("   (NVL(SUB.RECEITA_TOTAL,0)                      / DECODE(NVL(SUB.KM_RODADO,0), 0, 1, NVL(SUB.KM_RODADO,0))) RECEITA_KM,                ");
				sqlSb.append("   (NVL(SUB.RECEITA_TOTAL,0)                      / DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) AS RECEITA_VIAGEM, ");
				// Equivalent passengers, rounded to two places, times the route length. Example:
				// 3.25 times 400 km gives 1300.
				sqlSb.append("   (ROUND(NVL(SUB.PASSAGEIROS_EQUIVALENTE,0), 2)  * NVL(SUB.EXTENSAO_KM,0))                                           AS PAX_KM ");
				sqlSb.append(" FROM ");
				sqlSb.append("   (SELECT TAB.INDSENTIDOIDA, ");
				sqlSb.append("     TAB.RUTA_ID, ");
				sqlSb.append("     TAB.NUMRUTA, ");
				sqlSb.append("     TAB.PREFIXO, ");
				sqlSb.append("     TAB.DESCRUTA, ");
				sqlSb.append("     TAB.INTERESTADUAL, ");
				sqlSb.append("     TAB.GRUPO_LINHA, ");
				sqlSb.append("     COALESCE(TAB.EXTENSAO_KM, 0)            AS EXTENSAO_KM, ");
				sqlSb.append("     TAB.CVE_CLASE_SERVICIO, ");
				sqlSb.append("     SUM(NVL(TAB.RECEITA_SEGURO,0))          AS RECEITA_SEGURO, ");
				sqlSb.append("     SUM(NVL(TAB.RECEITA_BAGAGEM,0))         AS RECEITA_BAGAGEM,  ");
				sqlSb.append("     SUM(NVL(TAB.RECEITA_SEGURO_OUTROS,0))   AS RECEITA_SEGURO_OUTROS, ");
				sqlSb.append("     SUM(NVL(TAB.RECEITA_TARIFA,0))          AS RECEITA_TARIFA, ");
				sqlSb.append("     SUM(NVL(TAB.RECEITA_PEDAGIO,0))         AS RECEITA_PEDAGIO, ");
				sqlSb.append("     SUM(NVL(TAB.RECEITA_EMBARQUE,0))        AS RECEITA_EMBARQUE,  ");
				sqlSb.append("     SUM(NVL(TAB.PASSAGEIROS,0))             AS PASSAGEIROS, ");
				sqlSb.append("     SUM(NVL(TAB.VIAGENS_EXTRA,0))           AS VIAGENS_EXTRA, ");
				sqlSb.append("     SUM(NVL(TAB.VIAGENS,0))                 AS VIAGENS,  ");
				sqlSb.append("     SUM(NVL(TAB.RECEITA_TOTAL,0))           AS RECEITA_TOTAL,  ");
				sqlSb.append("     SUM(NVL(TAB.VIAGENS_TOTAL,0))           AS VIAGENS_TOTAL, ");
				sqlSb.append("     SUM(NVL(TAB.KM_RODADO,0))               AS KM_RODADO,  ");
				sqlSb.append("     SUM(NVL(TAB.PASSAGEIROS_EQUIVALENTE,0)) AS PASSAGEIROS_EQUIVALENTE  ");
				sqlSb.append("   FROM ");
				sqlSb.append("     (SELECT TAB1.*,  ");
				// Total revenue adds fare, insurance, boarding fee and toll; baggage and other
				// insurance are not included.
				sqlSb.append("       (TAB1.RECEITA_TARIFA  + RECEITA_SEGURO + RECEITA_EMBARQUE + RECEITA_PEDAGIO) RECEITA_TOTAL,  ");
				// Regular plus extra trips. Used as the divisor of the per-trip ratios and as the
				// factor for kilometres run.
				sqlSb.append("       (NVL(TAB1.VIAGENS,0)  + NVL(TAB1.VIAGENS_EXTRA,0)) VIAGENS_TOTAL, ");
				// Kilometres run are trips times route length. Example: 4 regular and 1 extra trip
				// on a 250 km route give 1250 km.
				sqlSb.append("       ((NVL(TAB1.VIAGENS,0) + NVL(TAB1.VIAGENS_EXTRA,0)) * NVL(TAB1.EXTENSAO_KM,0)) KM_RODADO, ");
				sqlSb.append("       (SELECT SUM(NVL(PE.EQUIVALENTE,0))  ");
				sqlSb.append("       FROM  ");
				sqlSb.append("         (SELECT CO.FECCORRIDA,  ");
				sqlSb.append("           CO.RUTA_ID,   ");
				sqlSb.append("           BO.PRECIOBASE,  ");
				// Each equivalent value is the ticket's trip kilometres times its ticket count,
				// divided by the route's total length, rounded to two places. Example: 5 tickets
				// of 100 km on a 400 km route give 1.25.
				sqlSb.append("           ROUND((BO.NUMKMVIAJE * COUNT(1) /   ");
				sqlSb.append("           (SELECT SUM(NVL(TR.CANTKMREAL,0))   ");
						// A value of SEQUENCIA sums segment lengths over the route's sequence. Any
						// other value uses its combination instead. The parameter must be present,
						// since equals is called on it directly.
						if(parametros.get("SOMAR_KM_RODADOS_POR").equals("SEQUENCIA")) {
							sqlSb.append("           FROM RUTA_SECUENCIA RS,   ");
						}else {
							sqlSb.append("           FROM RUTA_COMBINACION RS,   ");
						}
				sqlSb.append("             TRAMO TR   ");
				sqlSb.append("           WHERE RS.RUTA_ID = CO.RUTA_ID   ");
				sqlSb.append("           AND RS.TRAMO_ID  = TR.TRAMO_ID AND RS.ACTIVO = 1 ");
				sqlSb.append("           )), 2) EQUIVALENTE  ");
				sqlSb.append("         FROM CORRIDA CO, ");
				sqlSb.append("           BOLETO BO  ");
				sqlSb.append("         WHERE CO.CORRIDA_ID           = BO.CORRIDA_ID  ");
				sqlSb.append("         AND CO.FECCORRIDA             = BO.FECCORRIDA  ");
				sqlSb.append("         AND BO.ACTIVO                 = 1    ");
				sqlSb.append("         AND (BO.MOTIVOCANCELACION_ID IS NULL   ");
				sqlSb.append("         OR BO.MOTIVOCANCELACION_ID    = 0) AND BO.CATEGORIA_ID <> :CRIANCA_ID   ");
				sqlSb.append("         GROUP BY CO.FECCORRIDA,  ");
				sqlSb.append("           CO.RUTA_ID,  ");
				sqlSb.append("           BO.PRECIOBASE, ");
				sqlSb.append("           BO.NUMKMVIAJE ");
				sqlSb.append("         ) PE  ");
				sqlSb.append("       WHERE PE.FECCORRIDA = TAB1.FECCORRIDA    ");
				sqlSb.append("       AND PE.RUTA_ID      = TAB1.RUTA_ID     ");
				sqlSb.append("       ) PASSAGEIROS_EQUIVALENTE   ");
				sqlSb.append("     FROM     ");
				sqlSb.append("       (SELECT RUTA_ID,   ");
				sqlSb.append("         INDSENTIDOIDA,  ");
				sqlSb.append("         NUMRUTA, ");
				sqlSb.append("         PREFIXO, ");
				sqlSb.append("         FECCORRIDA, ");
				sqlSb.append("         DESCRUTA, ");
				sqlSb.append("         INTERESTADUAL, ");
				sqlSb.append("         GRUPO_LINHA, ");
				sqlSb.append("         EXTENSAO_KM, ");
				sqlSb.append("         SUM(importeseguro) AS RECEITA_SEGURO, ");
				sqlSb.append("         RECEITA_BAGAGEM, ");
				sqlSb.append("         RECEITA_SEGURO_OUTROS, ");
				sqlSb.append("         SUM(importepedagio) AS RECEITA_PEDAGIO, ");
				sqlSb.append("         SUM(importetaxaembarque) AS RECEITA_EMBARQUE, ");
				sqlSb.append("         SUM(PASSAGEIROS) AS PASSAGEIROS, ");
				// Trips are counted distinctly by trip date and trip id. Service type 2 counts as
				// an extra trip and every other type as a regular trip.
				sqlSb.append("         COUNT(DISTINCT  ");
				sqlSb.append("           CASE  ");
				sqlSb.append("               WHEN tiposervicio_id <> 2 THEN  ");
				sqlSb.append("                   feccorrida || corrida_id  ");
				sqlSb.append("               ELSE  ");
				sqlSb.append("                   NULL ");
				sqlSb.append("            END  ");
				sqlSb.append("         ) viagens, ");
				sqlSb.append("         COUNT(DISTINCT ");
				sqlSb.append("         \t  CASE ");
				sqlSb.append("            \t  WHEN tiposervicio_id = 2 THEN ");
				sqlSb.append("                \t feccorrida || corrida_id ");
				sqlSb.append("           \t  ELSE ");
				sqlSb.append("                   NULL ");
				sqlSb.append("        \t  END ");
				sqlSb.append("         ) viagens_extra, ");
				sqlSb.append("         CVE_CLASE_SERVICIO, ");
				sqlSb.append("         SUM(PRECIOPAGADO) AS RECEITA_TARIFA ");
				sqlSb.append("       FROM ");
				// Joins each ticket to its trip, route, stops, cities, class and route group.
				// Grouping by ticket id together with the ticket's own values folds repeated join
				// matches into one row per ticket.
				sqlSb.append("         (SELECT RT.RUTA_ID, ");
				sqlSb.append("           BL.BOLETO_ID, ");
				sqlSb.append("           SUM(BL.PRECIOPAGADO) AS preciototal, ");
				sqlSb.append("           BL.preciopagado      AS PRECIOPAGADO, ");
				sqlSb.append("           RT.INDSENTIDOIDA, ");
				sqlSb.append("           RT.NUMRUTA, ");
				sqlSb.append("           RT.PREFIXO, ");
				sqlSb.append("           CR.FECCORRIDA, ");
				sqlSb.append("           cr.corrida_id, ");
				sqlSb.append("           cr.tiposervicio_id, ");
				sqlSb.append("           RT.DESCRUTA, ");
				sqlSb.append("           CASE ");
				// The trip is interstate (S) when its origin and destination cities belong to
				// different states.
				sqlSb.append("             WHEN CO.ESTADO_ID <> CD.ESTADO_ID ");
				sqlSb.append("             THEN 'S' ");
				sqlSb.append("             ELSE 'N' ");
				sqlSb.append("           END INTERESTADUAL,                                                                                                            ");
				// Routes without a group are labelled with a fixed text; the outer join at the
				// GRUPORUTA_ID condition keeps them in the result.
				sqlSb.append("           NVL(GR.DESCGRUPO, 'N\u00e3o Definido') GRUPO_LINHA, ");
				// Same switch as in the equivalent-passenger subquery. SEQUENCIA sums the original
				// kilometres on the sequence; anything else sums the segments' real kilometres.
				if(parametros.get("SOMAR_KM_RODADOS_POR").equals("SEQUENCIA")) {
					sqlSb.append("           (SELECT SUM(NVL(RS.KMORIGINAL,0)) ");
				}else {
					sqlSb.append("           (SELECT SUM(NVL(TR.CANTKMREAL, 0)) ");
				}
				sqlSb.append("           FROM RUTA_SECUENCIA RS, ");
				sqlSb.append("             TRAMO TR ");
				sqlSb.append("           WHERE RS.RUTA_ID = RT.RUTA_ID ");
				sqlSb.append("           AND RS.TRAMO_ID  = TR.TRAMO_ID ");
				sqlSb.append("           AND RS.ACTIVO    = 1 ");
				sqlSb.append("           ) EXTENSAO_KM, ");
				sqlSb.append("           BL.IMPORTESEGURO, ");
				sqlSb.append("           0 RECEITA_BAGAGEM, ");
				sqlSb.append("           0 RECEITA_SEGURO_OUTROS, ");
				sqlSb.append("           BL.IMPORTEPEDAGIO, ");
				sqlSb.append("           BL.IMPORTETAXAEMBARQUE, ");
				// Distinct ticket ids within a one-ticket group, so each ticket adds 1 to
				// PASSAGEIROS.
				sqlSb.append("          COUNT(DISTINCT BOLETO_ID) PASSAGEIROS, ");
				sqlSb.append(" NVL(CS.CVECLASE, ' ') CVE_CLASE_SERVICIO ");
				sqlSb.append(" FROM RUTA RT, ");
				sqlSb.append(" BOLETO BL, ");
				sqlSb.append(" CORRIDA CR, ");
				sqlSb.append(" TRAMO TR, ");
				sqlSb.append(" VIGENCIA_TARIFA VT, ");
				sqlSb.append(" GRUPO_RUTA GR, ");
				sqlSb.append(" PARADA PO, ");
				sqlSb.append(" PARADA PD, ");
				sqlSb.append(" CIUDAD CO, ");
				sqlSb.append(" CIUDAD CD, ");
				sqlSb.append(" CLASE_SERVICIO CS ");
				sqlSb.append(" WHERE RT.RUTA_ID             = CR.RUTA_ID ");
				sqlSb.append(" AND CS.CLASESERVICIO_ID      = RT.CLASESERVICIO_ID ");
				sqlSb.append(" AND CR.FECCORRIDA            = BL.FECCORRIDA ");
				if (rutaId != null)
				{
					// Added only when a route id is given, matching the binding done in initDados.
					sqlSb.append(" AND CR.RUTA_ID = NVL(:RUTA_ID, CR.RUTA_ID) ");
				}
				if (grupoRutaId != null)
				{
					sqlSb.append(" AND DECODE(:GRUPORUTA_ID, NULL, 1, RT.GRUPORUTA_ID) = DECODE(:GRUPORUTA_ID, NULL, 1, :GRUPORUTA_ID) ");
				}
				sqlSb.append(" AND CR.CORRIDA_ID            = BL.CORRIDA_ID ");
				sqlSb.append(" AND CR.EMPRESACORRIDA_ID     = :EMPRESA_ID ");
				sqlSb.append(" AND CR.ORIGEN_ID             = PO.PARADA_ID ");
				sqlSb.append(" AND CR.DESTINO_ID            = PD.PARADA_ID ");
				sqlSb.append(" AND PO.CIUDAD_ID             = CO.CIUDAD_ID ");
				sqlSb.append(" AND PD.CIUDAD_ID             = CD.CIUDAD_ID ");
				// Oracle outer-join syntax: the route is kept even when it has no matching group.
				sqlSb.append(" AND RT.GRUPORUTA_ID          = GR.GRUPORUTA_ID(+) ");
				sqlSb.append(" AND TR.ORIGEN_ID             = CR.ORIGEN_ID ");
				sqlSb.append(" AND TR.DESTINO_ID            = CR.DESTINO_ID ");
				// Keeps only tickets without a cancellation reason, outside the excluded category
				// and with operation status F.
				sqlSb.append(" AND BL.MOTIVOCANCELACION_ID IS NULL  AND BL.CATEGORIA_ID <> :CRIANCA_ID");
				sqlSb.append(" AND BL.INDSTATUSOPERACION    = 'F' ");
				sqlSb.append(" AND VT.ACTIVO                = 1 ");
				// The trip date must fall inside an active fare validity period and inside the
				// requested range.
				sqlSb.append(" AND CR.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA ");
				sqlSb.append(" AND CR.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIAL, 'DD/MM/YY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YY hh24:mi:ss') ");
				sqlSb.append(" AND CR.ACTIVO = 1 ");
				sqlSb.append(" GROUP BY RT.RUTA_ID, ");
				sqlSb.append(" RT.NUMRUTA, ");
				sqlSb.append(" RT.PREFIXO, ");
				sqlSb.append(" CR.FECCORRIDA, ");
				sqlSb.append(" cr.corrida_id, ");
				sqlSb.append(" cr.tiposervicio_id, ");
				sqlSb.append(" RT.DESCRUTA, ");
				sqlSb.append(" GR.DESCGRUPO, ");
				sqlSb.append(" CO.ESTADO_ID, ");
				sqlSb.append(" CD.ESTADO_ID, ");
				sqlSb.append(" RT.INDSENTIDOIDA, ");
				sqlSb.append(" CS.CVECLASE, ");
				sqlSb.append(" BL.BOLETO_ID, ");
				sqlSb.append(" BL.preciopagado, ");
				sqlSb.append(" BL.importeseguro, ");
				sqlSb.append(" BL.importepedagio, ");
				sqlSb.append(" BL.importetaxaembarque ");
				sqlSb.append(" ) DADOS ");
				sqlSb.append(" GROUP BY RUTA_ID, ");
				sqlSb.append(" INDSENTIDOIDA, ");
				sqlSb.append(" NUMRUTA, ");
				sqlSb.append(" PREFIXO, ");
				sqlSb.append(" FECCORRIDA, ");
				sqlSb.append(" DESCRUTA, ");
				sqlSb.append(" INTERESTADUAL,  ");
				sqlSb.append(" GRUPO_LINHA,   ");
				sqlSb.append(" EXTENSAO_KM,  ");
				sqlSb.append(" RECEITA_BAGAGEM,  ");
				sqlSb.append(" RECEITA_SEGURO_OUTROS,   ");
				sqlSb.append(" PASSAGEIROS,      ");
				sqlSb.append(" CVE_CLASE_SERVICIO    ");
				sqlSb.append(" ) TAB1   ");
				sqlSb.append(" )TAB   ");
				sqlSb.append(" GROUP BY TAB.RUTA_ID,    ");
				sqlSb.append(" TAB.NUMRUTA,   ");
				sqlSb.append(" TAB.PREFIXO,    ");
				sqlSb.append(" TAB.DESCRUTA,   ");
				sqlSb.append(" TAB.INTERESTADUAL,   ");
				sqlSb.append(" TAB.GRUPO_LINHA,    ");
				sqlSb.append(" TAB.EXTENSAO_KM,   ");
				sqlSb.append(" TAB.CVE_CLASE_SERVICIO,     ");
				sqlSb.append(" TAB.INDSENTIDOIDA          ");
				sqlSb.append("   ) SUB      ");
				sqlSb.append(" WHERE (DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0)) != 0) ");
				sqlSb.append(" AND DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))    != 0  ");
				sqlSb.append(" AND DECODE(NVL(SUB.KM_RODADO,0), 0, 1, NVL(SUB.KM_RODADO,0))            != 0   ");
				sqlSb.append(" AND DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))    != 0  ");
				sqlSb.append(" AND DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))    != 0   ");
				// Ordering by prefix puts all rows of one prefix next to each other, which the
				// merge test in initDados depends on. Within a prefix, a higher INDSENTIDOIDA
				// comes first.
				sqlSb.append(" ORDER BY SUB.PREFIXO,  ");
				sqlSb.append("   SUB.INDSENTIDOIDA DESC  ");
				//@formatter:on
				return sqlSb.toString();
			}
		});
	}

	/**
	 * Caso exista uma linha identica na ida e volta, estes dados deverão ser
	 * somados, exibindo um único registro.
	 */
	private RelatorioResumoLinhasBean preencheAgrupaRelatorioBeanPorIdaVolta(ResultSet rset, Boolean isMesmaLinhaIdaVolta, RelatorioResumoLinhasBean relatorioBean)
			throws SQLException
	{

		// A new bean copies every column as returned, including the ratios the query computed. A
		// merge adds this row's amounts to the bean passed in and returns that same instance.
		if (!isMesmaLinhaIdaVolta)
		{
			relatorioBean = new RelatorioResumoLinhasBean();
			relatorioBean.setINDSENTIDOIDA(rset.getInt("INDSENTIDOIDA"));
			relatorioBean.setRUTA_ID(rset.getBigDecimal("RUTA_ID"));
			relatorioBean.setNUMRUTA(rset.getString("NUMRUTA"));
			relatorioBean.setPREFIXO(rset.getString("PREFIXO"));
			// The suffix is " - VOLTA " when INDSENTIDOIDA equals BigDecimal zero, and " - IDA"
			// otherwise.
			relatorioBean.setDESCRUTA(rset.getString("DESCRUTA") + (BigDecimal.ZERO.equals(rset.getBigDecimal("INDSENTIDOIDA")) ? " - VOLTA " : " - IDA"));
			relatorioBean.setINTERESTADUAL(rset.getString("INTERESTADUAL"));
			relatorioBean.setGRUPO_LINHA(rset.getString("GRUPO_LINHA"));
			relatorioBean.setEXTENSAO_KM(rset.getBigDecimal("EXTENSAO_KM"));
			relatorioBean.setRECEITA_SEGURO(rset.getBigDecimal("RECEITA_SEGURO"));
			relatorioBean.setRECEITA_BAGAGEM(rset.getBigDecimal("RECEITA_BAGAGEM"));
			relatorioBean.setRECEITA_SEGURO_OUTROS(rset.getBigDecimal("RECEITA_SEGURO_OUTROS"));
			relatorioBean.setRECEITA_TARIFA(rset.getBigDecimal("RECEITA_TARIFA"));
			relatorioBean.setRECEITA_PEDAGIO(rset.getBigDecimal("RECEITA_PEDAGIO"));
			relatorioBean.setRECEITA_EMBARQUE(rset.getBigDecimal("RECEITA_EMBARQUE"));
			relatorioBean.setPASSAGEIROS(rset.getBigDecimal("PASSAGEIROS"));
			relatorioBean.setVIAGENS_EXTRA(rset.getBigDecimal("VIAGENS_EXTRA"));
			relatorioBean.setVIAGENS(rset.getBigDecimal("VIAGENS"));
			relatorioBean.setCVE_CLASE_SERVICIO(rset.getString("CVE_CLASE_SERVICIO"));
			relatorioBean.setRECEITA_TOTAL(rset.getBigDecimal("RECEITA_TOTAL"));
			relatorioBean.setVIAGENS_TOTAL(rset.getBigDecimal("VIAGENS_TOTAL"));
			relatorioBean.setKM_RODADO(rset.getBigDecimal("KM_RODADO"));
			relatorioBean.setPASSAGEIROS_EQUIVALENTE(rset.getBigDecimal("PASSAGEIROS_EQUIVALENTE"));
			relatorioBean.setPASSAGEIROS_MPA(rset.getBigDecimal("PASSAGEIROS_MPA"));
			relatorioBean.setPASSAGEIROS_MPE(rset.getBigDecimal("PASSAGEIROS_MPE"));
			relatorioBean.setRECEITA_KM(rset.getBigDecimal("RECEITA_KM"));
			relatorioBean.setRECEITA_VIAGEM(rset.getBigDecimal("RECEITA_VIAGEM"));
			relatorioBean.setPAX_KM(rset.getBigDecimal("PAX_KM"));
		}
		else
		{
			// Identifying and descriptive fields take the latest row's value, while amounts and
			// counts are accumulated below.
			relatorioBean.setRUTA_ID(rset.getBigDecimal("RUTA_ID"));
			// Route numbers are joined with no separator. Example: "101" then "102" gives
			// "101102".
			relatorioBean.setNUMRUTA(relatorioBean.getNUMRUTA() + rset.getString("NUMRUTA"));
			relatorioBean.setPREFIXO(rset.getString("PREFIXO"));
			// The direction label of each merged row is appended. Example: "Route - IDA" becomes
			// "Route - IDA - VOLTA ".
			relatorioBean.setDESCRUTA(relatorioBean.getDESCRUTA() + (BigDecimal.ZERO.equals(rset.getBigDecimal("INDSENTIDOIDA")) ? " - VOLTA " : " - IDA"));
			relatorioBean.setINTERESTADUAL(rset.getString("INTERESTADUAL"));
			relatorioBean.setGRUPO_LINHA(rset.getString("GRUPO_LINHA"));
			// Route lengths are added, so a merged bean's extension covers both directions.
			relatorioBean.setEXTENSAO_KM(relatorioBean.getEXTENSAO_KM().add(rset.getBigDecimal("EXTENSAO_KM")));
			relatorioBean.setRECEITA_SEGURO(relatorioBean.getRECEITA_SEGURO().add(rset.getBigDecimal("RECEITA_SEGURO")));
			relatorioBean.setRECEITA_BAGAGEM(relatorioBean.getRECEITA_BAGAGEM().add(rset.getBigDecimal("RECEITA_BAGAGEM")));
			relatorioBean.setRECEITA_SEGURO_OUTROS(relatorioBean.getRECEITA_SEGURO_OUTROS().add(rset.getBigDecimal("RECEITA_SEGURO_OUTROS")));
			relatorioBean.setRECEITA_TARIFA(relatorioBean.getRECEITA_TARIFA().add(rset.getBigDecimal("RECEITA_TARIFA")));
			relatorioBean.setRECEITA_PEDAGIO(relatorioBean.getRECEITA_PEDAGIO().add(rset.getBigDecimal("RECEITA_PEDAGIO")));
			relatorioBean.setRECEITA_EMBARQUE(relatorioBean.getRECEITA_EMBARQUE().add(rset.getBigDecimal("RECEITA_EMBARQUE")));
			relatorioBean.setPASSAGEIROS(relatorioBean.getPASSAGEIROS().add(rset.getBigDecimal("PASSAGEIROS")));
			relatorioBean.setVIAGENS_EXTRA(relatorioBean.getVIAGENS_EXTRA().add(rset.getBigDecimal("VIAGENS_EXTRA")));
			relatorioBean.setVIAGENS(relatorioBean.getVIAGENS().add(rset.getBigDecimal("VIAGENS")));
			relatorioBean.setCVE_CLASE_SERVICIO(rset.getString("CVE_CLASE_SERVICIO"));
			relatorioBean.setRECEITA_TOTAL(relatorioBean.getRECEITA_TOTAL().add(rset.getBigDecimal("RECEITA_TOTAL")));
			relatorioBean.setVIAGENS_TOTAL(relatorioBean.getVIAGENS_TOTAL().add(rset.getBigDecimal("VIAGENS_TOTAL")));
			relatorioBean.setKM_RODADO(relatorioBean.getKM_RODADO().add(rset.getBigDecimal("KM_RODADO")));
			relatorioBean.setPASSAGEIROS_EQUIVALENTE(relatorioBean.getPASSAGEIROS_EQUIVALENTE().add(rset.getBigDecimal("PASSAGEIROS_EQUIVALENTE")));
			// Ratios are recomputed from the merged totals, not added together. Example: 30
			// passengers over 3 trips merged with 20 over 2 trips gives 50 / 5 = 10, where adding
			// the two ratios would give 20.
			relatorioBean.setPASSAGEIROS_MPA(dividir(relatorioBean.getPASSAGEIROS(), relatorioBean.getVIAGENS_TOTAL()));
			// Rounding to two places before dividing matches the ROUND the query applies to
			// PASSAGEIROS_MPE.
			relatorioBean.setPASSAGEIROS_MPE(dividir(relatorioBean.getPASSAGEIROS_EQUIVALENTE().setScale(2, RoundingMode.HALF_UP), relatorioBean.getVIAGENS_TOTAL()));
			relatorioBean.setRECEITA_KM(dividir(relatorioBean.getRECEITA_TOTAL(), relatorioBean.getKM_RODADO()));
			relatorioBean.setRECEITA_VIAGEM(dividir(relatorioBean.getRECEITA_TOTAL(), relatorioBean.getVIAGENS_TOTAL()));
			// PAX_KM is a product of per-row values, so the merged value is the sum of the rows'
			// products.
			relatorioBean.setPAX_KM(relatorioBean.getPAX_KM().add(rset.getBigDecimal("PAX_KM")));
		}
		return relatorioBean;
	}

	/**
	 * Divides as the query does, using 1 as the divisor when it is zero.
	 */
	private static BigDecimal dividir(BigDecimal valor, BigDecimal divisor)
	{
		// A null or zero divisor becomes 1, as DECODE does in the query. Example: 12 divided by 0
		// gives 12.
		BigDecimal d = (divisor == null || divisor.signum() == 0) ? BigDecimal.ONE : divisor;
		// DECIMAL128 caps the result at 34 significant digits. Without a MathContext, 10 / 3 would
		// throw ArithmeticException because the decimal never terminates.
		return valor.divide(d, MathContext.DECIMAL128);
	}

	public void setLsDadosRelatorio(List<RelatorioResumoLinhasBean> lsDadosRelatorio)
	{
		// The Jasper data source wraps the given list and is stored before the field is updated.
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	private String buscarConstante(String nomeConstante)
	{
		// The service is fetched by bean name from the Spring application context. The lookup
		// result is dereferenced directly, so the named constant has to exist.
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}

	/**
	 * Has no work to do, since initDados reads every parameter itself.
	 */
	@Override
	public void processaParametros() throws Exception
	{
	}
}
