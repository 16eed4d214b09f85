/*
 * Builds a per-trip revenue report. For each trip (corrida) of the chosen company whose run date
 * falls in the range, it yields one row with the date, departure time, route prefix and
 * description, the fares and count of its valid tickets, the segment length in km, and the revenue
 * per km. initDados builds the SQL in getSQL, binds the company and dates in
 * setarParametrosDaConsulta, and turns rows into maps in setarResult, which appends them to the
 * shared dados list. When TRECHOS is given, gerarCombinacaoTrechos adds a stop-pair clause, and
 * one query may run per key of MAPRUTATRECHO, all feeding the same list.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.vo.parada.ParadaVO;
import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class RelatorioDesempenhoPorLinha extends Relatorio {

    private static Logger log = LogManager.getLogger(RelatorioDesempenhoPorLinha.class);

    @Override
    protected void processaParametros() throws Exception { }

    public RelatorioDesempenhoPorLinha(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);
        // An anonymous subclass, so its query helpers can call the outer report's
        // possuiFiltroTodos and formatarIdsLinhas.
        setCustomDataSource(new ArrayDataSource(this) {

            @Override
            public void initDados() throws Exception {
                Connection conexao = relatorio.getConexao();
                Map<String, Object> parametros = relatorio.getParametros();

                // Only the keys (route ids) are used below. The map must be present whenever
                // TRECHOS is set, or the loop throws NullPointerException.
                Map<Integer, List<RutaVO>> mapRutaTrecho = (Map<Integer, List<RutaVO>>) parametros.get("MAPRUTATRECHO");

                if (parametros.get("TRECHOS") != null) {
                    // Runs one query per line id in the map, each adding its rows to the same
                    // result list; without a line filter the query does not depend on the key,
                    // so it runs only once.
                    for (Map.Entry<Integer, List<RutaVO>> entry : mapRutaTrecho.entrySet()) {
                        // The clause depends only on TRECHOS, so every pass builds the same text.
                        String sqlCombinacoes = gerarCombinacaoTrechos(parametros);

                        // The key becomes the route filter only when LINHAS holds a specific
                        // selection; otherwise getSQL ignores it.
                        StringBuilder sql = getSQL(parametros, sqlCombinacoes, entry.getKey());

                        NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
                        setarParametrosDaConsulta(parametros, stmt);
                        ResultSet rset2 = stmt.executeQuery();

                        // Appends to dados rather than replacing it, so rows from every pass end
                        // up in one list. Each pass is ordered by departure, but the passes are
                        // not merged in order.
                        setarResult(rset2);
                        rset2.getStatement().close();
                        if (parametros.get("LINHAS") == null || possuiFiltroTodos("LINHAS")) {
                            break;
                        }
                    }
                } else {
                    // Without TRECHOS there is no stop-pair clause, and any LINHAS filter uses the
                    // full id list.
                    StringBuilder sql = getSQL(parametros, null, null);

                    NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql.toString());
                    setarParametrosDaConsulta(parametros, stmt);
                    ResultSet rset2 = stmt.executeQuery();

                    setarResult(rset2);
                    rset2.getStatement().close();
                }
            }

            // EMPRESA_ID is parsed from its string form, so any value whose toString is an integer
            // works. A missing EMPRESA_ID or date throws NullPointerException.
            private void setarParametrosDaConsulta(Map<String, Object> parametros, NamedParameterStatement stmt)
                    throws SQLException {
                /** FILTRO DE EMPRESA **/
                stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));

                /** FILTRO DE DATA CORRIDA **/
                stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha((Date)parametros.get("DATA_INICIAL")).getTime()));
                stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")).getTime()));
            }

            // Copies each result row into a map keyed by the report's field names.
            private void setarResult(ResultSet rset2) throws SQLException {
                while (rset2.next()) {
                    Map<String, Object> dataResult = new HashMap<String, Object>();

                    dataResult.put("DATA", rset2.getString("data"));
                    dataResult.put("PREFIXO", rset2.getString("prefixo"));
                    dataResult.put("ITINERARIO", rset2.getString("itinerario"));
                    dataResult.put("HORA", rset2.getString("hora"));

                    dataResult.put("TARIFASARRECADA", rset2.getBigDecimal("tarifasArrecada"));
                    dataResult.put("QTDPASSAGENS", rset2.getInt("qtdPassagens"));
                    // Each row is one trip, because the query groups by corrida_id, so the trip
                    // count is 1 per row.
                    dataResult.put("QTDVIAGENS", 1);
                    dataResult.put("EXTENSAO", rset2.getInt("extensao"));
                    // One row holds one trip, so its total km equals its segment length.
                    dataResult.put("TOTALKM", rset2.getInt("extensao"));
                    // Rounded by MoneyHelper.arredondar. For example, 500 collected over 250 km
                    // gives 2.
                    dataResult.put("MEDIAKM", MoneyHelper.arredondar(rset2.getBigDecimal("mediaKm")));

                    dados.add(dataResult);
                }
            }

            // rutaId is used only when LINHAS has a specific selection and TRECHOS is set.
            // sqlCombinacoes is appended only when it is non-empty.
            private StringBuilder getSQL(Map<String, Object> parametros, String sqlCombinacoes, Integer rutaId) {
                StringBuilder sql = new StringBuilder();
                sql.append("	SELECT	");
                sql.append("	    c.corrida_id,	");
                sql.append("	    to_char(c.fechorsalida,'DD/MM/YYYY') as data,	");
                sql.append("	    to_char(c.fechorsalida, 'HH24:MI') AS hora,	");
                sql.append("	    r.prefixo prefixo,	");
                sql.append("	    r.descruta itinerario,	");
                // The ticket subquery is left-joined, so a trip with no valid tickets still
                // appears, with 0 collected and COUNT 0.
                sql.append("	    coalesce(SUM(cj.preciopagado),0)  tarifasArrecada,	");
                sql.append("	    COUNT(cj.boleto_id) qtdPassagens,  	");
                sql.append("	    tr.cantkmreal extensao,	");
                // A segment with no km value gives a null divisor, and mediaKm is then 0.
                sql.append("	    coalesce(coalesce(SUM(cj.preciopagado),0) / nullif(tr.cantkmreal,0),0) as mediaKm	");
                sql.append("	FROM	");
                sql.append("	    corrida c	");
                sql.append("	    INNER JOIN ruta             r ON r.ruta_id = c.ruta_id	");
                sql.append("	    INNER JOIN parada           origem ON ( c.origen_id = origem.parada_id )	");
                sql.append("	    INNER JOIN parada           destino ON ( c.destino_id = destino.parada_id )	");
                sql.append("	    INNER JOIN ruta_combinacion rc ON ( rc.ruta_id = c.ruta_id	");
                sql.append("	                                        AND rc.activo = 1 )	");
                // Picks the active segment of the trip's route that runs from the trip's origin to
                // its destination. A trip without one drops out of the report.
                sql.append("	    INNER JOIN tramo            tr ON ( tr.tramo_id = rc.tramo_id	");
                sql.append("	                             AND tr.origen_id = c.origen_id	");
                sql.append("	                             AND tr.destino_id = c.destino_id )	");
                // Only trips of an active brand count, and the company filter below goes through
                // the brand's EMPRESA_ID.
                sql.append("  inner join MARCA m ");
                sql.append("    on m.marca_id = c.marca_id ");
                sql.append("    and m.activo = 1 ");
                // One row per valid ticket in the date range. The ticket must be active, not in
                // status 'S', and without a cancellation reason. Its own origin and destination
                // must form an active segment of the route.
                sql.append("	    LEFT JOIN (	");
                sql.append("	        SELECT	");
                sql.append("	            co.corrida_id corrida_id,	");
                sql.append("	            co.feccorrida feccorrida,	");
                sql.append("	            bo.boleto_id,	");
                sql.append("	            bo.preciopagado	");
                sql.append("	        FROM	");
                sql.append("	                 corrida co	");
                sql.append("	            INNER JOIN boleto           bo ON co.corrida_id = bo.corrida_id	");
                sql.append("	                                    AND co.feccorrida = bo.feccorrida	");
                sql.append("	                                    AND bo.activo = 1	");
                sql.append("	            INNER JOIN ruta_combinacion rc ON rc.ruta_id = co.ruta_id	");
                sql.append("	            INNER JOIN tramo            t ON rc.tramo_id = t.tramo_id	");
                sql.append("	                                  AND t.origen_id = bo.origen_id	");
                sql.append("	                                  AND t.destino_id = bo.destino_id	");
                sql.append("	            INNER JOIN ruta             r ON r.ruta_id = co.ruta_id	");
                sql.append("	            INNER JOIN ruta_combinacion rc2 ON ( rc2.ruta_id = r.ruta_id	");
                sql.append("	                                                 AND rc2.activo = 1 )	");
                sql.append("	            INNER JOIN tramo            tr ON ( tr.tramo_id = rc2.tramo_id	");
                sql.append("	                                     AND tr.origen_id = co.origen_id	");
                sql.append("	                                     AND tr.destino_id = co.destino_id )	");
                sql.append("	        WHERE	");
                sql.append("	            co.activo NOT IN ( 0, 2 )	");
                sql.append("	            AND rc.activo = 1	");
                sql.append("	            AND t.activo = 1	");
                sql.append("	            AND bo.indstatusboleto != 'S'	");
                sql.append("	            AND bo.motivocancelacion_id IS NULL	");
                sql.append("    and co.FECCORRIDA >= :DATA_INICIAL ");
                sql.append("    and co.FECCORRIDA <= :DATA_FINAL ");
                // Grouping by ticket collapses the duplicates produced by the combination joins,
                // so the outer SUM and COUNT count each ticket once.
                sql.append("	        GROUP BY	");
                sql.append("	            co.corrida_id,	");
                sql.append("	            co.feccorrida,	");
                sql.append("	            bo.boleto_id,	");
                sql.append("	            bo.preciopagado	");
                // Matches on trip id and run date together, the same pair that links tickets to
                // trips above.
                sql.append("	    )                cj ON ( cj.corrida_id = c.corrida_id	");
                sql.append("	              AND cj.feccorrida = c.feccorrida )	");
                sql.append("	WHERE	");

                sql.append("    m.EMPRESA_ID  = :EMPRESA_ID ");
                sql.append("    and c.FECCORRIDA >= :DATA_INICIAL ");
                sql.append("    and c.FECCORRIDA <= :DATA_FINAL ");

                // With TRECHOS, each call covers the single route given by the map key. Otherwise
                // LINHAS is expanded into a list of numeric ids.
                if (parametros.get("LINHAS") != null && !possuiFiltroTodos("LINHAS") && parametros.get("TRECHOS") != null) {
                    sql.append("    and c.ruta_id IN ("+rutaId+")");
                }else if (parametros.get("LINHAS") != null && !possuiFiltroTodos("LINHAS")) {
                    sql.append("    and c.ruta_id IN ("+formatarIdsLinhas(parametros.get("LINHAS").toString())+")");
                }
                if (sqlCombinacoes != null && !sqlCombinacoes.isEmpty()) {
                    sql.append("    " + sqlCombinacoes+ " ");
                }
                sql.append("	GROUP BY	");
                sql.append("	    c.corrida_id,	");
                sql.append("	    c.fechorsalida,	");
                sql.append("	    to_char(c.fechorsalida, 'HH24:MI'),	");
                sql.append("	    r.descruta,	");
                sql.append("	    r.prefixo,	");
                sql.append("	    tr.cantkmreal	");
                sql.append("	    order by  c.fechorsalida asc	");

                return sql;
            }
        });

    }

    /**
     * Rebuilds the comma-separated LINHAS list, trimming each piece and parsing it as a long. For
     * example, " 3, 7" becomes "3,7". A piece that is not a whole number throws
     * NumberFormatException, and no query is built.
     */
    private String formatarIdsLinhas(String linhas) {
        StringBuilder ids = new StringBuilder();
        for (String id : linhas.split(",")) {
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(Long.parseLong(id.trim()));
        }
        return ids.toString();
    }

    /**
     * Builds an AND clause that limits trips to pairs of stops from TRECHOS. Each pair becomes one
     * origin/destination/route test, and the tests are joined with OR.
     */
    private String gerarCombinacaoTrechos(Map<String, Object> parametros) {
        List<RutaVO> trechos = (List<RutaVO>) parametros.get("TRECHOS");

        List<ParadaVO> listParada1 = new ArrayList<ParadaVO>();
        List<ParadaVO> listParada2 = new ArrayList<ParadaVO>();

        StringBuilder sql = new StringBuilder();

        // Both sides of every pair come from getOrigenId; the route id kept with each stop is its
        // trecho's.
        for (RutaVO tramoVO : trechos) {
            listParada1.add(new ParadaVO(tramoVO.getOrigenId(), Integer.valueOf(tramoVO.getRutaId().intValue())));
        }
        listParada2.addAll(listParada1);

        if (trechos != null) {
            LinkedList<List<ParadaVO>> lists = new LinkedList<List<ParadaVO>>();
            lists.add(listParada1);
            lists.add(listParada2);
            // The TreeSet drops repeated origin ids on the first side and orders them as strings,
            // so "10" sorts before "9".
            Set<String> combinacoes = new TreeSet<String>();
            sql.append("AND (");

            // Seeds the origin side from the first list. With exactly two lists, the loop below
            // runs once, giving an n-by-n product.
            for (ParadaVO s : lists.removeFirst()) {
                combinacoes.add(s.getParadaId().toString());
            }

            while (!lists.isEmpty()) {
                List<ParadaVO> next = lists.removeFirst();
                Set<String> novasCombinacoes = new TreeSet<String>();
                for (String s1 : combinacoes) {
                    for (ParadaVO s2 : next) {
                        novasCombinacoes.add(s1 + ";" + s2.getParadaId());
                        // The route id comes from the destination stop. For example, trechos with
                        // origins 5 and 9 on route 1 give four tests: 5 to 5, 5 to 9, 9 to 5 and 9
                        // to 9, each with ruta_id 1.
                        sql.append("(c.origen_id = ").append(s1).append(" AND " + "c.destino_id = ").append(s2.getParadaId()).append(" and c.ruta_id = "+ s2.getRutaId()+" ) OR ");
                    }
                }

                combinacoes = novasCombinacoes;
            }

            // Removes the trailing " OR " (four characters) left after the last test.
            if (combinacoes.size() > 0) {
                sql.delete(sql.length() - 4, sql.length());
            }

            sql.append(")");

        }

        return sql.toString();
    }

}
