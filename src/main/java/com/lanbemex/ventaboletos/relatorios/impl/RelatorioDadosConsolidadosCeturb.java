/*
 * Builds the rows of a consolidated per-route report for one company and date range: revenue by
 * kind, passengers, trips, kilometres and derived ratios, computed by a single Oracle query and
 * handed to JasperReports as beans. The constructor registers a DataSource whose initDados reads
 * the parameter map, fetches the child-gratuity constant, gets the query text from getSql, binds
 * the named parameters, maps each row to a bean (ICMS via calcularICMS) and publishes the list
 * through setLsDadosRelatorio. getSql runs before binding because the route and route-group values
 * decide both which placeholders exist and which get bound.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioDadosConsolidadosCeturbBean;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Report whose data comes only from the custom DataSource set in the constructor; the report
 * parameters are read there, so processaParametros has nothing to do.
 */
public class RelatorioDadosConsolidadosCeturb extends Relatorio {
	
	/**
	 * Beans in query order, rebuilt on each initDados run and also kept by setLsDadosRelatorio
	 * next to the Jasper collection built from it.
	 */
	private List<RelatorioDadosConsolidadosCeturbBean> lsDadosRelatorio;
	/**
	 * Static, so every instance shares one value; each initDados run overwrites it with the
	 * current constant before it is used in the SQL bind.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;
	
	/**
	 * Only wires the data source; no query runs here, only when the framework calls initDados on
	 * the DataSource.
	 */
	public RelatorioDadosConsolidadosCeturb(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				// Values go through toString and Integer.valueOf, so both Integer and numeric
				// String parameters work; a non-numeric value throws NumberFormatException, and an
				// absent key gives null.
				Integer rutaId = parametros.get("RUTA_ID") != null ? Integer.valueOf(parametros.get("RUTA_ID").toString()) : null;
				Integer empresaId = parametros.get("EMPRESA_ID") != null ? Integer.valueOf(parametros.get("EMPRESA_ID").toString()) : null;
				Integer grupoRutaId = parametros.get("GRUPORUTA_ID") != null ? Integer.valueOf(parametros.get("GRUPORUTA_ID").toString()) : null;
				
				// Looked up on every run, before the query is built and bound, because :CRIANCA_ID
				// is referenced both in the equivalent-passenger subquery and in the main ticket
				// filter.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");
				// The text depends on SOMAR_KM_RODADOS_POR and on whether rutaId and grupoRutaId
				// are null; those two values then decide which binds follow, so both must come
				// from the same variables.
				String sql = getSql(rutaId, grupoRutaId);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				// The SQL turns these strings back into dates with TO_DATE, so the day, month,
				// year and time order here must match the mask used in getSql.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				
				if(parametros.get("DATA_INICIAL") != null) {
					Date dataInicio = (Date) parametros.get("DATA_INICIAL");
					stmt.setString("DATA_INICIAL", sdf.format(dataInicio));
				}
				if(parametros.get("DATA_FINAL") != null) {
					Date dataFinal = (Date) parametros.get("DATA_FINAL");
					stmt.setString("DATA_FINAL", sdf.format(dataFinal));
				}
				// Bound only when getSql appended the matching route clause; binding a name the
				// statement does not contain would not line up with the query text.
				if(rutaId != null){
					stmt.setInt("RUTA_ID", rutaId);
				}
				// Same pairing as the route filter: the :GRUPORUTA_ID placeholders exist only when
				// grupoRutaId is non-null.
				if(grupoRutaId != null){
					stmt.setInt("GRUPORUTA_ID", grupoRutaId);
				}
				// Bound unconditionally because every variant of the query filters trips by
				// :EMPRESA_ID.
				stmt.setInt("EMPRESA_ID", empresaId);
				// The constant is bound as its text value; the database compares it with the
				// ticket category column.
				stmt.setString("CRIANCA_ID", CONSTANTE_GRATUIDADE_CRIANCA);
				
				rset = stmt.executeQuery();
				lsDadosRelatorio = new ArrayList<RelatorioDadosConsolidadosCeturbBean>();
				// Rows are gathered in a LinkedHashSet, so the list handed to the report follows
				// the query's ORDER BY. Which rows count as
				// duplicates depends on the bean's equals and hashCode.
				Set<RelatorioDadosConsolidadosCeturbBean> setDadosRelatorio = new LinkedHashSet<RelatorioDadosConsolidadosCeturbBean>();
				RelatorioDadosConsolidadosCeturbBean relatorioBean = null;
				
				// One row per route, direction, fare, seat count, operating roster, service class,
				// ICMS rate and highest fare, as grouped in the outer query.
				while(rset.next()) {
					relatorioBean = new RelatorioDadosConsolidadosCeturbBean();
					relatorioBean.setINDSENTIDOIDA(rset.getInt("INDSENTIDOIDA"));
					relatorioBean.setRUTA_ID(rset.getBigDecimal("RUTA_ID"));
					relatorioBean.setNUMRUTA(rset.getString("NUMRUTA"));
					// BigDecimal.equals also compares scale, so only a zero with the same scale as
					// BigDecimal.ZERO selects the VOLTA suffix; every other value, including null,
					// appends IDA.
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
					relatorioBean.setPAX_OFERTADO(rset.getBigDecimal("PAX_OFERTADO"));
					relatorioBean.setTARIFA(rset.getBigDecimal("TARIFA"));
					relatorioBean.setEQ(rset.getBigDecimal("EQ"));
					relatorioBean.setIAP(rset.getBigDecimal("IAP"));
					relatorioBean.setASSENTOS(rset.getBigDecimal("ASSENTOS"));				
					// Uses RECEITA_TOTAL already set on the bean, so this line must stay after
					// setRECEITA_TOTAL; the row's ICMS column holds the company rate for the
					// origin state.
					relatorioBean.setICMS(calcularICMS(relatorioBean.getRECEITA_TOTAL(), rset.getBigDecimal("ICMS")));
					relatorioBean.setTARIFA_MAIOR(rset.getBigDecimal("TARIFAMAIOR"));				

					// A LinkedHashSet keeps insertion order, so adding in result order preserves
					// the query's ORDER BY.
					setDadosRelatorio.add(relatorioBean);
				}
				// When rows exist, they are copied in set order into the fresh list and handed to
				// Jasper through setLsDadosRelatorio.
				if(setDadosRelatorio.size() > 0) {
					lsDadosRelatorio.addAll(setDadosRelatorio);
					setLsDadosRelatorio(lsDadosRelatorio);
				} else if(rset.getRow() == 0 && rutaId != null && relatorioBean != null) {
					lsDadosRelatorio.add(relatorioBean);
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}

		});
	}

	/**
	 * Intentionally empty: all parameter handling happens in initDados.
	 */
	@Override
	public void processaParametros() throws Exception {};
	
	/**
	 * Builds a four-level query: TAB1 aggregates tickets per trip and fare, the next level adds
	 * per-trip totals and equivalent passengers, TAB sums those per route and direction, and SUB's
	 * outer select adds ratios and drops rows with no offered capacity.
	 */
	private String getSql(Integer rutaId, Integer grupoRutaId){
		StringBuilder sqlSb = new StringBuilder();
				
		sqlSb.append(" SELECT SUB.*,  ");
		// DECODE(x, 0, 1, x) swaps a zero divisor for 1, so a route with no trips yields its raw
		// passenger count instead of a division error; 120 passengers over 4 trips give 30.
		sqlSb.append("	       (NVL(SUB.PASSAGEIROS,0) / DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) AS PASSAGEIROS_MPA, ");
		sqlSb.append("	       ( ROUND(NVL(SUB.PASSAGEIROS_EQUIVALENTE,0), 2) / DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) AS PASSAGEIROS_MPE, ");
		// Revenue per kilometre run: 5000 revenue over 800 km gives 6.25; zero kilometres divide
		// by 1.
		sqlSb.append("	       (NVL(SUB.RECEITA_TOTAL,0) / DECODE(NVL(SUB.KM_RODADO,0), 0, 1, NVL(SUB.KM_RODADO,0))) RECEITA_KM, ");
		sqlSb.append("	       (NVL(SUB.RECEITA_TOTAL,0) / DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) AS RECEITA_VIAGEM, ");
		// Average tariff revenue per trip divided by the fare: RECEITA_TARIFA 1000, 4 trips,
		// TARIFA 50 gives 1000/4 = 250, then 250/50 = 5.00. Zero tariff revenue divides by 1 and
		// yields 0.
		sqlSb.append("	       ROUND(((NVL(RECEITA_TARIFA,0) / DECODE(NVL(RECEITA_TARIFA,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) / DECODE(NVL(SUB.TARIFA,0), 0, 1, NVL(SUB.TARIFA,0))), 2) AS EQ, ");
		sqlSb.append("	       (NVL(SUB.ASSENTOS,0) * NVL(SUB.KM_RODADO,0)) AS PAX_OFERTADO, ");
		// Share of offered seat-kilometres actually travelled: PAX_KM 6000 with 40 seats and 200
		// km gives 6000/8000 × 100 = 75. The divisor has no guard; the WHERE drops rows where
		// seats × km is zero.
		sqlSb.append("	       ((((SUB.PAX_KM) / (NVL(SUB.ASSENTOS,0) * NVL(SUB.KM_RODADO,0)))) * 100) AS IAP ");
		// TAB groups per-trip rows by route, direction and fare attributes; ICMS and TARIFAMAIOR
		// are grouping keys, so differing rates or maximum fares split a route into separate rows.
		sqlSb.append("	FROM ( SELECT TAB.INDSENTIDOIDA, TAB.RUTA_ID, TAB.NUMRUTA, TAB.DESCRUTA, TAB.TARIFA, TAB.ASSENTOS, TAB.ROLOPERATIVO_ID, ");
		sqlSb.append("	              TAB.INTERESTADUAL, TAB.GRUPO_LINHA, TAB.EXTENSAO_KM, TAB.CVE_CLASE_SERVICIO, ");
		sqlSb.append("	              SUM(NVL(TAB.RECEITA_SEGURO,0)) AS RECEITA_SEGURO, SUM(NVL(TAB.RECEITA_BAGAGEM,0)) AS RECEITA_BAGAGEM, ");
		sqlSb.append("	              SUM(NVL(TAB.RECEITA_SEGURO_OUTROS,0)) AS RECEITA_SEGURO_OUTROS, SUM(NVL(TAB.RECEITA_TARIFA,0)) AS RECEITA_TARIFA, ");
		sqlSb.append("	              SUM(NVL(TAB.RECEITA_PEDAGIO,0)) AS RECEITA_PEDAGIO, SUM(NVL(TAB.RECEITA_EMBARQUE,0)) AS RECEITA_EMBARQUE, SUM(NVL(TAB.PASSAGEIROS,0)) AS PASSAGEIROS,		 ");
		sqlSb.append("	              SUM(NVL(TAB.VIAGENS_EXTRA,0)) AS VIAGENS_EXTRA, SUM(NVL(TAB.VIAGENS,0)) AS VIAGENS, SUM(NVL(TAB.RECEITA_TOTAL,0)) AS RECEITA_TOTAL, ");
		sqlSb.append("	              SUM(NVL(TAB.VIAGENS_TOTAL,0)) AS VIAGENS_TOTAL, SUM(NVL(TAB.KM_RODADO,0)) AS KM_RODADO, SUM(NVL(TAB.PASSAGEIROS_EQUIVALENTE,0)) AS PASSAGEIROS_EQUIVALENTE, ");
		sqlSb.append("	              SUM(NVL(TAB.PAX_KM,0)) AS PAX_KM, ");
		sqlSb.append("	              TAB.ICMS, ");
		sqlSb.append("	              TAB.TARIFAMAIOR ");
		sqlSb.append("	        FROM (SELECT TAB1.*, ");
		// Insurance, boarding and toll revenue are already NVL-summed in TAB1 and never null here;
		// luggage and other-insurance are constant zero in TAB1 and are not part of this total.
		sqlSb.append("	                     (TAB1.RECEITA_TARIFA + RECEITA_SEGURO + RECEITA_EMBARQUE + RECEITA_PEDAGIO) RECEITA_TOTAL, ");
		sqlSb.append("	                     (NVL(TAB1.VIAGENS,0) + NVL(TAB1.VIAGENS_EXTRA,0)) VIAGENS_TOTAL, ");
		// Kilometres run are trips (regular plus extra) times the route length: 3 trips on a 150
		// km route give 450.
		sqlSb.append("	                     ((NVL(TAB1.VIAGENS,0) + NVL(TAB1.VIAGENS_EXTRA,0)) * NVL(TAB1.EXTENSAO_KM,0)) KM_RODADO, ");
		// PAX_KM is the sum of each ticket's travelled kilometres, carried from TAB1's KM_REAL.
		sqlSb.append("	                     TAB1.KM_REAL PAX_KM, ");
		// Correlated on trip date, trip id and route, this sums each ticket group's fraction of
		// the full route length, giving a passenger count weighted by distance travelled.
		sqlSb.append("	                    (SELECT SUM(NVL(PE.EQUIVALENTE,0)) ");
		// Each PE row groups tickets by trip, base price and ticket kilometres: 4 tickets of 50 km
		// on a 200 km route give ROUND(50 × 4 / 200, 2) = 1.00 equivalent passengers.
		sqlSb.append("	                       FROM (SELECT CO.FECCORRIDA, CO.RUTA_ID, BO.PRECIOBASE, CO.CORRIDA_ID, ROUND((BO.NUMKMVIAJE * COUNT(1) /  ");
			// Quilometragem da linha pela sequência ou pelos trechos da combinação
			if (parametros.get("SOMAR_KM_RODADOS_POR").equals("SEQUENCIA")) {
				// Sequence mode: route length is the sum of the actual kilometres of every active
				// section in the route's sequence.
				sqlSb.append("\t\t\t\t\t             (SELECT SUM(NVL(TR.CANTKMREAL,0)) ");
				sqlSb.append("                                  FROM RUTA_SECUENCIA RS, TRAMO TR ");
				sqlSb.append("                                 WHERE RS.RUTA_ID = TAB1.RUTA_ID ");
				sqlSb.append("                                   AND RS.TRAMO_ID = TR.TRAMO_ID ");
				sqlSb.append("\t\t                             AND RS.ACTIVO = 1 )), 2) EQUIVALENTE ");
			} else {
				// Combination mode: route length comes only from the route's active combination
				// sections whose origin and destination match the trip's own.
				sqlSb.append("\t\t\t\t\t             (SELECT SUM(NVL(TR.CANTKMREAL,0))  ");
				sqlSb.append("                                     FROM RUTA_COMBINACION RS, TRAMO TR  ");
				sqlSb.append("                                    WHERE RS.RUTA_ID = TAB1.RUTA_ID  ");
				sqlSb.append("                                      AND RS.TRAMO_ID = TR.TRAMO_ID  ");
				sqlSb.append("                                      AND TR.ORIGEN_ID = CO.ORIGEN_ID ");
				sqlSb.append("\t                                    AND TR.DESTINO_ID = CO.DESTINO_ID ");
				sqlSb.append("                                      AND RS.ACTIVO = 1)), 2) EQUIVALENTE ");
			}

		// Inside PE, CO is the CORRIDA trip table, not the CIUDAD city alias used by the same
		// letters in TAB1.
		sqlSb.append("\t                                FROM CORRIDA CO, BOLETO BO ");
		sqlSb.append("\t                               WHERE CO.CORRIDA_ID = BO.CORRIDA_ID ");
		sqlSb.append("\t                                 AND CO.FECCORRIDA = BO.FECCORRIDA ");
		sqlSb.append("\t                                 AND BO.ACTIVO = 1 ");
		// Counts only active tickets with no cancellation reason and outside the child-gratuity
		// category, so free child tickets add no equivalent passengers.
		sqlSb.append("\t                                 AND (BO.MOTIVOCANCELACION_ID IS NULL OR BO.MOTIVOCANCELACION_ID = 0) AND BO.CATEGORIA_ID <> :CRIANCA_ID ");
		sqlSb.append("\t                              GROUP BY CO.FECCORRIDA, CO.RUTA_ID, BO.PRECIOBASE, BO.NUMKMVIAJE, CO.CORRIDA_ID, CO.ORIGEN_ID, CO.DESTINO_ID) PE ");
		sqlSb.append("\t                      WHERE PE.FECCORRIDA = TAB1.FECCORRIDA ");
		sqlSb.append("\t\t                    AND PE.CORRIDA_ID = TAB1.CORRIDA_ID ");
		sqlSb.append("\t\t\t\t            AND PE.RUTA_ID = TAB1.RUTA_ID) PASSAGEIROS_EQUIVALENTE ");
		// The two TAB1 variants differ only in how EXTENSAO_KM is obtained and in the extra join
		// to RUTA_COMBINACION in combination mode; the filters and aggregates must be kept
		// identical in both.
		if (parametros.get("SOMAR_KM_RODADOS_POR").equals("SEQUENCIA")) {
			sqlSb.append("\t                FROM (SELECT RT.RUTA_ID, ");
			sqlSb.append("                               RT.INDSENTIDOIDA, ");
			sqlSb.append("\t                             RT.NUMRUTA, ");
			sqlSb.append("\t                             CR.FECCORRIDA, ");
			sqlSb.append("                               CR.CORRIDA_ID, ");
			// The direction suffix is added here in SQL as well as in Java when the bean is
			// filled.
			sqlSb.append("\t                             CONCAT(RT.DESCRUTA, CASE WHEN RT.INDSENTIDOIDA = 0 THEN ' - VOLTA' ELSE ' - IDA' END) DESCRUTA, ");
			sqlSb.append("                               TF.PRECIO TARIFA, ");
			sqlSb.append("                               DA.CANTASIENTOS ASSENTOS, ");
			sqlSb.append("                               RO.ROLOPERATIVO_ID, ");
			// A trip is interstate ('S') when its origin city's state differs from its destination
			// city's state.
			sqlSb.append("                               CASE WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN 'S' ELSE 'N' END INTERESTADUAL, ");
			// The (+) outer join keeps routes with no group, which are labelled 'Nao Definido'
			// instead of being dropped.
			sqlSb.append("                               NVL(GR.DESCGRUPO, 'Nao Definido') GRUPO_LINHA, ");
			// Sequence mode takes route length from the original kilometres of the active sequence
			// rows, not from the section's real kilometres used in PE.
			sqlSb.append("                           (SELECT SUM(NVL(RS.KMORIGINAL,0)) FROM RUTA_SECUENCIA RS, TRAMO TR WHERE RS.RUTA_ID = RT.RUTA_ID AND RS.TRAMO_ID = TR.TRAMO_ID AND RS.ACTIVO = 1) EXTENSAO_KM, ");
			sqlSb.append("                               SUM(NVL(BL.NUMKMVIAJE,0))  KM_REAL, ");
			sqlSb.append("                               NVL(SUM(NVL(BL.IMPORTESEGURO,0)), 0) RECEITA_SEGURO, ");
			sqlSb.append("                               0 RECEITA_BAGAGEM, ");
			sqlSb.append("                               0 RECEITA_SEGURO_OUTROS, ");
			sqlSb.append("                               SUM(NVL(BL.PRECIOPAGADO,0)) RECEITA_TARIFA, ");
			sqlSb.append("                               SUM(NVL(BL.IMPORTEPEDAGIO,0)) RECEITA_PEDAGIO, ");
			sqlSb.append("                               SUM(NVL(BL.IMPORTETAXAEMBARQUE,0)) RECEITA_EMBARQUE, ");
			// COUNT(1) counts tickets, so each ticket row joined here is one passenger.
			sqlSb.append("                               COUNT(1) PASSAGEIROS, ");
			// Trips are counted as distinct date-and-trip-id strings, split by whether
			// TIPOSERVICIO_ID is 2 (extra) or anything else (regular).
			sqlSb.append("                               COUNT(DISTINCT CASE WHEN CR.TIPOSERVICIO_ID = 2 THEN CR.FECCORRIDA || CR.CORRIDA_ID ELSE NULL END) VIAGENS_EXTRA, ");
			sqlSb.append("                               COUNT(DISTINCT CASE WHEN CR.TIPOSERVICIO_ID <> 2 THEN CR.FECCORRIDA || CR.CORRIDA_ID ELSE NULL END) VIAGENS, ");
			sqlSb.append("                               NVL(CS.CVECLASE, ' ') CVE_CLASE_SERVICIO, ");
			sqlSb.append("                             	 EI.ICMS ICMS,");
			// Highest active fare on any active section of the route, regardless of service class,
			// brand or trip date.
			sqlSb.append(" (SELECT  MAX(T.PRECIO) AS PRECIO  FROM TARIFA T     ");
			sqlSb.append("        JOIN TRAMO TR ON TR.TRAMO_ID = T.TRAMO_ID   ");
			sqlSb.append("        JOIN PARADA PORIGEN ON PORIGEN.PARADA_ID = TR.ORIGEN_ID  ");
			sqlSb.append("        JOIN PARADA PDESTINO ON PDESTINO.PARADA_ID = TR.DESTINO_ID   ");
			sqlSb.append("        JOIN CLASE_SERVICIO CS ON CS.CLASESERVICIO_ID = T.CLASESERVICIO_ID  ");
			sqlSb.append("        JOIN VIGENCIA_TARIFA VT ON VT.VIGENCIATARIFA_ID = T.VIGENCIATARIFA_ID    ");
			sqlSb.append("        JOIN MARCA M ON M.MARCA_ID = T.MARCA_ID   ");
			sqlSb.append("        WHERE    ");
			sqlSb.append("        T.ACTIVO = 1      ");
			sqlSb.append("        AND VT.ACTIVO = 1    ");
			sqlSb.append("        AND TR.ACTIVO = 1 ");
			sqlSb.append("        AND T .RUTA_ID = RT.RUTA_ID   ");
			sqlSb.append("       )TARIFAMAIOR   ");
			sqlSb.append("  FROM RUTA             RT, ");
			sqlSb.append("                               BOLETO           BL, ");
			sqlSb.append("                               CORRIDA          CR, ");
			sqlSb.append("                               TRAMO            TR, ");
			sqlSb.append("                               ROL_OPERATIVO    RO, ");
			sqlSb.append("                               DIAGRAMA_AUTOBUS DA, ");
			sqlSb.append("                               TARIFA           TF, ");
			sqlSb.append("                               VIGENCIA_TARIFA  VT, ");
			sqlSb.append("                               GRUPO_RUTA       GR, ");
			sqlSb.append("                               PARADA           PO, ");
			sqlSb.append("                               PARADA           PD, ");
			sqlSb.append("                               CIUDAD           CO, ");
			sqlSb.append("                               CIUDAD           CD, ");
			sqlSb.append("                               CLASE_SERVICIO   CS, ");
			sqlSb.append("                               EMPRESA_IMPOSTO  EI ");
			sqlSb.append("                         WHERE RT.RUTA_ID = CR.RUTA_ID ");
			sqlSb.append("                           AND CS.CLASESERVICIO_ID = RT.CLASESERVICIO_ID ");
			sqlSb.append("                           AND CR.FECCORRIDA = BL.FECCORRIDA ");
			// Only appended for a chosen route; the NVL keeps the predicate true for every row if
			// a null is bound.
			if(rutaId != null){
				sqlSb.append(" AND CR.RUTA_ID = NVL(:RUTA_ID, CR.RUTA_ID) ");
			}
			if(grupoRutaId != null){
				// With a null bind both DECODEs give 1 and the predicate passes every route;
				// otherwise the route's group must equal the bound id.
				sqlSb.append(" AND DECODE(:GRUPORUTA_ID, NULL, 1, RT.GRUPORUTA_ID) = DECODE(:GRUPORUTA_ID, NULL, 1, :GRUPORUTA_ID) ");
			}
			sqlSb.append("                           AND CR.CORRIDA_ID = BL.CORRIDA_ID ");
			sqlSb.append("                           AND CR.EMPRESACORRIDA_ID = :EMPRESA_ID ");
			sqlSb.append("                           AND CR.ORIGEN_ID = PO.PARADA_ID ");
			sqlSb.append("                           AND CR.DESTINO_ID = PD.PARADA_ID ");
			sqlSb.append("                           AND PO.CIUDAD_ID = CO.CIUDAD_ID ");
			sqlSb.append("                           AND PD.CIUDAD_ID = CD.CIUDAD_ID ");
			sqlSb.append("                           AND RT.GRUPORUTA_ID = GR.GRUPORUTA_ID(+) ");
			sqlSb.append("                           AND RO.ROLOPERATIVO_ID = CR.ROLOPERATIVO_ID ");
			sqlSb.append("                           AND RO.DIAGRAMAAUTOBUS_ID = DA.DIAGRAMAAUTOBUS_ID ");
			sqlSb.append("                           AND TF.CLASESERVICIO_ID = CR.CLASESERVICIO_ID ");
			sqlSb.append("                           AND TR.ORIGEN_ID = CR.ORIGEN_ID ");
			sqlSb.append("\t                         AND TR.DESTINO_ID = CR.DESTINO_ID ");
			sqlSb.append("\t                         AND TF.MARCA_ID = CR.MARCA_ID ");
			sqlSb.append("\t                         AND TF.RUTA_ID = CR.RUTA_ID ");
			sqlSb.append("\t                         AND TF.TRAMO_ID = TR.TRAMO_ID ");
			sqlSb.append("\t                         AND TF.STATUSTARIFA = 'A' ");
			sqlSb.append("\t                         AND TF.ACTIVO = 1 ");
			// Only tickets with no cancellation reason and operation status 'F' count as revenue
			// and passengers.
			sqlSb.append("\t                         AND BL.MOTIVOCANCELACION_ID IS NULL ");
			sqlSb.append("\t                         AND BL.INDSTATUSOPERACION = 'F' ");
			sqlSb.append("\t                         AND TF.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID ");
			sqlSb.append("\t                         AND VT.ACTIVO = 1 ");
			// Tickets of category 3 and of the child-gratuity category are left out of every count
			// and revenue sum.
			sqlSb.append("\t                         AND BL.CATEGORIA_ID NOT IN (3, :CRIANCA_ID) ");
			// The fare row must be valid on the trip date, which keeps one fare per section when
			// several validity periods exist.
			sqlSb.append("\t                         AND CR.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA ");
			// Both ends are inclusive; the bound strings carry the time, so the parameter dates
			// decide how much of the last day is included.
			sqlSb.append("                           AND CR.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIAL, 'DD/MM/YY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YY hh24:mi:ss') ");
			sqlSb.append("\t                         AND CR.ACTIVO = 1 ");
			sqlSb.append("\t                         AND BL.ACTIVO = 1 ");
			// The ICMS rate is the company's active rate for the origin city's state, so trips
			// starting in different states carry different rates.
			sqlSb.append("\t                         AND EI.EMPRESA_ID = CR.EMPRESACORRIDA_ID AND CO.ESTADO_ID = EI.ESTADO_ID  and EI.ACTIVO = 1");
			sqlSb.append("\t                       GROUP BY CS.CVECLASE, ");
			sqlSb.append("\t                             RT.RUTA_ID, ");
			sqlSb.append("\t                             RT.NUMRUTA, ");
			sqlSb.append("\t                             CR.FECCORRIDA, ");
			sqlSb.append("                               CR.CORRIDA_ID, ");
			sqlSb.append("\t                             RT.DESCRUTA, ");
			sqlSb.append("\t                             TF.PRECIO, ");
			sqlSb.append("\t                             DA.CANTASIENTOS, ");
			sqlSb.append("\t                             RO.ROLOPERATIVO_ID, ");
			sqlSb.append("\t                             GR.DESCGRUPO, ");
			sqlSb.append("\t                             CO.ESTADO_ID, ");
			sqlSb.append("\t                             CD.ESTADO_ID, ");
			sqlSb.append("\t                             TR.CANTKMREAL, ");
			sqlSb.append("\t\t\t                     RT.INDSENTIDOIDA, EI.ICMS) TAB1 ");
			// Groups per trip and date on every TAB1 column, so each TAB1 row stays one row here
			// while RECEITA_TOTAL, VIAGENS_TOTAL, KM_RODADO and PASSAGEIROS_EQUIVALENTE are added.
			sqlSb.append("\t     GROUP BY TAB1.RUTA_ID,TAB1.INDSENTIDOIDA,TAB1.NUMRUTA,TAB1.FECCORRIDA,TAB1.DESCRUTA, ");
			sqlSb.append("\t              TAB1.TARIFA,TAB1.ASSENTOS,TAB1.ROLOPERATIVO_ID,TAB1.INTERESTADUAL, ");
			sqlSb.append("\t              TAB1.GRUPO_LINHA,TAB1.EXTENSAO_KM,TAB1.RECEITA_SEGURO,TAB1.RECEITA_BAGAGEM, ");
			sqlSb.append("\t              TAB1.RECEITA_SEGURO_OUTROS,TAB1.RECEITA_TARIFA,TAB1.RECEITA_PEDAGIO,TAB1.RECEITA_EMBARQUE, ");
			sqlSb.append("\t              TAB1.PASSAGEIROS,TAB1.VIAGENS_EXTRA,TAB1.VIAGENS,TAB1.CVE_CLASE_SERVICIO, TAB1.KM_REAL, TAB1.CORRIDA_ID,  TAB1.ICMS, TAB1.TARIFAMAIOR ");
		} else {
			sqlSb.append("\t                FROM (SELECT RT.RUTA_ID, ");
			sqlSb.append("                               RT.INDSENTIDOIDA, ");
			sqlSb.append("\t                             RT.NUMRUTA, ");
			sqlSb.append("\t                             CR.FECCORRIDA, ");
			sqlSb.append("                               CR.CORRIDA_ID, ");
			sqlSb.append("\t                             CONCAT(RT.DESCRUTA, CASE WHEN RT.INDSENTIDOIDA = 0 THEN ' - VOLTA' ELSE ' - IDA' END) DESCRUTA, ");
			sqlSb.append("                               TF.PRECIO TARIFA, ");
			sqlSb.append("                               DA.CANTASIENTOS ASSENTOS, ");
			sqlSb.append("                               RO.ROLOPERATIVO_ID, ");
			sqlSb.append("                               CASE WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN 'S' ELSE 'N' END INTERESTADUAL, ");
			sqlSb.append("                               NVL(GR.DESCGRUPO, 'Nao Definido') GRUPO_LINHA, ");
			// Combination mode uses the real kilometres of the one section matching the trip's
			// origin and destination as route length.
			sqlSb.append("                            TR.CANTKMREAL AS EXTENSAO_KM, ");
			sqlSb.append("                               SUM(NVL(BL.NUMKMVIAJE,0))  KM_REAL, ");
			sqlSb.append("                               NVL(SUM(NVL(BL.IMPORTESEGURO,0)), 0) RECEITA_SEGURO, ");
			sqlSb.append("                               0 RECEITA_BAGAGEM, ");
			sqlSb.append("                               0 RECEITA_SEGURO_OUTROS, ");
			sqlSb.append("                               SUM(NVL(BL.PRECIOPAGADO,0)) RECEITA_TARIFA, ");
			sqlSb.append("                               SUM(NVL(BL.IMPORTEPEDAGIO,0)) RECEITA_PEDAGIO, ");
			sqlSb.append("                               SUM(NVL(BL.IMPORTETAXAEMBARQUE,0)) RECEITA_EMBARQUE, ");
			sqlSb.append("                               COUNT(1) PASSAGEIROS, ");
			sqlSb.append("                               COUNT(DISTINCT CASE WHEN CR.TIPOSERVICIO_ID = 2 THEN CR.FECCORRIDA || CR.CORRIDA_ID ELSE NULL END) VIAGENS_EXTRA, ");
			sqlSb.append("                               COUNT(DISTINCT CASE WHEN CR.TIPOSERVICIO_ID <> 2 THEN CR.FECCORRIDA || CR.CORRIDA_ID ELSE NULL END) VIAGENS, ");
			sqlSb.append("                               NVL(CS.CVECLASE, ' ') CVE_CLASE_SERVICIO, ");
			sqlSb.append("                             	 EI.ICMS ICMS,");
			sqlSb.append(" (SELECT  MAX(T.PRECIO) AS PRECIO  FROM TARIFA T     ");
			sqlSb.append("        JOIN TRAMO TR ON TR.TRAMO_ID = T.TRAMO_ID   ");
			sqlSb.append("        JOIN PARADA PORIGEN ON PORIGEN.PARADA_ID = TR.ORIGEN_ID  ");
			sqlSb.append("        JOIN PARADA PDESTINO ON PDESTINO.PARADA_ID = TR.DESTINO_ID   ");
			sqlSb.append("        JOIN CLASE_SERVICIO CS ON CS.CLASESERVICIO_ID = T.CLASESERVICIO_ID  ");
			sqlSb.append("        JOIN VIGENCIA_TARIFA VT ON VT.VIGENCIATARIFA_ID = T.VIGENCIATARIFA_ID    ");
			sqlSb.append("        JOIN MARCA M ON M.MARCA_ID = T.MARCA_ID   ");
			sqlSb.append("        WHERE    ");
			sqlSb.append("        T.ACTIVO = 1      ");
			sqlSb.append("        AND VT.ACTIVO = 1    ");
			sqlSb.append("        AND TR.ACTIVO = 1 ");
			sqlSb.append("        AND T .RUTA_ID = RT.RUTA_ID   ");
			sqlSb.append("       )TARIFAMAIOR   ");
			sqlSb.append("  FROM RUTA             RT, ");
			// RUTA_COMBINACION appears only in this branch; with the join at RC below it limits
			// trips to sections that are active combinations of their route.
			sqlSb.append("                               RUTA_COMBINACION RC, ");
			sqlSb.append("                               BOLETO           BL, ");
			sqlSb.append("                               CORRIDA          CR, ");
			sqlSb.append("                               TRAMO            TR, ");
			sqlSb.append("                               ROL_OPERATIVO    RO, ");
			sqlSb.append("                               DIAGRAMA_AUTOBUS DA, ");
			sqlSb.append("                               TARIFA           TF, ");
			sqlSb.append("                               VIGENCIA_TARIFA  VT, ");
			sqlSb.append("                               GRUPO_RUTA       GR, ");
			sqlSb.append("                               PARADA           PO, ");
			sqlSb.append("                               PARADA           PD, ");
			sqlSb.append("                               CIUDAD           CO, ");
			sqlSb.append("                               CIUDAD           CD, ");
			sqlSb.append("                               CLASE_SERVICIO   CS, ");
			sqlSb.append("                               EMPRESA_IMPOSTO  EI ");
			sqlSb.append("                         WHERE RT.RUTA_ID = CR.RUTA_ID ");
			sqlSb.append("                           AND CS.CLASESERVICIO_ID = RT.CLASESERVICIO_ID ");
			sqlSb.append("                           AND CR.FECCORRIDA = BL.FECCORRIDA ");
			if(rutaId != null){
				sqlSb.append(" AND CR.RUTA_ID = NVL(:RUTA_ID, CR.RUTA_ID) ");
			}
			if(grupoRutaId != null){
				sqlSb.append(" AND DECODE(:GRUPORUTA_ID, NULL, 1, RT.GRUPORUTA_ID) = DECODE(:GRUPORUTA_ID, NULL, 1, :GRUPORUTA_ID) ");
			}
			sqlSb.append("                           AND CR.CORRIDA_ID = BL.CORRIDA_ID ");
			sqlSb.append("                           AND CR.EMPRESACORRIDA_ID = :EMPRESA_ID ");
			sqlSb.append("                           AND CR.ORIGEN_ID = PO.PARADA_ID ");
			sqlSb.append("                           AND CR.DESTINO_ID = PD.PARADA_ID ");
			sqlSb.append("                           AND PO.CIUDAD_ID = CO.CIUDAD_ID ");
			sqlSb.append("                           AND PD.CIUDAD_ID = CD.CIUDAD_ID ");
			sqlSb.append("                           AND RT.GRUPORUTA_ID = GR.GRUPORUTA_ID(+) ");
			sqlSb.append("                           AND RO.ROLOPERATIVO_ID = CR.ROLOPERATIVO_ID ");
			sqlSb.append("                           AND RO.DIAGRAMAAUTOBUS_ID = DA.DIAGRAMAAUTOBUS_ID ");
			sqlSb.append("                           AND TF.CLASESERVICIO_ID = CR.CLASESERVICIO_ID ");
			sqlSb.append("                           AND TR.ORIGEN_ID = CR.ORIGEN_ID ");
			sqlSb.append("\t                         AND TR.DESTINO_ID = CR.DESTINO_ID ");


			// A section that is not an active combination of the route removes its trips' tickets
			// from every total in this mode.
			sqlSb.append("                           AND RC.RUTA_ID = RT.RUTA_ID  ");
			sqlSb.append("                           AND RC.TRAMO_ID = TR.TRAMO_ID ");
			sqlSb.append("\t                         AND RC.ACTIVO = 1 ");
			sqlSb.append("\t                         AND TF.MARCA_ID = CR.MARCA_ID ");
			sqlSb.append("\t                         AND TF.RUTA_ID = CR.RUTA_ID ");
			sqlSb.append("\t                         AND TF.TRAMO_ID = TR.TRAMO_ID ");
			sqlSb.append("\t                         AND TF.STATUSTARIFA = 'A' ");
			sqlSb.append("\t                         AND TF.ACTIVO = 1 ");
			sqlSb.append("\t                         AND BL.MOTIVOCANCELACION_ID IS NULL ");
			sqlSb.append("\t                         AND BL.INDSTATUSOPERACION = 'F' ");
			sqlSb.append("\t                         AND TF.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID ");
			sqlSb.append("\t                         AND VT.ACTIVO = 1 ");
			sqlSb.append("\t                         AND BL.CATEGORIA_ID NOT IN (3, :CRIANCA_ID) ");
			sqlSb.append("\t                         AND CR.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA ");
			sqlSb.append("                           AND CR.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIAL, 'DD/MM/YY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YY hh24:mi:ss') ");
			sqlSb.append("\t                         AND CR.ACTIVO = 1 ");
			sqlSb.append("\t                         AND BL.ACTIVO = 1 ");
			sqlSb.append("\t                         AND EI.EMPRESA_ID = CR.EMPRESACORRIDA_ID AND CO.ESTADO_ID = EI.ESTADO_ID  and EI.ACTIVO = 1");
			sqlSb.append("\t                       GROUP BY CS.CVECLASE, ");
			sqlSb.append("\t                             RT.RUTA_ID, ");
			sqlSb.append("\t                             RT.NUMRUTA, ");
			sqlSb.append("\t                             CR.FECCORRIDA, ");
			sqlSb.append("                               CR.CORRIDA_ID, ");
			sqlSb.append("\t                             RT.DESCRUTA, ");
			sqlSb.append("\t                             TF.PRECIO, ");
			sqlSb.append("\t                             DA.CANTASIENTOS, ");
			sqlSb.append("\t                             RO.ROLOPERATIVO_ID, ");
			sqlSb.append("\t                             GR.DESCGRUPO, ");
			sqlSb.append("\t                             CO.ESTADO_ID, ");
			sqlSb.append("\t                             CD.ESTADO_ID, ");
			sqlSb.append("\t                             TR.CANTKMREAL, ");
			sqlSb.append("\t\t\t                     RT.INDSENTIDOIDA, EI.ICMS) TAB1 ");
			sqlSb.append("\t     GROUP BY TAB1.RUTA_ID,TAB1.INDSENTIDOIDA,TAB1.NUMRUTA,TAB1.FECCORRIDA,TAB1.DESCRUTA, ");
			sqlSb.append("\t              TAB1.TARIFA,TAB1.ASSENTOS,TAB1.ROLOPERATIVO_ID,TAB1.INTERESTADUAL, ");
			sqlSb.append("\t              TAB1.GRUPO_LINHA,TAB1.EXTENSAO_KM,TAB1.RECEITA_SEGURO,TAB1.RECEITA_BAGAGEM, ");
			sqlSb.append("\t              TAB1.RECEITA_SEGURO_OUTROS,TAB1.RECEITA_TARIFA,TAB1.RECEITA_PEDAGIO,TAB1.RECEITA_EMBARQUE, ");
			sqlSb.append("\t              TAB1.PASSAGEIROS,TAB1.VIAGENS_EXTRA,TAB1.VIAGENS,TAB1.CVE_CLASE_SERVICIO, TAB1.KM_REAL, TAB1.CORRIDA_ID,  TAB1.ICMS, TAB1.TARIFAMAIOR ");
		}
		// Collapses per-trip rows into one row per route, direction and fare attributes, summing
		// revenue, passengers, trips and kilometres.
		sqlSb.append("\t     ) TAB ");
		sqlSb.append("\tGROUP BY TAB.RUTA_ID, TAB.NUMRUTA, TAB.DESCRUTA, TAB.TARIFA, TAB.ASSENTOS, TAB.ROLOPERATIVO_ID, ");
		sqlSb.append("\t         TAB.INTERESTADUAL, TAB.GRUPO_LINHA, TAB.EXTENSAO_KM, TAB.CVE_CLASE_SERVICIO, TAB.INDSENTIDOIDA,  TAB.ICMS, TAB.TARIFAMAIOR) SUB ");
		sqlSb.append("	WHERE ");	
		sqlSb.append("	    (DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0)) != 0) ");
		sqlSb.append("	    AND DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0)) != 0 ");
		sqlSb.append("	    AND DECODE(NVL(SUB.KM_RODADO,0), 0, 1, NVL(SUB.KM_RODADO,0)) != 0 ");
		sqlSb.append("	    AND DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0)) != 0 ");
		sqlSb.append("	    AND DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0)) != 0 ");
		sqlSb.append("	    AND DECODE(NVL(SUB.TARIFA,0), 0, 1, NVL(SUB.TARIFA,0)) != 0 ");
		// A zero seat count or zero kilometres removes the row; this is what keeps the divisions
		// in PAX_OFERTADO's companion IAP defined.
		sqlSb.append("	    AND (NVL(SUB.ASSENTOS,0) * NVL(SUB.KM_RODADO,0)) != 0 ");
		// Route description then direction, seats and fare; the Java side preserves this order
		// through the LinkedHashSet.
		sqlSb.append("	ORDER BY SUB.DESCRUTA, SUB.INDSENTIDOIDA, SUB.ASSENTOS, SUB.TARIFA ");
		
		return sqlSb.toString();
	}
	
	/**
	 * Replaces the Jasper collection data source with a new one over the given list and keeps the
	 * same list in the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioDadosConsolidadosCeturbBean> lsDadosRelatorio){
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Fetches the constantService bean from the Spring application context on each call and
	 * returns the named constant's stored value as text.
	 */
	private String buscarConstante(String nomeConstante) {
		ConstanteService constanteService = ((ConstanteService)AppContext.getApplicationContext().getBean("constanteService"));
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}
	
	/**
	 * Revenue that is null or fails MoneyHelper.isMaior against zero yields zero without calling
	 * the percentage helper; otherwise the result comes from
	 * MoneyHelper.getValorDescontadoPercentual with the revenue and the row's ICMS rate.
	 */
	private BigDecimal calcularICMS(BigDecimal receitaTotal, BigDecimal ICMS){
		if(receitaTotal != null && MoneyHelper.isMaior(receitaTotal, BigDecimal.ZERO)){	
			return MoneyHelper.getValorDescontadoPercentual(receitaTotal, ICMS);
		}
		return BigDecimal.ZERO;
	}
}
