/*
 * Builds the data and summary figures for a seat-occupancy and revenue report on one bus run on
 * one date, identified by the CORRIDA_ID and FECCORRIDA parameters. The constructor installs a
 * data source whose initDados first runs the grouped ticket query from getSql and folds its rows
 * into totals for revenue, revenue per km and seat-km occupancy, written as P_ entries into the
 * report's parameter map. It then runs the seat-by-stop query from getSqlDetail, turns each seat's
 * ticket ids into small per-seat sequence numbers, and passes the rows to setLsDadosRelatorio.
 * Both queries bind the same run id and dd/mm/yyyy date string; MONEDA_ID narrows only the fare
 * lookup.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.AproveitamentoBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioAproveitamentoBean;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.web.utilerias.CurrencyUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class RelatorioAproveitamento extends Relatorio {
	
	/**
	 * One row per sellable seat per stop of the run, in seat then stop order; stays null until
	 * initDados has run.
	 */
	private List<RelatorioAproveitamentoBean> lsDadosRelatorio;
	
	public RelatorioAproveitamento(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		// The queries are not run here: they run only when the data source's initDados is invoked,
		// and they read the connection and parameters through the report passed in.
		this.setCustomDataSource(new DataSource(this){
			
			@Override
			public void initDados() throws Exception {
				ResultSet rset;
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				// Optional currency filter. When null, the fare subquery is built without the
				// MONEDA_ID condition and nothing is bound for it, so the check here and the one
				// in getSql must stay in step.
				Integer monedaId = (Integer) parametros.get("MONEDA_ID");
				List<AproveitamentoBean> aproveitamentoList = new ArrayList<AproveitamentoBean>();
				
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, getSql(monedaId));
				// CORRIDA_ID arrives as a String and is parsed here, so a non-numeric value ends
				// in NumberFormatException. FECCORRIDA must be a dd/mm/yyyy string to match the
				// to_date mask in the SQL.
				stmt.setInt("CORRIDA_ID", Integer.valueOf((String) parametros.get("CORRIDA_ID")));
				stmt.setString("FECCORRIDA", (String) parametros.get("FECCORRIDA"));
				if (monedaId != null) {
					stmt.setInt("MONEDA_ID", monedaId);
				}
				rset = stmt.executeQuery();
				
				// Each row is one ticket group (origin, destination, free flag and ticket km),
				// with the run-wide seat count, run km and fare repeated on every row.
				while(rset.next()) {
					AproveitamentoBean ab = new AproveitamentoBean();
					
					ab.setTrechoArrecadado((BigDecimal) rset.getObject("TOTAL_ARRECADADO"));
					ab.setTotalAsientos((BigDecimal) rset.getObject("TOTAL_ASIENTOS"));
					// Oracle numeric columns come back from getObject as BigDecimal, so ids are
					// cast and then narrowed to Integer, with null kept as null.
					ab.setOrigenId(((BigDecimal) rset.getObject("ORIGEN_ID")) == null ? null : ((BigDecimal) rset.getObject("ORIGEN_ID")).intValue());
					ab.setDestinoId(((BigDecimal) rset.getObject("DESTINO_ID")) == null ? null : ((BigDecimal) rset.getObject("DESTINO_ID")).intValue());
					ab.setKmNominal((BigDecimal) rset.getObject("KM_NOMINAL"));
					ab.setTotalOcupados(((BigDecimal) rset.getObject("TOTAL_OCUPADOS")) == null ? null : (BigDecimal) rset.getObject("TOTAL_OCUPADOS")); 
					ab.setKmCorrida((BigDecimal) rset.getObject("KM_CORRIDA"));
					ab.setTarifa((BigDecimal) rset.getObject("TARIFA"));
					
					BigDecimal gratuito = ((BigDecimal) rset.getObject("GRATUITO")) == null ? null : (BigDecimal) rset.getObject("GRATUITO"); 
					// GRATUITO is 1 when the ticket's base price is 0. A null column is also taken
					// as free here, so such a group counts toward the non-revenue occupancy.
					ab.setGratuito(gratuito == null || gratuito.signum() != 0);
					
					BigDecimal vendidos = ((BigDecimal) rset.getObject("VENDIDOS")) == null ? null : (BigDecimal) rset.getObject("VENDIDOS"); 
					// Same rule as the free flag: null or any nonzero value marks the group as
					// sold.
					ab.setVendidos(vendidos == null || vendidos.signum() != 0);

					aproveitamentoList.add(ab);
				}
				
				// Montagem dos parâmetros do relatório
				BigDecimal totalArrecadado = BigDecimal.ZERO;
				BigDecimal totalNominal = BigDecimal.ZERO;
				BigDecimal kmCorrida = BigDecimal.ZERO;
				BigDecimal totalOcupados = BigDecimal.ZERO;
				BigDecimal ocupacao = BigDecimal.ONE;
				BigDecimal ocupacaoArrecadacao = BigDecimal.ONE;
				BigDecimal ocupacaoSemArrecadacao = BigDecimal.ONE;
				BigDecimal tarifa = BigDecimal.ONE;
				
				for (AproveitamentoBean ab : aproveitamentoList)  {	
					// These three come from run-level columns, so every row carries the same
					// values. After the loop they hold the last row's values, or stay at their
					// initial ZERO, ZERO and ONE when the query returned no rows.
					totalOcupados = ab.getTotalOcupados();
					kmCorrida = ab.getKmCorrida();
					tarifa = ab.getTarifa();
					
					
					totalArrecadado = totalArrecadado.add(ab.getTrechoArrecadado());
					// Seat-km of the group: ticket count times the km each of those tickets
					// travels. For example, 10 tickets of 250 km add 2500.
					ocupacao = ocupacao.add(ab.getTotalAsientos().multiply(ab.getKmNominal()));
					
					// Each group's seat-km also goes into exactly one of the two split figures:
					// free groups into the non-revenue one, all others into the revenue one.
					if (ab.getGratuito()) 
						ocupacaoSemArrecadacao = ocupacaoSemArrecadacao.add(ab.getTotalAsientos().multiply(ab.getKmNominal()));
					else 
						ocupacaoArrecadacao = ocupacaoArrecadacao.add(ab.getTotalAsientos().multiply(ab.getKmNominal()));
				}

				// Nominal revenue assumes every sellable seat paid the full route fare for the
				// whole trip. A null fare (no matching tariff) gives a nominal revenue of
				// zero.
				totalNominal = tarifa == null ? BigDecimal.ZERO : tarifa.multiply(totalOcupados); 
				BigDecimal arrecadadoKm = BigDecimal.ONE;
				BigDecimal nominalKmFinal = BigDecimal.ONE;
				// Divisions use scale 4 with HALF_EVEN. For example, 1234.50 collected over a 500
				// km run gives 2.4690 per km. Occupancy divides seat-km by capacity, seats times
				// run km; 40 seats on 500 km is 20000.
				try {
					arrecadadoKm = totalArrecadado.divide(kmCorrida, 4, RoundingMode.HALF_EVEN);
					nominalKmFinal = totalNominal.divide(kmCorrida, 4, RoundingMode.HALF_EVEN);
					ocupacao = ocupacao.divide(totalOcupados.multiply(kmCorrida), 4, RoundingMode.HALF_EVEN);
					ocupacaoSemArrecadacao = ocupacaoSemArrecadacao.divide(totalOcupados.multiply(kmCorrida), 4, RoundingMode.HALF_EVEN);
					ocupacaoArrecadacao = ocupacaoArrecadacao.divide(totalOcupados.multiply(kmCorrida), 4, RoundingMode.HALF_EVEN);
				} catch (ArithmeticException e) {
					arrecadadoKm = BigDecimal.ZERO;
					nominalKmFinal = BigDecimal.ZERO;
					ocupacao = BigDecimal.ZERO;
					ocupacaoSemArrecadacao = BigDecimal.ZERO;
					ocupacaoArrecadacao = BigDecimal.ZERO;
				}

				// All seven figures are formatted with the Brazilian Portuguese locale, whatever
				// MONEDA_ID was given.
				Locale locale = new Locale("pt", "BR");
				// Written into the map obtained from the report, under the P_ names the report
				// template reads.
				parametros.put("P_TOTAL_ARRECADADO", CurrencyUtil.getCurrencyBigDecimalFromStr(totalArrecadado, locale));
				parametros.put("P_TOTAL_NOMINAL", CurrencyUtil.getCurrencyBigDecimalFromStr(totalNominal, locale));
				parametros.put("P_ARRECADO_KM", CurrencyUtil.getCurrencyBigDecimalFromStr(arrecadadoKm, locale));
				parametros.put("P_NOMINAL_KM", CurrencyUtil.getCurrencyBigDecimalFromStr(nominalKmFinal, locale));
				// The three occupancy ratios go through the percent formatter, not the currency
				// one.
				parametros.put("P_OCUPACAO", CurrencyUtil.getPercentBigDecimalFromStr(ocupacao, locale));
				parametros.put("P_OCUPACAO_ARRECADACAO", CurrencyUtil.getPercentBigDecimalFromStr(ocupacaoArrecadacao, locale));
				parametros.put("P_OCUPACAO_S_ARRECADACAO", CurrencyUtil.getPercentBigDecimalFromStr(ocupacaoSemArrecadacao, locale));
				
				// Carrega a tabela com todos os assentos e quais ocupados ou não
				NamedParameterStatement nps = new NamedParameterStatement(conexao, getSqlDetail());
				// Binds the same run id and date string as the first query; this query has no
				// currency parameter.
				nps.setInt("CORRIDA_ID", Integer.valueOf((String) parametros.get("CORRIDA_ID")));
				nps.setString("FECCORRIDA", (String) parametros.get("FECCORRIDA"));
				
				rset = nps.executeQuery();
				
				// Assigns the outer class's field directly. setLsDadosRelatorio is still called at
				// the end, because that is what registers the Jasper data source.
				lsDadosRelatorio = new ArrayList<RelatorioAproveitamentoBean>();
				
				while(rset.next()) {
					RelatorioAproveitamentoBean aproveitamentoBean = new RelatorioAproveitamentoBean();
					
					aproveitamentoBean.setCveparada((String) rset.getObject("CVEPARADA"));
					aproveitamentoBean.setAsiento((BigDecimal) rset.getObject("ASIENTO"));
					aproveitamentoBean.setOcupado((BigDecimal) rset.getObject("OCUPADO"));
					aproveitamentoBean.setOcupadoOperacao((BigDecimal) rset.getObject("OCUPADO_OPERACAO"));
					aproveitamentoBean.setNumsecuencia((BigDecimal) rset.getObject("NUMSECUENCIA"));
					
					lsDadosRelatorio.add(aproveitamentoBean);

				}

				// Rows arrive sorted by seat and then by stop sequence. Within a seat, each ticket
				// id in OCUPADO is replaced by a counter that rises when the id changes. For
				// example, seat 3 with ids 900, 900, null, 912 over four stops becomes 1, 1, null,
				// 2.
				Integer asiento = 1;
				BigDecimal ocupado = null;
				Integer secOcupado = 0;
				for (RelatorioAproveitamentoBean i : lsDadosRelatorio)  {
					// asiento holds the previous row's seat number and starts at 1. A first seat
					// numbered 1 therefore takes this branch; any other first seat takes the else
					// branch.
					if (asiento.equals(i.getAsiento().intValue())) {
						
						if (i.getOcupado() != null) {
							// A counter of 0 means no ticket has been numbered yet for this seat,
							// so this ticket becomes 1 and its id is remembered for the next
							// comparison.
							if (secOcupado.equals(0)) {
								secOcupado++;
								ocupado = i.getOcupado();
								i.setOcupado(new BigDecimal(secOcupado));
							} else {
								// Only a change of ticket id moves the counter on. Consecutive
								// stops held by the same ticket keep the same number.
								if (!i.getOcupado().equals(ocupado)) {
									secOcupado++;
									ocupado = i.getOcupado();
									i.setOcupado(new BigDecimal(secOcupado));
								} else {
									i.setOcupado(new BigDecimal(secOcupado));
								}
							}		
						}
						
					} else {
						
						// First row of a new seat. The counter goes back to 0 and an occupied row
						// is marked 1, so the next occupied row of the same seat starts numbering
						// again at 1 through the branch above.
						secOcupado = 0;
						if (i.getOcupado() != null)
							i.setOcupado(BigDecimal.ONE);
					}
					
					// Recorded after processing so that the next row compares against this row's
					// seat.
					asiento = i.getAsiento().intValue();
				}

				// Qualified with the outer instance so that it calls the report's setter and not a
				// member of the anonymous data source.
				RelatorioAproveitamento.this.setLsDadosRelatorio(lsDadosRelatorio);
			}
		});
	}
	
	/**
	 * Crosses every sellable seat of the run's bus diagram with every stop of the run. For each
	 * pair it returns one occupying ticket id and an exclusive-seat code.
	 */
	private String getSqlDetail() {
		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT DISTINCT PR.CVEPARADA AS CVEPARADA, "); // CVEPARADA  VARCHAR2
		sql.append("                TO_NUMBER(DD.ASIENTO)      AS ASIENTO, "); // ASIENTO NUMERIC
		// A ticket occupies a stop when it is on this seat and the stop's sequence lies between
		// its origin segment's sequence and its destination segment's sequence plus one. ROWNUM =
		// 1 keeps a single id even if several tickets overlap.
		sql.append("                (SELECT BO.BOLETO_ID "); // OCUPADO
		sql.append("                 FROM   BOLETO BO, "); // OCUPADO
		sql.append("                        CORRIDA_TRAMO CTD, "); // OCUPADO
		sql.append("                        CORRIDA_TRAMO CTO "); // OCUPADO
		sql.append("                 WHERE  BO.CORRIDA_ID = CR.CORRIDA_ID "); // OCUPADO
		sql.append("                        AND BO.FECCORRIDA = CR.FECCORRIDA "); // OCUPADO
		sql.append("                        AND BO.NUMASIENTO = DD.ASIENTO "); // OCUPADO
		sql.append("                        AND BO.ORIGEN_ID = CTO.ORIGEN_ID "); // OCUPADO
		sql.append("                        AND BO.DESTINO_ID = CTD.DESTINO_ID "); // OCUPADO
		sql.append("                        AND CTD.CORRIDA_ID = CR.CORRIDA_ID "); // OCUPADO
		sql.append("                        AND CTD.FECCORRIDA = CR.FECCORRIDA "); // OCUPADO
		sql.append("                        AND CTO.CORRIDA_ID = CR.CORRIDA_ID "); // OCUPADO
		sql.append("                        AND CTO.FECCORRIDA = CR.FECCORRIDA "); // OCUPADO
		sql.append("                        AND CTO.ACTIVO = 1 "); // OCUPADO
		sql.append("                        AND CTD.ACTIVO = 1 "); // OCUPADO
		sql.append("                        AND VT.NUMSECUENCIA BETWEEN "); // OCUPADO
		sql.append("                            CTO.NUMSECUENCIA AND CTD.NUMSECUENCIA + 1 "); // OCUPADO
		sql.append("                        AND BO.ACTIVO = 1 "); // OCUPADO
		sql.append("                        AND ( BO.MOTIVOCANCELACION_ID IS NULL "); // OCUPADO
		sql.append("                               OR BO.MOTIVOCANCELACION_ID = 0 ) "); // OCUPADO
		sql.append("                        AND ROWNUM = 1)    OCUPADO, "); // OCUPADO
		// Exclusive-seat marker for the stop: 1 when the reservation is sellable, 2 when it is
		// not, null when there is none. A null destination on the reservation falls back to the
		// run's final destination.
		sql.append("                (SELECT DISTINCT DECODE(AE.VENDIBLE, 1, 1, "); // OCUPADO_OPERACAO
		sql.append("                                            0, 2) "); // OCUPADO_OPERACAO
		sql.append("                 FROM   ASIENTO_EXCLUSIVO AE, "); // OCUPADO_OPERACAO
		sql.append("                        CORRIDA_TRAMO CTD, "); // OCUPADO_OPERACAO
		sql.append("                        CORRIDA_TRAMO CTO "); // OCUPADO_OPERACAO
		sql.append("                 WHERE  AE.CORRIDA_ID = CR.CORRIDA_ID "); // OCUPADO_OPERACAO
		sql.append("                        AND AE.FECCORRIDA = CR.FECCORRIDA "); // OCUPADO_OPERACAO
		sql.append("                        AND AE.NUMASIENTO = DD.ASIENTO "); // OCUPADO_OPERACAO
		sql.append("                        AND AE.PARADA_ID = CTO.ORIGEN_ID "); // OCUPADO_OPERACAO
		sql.append("                        AND NVL(AE.DESTINO_ID, CR.DESTINO_ID) = CTD.DESTINO_ID "); // OCUPADO_OPERACAO
		sql.append("                        AND CTD.CORRIDA_ID = CR.CORRIDA_ID "); // OCUPADO_OPERACAO
		sql.append("                        AND CTD.FECCORRIDA = CR.FECCORRIDA "); // OCUPADO_OPERACAO
		sql.append("                        AND CTO.CORRIDA_ID = CR.CORRIDA_ID "); // OCUPADO_OPERACAO
		sql.append("                        AND CTO.FECCORRIDA = CR.FECCORRIDA "); // OCUPADO_OPERACAO
		sql.append("                        AND CTO.ACTIVO = 1 "); // OCUPADO_OPERACAO
		sql.append("                        AND CTD.ACTIVO = 1 "); // OCUPADO_OPERACAO
		sql.append("                        AND VT.NUMSECUENCIA BETWEEN "); // OCUPADO_OPERACAO
		sql.append("                            CTO.NUMSECUENCIA AND CTD.NUMSECUENCIA + 1 "); // OCUPADO_OPERACAO
		sql.append("                        AND AE.ACTIVO = 1) OCUPADO_OPERACAO, "); // OCUPADO_OPERACAO
		sql.append("                VT.NUMSECUENCIA AS NUMSECUENCIA "); // NUMSECUENCIA BIGDECIMAL
		sql.append("FROM   CORRIDA CR, ");
		// Builds the run's stop list: each active segment's origin at its own sequence, plus its
		// destination at sequence plus one. A stop shared by two segments appears once because
		// UNION removes duplicates.
		sql.append("       (SELECT CT.ORIGEN_ID PARADA_ID, ");
		sql.append("               CT.NUMSECUENCIA ");
		sql.append("        FROM   CORRIDA_TRAMO CT ");
		sql.append("        WHERE  CT.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("               AND CT.FECCORRIDA = to_date(:FECCORRIDA,'dd/mm/yyyy') ");
		sql.append("               AND CT.ACTIVO = 1 ");
		sql.append("        UNION ");
		sql.append("        SELECT CT.DESTINO_ID, ");
		sql.append("               CT.NUMSECUENCIA + 1 ");
		sql.append("        FROM   CORRIDA_TRAMO CT ");
		sql.append("        WHERE  CT.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("               AND CT.FECCORRIDA = to_date(:FECCORRIDA,'dd/mm/yyyy') ");
		sql.append("               AND CT.ACTIVO = 1 ");
		sql.append("        ORDER  BY 2) VT, ");
		sql.append("       PARADA PR, ");
		sql.append("       ROL_OPERATIVO RO, ");
		sql.append("       DET_DIAGRAMA_AUTOBUS DD ");
		sql.append("WHERE  CR.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("       AND CR.FECCORRIDA = to_date(:FECCORRIDA,'dd/mm/yyyy') ");
		sql.append("       AND VT.PARADA_ID = PR.PARADA_ID ");
		sql.append("       AND CR.ROLOPERATIVO_ID = RO.ROLOPERATIVO_ID ");
		sql.append("       AND RO.DIAGRAMAAUTOBUS_ID = DD.DIAGRAMAAUTOBUS_ID ");
		// Only seats marked sellable in the bus diagram produce rows, and these rows are what the
		// renumbering loop walks.
		sql.append("       AND DD.VENDIBLE = 1 ");
		// This ordering is required by the renumbering loop in initDados, which compares each row
		// only with the one before it.
		sql.append("ORDER  BY TO_NUMBER(DD.ASIENTO), ");
		sql.append("          VT.NUMSECUENCIA ");
		
		return sql.toString();
	}


	/**
	 * Builds one row per group of finalized, active, uncancelled tickets on the run. Groups split
	 * by origin, destination, free/sold flags and ticket km, alongside run-wide seat count, run km
	 * and fare.
	 */
	private String getSql(Integer monedaId) {
		// Looks up the constant service from the Spring context, because the child-fare category
		// id to exclude is read from a stored constant.
		ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext().getBean("constanteService");
		
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT "); //TOTAL_ARRECADADO BigDecimal
		sql.append("    SUM(TRECHOS_VG.PRECIOPAGADO) AS TOTAL_ARRECADADO, "); //TOTAL_ARRECADADO
		sql.append("    COUNT(TRECHOS_VG.BOLETO_ID)  AS TOTAL_ASIENTOS, "); //TOTAL_ASIENTOS BigDecimal
		sql.append("    TRECHOS_VG.ORIGEN_ID         AS ORIGEN_ID, "); //ORIGEN_ID BigDecimal
		sql.append("    TRECHOS_VG.DESTINO_ID        AS DESTINO_ID, "); //DESTINO_ID BigDecimal
		sql.append("    TRECHOS_VG.GRATUITO          AS GRATUITO, "); //GRATUITO BigDecimal
		sql.append("    TRECHOS_VG.VENDIDOS          AS VENDIDOS, "); //VENDIDOS BigDecimal
		// A ticket with no km value counts as 0 km, so it adds nothing to any seat-km sum.
		sql.append("    COALESCE(TRECHOS_VG.CANTKMREAL, 0)        AS KM_NOMINAL, "); //KM_NOMINAL BigDecimal
		sql.append("    TRECHOS_VG.CANTASIENTOSVENDIBLES  AS TOTAL_OCUPADOS, "); //TOTAL_OCUPADOS BigDecimal
		sql.append("    TRECHOS_VG.KM_CORRIDA        AS KM_CORRIDA, "); //KM_CORRIDA BigDecimal
		sql.append("    TRECHOS_VG.TARIFA            AS TARIFA "); //TARIFA BigDecimal
		sql.append("FROM ");
		sql.append("    ( ");
		sql.append("        SELECT ");
		sql.append("            BO.PRECIOPAGADO, "); // TOTAL_ARRECADADO
		sql.append("            BO.BOLETO_ID  AS BOLETO_ID, "); //TOTAL_ASIENTOS
		sql.append("            BO.ORIGEN_ID  AS ORIGEN_ID, "); // ORIGEN_ID
		sql.append("            BO.DESTINO_ID AS DESTINO_ID, "); // DESTINO_ID
		sql.append("            BO.NUMKMVIAJE AS CANTKMREAL, "); // CANTKMREAL - KM_NOMINAL
		// Both flags come from the base price: 0 gives GRATUITO 1 and VENDIDOS 0, a positive price
		// gives the reverse, and a null price gives 0 for both.
		sql.append("            CASE WHEN BO.PRECIOBASE = 0 THEN 1 ELSE 0 END AS GRATUITO, "); // GRATUITO
		sql.append("            CASE WHEN BO.PRECIOBASE > 0 THEN 1 ELSE 0 END AS VENDIDOS, "); // VENDIDOS
		sql.append("            DA.CANTASIENTOSVENDIBLES, "); // TOTAL_OCUPADOS
		// Run length in km: the sum of the real km of every active segment of the run.
		sql.append("            (SELECT SUM(CANTKMREAL) FROM CORRIDA_TRAMO BO ");
		sql.append("                INNER JOIN TRAMO T ON T.TRAMO_ID = BO.TRAMO_ID ");
		sql.append("                WHERE BO.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("                AND BO.FECCORRIDA = to_date(:FECCORRIDA,'dd/mm/yyyy') ");
		sql.append("                AND BO.ACTIVO = 1) AS KM_CORRIDA, "); // KM_CORRIDA
		// Fare for the run's full origin-to-destination trip, for its service class, brand and
		// route. It must be active, have status A, and have a validity period that covers the run
		// date.
		sql.append("            (SELECT TF.PRECIO FROM CORRIDA CR ");
		sql.append("                JOIN RUTA_COMBINACION RC ON RC.RUTA_ID = CR.RUTA_ID AND RC.ACTIVO = 1 ");
		sql.append("                JOIN TRAMO TR ON TR.TRAMO_ID = RC.TRAMO_ID AND TR.ACTIVO = 1 ");
		sql.append("                INNER JOIN TARIFA TF ON TF.CLASESERVICIO_ID = CR.CLASESERVICIO_ID ");
		sql.append("                AND TF.MARCA_ID = CR.MARCA_ID ");
		sql.append("                AND TF.RUTA_ID = CR.RUTA_ID ");
		sql.append("                AND TF.TRAMO_ID = TR.TRAMO_ID ");
		sql.append("                AND TF.ORIGEN_ID = CR.ORIGEN_ID ");
		sql.append("                AND TF.DESTINO_ID = CR.DESTINO_ID ");
		// Added only when a currency id is given, matching the conditional bind in initDados.
		if (monedaId != null)
			sql.append("            AND TF.MONEDA_ID = :MONEDA_ID ");
		sql.append("                INNER JOIN VIGENCIA_TARIFA VT ON TF.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID "); // TARIFA
		sql.append("                WHERE CR.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("                AND CR.FECCORRIDA = to_date(:FECCORRIDA,'dd/mm/yyyy') ");
		sql.append("                AND TF.STATUSTARIFA = 'A' ");
		sql.append("                AND TF.ACTIVO = 1 ");
		sql.append("                AND VT.ACTIVO = 1 ");
		sql.append("                AND CR.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA) AS TARIFA "); // (expressão p/ dar nome)
		sql.append("        FROM ");
		sql.append("            BOLETO BO ");
		sql.append("        INNER JOIN CORRIDA CR ON BO.CORRIDA_ID = CR.CORRIDA_ID AND BO.FECCORRIDA = CR.FECCORRIDA ");
		sql.append("        INNER JOIN ROL_OPERATIVO RO ON RO.ROLOPERATIVO_ID = CR.ROLOPERATIVO_ID ");
		sql.append("        INNER JOIN DIAGRAMA_AUTOBUS DA ON RO.DIAGRAMAAUTOBUS_ID = DA.DIAGRAMAAUTOBUS_ID ");
		sql.append("        WHERE ");
		sql.append("            BO.CORRIDA_ID = :CORRIDA_ID ");
		sql.append("        AND BO.FECCORRIDA = to_date(:FECCORRIDA,'dd/mm/yyyy') ");
		sql.append("        AND CR.ACTIVO = 1 ");
		sql.append("        AND BO.ACTIVO = 1 ");
		// Only tickets with operation status F are counted, and only while active and without a
		// cancellation reason.
		sql.append("        AND BO.INDSTATUSOPERACION = 'F' ");
		// The category id is appended as literal SQL text, not bound as a parameter.
		sql.append("        AND BO.CATEGORIA_ID <> ");
		sql.append(constanteService.buscarPorNomeConstante("GRATUIDADE_CRIANCA").getValorconstante());
		sql.append("        AND BO.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("        ORDER BY ");
		sql.append("            BO.ORIGEN_ID, ");
		sql.append("            BO.DESTINO_ID ) TRECHOS_VG ");
		// The run-level columns repeat on every ticket and are grouped as well, so each group
		// carries them unchanged.
		sql.append("GROUP BY ");
		sql.append("    TRECHOS_VG.ORIGEN_ID, "); // ORIGEN_ID
		sql.append("    TRECHOS_VG.DESTINO_ID, "); // DESTINO_ID
		sql.append("    TRECHOS_VG.GRATUITO, "); // GRATUITO
		sql.append("    TRECHOS_VG.VENDIDOS, "); // VENDIDOS
		sql.append("    TRECHOS_VG.CANTKMREAL, "); // KM_NOMINAL
		sql.append("    TRECHOS_VG.CANTASIENTOSVENDIBLES, "); // TOTAL_OCUPADOS
		sql.append("    TRECHOS_VG.KM_CORRIDA, "); // KM_CORRIDA
		sql.append("    TRECHOS_VG.TARIFA"); // TARIFA
		
		return sql.toString();
	}

	public List<RelatorioAproveitamentoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	/**
	 * Wraps the list in a JRBeanCollectionDataSource and sets it as the report's collection data
	 * source before keeping the reference, so the report reads the seat-by-stop rows.
	 */
	public void setLsDadosRelatorio(List<RelatorioAproveitamentoBean> lsDadosRelatorio) {
		super.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}


	/**
	 * Does nothing; the report's P_ parameters are computed inside initDados instead.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

}
