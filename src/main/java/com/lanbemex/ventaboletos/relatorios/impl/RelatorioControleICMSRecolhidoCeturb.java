/*
 * Builds the rows of a per-route report of ticket revenue, trips, kilometres, passenger ratios and
 * an ICMS figure for one company over a date range. The constructor installs a DataSource whose
 * initDados reads the filters from the parameter map, fetches a gratuity constant through Spring
 * and asks getSql for a query shaped by those filters and by SOMAR_KM_RODADOS_POR. It then binds
 * the named parameters and turns each result row into a RelatorioControleICMSRecolhidoCeturbBean.
 * setLsDadosRelatorio passes the finished list to Jasper as a bean collection.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioControleICMSRecolhidoCeturbBean;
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
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioControleICMSRecolhidoCeturb extends Relatorio {

	/**
	 * Holds the beans built by the latest initDados run; setLsDadosRelatorio replaces it with the
	 * list handed to Jasper.
	 */
	private List<RelatorioControleICMSRecolhidoCeturbBean> lsDadosRelatorio;
	/**
	 * Static, so one value is shared by every instance of this report; each initDados run
	 * overwrites it before binding it as CRIANCA_ID.
	 */
	private static String CONSTANTE_GRATUIDADE_CRIANCA;

	public RelatorioControleICMSRecolhidoCeturb(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		// The anonymous DataSource captures the constructor's parametros and conexao, so the query
		// runs on the connection given to this report and reads that same map.
		setCustomDataSource(new DataSource(this) {
			@Override
			public void initDados() throws Exception {
				// Ids may arrive as any object; they are parsed from toString(), so a non-numeric
				// value throws NumberFormatException and a missing key yields null.
				Integer rutaId = (parametros.get("RUTA_ID") != null ? new Integer(parametros.get("RUTA_ID").toString()) : null);
				Integer empresaId = (parametros.get("EMPRESA_ID") != null ? new Integer(parametros.get("EMPRESA_ID").toString()) : null);
				Integer grupoRutaId = (parametros.get("GRUPORUTA_ID") != null ? new Integer(parametros
						.get("GRUPORUTA_ID").toString()) : null);
				// Looked up on every run through the Spring bean, so a changed constant is seen by
				// the next report without a restart.
				CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");
				// getSql adds the RUTA_ID and GRUPORUTA_ID conditions only for non-null ids, and
				// the bindings below use the same null checks; changing one side without the other
				// leaves a named parameter unbound or unused.
				String sql = getSql(rutaId, grupoRutaId);

				// Splits revenue in the SQL: ticket payments with this form of payment go to
				// CARTEIRA_DIGITAL, all others to RECEITA_TOTAL.
				Integer formaPagoId = (parametros.get("FORMAPAGO_ID") != null ? new Integer(parametros.get("FORMAPAGO_ID").toString()) : null);
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				ResultSet rset = null;
				// Dates are sent as text and turned back into dates by TO_DATE in the SQL, so the
				// pattern here and the mask in the query have to describe the same layout.
				SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
				if (parametros.get("DATA_INICIAL") != null) {
					Date dataInicio = (Date) parametros.get("DATA_INICIAL");
					stmt.setString("DATA_INICIAL", sdf.format(dataInicio));
				}
				if (parametros.get("DATA_FINAL") != null) {
					Date dataFinal = (Date) parametros.get("DATA_FINAL");
					stmt.setString("DATA_FINAL", sdf.format(dataFinal));
				}

				// Bound only when present, matching the conditional clause that getSql appended
				// for the same id.
				if (rutaId != null) {
					stmt.setInt("RUTA_ID", rutaId);
				}

				if (grupoRutaId != null) {
					stmt.setInt("GRUPORUTA_ID", grupoRutaId);
				}

				// The company filter and the payment-form split are always part of the SQL, so
				// these are always bound.
				stmt.setInt("EMPRESA_ID", empresaId);
				stmt.setInt("FORMAPAGO_ID", formaPagoId);
				// The constant is compared with BOLETO.CATEGORIA_ID both in the
				// passenger-equivalent subquery and in the main ticket filter, excluding those
				// tickets from both.
				stmt.setString("CRIANCA_ID", CONSTANTE_GRATUIDADE_CRIANCA);
				
				rset = stmt.executeQuery();
				// A new list per run, so running initDados again does not append to rows from an
				// earlier run.
				lsDadosRelatorio = new ArrayList<RelatorioControleICMSRecolhidoCeturbBean>();
				RelatorioControleICMSRecolhidoCeturbBean relatorioBean = null;
				while (rset.next()) {
					relatorioBean = new RelatorioControleICMSRecolhidoCeturbBean();
					relatorioBean.setINDSENTIDOIDA(rset.getInt("INDSENTIDOIDA"));
					relatorioBean.setRUTA_ID(rset.getBigDecimal("RUTA_ID"));
					relatorioBean.setNUMRUTA(rset.getString("NUMRUTA"));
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
					// The ICMS value is computed in Java from RECEITA_TOTAL, which leaves out
					// revenue paid with the FORMAPAGO_ID form; the column ICMS supplies the rate.
					relatorioBean.setICMS(calcularICMS(relatorioBean.getRECEITA_TOTAL(), rset.getBigDecimal("ICMS")));
					relatorioBean.setTARIFA_MAIOR(rset.getBigDecimal("TARIFAMAIOR"));
					relatorioBean.setCARTEIRA_DIGITAL(rset.getBigDecimal("CARTEIRA_DIGITAL"));
					relatorioBean.setPREFIXO(rset.getString("PREFIXO"));
					lsDadosRelatorio.add(relatorioBean);
				}

				// Rows are added to the list in the query's ORDER BY order, one bean per result row.
				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				} else if (rset.getRow() == 0 && rutaId != null && relatorioBean != null) {
					lsDadosRelatorio.add(relatorioBean);
					setLsDadosRelatorio(lsDadosRelatorio);
				}

			}
		});
	}

	/**
	 * Nothing to prepare here; all parameter handling happens inside initDados.
	 */
	@Override
	public void processaParametros() throws Exception {

	}

	/**
	 * Builds a three-level Oracle query: TAB1 aggregates tickets per route, trip, fare and payment
	 * form; TAB regroups those rows per trip; SUB sums them per route, direction, seats and fare;
	 * the outermost select adds ratios.
	 */
	private String getSql(Integer rutaId, Integer grupoRutaId) {
		StringBuilder sqlSb = new StringBuilder();
		sqlSb.append(" SELECT SUB.*,  ");
		// Each ratio divides by the denominator or by 1 when it is zero or null. Example: 120
		// passengers over 4 trips gives 30; over 0 trips it gives 120.
		sqlSb.append("\t       (NVL(SUB.PASSAGEIROS,0) / DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) AS PASSAGEIROS_MPA, ");
		sqlSb.append("\t       ( ROUND(NVL(SUB.PASSAGEIROS,0), 2) / DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) AS PASSAGEIROS_MPE, ");
		// Revenue per kilometre run, e.g. RECEITA_TOTAL 500 over KM_RODADO 250 gives 2.
		sqlSb.append("\t       (NVL(SUB.RECEITA_TOTAL,0) / DECODE(NVL(SUB.KM_RODADO,0), 0, 1, NVL(SUB.KM_RODADO,0))) RECEITA_KM, ");
		sqlSb.append("\t       (NVL(SUB.RECEITA_TOTAL,0) / DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) AS RECEITA_VIAGEM, ");
		sqlSb.append("\t       ROUND(((NVL(RECEITA_TARIFA,0) / DECODE(NVL(RECEITA_TARIFA,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0))) / DECODE(NVL(SUB.TARIFA,0), 0, 1, NVL(SUB.TARIFA,0))), 2) AS EQ, ");
		// Seat-kilometres offered, e.g. 40 seats times 480 km gives 19200.
		sqlSb.append("\t       (NVL(SUB.ASSENTOS,0) * NVL(SUB.KM_RODADO,0)) AS PAX_OFERTADO, ");
		// Occupancy as a percentage, e.g. PAX_KM 9600 over 19200 seat-km gives 50. This division
		// has no DECODE guard; the filter on ASSENTOS times KM_RODADO below drops rows where it
		// would be zero.
		sqlSb.append("\t       ((((SUB.PAX_KM) / (NVL(SUB.ASSENTOS,0) * NVL(SUB.KM_RODADO,0)))) * 100) AS IAP ");
		// ROLOPERATIVO_ID is selected and grouped here, so the same route with different operating
		// rolls yields separate report rows.
		sqlSb.append("\tFROM ( SELECT TAB.INDSENTIDOIDA, TAB.RUTA_ID, TAB.NUMRUTA, TAB.DESCRUTA, TAB.TARIFA, TAB.ASSENTOS, TAB.ROLOPERATIVO_ID, ");
		sqlSb.append("\t              TAB.INTERESTADUAL, TAB.GRUPO_LINHA, TAB.EXTENSAO_KM, TAB.CVE_CLASE_SERVICIO, ");
		sqlSb.append("\t              SUM(NVL(TAB.RECEITA_SEGURO,0)) AS RECEITA_SEGURO, SUM(NVL(TAB.RECEITA_BAGAGEM,0)) AS RECEITA_BAGAGEM, ");
		sqlSb.append("\t              SUM(NVL(TAB.RECEITA_SEGURO_OUTROS,0)) AS RECEITA_SEGURO_OUTROS, SUM(NVL(TAB.RECEITA_TARIFA,0)) AS RECEITA_TARIFA, ");
		sqlSb.append("\t              SUM(NVL(TAB.RECEITA_PEDAGIO,0)) AS RECEITA_PEDAGIO, SUM(NVL(TAB.RECEITA_EMBARQUE,0)) AS RECEITA_EMBARQUE, SUM(NVL(TAB.PASSAGEIROS,0)) AS PASSAGEIROS,\t\t ");
		sqlSb.append("\t              SUM(NVL(TAB.VIAGENS_EXTRA,0)) AS VIAGENS_EXTRA, SUM(NVL(TAB.VIAGENS,0)) AS VIAGENS, SUM(NVL(TAB.RECEITA_TOTAL,0)) AS RECEITA_TOTAL, SUM(NVL(TAB.CARTEIRA_DIGITAL, 0)) AS CARTEIRA_DIGITAL, ");
		sqlSb.append("\t              SUM(NVL(TAB.VIAGENS_TOTAL,0)) AS VIAGENS_TOTAL, SUM(NVL(TAB.KM_RODADO,0)) AS KM_RODADO, SUM(NVL(TAB.PASSAGEIROS_EQUIVALENTE,0)) AS PASSAGEIROS_EQUIVALENTE, ");
		sqlSb.append("\t              SUM(NVL(TAB.PAX_KM,0)) AS PAX_KM, ");
		sqlSb.append("\t              TAB.ICMS, ");
		sqlSb.append("\t              TAB.TARIFAMAIOR, ");
		sqlSb.append("\t              TAB.PREFIXO  ");
		sqlSb.append("\t        FROM (SELECT TAB1.*, ");
		// Exactly one of these two CASE columns is non-null for a row, and the other stays null;
		// the SUM(NVL(...,0)) above counts it as 0. Example: fare 40, insurance 2, boarding 3,
		// toll 5 gives 50 in one column only.
		sqlSb.append("\t                     CASE   WHEN FORMAPAGO_ID <> :FORMAPAGO_ID THEN  (TAB1.RECEITA_TARIFA + RECEITA_SEGURO + RECEITA_EMBARQUE + RECEITA_PEDAGIO)  END AS RECEITA_TOTAL, ");
		sqlSb.append("\t                     CASE   WHEN FORMAPAGO_ID = :FORMAPAGO_ID THEN  (TAB1.RECEITA_TARIFA + RECEITA_SEGURO + RECEITA_EMBARQUE + RECEITA_PEDAGIO)  END AS CARTEIRA_DIGITAL, ");
		// Trips count both regular and extra runs; kilometres run are that total times the route
		// length, e.g. 3 plus 1 trips times 120 km gives 480.
		sqlSb.append("\t                     (NVL(TAB1.VIAGENS,0) + NVL(TAB1.VIAGENS_EXTRA,0)) VIAGENS_TOTAL, ");
		sqlSb.append("\t                     ((NVL(TAB1.VIAGENS,0) + NVL(TAB1.VIAGENS_EXTRA,0)) * NVL(TAB1.EXTENSAO_KM,0)) KM_RODADO, ");
		sqlSb.append("\t                     TAB1.KM_REAL PAX_KM, ");
		// Correlated subquery per trip: for each base price it scales the ticket count by ticket
		// kilometres over the route's kilometres, rounded to 2 places. Example: 10 tickets of 60
		// km on a 120 km route give 5.00.
		sqlSb.append("\t                    (SELECT SUM(NVL(PE.EQUIVALENTE,0)) ");
		sqlSb.append("\t                       FROM (SELECT CO.FECCORRIDA, CO.RUTA_ID, BO.PRECIOBASE, CO.CORRIDA_ID, ROUND((BO.NUMKMVIAJE * COUNT(1) /  ");
		// The parameter must be present in the map, or this call throws NullPointerException; any
		// value other than SEQUENCIA selects the route-combination branch.
		if(parametros.get("SOMAR_KM_RODADOS_POR").equals("SEQUENCIA")){
		sqlSb.append("\t\t\t\t\t             (SELECT SUM(NVL(TR.CANTKMREAL,0)) ");
		sqlSb.append("                                  FROM RUTA_SECUENCIA RS, TRAMO TR ");
		sqlSb.append("                                 WHERE RS.RUTA_ID = TAB1.RUTA_ID ");
		sqlSb.append("                                   AND RS.TRAMO_ID = TR.TRAMO_ID ");
		sqlSb.append("\t\t                             AND RS.ACTIVO = 1 )), 2) EQUIVALENTE ");
		}else{
		// In combination mode the divisor counts only the active segments whose origin and
		// destination match the trip's, instead of all active sequence segments of the route.
		sqlSb.append("\t\t\t\t\t             (SELECT SUM(NVL(TR.CANTKMREAL,0))  ");
		sqlSb.append("                                     FROM RUTA_COMBINACION RS, TRAMO TR  ");
		sqlSb.append("                                    WHERE RS.RUTA_ID = TAB1.RUTA_ID  ");
		sqlSb.append("                                      AND RS.TRAMO_ID = TR.TRAMO_ID  ");
		sqlSb.append("                                      AND TR.ORIGEN_ID = CO.ORIGEN_ID ");
		sqlSb.append("\t                                    AND TR.DESTINO_ID = CO.DESTINO_ID ");
		sqlSb.append("                                      AND RS.ACTIVO = 1)), 2) EQUIVALENTE ");
		}
		sqlSb.append("\t                                FROM CORRIDA CO, BOLETO BO ");
		sqlSb.append("\t                               WHERE CO.CORRIDA_ID = BO.CORRIDA_ID ");
		sqlSb.append("\t                                 AND CO.FECCORRIDA = BO.FECCORRIDA ");
		sqlSb.append("\t                                 AND BO.ACTIVO = 1 ");
		// Unlike the main ticket filter, which needs MOTIVOCANCELACION_ID to be null, this
		// subquery also accepts 0.
		sqlSb.append("\t                                 AND ((BO.MOTIVOCANCELACION_ID IS NULL OR BO.MOTIVOCANCELACION_ID = 0) AND BO.CATEGORIA_ID <> :CRIANCA_ID) ");
		sqlSb.append("\t                              GROUP BY CO.FECCORRIDA, CO.RUTA_ID, BO.PRECIOBASE, BO.NUMKMVIAJE, CO.CORRIDA_ID, CO.ORIGEN_ID, CO.DESTINO_ID) PE ");
		sqlSb.append("\t                      WHERE PE.FECCORRIDA = TAB1.FECCORRIDA ");
		sqlSb.append("\t\t                    AND PE.CORRIDA_ID = TAB1.CORRIDA_ID ");
		sqlSb.append("\t\t\t\t            AND PE.RUTA_ID = TAB1.RUTA_ID) PASSAGEIROS_EQUIVALENTE ");
		sqlSb.append("\t                FROM (SELECT RT.RUTA_ID, ");
		sqlSb.append("                               RT.INDSENTIDOIDA, ");
		sqlSb.append("\t                             RT.NUMRUTA, ");
		sqlSb.append("\t                             CR.FECCORRIDA, ");
		sqlSb.append("                               CR.CORRIDA_ID, ");
		// The route description already carries its direction suffix from here, chosen by
		// INDSENTIDOIDA equal to 0.
		sqlSb.append("\t                             CONCAT(RT.DESCRUTA, CASE WHEN RT.INDSENTIDOIDA = 0 THEN ' - VOLTA' ELSE ' - IDA' END) DESCRUTA, ");
		sqlSb.append("                               TF.PRECIO TARIFA, ");
		sqlSb.append("                               DA.CANTASIENTOS ASSENTOS, ");
		sqlSb.append("                               RO.ROLOPERATIVO_ID, ");
		// Marks the row interstate ('S') when the origin and destination cities lie in different
		// states.
		sqlSb.append("                               CASE WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN 'S' ELSE 'N' END INTERESTADUAL, ");
		// Routes with no group still appear, thanks to the outer join on GRUPO_RUTA, and are
		// labelled with this text.
		sqlSb.append("                               NVL(GR.DESCGRUPO, 'Nao Definido') GRUPO_LINHA, ");
		// Route length: in sequence mode the sum of KMORIGINAL over the route's active sequence
		// segments; otherwise the real kilometres of the segment matched to the trip's origin and
		// destination.
		if(parametros.get("SOMAR_KM_RODADOS_POR").equals("SEQUENCIA")){
		sqlSb.append("                           (SELECT SUM(NVL(RS.KMORIGINAL,0)) FROM RUTA_SECUENCIA RS, TRAMO TR WHERE RS.RUTA_ID = RT.RUTA_ID AND RS.TRAMO_ID = TR.TRAMO_ID AND RS.ACTIVO = 1) EXTENSAO_KM, ");
		}else{
		sqlSb.append("                            TR.CANTKMREAL AS EXTENSAO_KM, ");
		}
		// Sum of ticket kilometres, later exposed as PAX_KM, the passenger-kilometres used by IAP.
		sqlSb.append("                               SUM(NVL(BL.NUMKMVIAJE,0))  KM_REAL, ");
		sqlSb.append("                               NVL(SUM(NVL(BL.IMPORTESEGURO,0)), 0) RECEITA_SEGURO, ");
		sqlSb.append("                               0 RECEITA_BAGAGEM, ");
		sqlSb.append("                               0 RECEITA_SEGURO_OUTROS, ");
		sqlSb.append("                               SUM(NVL(BL.PRECIOPAGADO,0)) RECEITA_TARIFA, ");
		sqlSb.append("                               SUM(NVL(BL.IMPORTEPEDAGIO,0)) RECEITA_PEDAGIO, ");
		sqlSb.append("                               SUM(NVL(BL.IMPORTETAXAEMBARQUE,0)) RECEITA_EMBARQUE, ");
		// Passengers are counted as joined rows, so each row that survives the joins, including
		// the payment-form join, adds one.
		sqlSb.append("                               COUNT(1) PASSAGEIROS, ");
		// A trip is identified by date concatenated with trip id; TIPOSERVICIO_ID 2 counts it as
		// extra, any other value as regular.
		sqlSb.append("                               COUNT(DISTINCT CASE WHEN CR.TIPOSERVICIO_ID = 2 THEN CR.FECCORRIDA || CR.CORRIDA_ID ELSE NULL END) VIAGENS_EXTRA, ");
		sqlSb.append("                               COUNT(DISTINCT CASE WHEN CR.TIPOSERVICIO_ID <> 2 THEN CR.FECCORRIDA || CR.CORRIDA_ID ELSE NULL END) VIAGENS, ");
		sqlSb.append("                               NVL(CS.CVECLASE, ' ') CVE_CLASE_SERVICIO, ");
		// The ICMS rate comes from EMPRESA_IMPOSTO for the trip's company and the origin city's
		// state.
		sqlSb.append("                             \t EI.ICMS ICMS," );
		// Highest active fare found for the route across all its active segments and fare periods,
		// independent of the trip's own fare.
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
		sqlSb.append("       )TARIFAMAIOR,   "); 
		// Payment form is carried so the outer level can split revenue between RECEITA_TOTAL and
		// CARTEIRA_DIGITAL.
		sqlSb.append("       FP.FORMAPAGO_ID,   ");
		sqlSb.append("       RT.PREFIXO PREFIXO  ");
		sqlSb.append("  FROM RUTA             RT, ");
		// RUTA_COMBINACION is joined only in combination mode, together with its join conditions
		// further down; the two checks must stay in step.
		if (!parametros.get("SOMAR_KM_RODADOS_POR").equals("SEQUENCIA")) {
			sqlSb.append("                               RUTA_COMBINACION RC, ");
		}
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
		sqlSb.append("                               EMPRESA_IMPOSTO  EI, ");
		sqlSb.append("                               BOLETO_FORMAPAGO BFP, ");
		sqlSb.append("                               FORMA_PAGO FP ");
		sqlSb.append("                         WHERE RT.RUTA_ID = CR.RUTA_ID ");
		sqlSb.append("                           AND CS.CLASESERVICIO_ID = RT.CLASESERVICIO_ID ");
		sqlSb.append("                           AND CR.FECCORRIDA = BL.FECCORRIDA ");
		// With a non-null id bound, the NVL and DECODE here simply compare with the given value.
		if (rutaId != null) {
			sqlSb.append(" AND CR.RUTA_ID = NVL(:RUTA_ID, CR.RUTA_ID) ");
		}
		if (grupoRutaId != null) {
			sqlSb.append(" AND DECODE(:GRUPORUTA_ID, NULL, 1, RT.GRUPORUTA_ID) = DECODE(:GRUPORUTA_ID, NULL, 1, :GRUPORUTA_ID) ");
		}
		sqlSb.append("                           AND CR.CORRIDA_ID = BL.CORRIDA_ID ");
		sqlSb.append("                           AND CR.EMPRESACORRIDA_ID = :EMPRESA_ID ");
		sqlSb.append("                           AND CR.ORIGEN_ID = PO.PARADA_ID ");
		sqlSb.append("                           AND CR.DESTINO_ID = PD.PARADA_ID ");
		sqlSb.append("                           AND PO.CIUDAD_ID = CO.CIUDAD_ID ");
		sqlSb.append("                           AND PD.CIUDAD_ID = CD.CIUDAD_ID ");
		// Oracle (+) outer join keeps routes whose GRUPORUTA_ID has no matching group.
		sqlSb.append("                           AND RT.GRUPORUTA_ID = GR.GRUPORUTA_ID(+) ");
		sqlSb.append("                           AND RO.ROLOPERATIVO_ID = CR.ROLOPERATIVO_ID ");
		sqlSb.append("                           AND RO.DIAGRAMAAUTOBUS_ID = DA.DIAGRAMAAUTOBUS_ID ");
		sqlSb.append("                           AND TF.CLASESERVICIO_ID = CR.CLASESERVICIO_ID ");
		sqlSb.append("                           AND TR.ORIGEN_ID = CR.ORIGEN_ID ");
		sqlSb.append("\t                         AND TR.DESTINO_ID = CR.DESTINO_ID ");
		if (!parametros.get("SOMAR_KM_RODADOS_POR").equals("SEQUENCIA")) {
		sqlSb.append("                           AND RC.RUTA_ID = RT.RUTA_ID  ");
		sqlSb.append("                           AND RC.TRAMO_ID = TR.TRAMO_ID ");
		sqlSb.append("\t                         AND RC.ACTIVO = 1 ");
		}
		sqlSb.append("\t                         AND TF.MARCA_ID = CR.MARCA_ID ");
		sqlSb.append("\t                         AND TF.RUTA_ID = CR.RUTA_ID ");
		sqlSb.append("\t                         AND TF.TRAMO_ID = TR.TRAMO_ID ");
		sqlSb.append("\t                         AND TF.STATUSTARIFA = 'A' ");
		sqlSb.append("\t                         AND TF.ACTIVO = 1 ");
		sqlSb.append("\t                         AND BL.MOTIVOCANCELACION_ID IS NULL ");
		sqlSb.append("\t                         AND BL.INDSTATUSOPERACION = 'F' ");
		sqlSb.append("\t                         AND TF.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID ");
		sqlSb.append("\t                         AND VT.ACTIVO = 1 ");
		// Category 3 and the gratuity category read at runtime are both excluded from every
		// aggregate.
		sqlSb.append("\t                         AND BL.CATEGORIA_ID NOT IN (3, :CRIANCA_ID) ");
		sqlSb.append("\t                         AND CR.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA ");
		// Trip dates must fall inside the requested window, and inside the validity period of the
		// fare joined above.
		sqlSb.append("                           AND CR.FECCORRIDA BETWEEN TO_DATE(:DATA_INICIAL, 'DD/MM/YY hh24:mi:ss') AND  TO_DATE(:DATA_FINAL, 'DD/MM/YY hh24:mi:ss') ");
		sqlSb.append("\t                         AND CR.ACTIVO = 1 ");
		sqlSb.append("\t                         AND BL.ACTIVO = 1 ");
		// Only active tax rows for the company and origin state are used; a trip with no such row
		// is dropped entirely.
		sqlSb.append("\t                         AND EI.EMPRESA_ID = CR.EMPRESACORRIDA_ID AND CO.ESTADO_ID = EI.ESTADO_ID  and EI.ACTIVO = 1");
		// Only active payment rows with an active payment form are joined; a ticket with several
		// payment rows yields several rows.
		sqlSb.append("\t                        AND BL.BOLETO_ID = BFP.BOLETO_ID AND BFP.FORMAPAGO_ID = FP.FORMAPAGO_ID  AND FP.ACTIVO = 1 AND  BFP.ACTIVO = 1");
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
		sqlSb.append("\t\t\t                     RT.INDSENTIDOIDA, EI.ICMS, FP.FORMAPAGO_ID, RT.PREFIXO) TAB1 ");
		// Regroups per trip. TAB1 already holds one row per trip and payment form, so this level
		// mainly attaches PASSAGEIROS_EQUIVALENTE and the revenue split to it.
		sqlSb.append("\t     GROUP BY TAB1.RUTA_ID,TAB1.INDSENTIDOIDA,TAB1.NUMRUTA,TAB1.FECCORRIDA,TAB1.DESCRUTA, ");
		sqlSb.append("\t              TAB1.TARIFA,TAB1.ASSENTOS,TAB1.ROLOPERATIVO_ID,TAB1.INTERESTADUAL, ");
		sqlSb.append("\t              TAB1.GRUPO_LINHA,TAB1.EXTENSAO_KM,TAB1.RECEITA_SEGURO,TAB1.RECEITA_BAGAGEM, ");
		sqlSb.append("\t              TAB1.RECEITA_SEGURO_OUTROS,TAB1.RECEITA_TARIFA,TAB1.RECEITA_PEDAGIO,TAB1.RECEITA_EMBARQUE, ");
		sqlSb.append("\t              TAB1.PASSAGEIROS,TAB1.VIAGENS_EXTRA,TAB1.VIAGENS,TAB1.CVE_CLASE_SERVICIO, TAB1.KM_REAL, TAB1.CORRIDA_ID,  TAB1.ICMS, TAB1.TARIFAMAIOR, TAB1.FORMAPAGO_ID, TAB1.PREFIXO ");
		sqlSb.append("\t     ) TAB ");
		// Final per-route grouping; TARIFAMAIOR and ICMS are grouping keys, so they hold a single
		// value per output row.
		sqlSb.append("\tGROUP BY TAB.RUTA_ID, TAB.NUMRUTA, TAB.DESCRUTA, TAB.TARIFA, TAB.ASSENTOS, TAB.ROLOPERATIVO_ID, ");
		sqlSb.append("\t         TAB.INTERESTADUAL, TAB.GRUPO_LINHA, TAB.EXTENSAO_KM, TAB.CVE_CLASE_SERVICIO, TAB.INDSENTIDOIDA,  TAB.ICMS, TAB.TARIFAMAIOR, TAB.PREFIXO) SUB ");
		sqlSb.append("\tWHERE ");
		sqlSb.append("\t    (DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0)) != 0) ");
		sqlSb.append("\t    AND DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0)) != 0 ");
		sqlSb.append("\t    AND DECODE(NVL(SUB.KM_RODADO,0), 0, 1, NVL(SUB.KM_RODADO,0)) != 0 ");
		sqlSb.append("\t    AND DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0)) != 0 ");
		sqlSb.append("\t    AND DECODE(NVL(SUB.VIAGENS_TOTAL,0), 0, 1, NVL(SUB.VIAGENS_TOTAL,0)) != 0 ");
		sqlSb.append("\t    AND DECODE(NVL(SUB.TARIFA,0), 0, 1, NVL(SUB.TARIFA,0)) != 0 ");
		// Drops routes with no seats or no kilometres run, which also keeps the IAP division above
		// from dividing by zero.
		sqlSb.append("\t    AND (NVL(SUB.ASSENTOS,0) * NVL(SUB.KM_RODADO,0)) != 0 ");
		// Report order is by description, which contains the direction suffix, then direction,
		// seats and fare.
		sqlSb.append("\tORDER BY SUB.DESCRUTA, SUB.INDSENTIDOIDA, SUB.ASSENTOS, SUB.TARIFA ");
		return sqlSb.toString();
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource for Jasper, and keeps the same list in the
	 * field.
	 */
	public void setLsDadosRelatorio(List<RelatorioControleICMSRecolhidoCeturbBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * Fetches the service from the Spring context on each call; the named constant must exist,
	 * since getValorconstante is called on the lookup result directly.
	 */
	private String buscarConstante(String nomeConstante) {
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		return constanteService.buscarPorNomeConstante(nomeConstante).getValorconstante();
	}
	
	/**
	 * Returns zero for a null, zero or negative total; otherwise delegates to
	 * MoneyHelper.getValorDescontadoPercentual with the total and the rate read from the row.
	 */
	private BigDecimal calcularICMS(BigDecimal receitaTotal, BigDecimal ICMS) {
		
		if(receitaTotal != null && MoneyHelper.isMaior(receitaTotal, BigDecimal.ZERO)){
			return MoneyHelper.getValorDescontadoPercentual(receitaTotal, ICMS); 
		}else{
			return BigDecimal.ZERO;
		}
	}
	
}
