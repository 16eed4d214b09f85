/*
 * Builds a monthly ticket report per route and service for one company. A single Oracle query
 * counts valid tickets by route, direction, departure time, run and day of month, then PIVOTs the
 * day counts into 31 columns. The constructor installs an ArrayDataSource whose initDados binds
 * the filters, runs the query and turns each result row into a map of per-day counts, weekday
 * labels and header fields. Counters for working days, Saturdays, Sundays, km and travel minutes
 * are kept per direction, "1" for outbound and "0" for return. They run across all rows, so later
 * rows carry the totals of earlier ones.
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelatorioMmphDer extends Relatorio {

	public RelatorioMmphDer(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource( new ArrayDataSource(this) {
			
			// Reads DATA_INICIAL, DATA_FINAL, EMPRESA_ID and the optional LINHAS from the report
			// parameters, and appends one map per pivoted row to dados.
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();
				Date dataInicial = (Date) parametros.get("DATA_INICIAL");
				
				StringBuilder sql = new StringBuilder();
				
				sql.append(" select * from ( ");
	
				sql.append("   SELECT  ");
				sql.append("     r.DESCRUTA as linha, ");
				sql.append("     r.numruta as numlinha, ");
				// Counted distinct because the left joins to ruta_secuencia and corrida_tramo
				// repeat each ticket once per route section.
				sql.append("     count( distinct b.boleto_id) as bilhete,  ");
				sql.append("     to_char( b.fechorviaje, 'DD') as dia, ");
				sql.append("     r.indsentidoida as sentido, ");
				sql.append("     da.cantasientos as assentos, ");
				sql.append("     TO_CHAR( ec.horasalida ,'HH24:mi') as horario, ");
				sql.append("     b.CORRIDA_ID as servico, ");
				sql.append("     cs.descclase as classe, ");
				// Oracle date subtraction yields days, so *24*60 gives minutes: a section of 0.125
				// days gives 180. The max over the matched sections is taken, and it is null when
				// no corrida_tramo row matches.
				sql.append("     max(ct.fechorllegada-ct.fechorsalida)*24*60 as tempo,");
				// Each ticket is joined once per route section, so dividing the section km sum by
				// the ticket count gives the route distance: 10 and 10 sum to 20.
				sql.append("     SUM(NVL( RS.KMORIGINAL,0)) / count( distinct b.boleto_id) as km, ");
				sql.append("     e.codder,  ");
				// Flags the group with 1 when any of its tickets belongs to a run whose
				// tiposervicio_id is 2, otherwise 0.
				sql.append("     max(CASE ");
				sql.append("        WHEN co.tiposervicio_id = 2 THEN 1 ELSE 0 ");
				sql.append("     END) AS extra ");
				sql.append("   FROM boleto b ");
				sql.append("   inner join corrida co  ");
				sql.append("     on b.CORRIDA_ID = co.CORRIDA_ID  ");
				sql.append("     and b.FECCORRIDA = co.FECCORRIDA  ");
				sql.append("     and co.ACTIVO = 1  ");
				sql.append("   inner join ruta r  ");
				sql.append("     on b.RUTA_ID = r.RUTA_ID  ");
				sql.append("     and r.ACTIVO = 1 ");
				
				sql.append("   inner join MARCA m ");
				sql.append("    on m.marca_id = b.marca_id ");
				sql.append("    and m.activo = 1 ");

				sql.append("   INNER JOIN empresa e ");
				sql.append("    on m.empresa_id = e.empresa_id ");
				sql.append("    and e.activo = 1 ");

				sql.append("   INNER JOIN esquema_corrida ec ");
				sql.append("    on co.esquemacorrida_id = ec.esquemacorrida_id ");
				
				// Left joins keep tickets whose run has no operating roll, bus diagram, class or
				// sections; their seats, class, km and time then come back null.
				sql.append("   left join rol_operativo ro ");
				sql.append("     on ro.roloperativo_id = co.roloperativo_id ");
				sql.append("   left join diagrama_autobus da  ");
				sql.append("     on ro.diagramaautobus_id = da.diagramaautobus_id ");
				sql.append("   left join clase_servicio cs  ");
				sql.append("     on co.claseservicio_id = cs.claseservicio_id ");
				sql.append("   left join ruta_secuencia rs ");
				sql.append("     on rs.ruta_id = co.ruta_id ");
				sql.append("     AND rs.activo = 1 ");
				sql.append("   left join corrida_tramo ct ");
				sql.append("     on ct.tramo_id = rs.tramo_id ");
				sql.append("     and b.corrida_id = ct.corrida_id ");
				sql.append("     and b.feccorrida = ct.feccorrida ");
				sql.append("     and ct.activo = 1 ");
				sql.append("   WHERE b.activo = 1 ");
				sql.append("     and m.EMPRESA_ID  = :EMPRESA_ID ");
				sql.append("     and b.FECHORVIAJE >= :DATA_INICIAL ");
				sql.append("     and b.FECHORVIAJE <= :DATA_FINAL ");
				
				List<Integer> linhas = new ArrayList<Integer>();
				// The route filter is added only when LINHAS is set and possuiFiltroTodos reports
				// no "all" choice for it; otherwise every route of the company is included.
				if ( parametros.get("LINHAS") != null && !possuiFiltroTodos("LINHAS")) {
					StringBuilder inLinhas = new StringBuilder();
					for (String id : parametros.get("LINHAS").toString().split(",")) {
						if (id.trim().isEmpty()) {
							continue;
						}
						if (inLinhas.length() > 0) {
							inLinhas.append(",");
						}
						// Each non-blank id gets its own numbered placeholder, bound in the same
						// order further down: "5, ,7" yields :LINHA0,:LINHA1 bound to 5 and 7. A
						// non-numeric id makes Integer.valueOf throw NumberFormatException.
						inLinhas.append(":LINHA").append(linhas.size());
						linhas.add(Integer.valueOf(id.trim()));
					}
					sql.append("    and b.ruta_id IN (" + inLinhas.toString() + ")");
				}
				
				// Only tickets with status 'V' and no cancellation reason are counted.
				sql.append("     and b.MOTIVOCANCELACION_ID is null ");
				sql.append("     and b.INDSTATUSBOLETO = 'V' ");
				// One inner row per route, day of month, direction, seat count, departure time,
				// run, company code and class; tempo, km and extra are aggregates over it.
				sql.append("   GROUP BY r.descruta, r.numruta, ");
				sql.append("     to_char(b.fechorviaje, 'DD'), ");
				sql.append("     r.indsentidoida, ");
				sql.append("     da.cantasientos, ");
				sql.append("     to_char(ec.horasalida, 'HH24:mi'), ");
				sql.append("     b.corrida_id, ");
				sql.append("     e.codder,  ");
				sql.append("     cs.descclase ");
				sql.append("   ) ");
				// PIVOT turns the dia values into columns named '01'_TOT to '31'_TOT, each holding
				// that day's ticket count. Every other inner column becomes part of the row key,
				// and a day without tickets yields null.
				sql.append(" PIVOT  ");
				sql.append(" ( ");
				sql.append("   max(bilhete) tot ");
				sql.append("   for dia in ('01','02','03','04','05','06','07','08','09', ");
				sql.append("                 '10','11','12','13','14','15','16','17','18','19', ");
				sql.append("                 '20','21','22','23','24','25','26','27','28','29', ");
				sql.append("                 '30','31') ");
				sql.append(" ) ");
				// Descending sentido puts direction 1 before direction 0 within each route.
				sql.append(" ORDER BY linha, numlinha, sentido desc");
	
				NamedParameterStatement stmt = new NamedParameterStatement( conexao, sql.toString() );
				// EMPRESA_ID must be present, since toString on a missing value throws
				// NullPointerException.
				stmt.setInt("EMPRESA_ID", Integer.valueOf( parametros.get("EMPRESA_ID").toString() ) );
				for (int i = 0; i < linhas.size(); i++) {
					stmt.setInt("LINHA" + i, linhas.get(i));
				}
				// The travel window is widened to whole days via inicioFecha and fimFecha, so both
				// end dates are included in full.
				stmt.setTimestamp("DATA_INICIAL", new Timestamp( DateUtil.inicioFecha(dataInicial).getTime() ) );
				stmt.setTimestamp("DATA_FINAL", new Timestamp( (DateUtil.fimFecha(( (Date)parametros.get("DATA_FINAL") ) )).getTime() ));
				ResultSet rset = stmt.executeQuery();
				rset.setFetchSize(500);
		
				// Declared outside the loop, so they accumulate over every row read. With outbound
				// rows of 20 km and 30 km, the first map gets KMIDA 20 and the second 50.
				Integer totDiasUteisIda = 0;
				Integer totDomingoIda = 0;
				Integer totSabadoIda = 0;
				BigDecimal totKmIda = BigDecimal.ZERO;
				BigDecimal totTempoIda = BigDecimal.ZERO;
				
				Integer totDiasUteisVolta = 0;
				Integer totDomingoVolta = 0;
				Integer totSabadoVolta = 0;
				BigDecimal totKmVolta = BigDecimal.ZERO;
				BigDecimal totTempoVolta = BigDecimal.ZERO;

				
				while (rset.next()) {
	
					Map<String, Object> dataResult = new HashMap<String, Object>();
					// sentido must not be null, because every comparison below calls equals on it;
					// values other than "1" and "0" add to no counter.
					String sentido = rset.getString("sentido");
					List<Integer> totais = new ArrayList<>(31); 
					// Oracle names unaliased pivot columns after the quoted value plus the
					// aggregate alias. getInt returns 0 for a null cell, so days without tickets
					// count as 0, and index i-1 holds day i.
					totais.add( rset.getInt("'01'_TOT") );
					totais.add( rset.getInt("'02'_TOT") );
					totais.add( rset.getInt("'03'_TOT") );
					totais.add( rset.getInt("'04'_TOT") );
					totais.add( rset.getInt("'05'_TOT") );
					totais.add( rset.getInt("'06'_TOT") );
					totais.add( rset.getInt("'07'_TOT") );
					totais.add( rset.getInt("'08'_TOT") );
					totais.add( rset.getInt("'09'_TOT") );
					totais.add( rset.getInt("'10'_TOT") );
					totais.add( rset.getInt("'11'_TOT") );
					totais.add( rset.getInt("'12'_TOT") );
					totais.add( rset.getInt("'13'_TOT") );
					totais.add( rset.getInt("'14'_TOT") );
					totais.add( rset.getInt("'15'_TOT") );
					totais.add( rset.getInt("'16'_TOT") );
					totais.add( rset.getInt("'17'_TOT") );
					totais.add( rset.getInt("'18'_TOT") );
					totais.add( rset.getInt("'19'_TOT") );
					totais.add( rset.getInt("'20'_TOT") );
					totais.add( rset.getInt("'21'_TOT") );
					totais.add( rset.getInt("'22'_TOT") );
					totais.add( rset.getInt("'23'_TOT") );
					totais.add( rset.getInt("'24'_TOT") );
					totais.add( rset.getInt("'25'_TOT") );
					totais.add( rset.getInt("'26'_TOT") );
					totais.add( rset.getInt("'27'_TOT") );
					totais.add( rset.getInt("'28'_TOT") );
					totais.add( rset.getInt("'29'_TOT") );
					totais.add( rset.getInt("'30'_TOT") );
					totais.add( rset.getInt("'31'_TOT") );
					
					// km and tempo are null when no section matched; limpaNulo turns them into
					// zero before summing.
					BigDecimal km = limpaNulo( rset.getBigDecimal("km") );
					totKmIda = totKmIda.add( sentido.equals("1") ? km : BigDecimal.ZERO );
					totKmVolta = totKmVolta.add( sentido.equals("0") ? km : BigDecimal.ZERO );

					BigDecimal tempo = limpaNulo( rset.getBigDecimal("tempo") );
					totTempoIda = totTempoIda.add( sentido.equals("1") ? tempo : BigDecimal.ZERO );
					totTempoVolta = totTempoVolta.add( sentido.equals("0") ? tempo : BigDecimal.ZERO );
					
					// The Calendar starts at DATA_INICIAL and only its day of month is changed, so
					// each day column is labelled with a weekday from that month, in the default
					// time zone.
					Calendar c = Calendar.getInstance();
					c.setTime(dataInicial);
					for (int i=1; i<32; i++) {
						c.set(Calendar.DAY_OF_MONTH, i);
						Integer dia = c.get(Calendar.DAY_OF_WEEK);
						Integer tot = totais.get( i - 1 );
						// A day adds to the working-day, Saturday or Sunday counter of its
						// direction only when its count is positive. If day 1 is a Sunday with 12
						// outbound tickets, totDomingoIda rises by 1; Monday to Friday share the
						// working-day counters.
						switch (dia) {
						case Calendar.SUNDAY:
							dataResult.put("DIA"+( i ), "DOM");
							totDomingoIda = totDomingoIda + (sentido.equals("1") && tot>0 ? 1 : 0);
							totDomingoVolta = totDomingoVolta + (sentido.equals("0") && tot>0 ? 1 : 0);
							dataResult.put("TOT"+( i ), tot);
							break;
						case Calendar.MONDAY:
							dataResult.put("DIA"+( i ), "SEG");
							totDiasUteisIda = totDiasUteisIda + (sentido.equals("1") && tot>0 ? 1 : 0);
							totDiasUteisVolta = totDiasUteisVolta + (sentido.equals("0") && tot>0 ? 1 : 0);
							dataResult.put("TOT"+( i ), tot);
							break;
						case Calendar.TUESDAY:
							dataResult.put("DIA"+( i ), "TER");
							totDiasUteisIda = totDiasUteisIda + (sentido.equals("1") && tot>0 ? 1 : 0);
							totDiasUteisVolta = totDiasUteisVolta + (sentido.equals("0") && tot>0 ? 1 : 0);
							dataResult.put("TOT"+( i ), tot);
							break;
						case Calendar.WEDNESDAY:
							dataResult.put("DIA"+( i ), "QUA");
							totDiasUteisIda = totDiasUteisIda + (sentido.equals("1") && tot>0 ? 1 : 0);
							totDiasUteisVolta = totDiasUteisVolta + (sentido.equals("0") && tot>0 ? 1 : 0);
							dataResult.put("TOT"+( i ), tot);
							break;
						case Calendar.THURSDAY:
							dataResult.put("DIA"+( i ), "QUI");
							totDiasUteisIda = totDiasUteisIda + (sentido.equals("1") && tot>0 ? 1 : 0);
							totDiasUteisVolta = totDiasUteisVolta + (sentido.equals("0") && tot>0 ? 1 : 0);
							dataResult.put("TOT"+( i ), tot);
							break;
						case Calendar.FRIDAY:
							dataResult.put("DIA"+( i ), "SEX");
							totDiasUteisIda = totDiasUteisIda + (sentido.equals("1") && tot>0 ? 1 : 0);
							totDiasUteisVolta = totDiasUteisVolta + (sentido.equals("0") && tot>0 ? 1 : 0);
							dataResult.put("TOT"+( i ), tot);
							break;
						case Calendar.SATURDAY:
							dataResult.put("DIA"+( i ), "SAB");
							totSabadoIda = totSabadoIda + (sentido.equals("1") && tot>0 ? 1 : 0);
							totSabadoVolta = totSabadoVolta + (sentido.equals("0") && tot>0 ? 1 : 0);
							dataResult.put("TOT"+( i ), tot);
							break;
						}
					} // end for
	
					// The route label joins the route number and description with a hyphen.
					String linha = rset.getString("numlinha") + "-" + rset.getString("linha");
					dataResult.put("LINHA", linha);
					dataResult.put("SENTIDO", sentido);
					dataResult.put("SERVICO", rset.getString("servico"));
					dataResult.put("HORARIO", 	rset.getString("horario") );
					// Seat count is zero when the left-joined bus diagram is missing.
					dataResult.put("ASSENTOS", limpaNulo( rset.getBigDecimal("assentos") ));
					dataResult.put("CLASSE", rset.getString("classe"));
					dataResult.put("CODDER", rset.getString("codder"));
					dataResult.put("TOTEXTRA", rset.getInt("extra") );
					
					// These are the running totals at this row, not the row's own counts; the last
					// row read holds the totals over the whole result.
					dataResult.put("TOTDIASUTEISIDA", totDiasUteisIda );
					dataResult.put("TOTSABADOIDA", totSabadoIda );
					dataResult.put("TOTDOMINGOIDA", totDomingoIda );
					
					dataResult.put("TOTDIASUTEISVOLTA", totDiasUteisVolta );
					dataResult.put("TOTSABADOVOLTA", totSabadoVolta );
					dataResult.put("TOTDOMINGOVOLTA", totDomingoVolta );
	
					dataResult.put("TEMPOIDA", totTempoIda );
					dataResult.put("TEMPOVOLTA", totTempoVolta );
					
					dataResult.put("KMIDA", totKmIda );
					dataResult.put("KMVOLTA", totKmVolta );
					
					dados.add(dataResult);
	
				}
				// The open result set is kept on the data source's resultSet field.
				this.resultSet = rset;
			}
		});

	}

	/**
	 * Parameters are read directly in initDados, so nothing is prepared here.
	 */
	@Override
	protected void processaParametros() throws Exception {}


	/**
	 * Returns zero for null, so missing km, time and seat values add up and display as 0.
	 */
	private BigDecimal limpaNulo(BigDecimal val) {
		if (val == null)
			return BigDecimal.ZERO;
		else 
			return val;
	}
	

}
