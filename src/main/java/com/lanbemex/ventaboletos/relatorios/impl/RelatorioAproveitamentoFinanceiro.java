/*
 * Builds a per-trip weekly occupancy and revenue report. A single SQL statement aggregates tickets
 * by trip and weekday, an Oracle PIVOT turns the seven weekdays into columns, and a correlated
 * subquery attaches the highest active fare for each trip. The anonymous ArrayDataSource runs the
 * query in initDados and reads each row's per-day revenue, trip count and passenger count. It sums
 * these into weekly totals, derives a per-day percentage with calculaMedia, and adds each row to
 * dados as a map with fixed keys. montaListaIds builds the route filter and limpaNulo turns NULL
 * columns into zero.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class RelatorioAproveitamentoFinanceiro extends Relatorio {
	/**
	 * Used only to log each row's trip total at info level.
	 */
	private static Logger log = Logger.getLogger(RelatorioAproveitamentoFinanceiro.class);

	/**
	 * Requires EMPRESA_ID, DATA_INICIAL and DATA_FINAL in parametros, with both dates as
	 * java.util.Date; the data source reads them back through relatorio, which is this report.
	 */
	public RelatorioAproveitamentoFinanceiro(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		setCustomDataSource(new ArrayDataSource(this) {

			@SuppressWarnings("unchecked")
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				// Query to get the initial data
				// this subselect TARIFA is included inside the select TB cause
				// the
				// dinamic PIVOT
				StringBuilder sql = new StringBuilder();
				// TB.* passes every pivoted column through unchanged. TARIFA is the highest active
				// fare price among the route's segments whose origin and destination match the
				// trip, limited to the trip's brand, service class and granting body and to a fare
				// validity period that covers the trip date. It is NULL when no fare matches, and
				// limpaNulo later turns that into zero.
				sql.append(" select TB.*, ");
				sql.append("  (SELECT                                                                     ");
				sql.append("     max (TF.PRECIO)                                                          ");
				sql.append("     FROM                                                                     ");
				sql.append("       CORRIDA CR,                                                            ");
				sql.append("       TRAMO TR,                                                              ");
				sql.append("       RUTA R,                                                                ");
				sql.append("       RUTA_COMBINACION RC,                                                   ");
				sql.append("       TARIFA TF,                                                             ");
				sql.append("       VIGENCIA_TARIFA VT                                                     ");
				sql.append("     WHERE                                                                    ");
				sql.append("     CR.CORRIDA_ID = TB.SERVICO                                               ");
				sql.append("     AND CR.FECCORRIDA BETWEEN :DATA_INICIAL and :DATA_FINAL                  ");
				sql.append("     AND CR.RUTA_ID = TB.RUTAID                                               ");
				sql.append("     AND CR.RUTA_ID = R.RUTA_ID AND R.ACTIVO = 1                              ");
				sql.append("     AND CR.RUTA_ID = RC.RUTA_ID AND RC.ACTIVO = 1                            ");
				sql.append("     AND RC.TRAMO_ID = TR.TRAMO_ID                                            ");
				sql.append("     AND TF.TRAMO_ID = TR.TRAMO_ID                                            ");
				sql.append("     AND TF.MARCA_ID = CR.MARCA_ID                                            ");
				sql.append("     AND TF.RUTA_ID = CR.RUTA_ID                                              ");
				sql.append("     AND TF.STATUSTARIFA = 'A'                                                ");
				sql.append("     AND CR.ACTIVO <> 0                                                       ");
				sql.append("     AND TF.ACTIVO = 1                                                        ");
				sql.append("     AND TR.ORIGEN_ID = CR.ORIGEN_ID                                          ");
				sql.append("     AND TR.DESTINO_ID = CR.DESTINO_ID                                        ");
				sql.append("     AND TF.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID                          ");
				sql.append("     AND TF.ORGAOCONCEDENTE_ID = R.ORGAOCONCEDENTE_ID                         ");
				sql.append("     AND VT.ACTIVO = 1                                                        ");
				sql.append("     AND CR.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA     ");
				sql.append("     AND TF.CLASESERVICIO_ID = CR.CLASESERVICIO_ID                            ");
				sql.append("     ) TARIFA	                                              ");
				sql.append(" from ");
				sql.append(" ( ");
				sql.append(" select * from ( ");
				sql.append("  SELECT  ");
				sql.append("    r.DESCRUTA as linha,  ");
				sql.append("    r.NUMRUTA as numLinha,  ");
				sql.append("    r.ruta_id  as rutaid, ");
				sql.append("    count( c.boleto_id) as passageiros,  ");
				sql.append("    sum( coalesce(c.preciopagado, 0) )as valor, ");
				// Weekday digit from Oracle's 'D' format, the value the PIVOT below spreads into
				// columns; qtde counts the distinct 'WW' weeks in which that weekday had the trip,
				// so a trip running on four Mondays in the range gives qtde 4 for that day.
				sql.append("    to_char( co.FECCORRIDA, 'D') as dia, ");
				sql.append("    coalesce(count(DISTINCT to_char( co.FECCORRIDA, 'WW')), 0) as qtde, ");
				sql.append("    r.indsentidoida as sentido, ");
				sql.append("    da.cantasientos as assentos, ");
				sql.append("    TO_CHAR(co.fechorsalidaoriginal ,'HH24:mi') as horario, ");
				sql.append("    co.CORRIDA_ID as servico ");
				sql.append("  FROM boleto c ");
				// The right outer join keeps trips that sold no tickets. Because the ticket
				// conditions sit in the ON clause, cancelled or inactive tickets are dropped
				// without dropping the trip, so such trips still appear with zero passengers and,
				// through coalesce, zero revenue.
				sql.append("  RIGHT OUTER JOIN corrida co ");
				sql.append("    on c.CORRIDA_ID = co.CORRIDA_ID ");
				sql.append("    and c.FECCORRIDA = co.FECCORRIDA ");
				sql.append("    and co.ACTIVO = 1  ");
				sql.append("    and c.activo = 1 ");
				sql.append("    and c.MOTIVOCANCELACION_ID is null ");
				sql.append("  inner join ruta r  ");
				sql.append("    on co.RUTA_ID = r.RUTA_ID ");
				sql.append("    and r.ACTIVO = 1 ");
				sql.append("  inner join MARCA m ");
				sql.append("    on m.marca_id = co.marca_id ");
				sql.append("    and m.activo = 1 ");
				sql.append("  left join rol_operativo ro ");
				sql.append("    on ro.roloperativo_id = co.roloperativo_id ");
				sql.append("  left join diagrama_autobus da ");
				sql.append("    on ro.diagramaautobus_id = da.diagramaautobus_id ");
				sql.append("  WHERE co.activo = 1 ");
				sql.append("    AND m.EMPRESA_ID  = :EMPRESA_ID ");
				sql.append("    and co.FECCORRIDA >= :DATA_INICIAL ");
				sql.append("    and co.FECCORRIDA <= :DATA_FINAL ");
				// LINHAS holds comma-separated route ids; the IN filter is skipped when the
				// parameter is absent or when possuiFiltroTodos reports the all-routes option.
				if(parametros.get("LINHAS") != null && !possuiFiltroTodos("LINHAS")){
					sql.append("    and co.ruta_id IN ("+montaListaIds(parametros.get("LINHAS").toString())+")");
				}
				// Grouping by CORRIDA_ID together with the weekday gives one row per trip and
				// weekday before the pivot.
				sql.append("  GROUP by r.DESCRUTA,  r.ruta_id, r.indsentidoida, r.NUMRUTA, da.cantasientos, ");
				sql.append("      to_char( co.FECCORRIDA, 'D'), TO_CHAR(co.fechorsalidaoriginal ,'HH24:mi'), ");
				sql.append("      co.CORRIDA_ID ");
				sql.append("  ORDER by r.DESCRUTA, r.indsentidoida desc, to_char( co.FECCORRIDA, 'D') ");
				sql.append("  ) ");
				// PIVOT groups by the remaining columns, so each trip yields one row with columns
				// named like '2'_RECEITA_OPE, '2'_QTDE and '2'_TOT, which are read by those exact
				// names below; a weekday with no data leaves its three columns NULL.
				sql.append("PIVOT  ");
				sql.append("( ");
				sql.append("  max(valor) receita_ope, ");
				sql.append("  max(qtde) qtde,  ");
				sql.append("  max(passageiros) tot  ");
				sql.append("  for dia in ('1', '2', '3', '4', '5', '6', '7') ");
				sql.append(") ORDER BY numlinha,sentido desc,horario ");
				sql.append(") TB");

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
				// A missing EMPRESA_ID throws NullPointerException here; any value whose toString
				// is numeric is accepted.
				stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				// Both bounds pass through DateUtil before conversion, and the same two parameters
				// also bound the trip date inside the fare subquery.
				stmt.setTimestamp("DATA_INICIAL",
						new java.sql.Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL",
						new java.sql.Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				ResultSet rset = stmt.executeQuery();
				rset.setFetchSize(500);
				while (rset.next()) {
					Map<String, Object> dataResult = new java.util.HashMap<String, Object>();
					dataResult.put("LINHA", rset.getString("linha"));
					dataResult.put("NUMLINHA", rset.getString("numLinha"));
					dataResult.put("SENTIDO", rset.getString("sentido"));
					dataResult.put("SERVICO", rset.getString("servico"));
					dataResult.put("HORARIO", rset.getString("horario"));
					BigDecimal assentos = limpaNulo(rset.getBigDecimal("assentos"));
					BigDecimal tarifa = limpaNulo(rset.getBigDecimal("tarifa"));
					BigDecimal totPassageiros = BigDecimal.ZERO;
					BigDecimal totReceita = BigDecimal.ZERO;
					// Weekly totals are accumulated across the seven day blocks below. getInt
					// yields 0 for a NULL quantity, so a missing day adds nothing to viagens, just
					// as limpaNulo makes missing revenue and passengers add zero.
					Integer viagens = 0;

					BigDecimal segReceitaOpe = limpaNulo(rset.getBigDecimal("'2'_RECEITA_OPE"));
					Integer segQtde = rset.getInt("'2'_QTDE");
					BigDecimal segTot = limpaNulo(rset.getBigDecimal("'2'_TOT"));
					totPassageiros = totPassageiros.add(segTot);
					totReceita = totReceita.add(segReceitaOpe);
					viagens = viagens + segQtde;

					BigDecimal terReceitaOpe = limpaNulo(rset.getBigDecimal("'3'_RECEITA_OPE"));
					Integer terQtde = rset.getInt("'3'_QTDE");
					BigDecimal terTot = limpaNulo(rset.getBigDecimal("'3'_TOT"));
					totPassageiros = totPassageiros.add(terTot);
					totReceita = totReceita.add(terReceitaOpe);
					viagens = viagens + terQtde;

					BigDecimal quaReceitaOpe = limpaNulo(rset.getBigDecimal("'4'_RECEITA_OPE"));
					Integer quaQtde = rset.getInt("'4'_QTDE");
					BigDecimal quaTot = limpaNulo(rset.getBigDecimal("'4'_TOT"));
					totPassageiros = totPassageiros.add(quaTot);
					totReceita = totReceita.add(quaReceitaOpe);
					viagens = viagens + quaQtde;

					BigDecimal quiReceitaOpe = limpaNulo(rset.getBigDecimal("'5'_RECEITA_OPE"));
					Integer quiQtde = rset.getInt("'5'_QTDE");
					BigDecimal quiTot = limpaNulo(rset.getBigDecimal("'5'_TOT"));
					totPassageiros = totPassageiros.add(quiTot);
					totReceita = totReceita.add(quiReceitaOpe);
					viagens = viagens + quiQtde;

					BigDecimal sexReceitaOpe = limpaNulo(rset.getBigDecimal("'6'_RECEITA_OPE"));
					Integer sexQtde = rset.getInt("'6'_QTDE");
					BigDecimal sexTot = limpaNulo(rset.getBigDecimal("'6'_TOT"));
					totPassageiros = totPassageiros.add(sexTot);
					totReceita = totReceita.add(sexReceitaOpe);
					viagens = viagens + sexQtde;

					BigDecimal sabReceitaOpe = limpaNulo(rset.getBigDecimal("'7'_RECEITA_OPE"));
					Integer sabQtde = rset.getInt("'7'_QTDE");
					BigDecimal sabTot = limpaNulo(rset.getBigDecimal("'7'_TOT"));
					totPassageiros = totPassageiros.add(sabTot);
					totReceita = totReceita.add(sabReceitaOpe);
					viagens = viagens + sabQtde;

					// Day '1' is read last and stored under the DOM keys, while '2' to '7' map to
					// SEG through SAB.
					BigDecimal domReceitaOpe = limpaNulo(rset.getBigDecimal("'1'_RECEITA_OPE"));
					Integer domQtde = rset.getInt("'1'_QTDE");
					BigDecimal domTot = limpaNulo(rset.getBigDecimal("'1'_TOT"));
					totPassageiros = totPassageiros.add(domTot);
					totReceita = totReceita.add(domReceitaOpe);
					viagens = viagens + domQtde;

					// Example: a trip with qtde 4 on SEG, 3 on SEX and none elsewhere gives
					// VIAGENS 7.
					dataResult.put("VIAGENS", new BigDecimal(viagens));
					log.info("VIAGENS: " + viagens);
					dataResult.put("ASSENTOS", assentos);
					dataResult.put("TARIFA", tarifa);
					dataResult.put("TOT_PASSAGEIROS", totPassageiros);
					dataResult.put("TOT_RECEITA", totReceita);

					dataResult.put("SEG_RECEITA_OPE", segReceitaOpe);
					dataResult.put("SEG_QTDE", new BigDecimal(segQtde));
					dataResult.put("SEG_TOT", segTot);
					// Each _FIN value is that day's revenue as a percentage of fare times trips
					// times seats, computed by calculaMedia.
					dataResult.put("SEG_FIN", calculaMedia(segReceitaOpe, tarifa, segQtde, assentos));

					dataResult.put("TER_RECEITA_OPE", terReceitaOpe);
					dataResult.put("TER_QTDE", new BigDecimal(terQtde));
					dataResult.put("TER_TOT", terTot);
					dataResult.put("TER_FIN", calculaMedia(terReceitaOpe, tarifa, terQtde, assentos));

					dataResult.put("QUA_RECEITA_OPE", quaReceitaOpe);
					dataResult.put("QUA_QTDE", new BigDecimal(quaQtde));
					dataResult.put("QUA_TOT", quaTot);
					dataResult.put("QUA_FIN", calculaMedia(quaReceitaOpe, tarifa, quaQtde, assentos));

					dataResult.put("QUI_RECEITA_OPE", quiReceitaOpe);
					dataResult.put("QUI_QTDE", new BigDecimal(quiQtde));
					dataResult.put("QUI_TOT", quiTot);
					dataResult.put("QUI_FIN", calculaMedia(quiReceitaOpe, tarifa, quiQtde, assentos));

					dataResult.put("SEX_RECEITA_OPE", sexReceitaOpe);
					dataResult.put("SEX_QTDE", new BigDecimal(sexQtde));
					dataResult.put("SEX_TOT", sexTot);
					dataResult.put("SEX_FIN", calculaMedia(sexReceitaOpe, tarifa, sexQtde, assentos));

					dataResult.put("SAB_RECEITA_OPE", sabReceitaOpe);
					dataResult.put("SAB_QTDE", new BigDecimal(sabQtde));
					dataResult.put("SAB_TOT", sabTot);
					dataResult.put("SAB_FIN", calculaMedia(sabReceitaOpe, tarifa, sabQtde, assentos));

					dataResult.put("DOM_RECEITA_OPE", domReceitaOpe);
					dataResult.put("DOM_QTDE", new BigDecimal(domQtde));
					dataResult.put("DOM_TOT", domTot);
					dataResult.put("DOM_FIN", calculaMedia(domReceitaOpe, tarifa, domQtde, assentos));

					dados.add(dataResult);
				}
				// The result set is also kept in the inherited resultSet field after every row has
				// been copied into dados.
				resultSet = rset;
			}
		});
	}

	/**
	 * No-op override; every parameter is read directly inside initDados.
	 */
	@Override
	protected void processaParametros() throws Exception {

	}

	/**
	 * Rebuilds the comma-separated list by parsing each trimmed entry with Long.valueOf, so the
	 * text placed in the IN clause holds only integers. For "3, 7,12" it returns "3,7,12"; any
	 * non-numeric or empty entry throws NumberFormatException and aborts the query.
	 */
	private String montaListaIds(String valores) {
		StringBuilder lista = new StringBuilder();
		for (String valor : valores.split(",")) {
			if (lista.length() > 0) {
				lista.append(",");
			}
			lista.append(Long.valueOf(valor.trim()));
		}
		return lista.toString();
	}

	/**
	 * Maps a NULL column to zero so that the additions and calculaMedia never receive null.
	 */
	private BigDecimal limpaNulo(BigDecimal val) {
		if (val == null) {
			return BigDecimal.ZERO;
		} else {
			return val;
		}

	}

	/**
	 * Returns totReceita divided by tarifa times qtde times tot, as a percentage with two
	 * decimals; the caller passes the seat count as tot. Example: revenue 900, fare 50, 2 trips
	 * and 30 seats give dividendo 3000, a quotient of 0.3000, 30.0000 after multiplying by 100,
	 * and 30.00 after scaling.
	 */
	private BigDecimal calculaMedia(BigDecimal totReceita, BigDecimal tarifa, Integer qtde, BigDecimal tot) {
		// Zero trips, or a seat count below 1 (intValue truncates), returns zero instead of
		// dividing.
		if (qtde != 0 && tot.intValue() != 0) {
			BigDecimal dividendo = tarifa.multiply(new BigDecimal(qtde));
			dividendo = dividendo.multiply(tot);
			// A divisor whose integer part is zero, for example when no fare was found, also
			// returns zero, which keeps the division from failing.
			if(dividendo.intValue() == 0){
				return BigDecimal.ZERO;
			}
			BigDecimal fin = totReceita.divide(dividendo, 4, BigDecimal.ROUND_HALF_UP);
			fin = fin.multiply(new BigDecimal(new Long(100)));
			// Rounding to four places before multiplying by 100 leaves at most two significant
			// decimal digits, so setScale(2) needs no rounding mode.
			fin = fin.setScale(2);
			return (fin != null ? fin : BigDecimal.ZERO);
		} else {
			return BigDecimal.ZERO;
		}

	}

}
