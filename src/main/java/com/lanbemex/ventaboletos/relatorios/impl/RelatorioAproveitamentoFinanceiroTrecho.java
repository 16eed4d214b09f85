/*
 * Builds the rows of a per-segment financial occupancy report. For each route in the MAPRUTATRECHO
 * parameter that has segments, it builds an Oracle PIVOT query over tickets, runs it for the
 * company and date range, and turns each row into a map of per-weekday revenue, trip count,
 * passenger count and a percentage. All rows go into the inherited dados list, which is shared
 * across routes. After each route, every row collected so far gets a per-service trip total. Once
 * all routes are done, the whole list is sorted by line number and then by service.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.vo.parada.ParadaVO;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.log4j.Logger;

public class RelatorioAproveitamentoFinanceiroTrecho extends Relatorio {

    private static Logger log = Logger.getLogger(RelatorioAproveitamentoFinanceiroTrecho.class);

    public RelatorioAproveitamentoFinanceiroTrecho(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);

        // The anonymous ArrayDataSource holds the row-building logic. initDados fills the
        // inherited dados list, reading connection and parameters back through the relatorio
        // reference rather than the constructor arguments.
        setCustomDataSource(new ArrayDataSource(this) {

            @Override
            public void initDados() throws Exception {

                Connection conexao = relatorio.getConexao();
                Map<String, Object> parametros = relatorio.getParametros();

                StringBuilder paradasIds = new StringBuilder();

                //map para guardar todos trechos para cada ruta 
                Map<Integer, List<RutaVO>> mapRutaTrecho = (Map<Integer, List<RutaVO>>) parametros.get("MAPRUTATRECHO");

                // usados para pegar o sql, sentenca pra filtrar os trechos e os datas
                for (Map.Entry<Integer, List<RutaVO>> entry : mapRutaTrecho.entrySet()) {
                    if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                        if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                            // Appends the origin id of the route's first segment and the origin id
                            // of its last segment, each followed by a comma. For segments with
                            // origins 10, 20 and 30 this appends "10,30,".
                            paradasIds.append(entry.getValue().get(0).getOrigenId() + "," + entry.getValue().get(entry.getValue().size() - 1).getOrigenId() + ",");
                        }
                        // Strips the trailing comma, turning "10,30," into "10,30". That list is
                        // pasted into the IN clauses of the TARIFA subquery, where a dangling
                        // comma would be invalid SQL.
                        if (paradasIds.length() > 0) {
                            paradasIds.delete(paradasIds.length() - 1, paradasIds.length());
                        }
                        // The combination filter is built only from the TRECHOS parameter, not
                        // from the current route, so every route receives the same OR-clause.
                        String sqlCombinacoes = gerarCombinacaoTrechos(parametros);
                        // Only EMPRESA_ID, DATA_INICIAL and DATA_FINAL are bound as named
                        // parameters. Stop ids, the route id and the combination clause are
                        // concatenated into the SQL text itself.
                        StringBuilder sql = getSQL(parametros, sqlCombinacoes, paradasIds, entry.getKey());
                        NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());

                        stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
                        // Both dates are passed through DateUtil before being converted to
                        // Timestamp. The same two bounds are used by the outer ticket filter and
                        // by both fare subqueries.
                        stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
                        stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));

                        ResultSet rset2 = stmt.executeQuery();
                        try {
                        while (rset2.next()) {
                            Map<String, Object> dataResult = new HashMap<String, Object>();
                            dataResult.put("LINHA", rset2.getString("linha"));
                            dataResult.put("NUMLINHA", rset2.getString("numLinha"));
                            dataResult.put("SENTIDO", rset2.getString("sentido"));

                            dataResult.put("SERVICO", rset2.getString("servico"));
                            dataResult.put("HORARIO", rset2.getString("horario"));

                            dataResult.put("ORIGEM", rset2.getString("origem"));
                            dataResult.put("DESTINO", rset2.getString("destino"));

                            // limpaNulo turns SQL NULL into zero, so the later add and divide
                            // calls never receive null. A service with no seat diagram therefore
                            // gets assentos 0, and every percentage for it comes out as 0.
                            BigDecimal assentos = limpaNulo(rset2.getBigDecimal("assentos"));
                            BigDecimal tarifa = limpaNulo(rset2.getBigDecimal("tarifa"));
                            BigDecimal totPassageiros = BigDecimal.ZERO;
                            BigDecimal totReceita = BigDecimal.ZERO;
                            Integer viagens = 0;

                            // Column labels come from the PIVOT: the quoted weekday literal is
                            // joined to the aggregate alias, as in '2'_RECEITA_OPE. getInt returns
                            // 0 for SQL NULL, so a weekday with no tickets adds nothing to
                            // viagens.
                            BigDecimal segReceitaOpe = limpaNulo(rset2.getBigDecimal("'2'_RECEITA_OPE"));
                            Integer segQtde = rset2.getInt("'2'_QTDE");
                            BigDecimal segTot = limpaNulo(rset2.getBigDecimal("'2'_TOT"));
                            totPassageiros = totPassageiros.add(segTot);
                            totReceita = totReceita.add(segReceitaOpe);
                            viagens += segQtde;

                            BigDecimal terReceitaOpe = limpaNulo(rset2.getBigDecimal("'3'_RECEITA_OPE"));
                            Integer terQtde = rset2.getInt("'3'_QTDE");
                            BigDecimal terTot = limpaNulo(rset2.getBigDecimal("'3'_TOT"));
                            totPassageiros = totPassageiros.add(terTot);
                            totReceita = totReceita.add(terReceitaOpe);
                            viagens += terQtde;

                            BigDecimal quaReceitaOpe = limpaNulo(rset2.getBigDecimal("'4'_RECEITA_OPE"));
                            Integer quaQtde = rset2.getInt("'4'_QTDE");
                            BigDecimal quaTot = limpaNulo(rset2.getBigDecimal("'4'_TOT"));
                            totPassageiros = totPassageiros.add(quaTot);
                            totReceita = totReceita.add(quaReceitaOpe);
                            viagens += quaQtde;

                            BigDecimal quiReceitaOpe = limpaNulo(rset2.getBigDecimal("'5'_RECEITA_OPE"));
                            Integer quiQtde = rset2.getInt("'5'_QTDE");
                            BigDecimal quiTot = limpaNulo(rset2.getBigDecimal("'5'_TOT"));
                            totPassageiros = totPassageiros.add(quiTot);
                            totReceita = totReceita.add(quiReceitaOpe);
                            viagens += quiQtde;

                            BigDecimal sexReceitaOpe = limpaNulo(rset2.getBigDecimal("'6'_RECEITA_OPE"));
                            Integer sexQtde = rset2.getInt("'6'_QTDE");
                            BigDecimal sexTot = limpaNulo(rset2.getBigDecimal("'6'_TOT"));
                            totPassageiros = totPassageiros.add(sexTot);
                            totReceita = totReceita.add(sexReceitaOpe);
                            viagens += sexQtde;

                            BigDecimal sabReceitaOpe = limpaNulo(rset2.getBigDecimal("'7'_RECEITA_OPE"));
                            Integer sabQtde = rset2.getInt("'7'_QTDE");
                            BigDecimal sabTot = limpaNulo(rset2.getBigDecimal("'7'_TOT"));
                            totPassageiros = totPassageiros.add(sabTot);
                            totReceita = totReceita.add(sabReceitaOpe);
                            viagens += sabQtde;

                            // Pivot value '1' is stored under the DOM keys, and '2' to '7' go to
                            // SEG through SAB, in that order.
                            BigDecimal domReceitaOpe = limpaNulo(rset2.getBigDecimal("'1'_RECEITA_OPE"));
                            Integer domQtde = rset2.getInt("'1'_QTDE");
                            BigDecimal domTot = limpaNulo(rset2.getBigDecimal("'1'_TOT"));
                            totPassageiros = totPassageiros.add(domTot);
                            totReceita = totReceita.add(domReceitaOpe);
                            viagens += domQtde;

                            // VIAGENS is the sum of the seven weekday qtde values for this single
                            // row. Example: SEG 2, TER 1 and the rest 0 gives 3.
                            dataResult.put("VIAGENS", new BigDecimal(viagens));
                            log.info("VIAGENS: " + viagens);
                            dataResult.put("ASSENTOS", assentos);
                            dataResult.put("TARIFA", tarifa);
                            dataResult.put("TOT_PASSAGEIROS", totPassageiros);
                            dataResult.put("TOT_RECEITA", totReceita);

                            dataResult.put("SEG_RECEITA_OPE", segReceitaOpe);
                            dataResult.put("SEG_QTDE", new BigDecimal(segQtde));
                            dataResult.put("SEG_TOT", segTot);
                            // Each weekday's percentage uses that weekday's revenue and trip
                            // count, but the row-wide tarifa and the seat count assentos.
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
                        } finally {
                            // Closing the statement in finally releases it even when reading a row
                            // throws. The result set is reached through getStatement because stmt
                            // itself is not closed here.
                            rset2.getStatement().close();
                        }

                        // This loop runs over every row collected so far, including rows from
                        // earlier routes. Totals are recomputed each time a route finishes, and
                        // the value from the last pass is the one kept.
                        for (Map<String, Object> map : dados) {
                            // The total is summed per service across all rows sharing the same
                            // SERVICO, not taken from the current row alone. VIAGENS_TOTAL is
                            // simply a copy of it.
                            map.put("VIAGENS_TOTAL_GERAL", new BigDecimal(recuperarMaiorValorQuantidadeViagem(map.get("SERVICO"), dados)));
                            map.put("VIAGENS_TOTAL", map.get("VIAGENS_TOTAL_GERAL"));
                        }
                        // The stop list is reset so the next route's IN clauses hold only that
                        // route's first and last origin.
                        paradasIds = new StringBuilder();
                    }
                }

                // Rows are ordered by NUMLINHA and then by SERVICO, both compared as strings.
                // Ordering is lexicographic, so service "10" sorts before "9". Both values must be
                // non-null strings for the cast and compareTo to succeed.
                Collections.sort(dados, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> m1, Map<String, Object> m2) {
                        int compareNumLinha = ((String) m1.get("NUMLINHA")).compareTo((String) m2.get("NUMLINHA"));
                        if (compareNumLinha != 0) {
                            return compareNumLinha;
                        } else {
                            return ((String) m1.get("SERVICO")).compareTo((String) m2.get("SERVICO"));
                        }
                    }
                });
            }

            // Builds a three-level query. The innermost level aggregates tickets and pivots by
            // weekday into TB. The middle level adds two fare subqueries per row. The outer level
            // keeps the smaller of those two fares as TARIFA.
            private StringBuilder getSQL(Map<String, Object> parametros, String sqlCombinacoes, StringBuilder paradasIds, Integer rutaId) {
                StringBuilder sql = new StringBuilder();
                sql.append("select CASE ");
                // Takes the lower of the two fares. Example: TARIFA 80 and TARIFA2 50 give 50. If
                // either is NULL the comparison is not true and the ELSE branch returns
                // TB2.TARIFA.
                sql.append("WHEN TB2.TARIFA2 <= TB2.TARIFA  THEN TB2.TARIFA2  ");
                sql.append(" ELSE  TB2.TARIFA ");
                sql.append("END AS TARIFA, TB2.* from  (SELECT  TB.*, ");

                // TARIFA is the highest active, in-force price over the route's combination
                // segments whose origin and destination are both among paradasIds. The fare must
                // also match the service's brand, service class and granting body, with the
                // service date inside the fare validity period.
                sql.append("(SELECT MAX (TF.PRECIO) as tarrifa ");
                sql.append("FROM CORRIDA CR, ");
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
                sql.append("     AND TF.ACTIVO = 1         \t\t\t\t\t\t\t\t\t\t\t\t   ");
                sql.append("     AND TR.ORIGEN_ID in (" + paradasIds + ")                                     ");
                sql.append("     AND TR.DESTINO_ID in (" + paradasIds + ")                                     ");
                sql.append("     AND TF.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID                          ");
                sql.append("     AND TF.ORGAOCONCEDENTE_ID = R.ORGAOCONCEDENTE_ID                         ");
                sql.append("     AND VT.ACTIVO = 1                                                        ");
                sql.append("     AND CR.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA     ");
                sql.append("     AND TF.CLASESERVICIO_ID = CR.CLASESERVICIO_ID                            ");
                sql.append("     ) TARIFA, \t                                              ");

                // TARIFA2 applies the same fare rules, but only to the segment whose origin and
                // destination equal the service's own origin and destination.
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
                sql.append("     AND TF.ACTIVO = 1         \t\t\t\t\t\t\t\t\t\t\t\t   ");
                sql.append("     AND TR.ORIGEN_ID  = CR.ORIGEN_ID                                          ");
                sql.append("     AND TR.DESTINO_ID = CR.DESTINO_ID                                         ");
                sql.append("     AND TF.VIGENCIATARIFA_ID = VT.VIGENCIATARIFA_ID                          ");
                sql.append("     AND TF.ORGAOCONCEDENTE_ID = R.ORGAOCONCEDENTE_ID                         ");
                sql.append("     AND VT.ACTIVO = 1                                                        ");
                sql.append("     AND CR.FECCORRIDA BETWEEN VT.FECINICIOVIGENCIA AND VT.FECFINVIGENCIA     ");
                sql.append("     AND TF.CLASESERVICIO_ID = CR.CLASESERVICIO_ID                            ");
                sql.append("     ) TARIFA2\t                                              ");
                sql.append(" from ");
                sql.append(" ( ");
                sql.append(" select * from ( ");
                sql.append("  SELECT  ");
                sql.append("    r.DESCRUTA as linha,  ");
                sql.append("    r.NUMRUTA as numLinha,  ");
                sql.append("    r.ruta_id  as rutaid, ");
                // Passengers are counted as distinct tickets, and revenue sums the price paid with
                // NULL taken as 0.
                sql.append("    count(DISTINCT c.boleto_id) as passageiros,  ");
                sql.append("    sum(coalesce(c.preciopagado, 0) )as valor, ");
                // The weekday number from to_char(...,'D') becomes the pivot key dia.
                sql.append("    to_char( co.FECCORRIDA, 'D') as dia, ");
                // qtde counts the distinct week-of-year numbers in which the service ran on that
                // weekday. Over a four-week range, a service that runs every Monday gets qtde 4 on
                // its Monday row.
                sql.append("    coalesce(count(DISTINCT to_char( co.FECCORRIDA, 'WW')), 0) as qtde, ");
                sql.append("    r.indsentidoida as sentido, ");
                sql.append("    da.cantasientos as assentos, ");
                sql.append("    TO_CHAR(co.fechorsalidaoriginal ,'HH24:mi') as horario, ");
                sql.append("    co.CORRIDA_ID as servico, ");
                sql.append("      ORI.descparada as origem, ");
                sql.append("       DES.descparada as destino, ");
                sql.append("       ORI.parada_id as ORIGENID, ");
                sql.append("       DES.parada_id as DESTINOID ");
                sql.append("  FROM boleto c ");
                sql.append("  RIGHT OUTER JOIN corrida co ");
                sql.append("    on c.CORRIDA_ID = co.CORRIDA_ID ");
                sql.append("    and c.FECCORRIDA = co.FECCORRIDA ");
                sql.append("    and co.ACTIVO = 1  ");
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
                // Stop names and ids come from the ticket's origin and destination. One service
                // can therefore produce several rows, one for each distinct stop pair sold.
                sql.append(" left join parada ORI ON ORI.parada_id = c.origen_id  ");
                sql.append(" left join parada DES ON DES.parada_id = c.destino_id  ");
                sql.append("  WHERE co.activo = 1 ");
                sql.append("    AND c.activo = 1 ");
                sql.append("    AND m.EMPRESA_ID  = :EMPRESA_ID ");
                sql.append("    and co.FECCORRIDA >= :DATA_INICIAL ");
                sql.append("    and co.FECCORRIDA <= :DATA_FINAL ");

                // The query is narrowed to the current route only when a LINHAS parameter exists
                // and possuiFiltroTodos("LINHAS") is false. Otherwise every route of the company
                // is included.
                if (parametros.get("LINHAS") != null && !possuiFiltroTodos("LINHAS")) {
                    sql.append("    and co.ruta_id IN (" + rutaId + ")");
                }

                // Adds the OR-list of origin, destination and route triples produced by
                // gerarCombinacaoTrechos. An empty or null string adds nothing.
                if (sqlCombinacoes != null && !sqlCombinacoes.isEmpty()) {
                    sql.append("    " + sqlCombinacoes + " ");
                }

                // Tickets with a cancellation reason are excluded from counts and revenue.
                sql.append("    and c.MOTIVOCANCELACION_ID is null  ");
                sql.append("  GROUP by r.DESCRUTA,  r.ruta_id, r.indsentidoida, r.NUMRUTA, da.cantasientos, ");
                sql.append("      to_char( co.FECCORRIDA, 'D'), TO_CHAR(co.fechorsalidaoriginal ,'HH24:mi'), ");
                sql.append("      co.CORRIDA_ID, ORI.descparada, DES.descparada, ORI.parada_id, DES.parada_id ");
                sql.append("  ORDER by  r.DESCRUTA, r.indsentidoida desc, to_char( co.FECCORRIDA, 'D') ");
                sql.append("  ) ");
                // PIVOT spreads the grouped rows into seven column groups, one per weekday. Each
                // group holds receita_ope, qtde and tot, which initDados reads back as '1'_...
                // through '7'_....
                sql.append("PIVOT  ");
                sql.append("( ");
                sql.append("  max(valor) receita_ope, ");
                sql.append("  max(qtde) qtde,  ");
                sql.append("  max(passageiros) tot  ");
                sql.append("  for dia in ('1', '2', '3', '4', '5', '6', '7') ");
                sql.append(") ");
                sql.append(") TB ");
                sql.append(")TB2 ");
                return sql;
            }
        });
    }

    /**
     * Intentionally empty: this report's parameters are read directly inside initDados.
     */
    @Override
    protected void processaParametros() throws Exception {

    }

    private BigDecimal limpaNulo(BigDecimal val) {
        if (val == null) {
            return BigDecimal.ZERO;
        }
        return val;
    }

    /**
     * Returns the percentage of revenue over potential revenue, computed as totReceita / (tarifa ×
     * qtde × seats) × 100 with two decimals. Example: revenue 900, fare 50, 2 trips and 10 seats
     * give 900 / 1000 = 0.9000, which becomes 90.00.
     */
    private BigDecimal calculaMedia(BigDecimal totReceita, BigDecimal tarifa, Integer qtde, BigDecimal tot) {
        // Guards against division by zero. intValue truncates, so a seat count below 1, such as
        // 0.5, is also treated as zero and yields 0.
        if (qtde == 0 || tot.intValue() == 0) {
            return BigDecimal.ZERO;
        }

        BigDecimal dividendo = tarifa.multiply(new BigDecimal(qtde));

        dividendo = dividendo.multiply(tot);
        // A potential-revenue product that truncates to 0, such as 0.4, returns 0 instead of
        // dividing.
        if (dividendo.intValue() == 0) {
            return BigDecimal.ZERO;
        }
        // Divides to scale 4 using rounding mode 4, which is BigDecimal.ROUND_HALF_UP.
        BigDecimal fin = totReceita.divide(dividendo, 4, 4);

        // Multiplying the scale-4 quotient by 100 yields scale 4 ending in two zeros. setScale(2)
        // without a rounding mode can therefore drop those digits without throwing.
        fin = fin.multiply(new BigDecimal(new Long(100))).setScale(2);

        return (fin != null ? fin : BigDecimal.ZERO);
    }

    // Monta o filtro SQL com todos os pares origem/destino dos trechos informados
    private String gerarCombinacaoTrechos(Map<String, Object> parametros) {
        // Each TRECHOS element contributes its origin stop id and its route id.
        List<RutaVO> trechos = (List<RutaVO>) parametros.get("TRECHOS");

        List<ParadaVO> listParada1 = new ArrayList<ParadaVO>();
        List<ParadaVO> listParada2 = new ArrayList<ParadaVO>();

        StringBuilder sql = new StringBuilder();

        for (RutaVO tramoVO : trechos) {
            listParada1.add(new ParadaVO(tramoVO.getOrigenId(), Integer.valueOf(tramoVO.getRutaId().intValue())));
        }

        // The second list is a copy of the first, so the loop below forms every origin-to-origin
        // pair among the segments, including a stop paired with itself.
        listParada2.addAll(listParada1);

        if (trechos != null) {
            LinkedList<List<ParadaVO>> lists = new LinkedList<List<ParadaVO>>();
            lists.add(listParada1);
            lists.add(listParada2);

            // The TreeSet holds origin ids as strings. Duplicate origins collapse and the order is
            // lexicographic, so "12" comes before "5".
            Set<String> combinacoes = new TreeSet<String>();
            sql.append("AND (");

            for (ParadaVO s : lists.removeFirst()) {
                combinacoes.add(s.getParadaId().toString());
            }

            // Only one list remains after removeFirst, so the loop body runs exactly once.
            // Example: origins 5 and 8 on route 7 produce the clauses (5,5,7), (5,8,7), (8,5,7)
            // and (8,8,7), joined by OR.
            while (!lists.isEmpty()) {
                List<ParadaVO> next = lists.removeFirst();
                Set<String> novasCombinacoes = new TreeSet<String>();

                for (String s1 : combinacoes) {
                    for (ParadaVO s2 : next) {
                        // The route id in each clause comes from the destination element s2, not
                        // from the origin.
                        novasCombinacoes.add(s1 + ";" + s2.getParadaId());
                        sql.append("(c.origen_id = ").append(s1)
                                .append(" AND c.destino_id = ").append(s2.getParadaId())
                                .append(" and c.ruta_id = " + s2.getRutaId() + " ) OR ");
                    }
                }
                combinacoes = novasCombinacoes;
            }

            // Removes the final " OR " (four characters). If TRECHOS is empty, no clause was
            // appended, nothing is removed, and the result is "AND ()".
            if (combinacoes.size() > 0) {
                sql.delete(sql.length() - 4, sql.length());
            }

            sql.append(")");
        }

        return sql.toString();
    }

    /**
     * Builds a query that pivots, for each service and departure time, the count of distinct weeks
     * the service ran on each weekday. Its company, date, LINHAS and cancellation filters match
     * those of getSQL.
     */
    private StringBuilder buscarTotalViagem(Map<String, Object> parametros, StringBuilder paradasIds, Integer rutaId) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT * ");
        sql.append("          FROM");
        sql.append("            (SELECT ");
        sql.append("                    to_char(c.FECCORRIDA, 'D') AS dia,");
        sql.append("                    coalesce(count(DISTINCT to_char(co.FECCORRIDA, 'WW')), 0) AS qtde, "); // NUMERO
        // DE
        // VIAGENS
        sql.append("                    TO_CHAR(co.fechorsalidaoriginal, 'HH24:mi') AS horario, ");
        sql.append("                    co.CORRIDA_ID AS servico");
        sql.append("             FROM boleto c");
        sql.append("             RIGHT OUTER JOIN corrida co ON c.CORRIDA_ID = co.CORRIDA_ID ");
        sql.append("             AND c.FECCORRIDA = co.FECCORRIDA");
        sql.append("             AND co.ACTIVO = 1");
        sql.append("             INNER JOIN ruta r ON co.RUTA_ID = r.RUTA_ID ");
        sql.append("             AND r.ACTIVO = 1 ");
        sql.append("             INNER JOIN MARCA m ON m.marca_id = co.marca_id ");
        sql.append("             AND m.activo = 1");
        sql.append("             LEFT JOIN rol_operativo ro ON ro.roloperativo_id = co.roloperativo_id ");
        sql.append("             LEFT JOIN diagrama_autobus da ON ro.diagramaautobus_id = da.diagramaautobus_id ");
        sql.append("             WHERE co.activo = 1");
        sql.append("               AND c.activo = 1 ");
        sql.append("               AND m.EMPRESA_ID =:EMPRESA_ID ");
        sql.append("               AND co.FECCORRIDA   BETWEEN :DATA_INICIAL and :DATA_FINAL ");

        if (parametros.get("LINHAS") != null && !possuiFiltroTodos("LINHAS")) {
            sql.append("    and co.ruta_id IN (" + rutaId + ")");
        }

        sql.append("               AND c.MOTIVOCANCELACION_ID IS NULL ");
        sql.append("             GROUP BY ");
        sql.append("                      to_char(c.FECCORRIDA, 'D'), ");
        sql.append("                      TO_CHAR(co.fechorsalidaoriginal, 'HH24:mi'),");
        sql.append("                      co.CORRIDA_ID");
        sql.append("             ORDER BY r.DESCRUTA,");
        // The pivot produces only the qtde columns for weekdays '1' through '7', named like
        // '1'_QTDE.
        sql.append("                      r.indsentidoida DESC, to_char(c.FECCORRIDA, 'D')) PIVOT (max(qtde) qtde ");
        sql.append("                                                                                FOR dia in ('1', '2', '3', '4', '5', '6', '7')) TB ");

        return sql;
    }

    /**
     * Sums, over the seven weekday keys, the largest trip count among all rows with the same
     * SERVICO. Example: two rows for service "10" with SEG_QTDE 2 and 3 and TER_QTDE 1 and 0 give
     * 3 + 1 = 4.
     */
    private int recuperarMaiorValorQuantidadeViagem(Object servico, List<Map<String, Object>> dados) {
        final String dias[] = new String[]{"SEG_QTDE", "TER_QTDE", "QUA_QTDE", "QUI_QTDE", "SEX_QTDE", "SAB_QTDE", "DOM_QTDE"};
        String servicoaux = (String) servico;
        Integer qtdViagens = 0;
        for (String dia : dias) {
            int max = 0;
            for (Map<String, Object> map : dados) {
                // Rows are matched by the string form of SERVICO. The given servico must be a
                // String, or the cast throws.
                if (map.get("SERVICO").toString().equals(servicoaux.toString())) {
                    // A missing weekday key is skipped, and a stored value only replaces max when
                    // it is strictly larger. A service whose rows are all 0 or missing adds 0 for
                    // that day.
                    if (map.get(dia) != null && Integer.valueOf((((BigDecimal) map.get(dia)).intValue())) > max) {
                        max = Integer.valueOf((((BigDecimal) map.get(dia)).intValue()));
                    }
                }
            }
            qtdViagens += max;
        }
        return qtdViagens;
    }

}
