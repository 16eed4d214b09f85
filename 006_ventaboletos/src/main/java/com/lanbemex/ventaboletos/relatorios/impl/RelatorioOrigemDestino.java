/*
 * Builds an origin–destination report for bus runs. The constructor cleans the filter parameters
 * and runs one large SQL query, whose rows become RelatorioOrigemDestinoBean objects. It adds
 * route-sequence numbers to the beans through the two injected services, sorts them, and gives
 * them to Jasper as a bean collection data source. A second query feeds getPesoOperacional, which
 * turns revenue per stop into operational weights and puts that list in the report parameters.
 * Both query builders read the static child-gratuity category loaded at construction. Every filter
 * is written into the SQL text, so ids are re-parsed as numbers and quotes in dates are doubled
 * first.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioOrigemDestinoBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.beans.PesoOperacional;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.RutaSecuenciaService;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

/**
 * Jasper report whose data is fully loaded in the constructor; once construction returns,
 * listaBean and the parameter map hold everything the template reads.
 */
public class RelatorioOrigemDestino extends Relatorio {

    private static Logger log = Logger.getLogger(RelatorioOrigemDestino.class);

    /**
     * Category id left out of every ticket count and sum when it is not blank. It is static, so
     * each new report overwrites the value that all instances see.
     */
    private static String CONSTANTE_GRATUIDADE_CRIANCA;
    /**
     * Filled row by row in the constructor, then sorted in place by ordenarLista, and finally
     * wrapped as the report's data source.
     */
    private List<RelatorioOrigemDestinoBean> listaBean = new ArrayList<>();

    /**
     * Used only in ordenarLista, together with esquemaCorridaService, to turn each bean's route,
     * run, origin and destination into sequence numbers.
     */
    private RutaSecuenciaService rutaSecuenciaService;

    private EsquemaCorridaService esquemaCorridaService;

    /**
     * Precondition: CORRIDAS_SELECIONADAS must be non-null ('Todas' or a comma list of ids).
     * BILHETES_GRATUITOS and TRECHOS_SEM_MOVIMENTO must be non-null Booleans, because the builders
     * unbox them. The two date strings must match the DD/MM/YYYY HH24:MI:SS mask given to TO_DATE.
     * Any SQL or parsing failure propagates out of the constructor.
     */
    public RelatorioOrigemDestino(Map<String, Object> parametros, Connection conexao,
            RutaSecuenciaService rutaSecuenciaService, EsquemaCorridaService esquemaCorridaService) throws Exception {
        super(parametros, conexao);
        this.rutaSecuenciaService = rutaSecuenciaService;
        this.esquemaCorridaService = esquemaCorridaService;

        // Must run before getSQL and getPesoOperacional, because both read this field while
        // building their text. A missing constant yields an empty string, which drops the category
        // filter from every query.
        CONSTANTE_GRATUIDADE_CRIANCA = buscarConstante("GRATUIDADE_CRIANCA");

        // Example: ' 12, 7' becomes '12,7'. 'Todas' passes through unchanged and makes both
        // builders skip the IN filter on runs; company ids have no such bypass.
        String corridasIds = normalizarIds((String) this.getParametros().get("CORRIDAS_SELECIONADAS"));
        String empresaIds = normalizarIds((String) this.getParametros().get("EMPRESA_IDS"));
        // Quotes are doubled so the value stays inside the quoted TO_DATE literal; for example
        // ab'c becomes ab''c.
        String dataDe = literalTexto((String) this.getParametros().get("DATA_DE_WHERE"));
        String dataAte = literalTexto((String) this.getParametros().get("DATA_ATE_WHERE"));
        Boolean bilhetesGratuitos = (Boolean) this.getParametros().get("BILHETES_GRATUITOS");

        Boolean trechosSemMovimento = (Boolean) this.getParametros().get("TRECHOS_SEM_MOVIMENTO");

        // trechosSemMovimento is passed along with the other filters; the main query's shape does
        // not depend on it, only the weight query's does.
        String sql = this.getSQL(empresaIds, corridasIds, dataDe, dataAte, bilhetesGratuitos, trechosSemMovimento);
        log.info(sql);

        // The SQL already holds every value inline, so nothing is bound before execution.
        NamedParameterStatement npst = new NamedParameterStatement(conexao, sql);
        // A fetch size of 1000 lowers the number of round trips when a period returns many rows.
        npst.setFetchSize(1000);
        ResultSet rs = npst.executeQuery();

        RelatorioOrigemDestinoBean bean = null;

        // One bean per result row, that is, per run, company, stop pair, ticket kilometre value
        // and base price, with the run-level totals repeated on each row.
        while (rs.next()) {

            bean = new RelatorioOrigemDestinoBean();
            bean.setNombempresa(rs.getString("nombempresa"));
            bean.setCorrida_1(rs.getBigDecimal("corrida_1"));
            bean.setFechorsalida(rs.getTimestamp("fechorsalida"));
            bean.setOrigem(rs.getString("origem"));
            bean.setDestino(rs.getString("destino"));
            // Null kilometre, equivalent-total, fee and toll values become zero here. absolutos,
            // receita and preciobase are copied as returned, and the getInt columns read SQL NULL
            // as 0.
            bean.setKm_tramo(limpaNulo(rs.getBigDecimal("km_tramo")));
            bean.setDescruta(rs.getString("descruta"));
            bean.setIndsentidoida(rs.getInt("indsentidoida"));
            bean.setKm_corrida(limpaNulo(rs.getBigDecimal("km_corrida")));
            bean.setAbsolutos(rs.getBigDecimal("absolutos"));
            bean.setReceita(rs.getBigDecimal("receita"));
            bean.setPreciobase(rs.getBigDecimal("preciobase"));
            bean.setEquivalente_total_corrida(limpaNulo(rs.getBigDecimal("equivalente_total_corrida")));
            bean.setDisponibilidade(rs.getInt("disponibilidade"));
            bean.setViagens(rs.getInt("viagens"));
            bean.setAbsoluto_total_corrida(rs.getInt("absoluto_total_corrida"));

            bean.setImportetaxaembarque(limpaNulo(rs.getBigDecimal("importetaxaembarque")));
            bean.setImportepedagio(limpaNulo(rs.getBigDecimal("importepedagio")));
            // The stop and route ids are kept only for ordenarLista, which needs them to find
            // sequence numbers.
            bean.setOrigemId(rs.getInt("origen_id"));
            bean.setDestinoId(rs.getInt("destino_id"));
            bean.setRutaId(rs.getInt("ruta_id"));

            listaBean.add(bean);
        }

        // Runs after the whole result set is read, because it sorts the complete list in place and
        // must see every bean.
        this.ordenarLista(listaBean);

        // Uses the same cleaned filters, so the weight list covers the same runs, companies and
        // dates as the main rows.
        List<PesoOperacional> listaSqlPesoOperacional = getPesoOperacional(conexao, corridasIds, dataDe,
                dataAte, bilhetesGratuitos, empresaIds, trechosSemMovimento);
        // Put in the shared parameter map under this key for the report template to read.
        this.getParametros().put("lsPesoOperacionalRelatorio", listaSqlPesoOperacional);

        // Built last, so the data source wraps the already enriched and sorted list.
        super.setCollectionDataSource(new JRBeanCollectionDataSource(listaBean));

    }

    /**
     * For each bean, finds the run scheme and the sequence numbers of its origin–destination
     * stretch, then sorts the list by the bean's natural ordering. Scheme lookups are cached
     * across consecutive beans that share a route and run.
     */
    private void ordenarLista(List<RelatorioOrigemDestinoBean> listaBean) {
        try {
            Integer rutaId = null;
            Integer numCorrida = null;
            EsquemaCorrida esquema = null;

            for (RelatorioOrigemDestinoBean listaRel : listaBean) {

                // Busca o esquema somente quando muda a rota ou a corrida
                if (rutaId == null || numCorrida == null
                        || !rutaId.equals(listaRel.getRutaId())
                        || !numCorrida.equals(listaRel.getCorrida_1().intValue())) {

                    // The cache only helps when beans of the same route and run are next to each
                    // other. Example: beans with route 3 run 10, 3/10, 4/10, 3/10 cost three
                    // lookups, at the first, third and fourth bean.
                    rutaId = listaRel.getRutaId();
                    numCorrida = listaRel.getCORRIDA_1().intValue();

                    // The scheme found here is reused for every following bean until the route or
                    // run changes.
                    esquema = esquemaCorridaService.buscaEsquemaPorRutaSemVigencia(rutaId, numCorrida);
                }

                // Sequence numbers of this bean's stretch within the current scheme, looked up by
                // its origin and destination stop ids.
                List<Short> numSequencias = rutaSecuenciaService.obtenerNumRutaSecuenciaPorCorridaOrigemDestinoId(
                        esquema, listaRel.getOrigemId(), listaRel.getDestinoId());

                // When the list is empty or null, the bean's sequence fields are not touched by
                // this loop.
                if (numSequencias != null && !numSequencias.isEmpty()) {
                    listaRel.setNumSequencia(new Integer(numSequencias.get(0)));
                    // Example: sequences [2, 5] give numSequencia 2 and numSequencia2 5; a single
                    // [2] gives 2 and 0.
                    listaRel.setNumSequencia2(numSequencias.size() > 1 ? new Integer(numSequencias.get(1)) : 0);
                }

            }

            // The order comes from RelatorioOrigemDestinoBean's own compareTo. It is reached only
            // if every lookup above succeeded.
            Collections.sort(listaBean);

        } catch (Exception e) {
            // Any exception is logged and swallowed. Beans keep whatever sequences were already
            // set, the list may stay unsorted, and the report is still produced.
            log.error("Erro ao ordenar lista: ", e);
        }

    }

    /**
     * Tabela: BOLETO
     *
     *
     * INNER JOIN PARADA O: Trava de segurança, para garantir que que o boleto realmente tem origem e destino válidos.
     *
     * CATEGORIA_ID: Remove gratuidade de criança.
     *
     * ACTIVO = 1: O boleto deve estar ativo.
     *
     * INDSTATUSOPERACION = 'F': Somente boletos finalizados são considerados.
     *
     * MOTIVOCANCELACION_ID IS NULL: Somente boletos sem motivo de cancelamento são considerados.
     *
     * PRECIOBASE IS NOT NULL: Só boletos com preço base não nulo são considerados.
     *
     * PRECIOBASE > 0: Sem bilhetes gratuitos, somente boletos com preço base positivo são considerados.
     *
     *
     * Tabela: RUTA_SECUENCIA
     *
     *
     * LEFT JOIN RUTA_SECUENCIA RS ON RS.RUTA_ID = CO.RUTA_ID: Sequências da rota da corrida.
     *
     *
     * Tabela: TRAMO
     *
     *
     * INNER JOIN TRAMO T ON T.TRAMO_ID = RS.TRAMO_ID AND T.ORIGEN_ID = CA.ORIGEN_ID: O tramo deve estar na mesma
     * posição em que o boleto origem está.
     *
     *
     *
     * @param conexao
     * @param corridasIds
     * @param dataDe
     * @param dataAte
     * @param bilhetesGratuitos
     * @param empresaIds
     * @param mostratTrechosSemMovimento
     * @return
     * @throws SQLException
     */
    private List<PesoOperacional> getPesoOperacional(Connection conexao, String corridasIds, String dataDe,
            String dataAte, Boolean bilhetesGratuitos, String empresaIds, Boolean mostratTrechosSemMovimento)
            throws SQLException {

        // Builds one of two queries. It then groups rows per run into revenue leaving each stop
        // (saída) and revenue arriving at each stop (chegada). Each stop's weight is the sum of
        // both divided by the run's total revenue, rounded to two places. The flag must be
        // non-null, since it is unboxed.
        StringBuilder sql = new StringBuilder();

        // With the flag set, every active stretch of each run's route is listed, even with no
        // sales. Without it, only origin–destination pairs that have qualifying tickets appear.
        if (mostratTrechosSemMovimento) {
            // NVL makes stretches with no matching SOMA row carry revenue 0, so the summing loop
            // below gets a number for them.
            sql.append("\tSELECT TRAMOS.*, NVL(SOMA.RECEITA, 0) RECEITA,TRAMOS.SECO,TRAMOS.SECD ");
            sql.append("\tFROM ");
            sql.append("\t    ( ");
            sql.append("\t     SELECT ");
            sql.append("\t            CA.CORRIDA_ID CORRIDA_ID, ");
            sql.append("\t            CA.FECCORRIDA FECCORRIDA, ");
            sql.append("\t            O.CVEPARADA CVE_ORIGEM, ");
            sql.append("\t            O.DESCPARADA ORIGEM, ");
            sql.append("\t            D.CVEPARADA CVE_DESTINO, ");
            sql.append("\t            D.DESCPARADA DESTINO, ");
            sql.append("\t            SUM(CA.PRECIOPAGADO) RECEITA ");
            sql.append("\t      FROM BOLETO CA ");
            sql.append("\t      INNER JOIN PARADA O ON O.PARADA_ID = CA.ORIGEN_ID ");
            sql.append("\t      INNER JOIN PARADA D ON D.PARADA_ID = CA.DESTINO_ID ");
            sql.append("\t      WHERE CA.ACTIVO = 1 ");
            sql.append("\t      AND CA.INDSTATUSOPERACION = 'F' ");
            sql.append("\t      AND CA.MOTIVOCANCELACION_ID IS NULL ");

            // When the constant is blank, the child-gratuity filter is left out of this subquery.
            if (StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)) {
                sql.append("          AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
            }

            sql.append("\t      AND CA.PRECIOBASE IS NOT NULL ");

            // True admits zero-price tickets (>= 0); false keeps only tickets with a positive base
            // price.
            if (bilhetesGratuitos) {
                sql.append("      AND CA.PRECIOBASE >= 0 ");
            } else {
                sql.append("      AND CA.PRECIOBASE > 0 ");
            }

            // 'Todas' skips the run filter; any other value is the cleaned id list from the
            // constructor.
            if (!corridasIds.equals("Todas")) {
                sql.append("      AND CA.CORRIDA_ID IN (").append(corridasIds).append(")");
            }

            // BETWEEN includes both ends of the range, down to the second given in the strings.
            sql.append("\t      AND CA.FECCORRIDA BETWEEN TO_DATE('").append(dataDe)
                    .append("','DD/MM/YYYY HH24:MI:SS') AND TO_DATE('").append(dataAte)
                    .append("','DD/MM/YYYY HH24:MI:SS') ");
            // Companies have no 'Todas' case; their list always goes into the IN clause.
            sql.append("\t\t  AND CA.EMPRESACORRIDA_ID IN (").append(empresaIds).append(") ");

            sql.append("\t      GROUP BY ");
            sql.append("\t           CA.CORRIDA_ID, ");
            sql.append("\t           CA.FECCORRIDA, ");
            sql.append("\t           O.CVEPARADA, ");
            sql.append("\t           O.DESCPARADA, ");
            sql.append("\t           D.CVEPARADA, ");
            sql.append("\t           D.DESCPARADA ");
            sql.append("\t) SOMA ");

            // RIGHT JOIN keeps every TRAMOS row. SOMA only adds revenue where run, run date and
            // both stop keys match.
            sql.append("\tRIGHT JOIN ");

            sql.append("\t    ( ");
            sql.append("\t        SELECT ");
            sql.append("\t            CO.CORRIDA_ID CORRIDA_ID, ");
            sql.append("\t            CO.FECCORRIDA FECCORRIDA, ");
            sql.append("\t            O.CVEPARADA CVE_ORIGEM, ");
            sql.append("\t            O.DESCPARADA ORIGEM, ");
            sql.append("\t            D.CVEPARADA CVE_DESTINO, ");
            // SECO is the sequence of the route segment that starts at this stretch's origin; SECD
            // is that of the segment ending at its destination.
            sql.append("\t            RS.NUMSECUENCIA SECO, ");
            sql.append("\t            RSD.NUMSECUENCIA SECD, ");
            sql.append("\t            D.DESCPARADA DESTINO ");
            sql.append("\t      FROM CORRIDA CO ");
            sql.append("\t      INNER JOIN RUTA R ON R.RUTA_ID=CO.RUTA_ID ");
            sql.append("\t      INNER JOIN RUTA_COMBINACION RC ON RC.RUTA_ID=R.RUTA_ID ");
            sql.append("\t      INNER JOIN TRAMO TR ON TR.TRAMO_ID=RC.TRAMO_ID ");
            sql.append("\t      INNER JOIN PARADA O ON O.PARADA_ID = TR.ORIGEN_ID ");
            sql.append("\t      INNER JOIN PARADA D ON D.PARADA_ID = TR.DESTINO_ID ");
            // SEQUENCIA DA ORIGEM DO TRAMO
            sql.append("          LEFT JOIN RUTA_SECUENCIA RS ON RS.RUTA_ID = CO.RUTA_ID ");
            // This inner join on RS.TRAMO_ID requires a matching origin sequence, so a stretch
            // without one drops out despite the left join above; the destination join below
            // behaves the same way.
            sql.append("          INNER JOIN TRAMO T ON T.TRAMO_ID = RS.TRAMO_ID AND T.ORIGEN_ID = TR.ORIGEN_ID ");
            // SEQUENCIA DO DESTINO DO TRAMO
            sql.append("          LEFT JOIN RUTA_SECUENCIA RSD ON RSD.RUTA_ID = CO.RUTA_ID ");
            sql.append(
                    "          INNER JOIN TRAMO TD ON TD.TRAMO_ID = RSD.TRAMO_ID AND TD.DESTINO_ID = TR.DESTINO_ID ");
            // The activo checks on RS and RSD are in WHERE, so rows whose sequence joins found no
            // active row are also removed.
            sql.append(
                    "\t      WHERE R.ACTIVO = 1 AND RC.ACTIVO = 1 AND TR.ACTIVO = 1 AND RS.activo = 1 and rsd.activo = 1 ");
            sql.append("\t      AND CO.ACTIVO = 1 ");

            if (!corridasIds.equals("Todas")) {
                sql.append("      AND CO.CORRIDA_ID IN (").append(corridasIds).append(")");
            }

            sql.append("\t      AND CO.FECCORRIDA BETWEEN TO_DATE('").append(dataDe)
                    .append("','DD/MM/YYYY HH24:MI:SS') AND TO_DATE('").append(dataAte)
                    .append("','DD/MM/YYYY HH24:MI:SS') ");
            sql.append("\t\t  AND CO.EMPRESACORRIDA_ID IN (").append(empresaIds).append(") ");

            sql.append("\t)TRAMOS ");

            // Stops are matched by their key (CVEPARADA), not by id, and only rows of the same run
            // and run date combine.
            sql.append(
                    "\tON (TRAMOS.CORRIDA_ID=SOMA.CORRIDA_ID AND TRAMOS.FECCORRIDA=SOMA.FECCORRIDA AND TRAMOS.CVE_ORIGEM=SOMA.CVE_ORIGEM AND TRAMOS.CVE_DESTINO=SOMA.CVE_DESTINO) ");
            // Rows are ordered by run only; the stop order within a run is settled later by
            // sorting the PesoOperacional list.
            sql.append("\tORDER BY TRAMOS.CORRIDA_ID ");
        } else {
            // Without the flag, revenue and both sequence numbers come from one grouped query over
            // the tickets themselves.
            sql.append("\tSELECT ");
            sql.append("        CA.CORRIDA_ID CORRIDA_ID, ");
            sql.append("        CA.FECCORRIDA FECCORRIDA, ");
            sql.append("\t    O.CVEPARADA CVE_ORIGEM, ");
            sql.append("\t    O.DESCPARADA ORIGEM, ");
            sql.append("\t    D.CVEPARADA CVE_DESTINO, ");
            sql.append("\t    D.DESCPARADA DESTINO, ");
            sql.append("\t    RS.NUMSECUENCIA SECO, ");
            sql.append("\t    RSD.NUMSECUENCIA SECD, ");
            sql.append("\t    SUM(CA.PRECIOPAGADO) RECEITA ");
            sql.append("\tFROM BOLETO CA ");
            sql.append("        INNER JOIN PARADA O ON O.PARADA_ID = CA.ORIGEN_ID ");
            sql.append("\t    INNER JOIN PARADA D ON D.PARADA_ID = CA.DESTINO_ID  ");
            // SEQUENCIA DA ORIGEM DE BOLETO
            sql.append(
                    "        LEFT JOIN CORRIDA CO ON CO.CORRIDA_ID = CA.CORRIDA_ID AND CO.FECCORRIDA = CA.FECCORRIDA  ");
            sql.append("        LEFT JOIN RUTA_SECUENCIA RS ON RS.RUTA_ID = CO.RUTA_ID ");
            // The sequence row is chosen where a route segment starts at the ticket's origin. The
            // CO.ACTIVO and RS.ACTIVO tests in WHERE also reject rows that the left joins left
            // unmatched.
            sql.append("        INNER JOIN TRAMO T ON T.TRAMO_ID = RS.TRAMO_ID AND T.ORIGEN_ID = CA.ORIGEN_ID ");
            // SEQUENCIA DO DESTINO DE BOLETO
            sql.append("        LEFT JOIN RUTA_SECUENCIA RSD ON RSD.RUTA_ID = CO.RUTA_ID ");
            // The destination sequence is taken from the segment that ends at the ticket's
            // destination.
            sql.append("        INNER JOIN TRAMO TD ON TD.TRAMO_ID = RSD.TRAMO_ID AND TD.DESTINO_ID = CA.DESTINO_ID ");
            sql.append("\tWHERE CA.ACTIVO = 1 ");
            sql.append("\t        AND CA.INDSTATUSOPERACION = 'F' ");
            sql.append("\t        AND CO.ACTIVO = 1 ");
            sql.append("\t        AND RS.ACTIVO = 1 ");
            sql.append("\t        AND CA.MOTIVOCANCELACION_ID IS NULL ");

            if (StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)) {
                sql.append("            AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
            }

            sql.append("\t        AND CA.PRECIOBASE IS NOT NULL ");

            if (bilhetesGratuitos) {
                sql.append("        AND CA.PRECIOBASE >= 0 ");
            } else {
                sql.append("        AND CA.PRECIOBASE > 0 ");
            }

            if (!corridasIds.equals("Todas")) {
                sql.append("        AND CA.CORRIDA_ID IN (").append(corridasIds).append(")");
            }

            sql.append("\t    AND CA.FECCORRIDA BETWEEN TO_DATE('").append(dataDe)
                    .append("','DD/MM/YYYY HH24:MI:SS') AND TO_DATE('").append(dataAte)
                    .append("','DD/MM/YYYY HH24:MI:SS') ");
            sql.append("\t\tAND CA.EMPRESACORRIDA_ID IN (").append(empresaIds).append(") ");

            // Grouping includes both sequence numbers, so the revenue of a stop pair is split only
            // if it is reached through different sequences.
            sql.append("\tGROUP BY ");
            sql.append("       CA.CORRIDA_ID, ");
            sql.append("       CA.FECCORRIDA, ");
            sql.append("\t   O.CVEPARADA, ");
            sql.append("\t   O.DESCPARADA, ");
            sql.append("\t   D.CVEPARADA, ");
            sql.append("\t   RS.NUMSECUENCIA, ");
            sql.append("\t   RSD.NUMSECUENCIA, ");
            sql.append("\t   D.DESCPARADA ");
            // SECD is the select-list alias; ordering by it puts each run's rows in
            // destination-sequence order.
            sql.append("    ORDER BY CA.CORRIDA_ID,SECD ");
        }

        log.info(sql);

        PreparedStatement stmt = null;
        // A plain PreparedStatement with nothing bound; the values were written into the text
        // above.
        stmt = conexao.prepareStatement(sql.toString());
        stmt.setFetchSize(1000);
        ResultSet rset = null;

        rset = stmt.executeQuery();

        // Per run, a map from origin stop to revenue leaving it. The chegada map below does the
        // same for destination stops and revenue arriving there.
        Map<Integer, Map<ParadaRelatorioOD, BigDecimal>> mapPorCorridaReceitaSaida = new HashMap<Integer, Map<ParadaRelatorioOD, BigDecimal>>();
        Map<Integer, Map<ParadaRelatorioOD, BigDecimal>> mapPorCorridaReceitaChegada = new HashMap<Integer, Map<ParadaRelatorioOD, BigDecimal>>();
        // Per run, the sum of RECEITA over all its rows; this is the divisor for every weight of
        // that run.
        Map<Integer, BigDecimal> mapTotalReceitaCorrida = new HashMap<Integer, BigDecimal>();

        // Run ids in first-seen order; contains() keeps each id once, and the maps hold the data.
        List<Integer> lsCorridaIds = new ArrayList<Integer>();

        while (rset.next()) {
            // getInt returns 0 for a NULL id, so such rows would group under run 0.
            Integer idCorrida = rset.getInt("CORRIDA_ID");

            if (!lsCorridaIds.contains(idCorrida)) {
                lsCorridaIds.add(idCorrida);
            }
            Map<ParadaRelatorioOD, BigDecimal> mapReceitaSaida = mapPorCorridaReceitaSaida.get(idCorrida);
            Map<ParadaRelatorioOD, BigDecimal> mapReceitaChegada = mapPorCorridaReceitaChegada.get(idCorrida);

            // New per-run maps are stored back at the end of every row, so the first row of a run
            // registers them.
            if (mapReceitaSaida == null) {
                mapReceitaSaida = new HashMap<ParadaRelatorioOD, BigDecimal>();
            }

            if (mapReceitaChegada == null) {
                mapReceitaChegada = new HashMap<ParadaRelatorioOD, BigDecimal>();
            }

            // In the flag branch RECEITA is never null, because of NVL in the query.
            BigDecimal receita = rset.getBigDecimal("RECEITA");
            BigDecimal totalReceita = mapTotalReceitaCorrida.get(idCorrida);
            if (totalReceita == null) {
                totalReceita = BigDecimal.ZERO;
            }
            // Example: rows A→B 100, A→C 50 and B→C 30 for run 5 leave a total of 180 here.
            totalReceita = totalReceita.add(receita);
            mapTotalReceitaCorrida.put(idCorrida, totalReceita);

            // Keys compare on stop key and description only, so different sequence numbers do not
            // create separate entries. HashMap keeps the first key put, so the sequence reported
            // is the one from the first row that named the stop.
            ParadaRelatorioOD paradaOrigem = new ParadaRelatorioOD(rset.getString("ORIGEM"),
                    rset.getString("CVE_ORIGEM"), rset.getInt("SECO"));
            ParadaRelatorioOD paradaDestino = new ParadaRelatorioOD(rset.getString("DESTINO"),
                    rset.getString("CVE_DESTINO"), rset.getInt("SECD"));
            // Receita de saída acumulada na origem e receita de chegada acumulada no destino
            BigDecimal receitaSaida = mapReceitaSaida.get(paradaOrigem);
            if (receitaSaida != null) {
                // With the example rows, saída ends as A=150 and B=30.
                mapReceitaSaida.put(paradaOrigem, receita.add(receitaSaida));
            } else {
                mapReceitaSaida.put(paradaOrigem, receita);
            }

            BigDecimal receitaChegada = mapReceitaChegada.get(paradaDestino);
            if (receitaChegada != null) {
                // With the same rows, chegada ends as B=100 and C=80.
                mapReceitaChegada.put(paradaDestino, receita.add(receitaChegada));
            } else {
                mapReceitaChegada.put(paradaDestino, receita);
            }

            mapPorCorridaReceitaSaida.put(idCorrida, mapReceitaSaida);
            mapPorCorridaReceitaChegada.put(idCorrida, mapReceitaChegada);

        }

        List<PesoOperacional> lsPesoOperacionalRelatorio = new ArrayList<PesoOperacional>();

        for (Integer idCorrida : lsCorridaIds) {
            Map<ParadaRelatorioOD, BigDecimal> mapReceitaSaida = mapPorCorridaReceitaSaida.get(idCorrida);
            Map<ParadaRelatorioOD, BigDecimal> mapReceitaChegada = mapPorCorridaReceitaChegada.get(idCorrida);

            // Union of both maps: arrival stops first, then stops that only have departures.
            // contains() relies on ParadaRelatorioOD.equals.
            List<ParadaRelatorioOD> lsTodasParadas = new ArrayList<ParadaRelatorioOD>();
            for (ParadaRelatorioOD parada : mapReceitaChegada.keySet()) {
                lsTodasParadas.add(parada);
            }

            for (ParadaRelatorioOD parada : mapReceitaSaida.keySet()) {
                if (!lsTodasParadas.contains(parada)) {
                    lsTodasParadas.add(parada);
                }
            }

            // Always present, since every run in lsCorridaIds had at least one row added to this
            // map.
            BigDecimal totalReceita = mapTotalReceitaCorrida.get(idCorrida);
            for (ParadaRelatorioOD parada : lsTodasParadas) {

                // A stop missing from one side counts as zero on that side, e.g. A has no arrivals
                // and C has no departures.
                BigDecimal receitaSaida = mapReceitaSaida.get(parada) == null ? BigDecimal.ZERO
                        : mapReceitaSaida.get(parada);
                BigDecimal receitaChegada = mapReceitaChegada.get(parada) == null ? BigDecimal.ZERO
                        : mapReceitaChegada.get(parada);
                BigDecimal soma = receitaSaida.add(receitaChegada);

                // A zero total gives weight 0 instead of dividing by zero. Worked: A 150/180 =
                // 0.83, B (30+100)/180 = 0.72, C 80/180 = 0.44, using HALF_EVEN. The weights add
                // up to about 2, since each ticket's revenue counts at both of its ends.
                BigDecimal peso = totalReceita.compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ZERO
                        : soma.divide(totalReceita, 2, RoundingMode.HALF_EVEN);

                PesoOperacional pesoOperacional = new PesoOperacional();
                pesoOperacional.setCorridaId(idCorrida);
                // The stop is shown as 'key - description'.
                pesoOperacional.setLocalidade(parada.getCveParada() + " - " + parada.getDescParada());
                pesoOperacional.setSecuencia(parada.getNumSecuencia());
                pesoOperacional.setReceitaSaida(receitaSaida);
                pesoOperacional.setReceitaChegada(receitaChegada);
                pesoOperacional.setSoma(soma);
                pesoOperacional.setPeso(peso);

                lsPesoOperacionalRelatorio.add(pesoOperacional);
            }
        }
        // The final order comes from PesoOperacional's natural ordering, because the map iteration
        // order above is not defined.
        Collections.sort(lsPesoOperacionalRelatorio);
        return lsPesoOperacionalRelatorio;
    }

    /**
     * Builds the main query. T1 holds one row per stop pair and base price, with run-level figures
     * from correlated subqueries. It is inner-joined on run id to T2, which holds each run's total
     * equivalent count. A run with no T2 row drops out of the result.
     */
    private String getSQL(String empresaIds, String corridasIds, String dataDe, String dataAte,
            Boolean bilhetesGratuitos, Boolean trechosSemMovimento) {
        StringBuilder sql = new StringBuilder();

        sql.append(" SELECT * ");
        sql.append(" FROM (SELECT RESULTADO_2.nombempresa, ");
        sql.append("          RESULTADO_2.corrida_id CORRIDA_1, ");
        sql.append("          RESULTADO_2.fechorsalida, ");
        sql.append("          RESULTADO_2.origem, ");
        sql.append("          RESULTADO_2.destino, ");
        sql.append("          RESULTADO_2.km_tramo, ");
        sql.append("          RESULTADO_2.ruta_id, ");
        sql.append("          RESULTADO_2.descruta, ");
        sql.append("          RESULTADO_2.indsentidoida, ");
        sql.append("          RESULTADO_2.absolutos, ");
        sql.append("          RESULTADO_2.receita, ");
        sql.append("          RESULTADO_2.preciobase, ");
        sql.append("          RESULTADO_2.viagens, ");
        sql.append("          RESULTADO_2.km_corrida, ");
        sql.append("          RESULTADO_2.disponibilidade, ");
        sql.append("          RESULTADO_2.absoluto_total_corrida,");
        sql.append("          RESULTADO_2.importetaxaembarque, ");
        sql.append("          RESULTADO_2.importepedagio, ");
        sql.append("          RESULTADO_2.origen_id, ");
        sql.append("          RESULTADO_2.destino_id ");
        sql.append("       FROM (SELECT RESULTADO.*, ");
        // VIAGENS counts the active dated trips of this run inside the range.
        sql.append("                (SELECT Count(*) ");
        sql.append("                 FROM   corrida CO ");
        sql.append("                 WHERE  CO.corrida_id = RESULTADO.corrida_id ");
        sql.append("\t\t            AND CO.FECCORRIDA BETWEEN to_date('").append(dataDe)
                .append("','dd/mm/yyyy HH24:mi:ss') AND to_date('").append(dataAte)
                .append("','dd/mm/yyyy HH24:mi:ss') ");
        sql.append("\t\t            AND CO.ACTIVO = 1 ");
        sql.append("                ) VIAGENS, ");
        sql.append("                ( ");
        // KM_CORRIDA sums the real kilometres of segments matching the run's own origin and
        // destination, divided by the joined row count. Example: one 300 km segment over 4 dated
        // trips gives 1200/4 = 300.
        sql.append("                SELECT sum(tr1.cantkmreal) / count(cr.corrida_id) ");
        sql.append("                FROM CORRIDA CR ");
        sql.append("                INNER JOIN RUTA_COMBINACION   RS ON RS.RUTA_ID = CR.RUTA_ID ");
        sql.append("                INNER JOIN TRAMO TR1 ON TR1.TRAMO_ID = RS.TRAMO_ID ");
        sql.append("                \t\t\t\t\t\tAND(TR1.ORIGEN_ID = CR.ORIGEN_ID ");
        sql.append("                \t\t\t\t\t\tAND TR1.DESTINO_ID = CR.DESTINO_ID) ");
        sql.append("                WHERE CR.ACTIVO = 1 ");
        sql.append("                AND RS.ACTIVO = 1 ");
        sql.append("                AND TR1.ACTIVO = 1 ");
        sql.append("                AND CR.CORRIDA_ID = RESULTADO.corrida_id ");
        sql.append("               AND CR.EMPRESACORRIDA_ID IN (" + empresaIds + ") ");
        sql.append("\t\t        AND CR.FECCORRIDA BETWEEN to_date('").append(dataDe)
                .append("','dd/mm/yyyy HH24:mi:ss') AND to_date('").append(dataAte)
                .append("','dd/mm/yyyy HH24:mi:ss') ");
        sql.append("\t\t        GROUP BY CR.CORRIDA_ID ");
        sql.append("                ) KM_CORRIDA, ");
        // DISPONIBILIDADE is the average seat count of the bus diagrams reached through each dated
        // trip's operating role.
        sql.append("                (SELECT AVG(DA.cantasientos) ");
        sql.append("                 FROM   corrida CO ");
        sql.append(
                "                        INNER JOIN rol_operativo ROL ON ROL.roloperativo_id = CO.roloperativo_id ");
        sql.append(
                "                        INNER JOIN diagrama_autobus DA ON DA.diagramaautobus_id = ROL.diagramaautobus_id ");
        sql.append("                 WHERE  CO.corrida_id = RESULTADO.corrida_id ");
        sql.append("\t\t            AND CO.FECCORRIDA BETWEEN to_date('").append(dataDe)
                .append("','dd/mm/yyyy HH24:mi:ss') AND to_date('").append(dataAte)
                .append("','dd/mm/yyyy HH24:mi:ss') ");
        sql.append("                 GROUP  BY CO.corrida_id) ");
        sql.append("                        DISPONIBILIDADE, ");
        // ABSOLUTO_TOTAL_CORRIDA counts the run's tickets under the same status, category, date
        // and price filters as the grouped rows.
        sql.append("                (SELECT Count(*) ");
        sql.append("                 FROM   boleto CA ");
        sql.append(
                "                    INNER JOIN corrida CO ON ( CO.corrida_id = CA.corrida_id AND CO.feccorrida = CA.feccorrida ) ");
        sql.append("                 WHERE  CA.activo = 1 ");
        sql.append("\t\t            AND CO.EMPRESACORRIDA_ID IN (" + empresaIds + ") ");
        sql.append("                    AND CA.corrida_id = RESULTADO.corrida_id ");
        sql.append("\t\t            AND CA.FECCORRIDA BETWEEN to_date('").append(dataDe)
                .append("','dd/mm/yyyy HH24:mi:ss') AND to_date('").append(dataAte)
                .append("','dd/mm/yyyy HH24:mi:ss') ");
        sql.append("                    AND CA.motivocancelacion_id IS NULL ");

        if (StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)) {
            sql.append("                        AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
        }

        sql.append("                        AND CA.preciobase IS NOT NULL ");

        // This append also closes the ABSOLUTO_TOTAL_CORRIDA subquery, so both choices must keep
        // the ')'.
        sql.append(bilhetesGratuitos ? " AND CA.PRECIOBASE >= 0 ) " : " AND CA.PRECIOBASE > 0 ) ");

        sql.append("                               ABSOLUTO_TOTAL_CORRIDA ");
        // RESULTADO groups tickets by route, company, both stops, kilometres travelled, run and
        // base price. ABSOLUTOS counts the tickets, RECEITA sums the paid price, and fees and
        // tolls are summed as well.
        sql.append("                FROM  (SELECT EM.nombempresa, ");
        sql.append("                          CO.corrida_id        CORRIDA_ID, ");
        // MAX keeps a single departure time when the run has several dated trips in the range.
        sql.append("                          Max(CO.fechorsalida) FECHORSALIDA, ");
        sql.append("                          ORI.DESCPARADA        ORIGEM, ");
        sql.append("                          ORI.parada_id         ORIGEN_ID, ");
        sql.append("                          DES.parada_id        DESTINO_ID, ");
        sql.append("                          DES.DESCPARADA        DESTINO, ");
        sql.append("                          CA.numkmviaje        KM_TRAMO, ");
        sql.append("                          RU.ruta_id, ");
        sql.append("                          RU.descruta, ");
        sql.append("                          RU.indsentidoida, ");
        sql.append("                          Count(*)             ABSOLUTOS, ");
        sql.append("                          Sum(CA.preciopagado) RECEITA, ");
        sql.append("                          CA.preciobase, ");

        sql.append("                          SUM(CA.IMPORTETAXAEMBARQUE) as importetaxaembarque, ");
        sql.append("                          SUM(CA.IMPORTEPEDAGIO) as importepedagio ");

        sql.append("                       FROM   boleto CA ");
        sql.append("                              INNER JOIN parada ORI ON ORI.parada_id = CA.origen_id ");
        sql.append("                              INNER JOIN parada DES ON DES.parada_id = CA.destino_id ");
        sql.append(
                "                              INNER JOIN corrida CO ON ( CO.corrida_id = CA.corrida_id AND CO.feccorrida = CA.feccorrida ) ");
        sql.append("                              INNER JOIN empresa EM ON EM.empresa_id = CO.empresacorrida_id ");
        sql.append("                              INNER JOIN ruta RU ON RU.ruta_id = CO.ruta_id ");
        sql.append("                       WHERE  CA.activo = 1 AND RU.activo = 1 AND EM.activo = 1 AND ORI.activo = 1 AND DES.activo = 1  AND CO.activo = 1 ");
        // 'Todas' leaves the run filter out; otherwise only the cleaned ids are kept.
        sql.append(!corridasIds.equals("Todas") ? "\t    AND CA.CORRIDA_ID IN (" + corridasIds + ") " : " ");
        sql.append("\t\t                  AND CO.EMPRESACORRIDA_ID IN (" + empresaIds + ") ");
        sql.append("\t\t                  AND CA.FECCORRIDA BETWEEN to_date('").append(dataDe)
                .append("','dd/mm/yyyy HH24:mi:ss') AND to_date('").append(dataAte)
                .append("','dd/mm/yyyy HH24:mi:ss') ");
        sql.append("                          AND CA.motivocancelacion_id IS NULL ");

        if (StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)) {
            sql.append("                              AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
        }

        sql.append("                          AND CA.preciobase IS NOT NULL ");

        sql.append(bilhetesGratuitos ? " AND CA.PRECIOBASE >= 0 " : " AND CA.PRECIOBASE > 0 ");

        sql.append("                       GROUP BY RU.ruta_id, ");
        sql.append("                           EM.nombempresa, ");
        sql.append("                           ORI.DESCPARADA, ");
        sql.append("                           DES.DESCPARADA, ");
        sql.append("                           ORI.parada_id, ");
        sql.append("                           DES.parada_id, ");
        sql.append("                           CA.numkmviaje, ");
        sql.append("                           CO.corrida_id, ");
        sql.append("                           RU.descruta, ");
        sql.append("                           RU.indsentidoida, ");
        sql.append("                           CA.preciobase ) RESULTADO ");

        // Joining to the route's active segments keeps only stop pairs that exist as a stretch of
        // the route; TR.cantkmreal then joins the grouping.
        sql.append("                      INNER JOIN ruta_combinacion RS on RS.ruta_Id = RESULTADO.ruta_id ");
        sql.append(
                "                      INNER JOIN tramo TR ON TR.tramo_id  = RS.tramo_id and (TR.origen_id = RESULTADO.ORIGEN_ID and TR.destino_id = RESULTADO.destino_id) ");
        sql.append("                WHERE RS.activo = 1 AND TR.activo = 1 ");

        sql.append("                GROUP BY RESULTADO.nombempresa, ");
        sql.append("                    RESULTADO.corrida_id, ");
        sql.append("                    RESULTADO.fechorsalida, ");
        sql.append("                    RESULTADO.origem, ");
        sql.append("                    RESULTADO.destino, ");
        sql.append("                    RESULTADO.origen_id, ");
        sql.append("                    RESULTADO.destino_id, ");
        sql.append("                    TR.cantkmreal, ");
        sql.append("                    RESULTADO.km_tramo, ");
        sql.append("                    RESULTADO.ruta_id, ");
        sql.append("                    RESULTADO.descruta, ");
        sql.append("                    RESULTADO.indsentidoida, ");
        sql.append("                    RESULTADO.absolutos, ");
        sql.append("                    RESULTADO.receita, ");
        sql.append("                    RESULTADO.preciobase, ");
        sql.append("                    RESULTADO.IMPORTETAXAEMBARQUE,");
        sql.append("                    RESULTADO.IMPORTEPEDAGIO ) RESULTADO_2 ");
        // This grouping lists every selected column, folding rows that became identical, e.g.
        // pairs matched by two segments that differed only in kilometres.
        sql.append("        GROUP BY RESULTADO_2.nombempresa, ");
        sql.append("            RESULTADO_2.corrida_id, ");
        sql.append("            RESULTADO_2.fechorsalida, ");
        sql.append("            RESULTADO_2.origem, ");
        sql.append("            RESULTADO_2.destino, ");
        sql.append("            RESULTADO_2.km_tramo, ");
        sql.append("            RESULTADO_2.ruta_id, ");
        sql.append("            RESULTADO_2.descruta, ");
        sql.append("            RESULTADO_2.indsentidoida, ");
        sql.append("            RESULTADO_2.absolutos, ");
        sql.append("            RESULTADO_2.receita, ");
        sql.append("            RESULTADO_2.preciobase, ");
        sql.append("            RESULTADO_2.viagens, ");
        sql.append("            RESULTADO_2.km_corrida, ");
        sql.append("            RESULTADO_2.disponibilidade, ");
        sql.append("            RESULTADO_2.absoluto_total_corrida, ");
        sql.append("            RESULTADO_2.IMPORTETAXAEMBARQUE, ");
        sql.append("            RESULTADO_2.IMPORTEPEDAGIO, ");
        sql.append("            RESULTADO_2.origen_id, ");
        sql.append("            RESULTADO_2.destino_id ");
        sql.append("        ORDER  BY RESULTADO_2.corrida_id) T1 ");

        // T2 gives one row per run with the summed equivalent count of all its stop pairs and base
        // prices.
        sql.append("       INNER JOIN (SELECT RESULTADO_2.corrida_id CORRIDA_2, ");
        sql.append("                          Sum(RESULTADO_2.equivalente) EQUIVALENTE_TOTAL_CORRIDA ");
        sql.append("                   FROM  (SELECT RESULTADO.*, ");
        // Equivalent count: ticket kilometres divided by the summed segment kilometres (a 0 km
        // segment counts as 1, so there is no division by zero), times the tickets with that stop
        // pair and price. Example: 120 km over a 240 km segment with 10 tickets gives 5.
        sql.append("                              ( RESULTADO.km_tramo /  Sum(CASE WHEN TR.cantkmreal = 0 THEN 1  else TR.cantkmreal end)  ) * ( ");
        sql.append("                               SELECT Count(*) ");
        sql.append("                           FROM boleto CA ");
        sql.append(
                "                                 INNER JOIN corrida CO ON ( CO.corrida_id = CA.corrida_id AND CO.feccorrida = CA.feccorrida ) ");
        sql.append("                                 INNER JOIN parada PO ON CA.origen_id = PO.parada_id ");
        sql.append("                                 INNER JOIN parada PD ON CA.destino_id = PD.parada_id ");
        sql.append("                           WHERE CA.activo = 1 ");
        sql.append("                                 AND CO.activo = 1 ");
        sql.append("\t\t                         AND CO.EMPRESACORRIDA_ID IN (" + empresaIds + ") ");
        sql.append("                                 AND CA.corrida_id = RESULTADO.corrida_id ");
        sql.append("\t\t                         AND CA.FECCORRIDA BETWEEN to_date('").append(dataDe)
                .append("','dd/mm/yyyy HH24:mi:ss') AND to_date('").append(dataAte)
                .append("','dd/mm/yyyy HH24:mi:ss') ");
        sql.append("                                 AND CA.motivocancelacion_id IS NULL ");

        if (StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)) {
            sql.append("                                 AND CA.CATEGORIA_ID <> ").append(CONSTANTE_GRATUIDADE_CRIANCA);
        }

        sql.append("                                 AND CA.preciobase IS NOT NULL ");
        // Matching RESULTADO.preciobase carries over the free-ticket filter of the inner query,
        // which this count does not repeat.
        sql.append("                                 AND CA.preciobase = RESULTADO.preciobase ");
        // Here RESULTADO.origem and destino hold stop ids, not descriptions as in T1.
        sql.append("                                 AND PO.parada_id = RESULTADO.origem ");
        sql.append("                                 AND PD.parada_id = RESULTADO.destino) ");
        sql.append("                                 EQUIVALENTE ");
        sql.append("                          FROM  (SELECT CO.corrida_id CORRIDA_ID, ");
        sql.append("                                        ORI.parada_id ORIGEM, ");
        sql.append("                                        DES.parada_id DESTINO, ");
        sql.append("                                        CA.numkmviaje KM_TRAMO, ");
        sql.append("                                        RU.ruta_id, ");
        sql.append("                                        CA.preciobase, ");
        sql.append("                                        CO.origen_id, ");
        sql.append("                                        CO.destino_id ");
        sql.append("                                 FROM   boleto CA ");
        sql.append("                                        INNER JOIN parada ORI ON ORI.parada_id = CA.origen_id ");
        sql.append("                                        INNER JOIN parada DES ON DES.parada_id = CA.destino_id ");
        sql.append(
                "                                        INNER JOIN corrida CO ON ( CO.corrida_id = CA.corrida_id AND CO.feccorrida = CA.feccorrida ) ");
        sql.append(
                "                                        INNER JOIN empresa EM ON EM.empresa_id = CO.empresacorrida_id ");
        sql.append("                                        INNER JOIN ruta RU ON RU.ruta_id = CO.ruta_id ");
        sql.append("                                 WHERE  CA.activo = 1 AND RU.activo = 1 AND EM.activo = 1 AND ORI.activo = 1 AND DES.activo = 1 ");
        sql.append("                                        AND CO.activo = 1 ");
        sql.append("                                       AND CO.EMPRESACORRIDA_ID IN (" + empresaIds + ") ");
        sql.append("\t\t                                AND CA.FECCORRIDA BETWEEN to_date('").append(dataDe)
                .append("','dd/mm/yyyy HH24:mi:ss') AND to_date('").append(dataAte)
                .append("','dd/mm/yyyy HH24:mi:ss') ");
        sql.append("                                        AND CA.motivocancelacion_id IS NULL ");

        if (StringUtils.isNotBlank(CONSTANTE_GRATUIDADE_CRIANCA)) {
            sql.append("                                        AND CA.CATEGORIA_ID <> ")
                    .append(CONSTANTE_GRATUIDADE_CRIANCA);
        }

        sql.append("                                        AND CA.preciobase IS NOT NULL ");

        sql.append(bilhetesGratuitos ? " AND CA.PRECIOBASE >= 0 " : " AND CA.PRECIOBASE > 0 ");

        sql.append("                                 GROUP  BY RU.ruta_id, ");
        sql.append("                                           EM.nombempresa, ");
        sql.append("                                           ORI.parada_id, ");
        sql.append("                                           DES.parada_id, ");
        sql.append("                                           CA.numkmviaje, ");
        sql.append("                                           CO.corrida_id, ");
        sql.append("                                           RU.descruta, ");
        sql.append("                                           RU.indsentidoida, ");
        sql.append("                                           CA.preciobase, ");
        sql.append("                                           CO.origen_id,");
        sql.append("                                           CO.destino_id ");
        sql.append("                                           ) RESULTADO ");

        sql.append("                                INNER JOIN ruta_combinacion RS on RS.ruta_Id = RESULTADO.ruta_id ");
        sql.append(
                "                                INNER JOIN tramo TR ON TR.tramo_id  = RS.tramo_id and (TR.origen_id = RESULTADO.ORIGEN_ID and TR.destino_id = RESULTADO.destino_id) ");
        sql.append("                          WHERE RS.activo = 1 AND TR.activo = 1 ");
        // Rows stay separate per base price, and T2's outer grouping then sums them per run.
        sql.append("                          GROUP BY RESULTADO.corrida_id, ");
        sql.append("                                    RESULTADO.origem, ");
        sql.append("                                    RESULTADO.destino, ");
        sql.append("                                    RESULTADO.km_tramo, ");
        sql.append("                                    RESULTADO.ruta_id, ");
        sql.append("                                    RESULTADO.origen_id, ");
        sql.append("                                    RESULTADO.destino_id, ");
        sql.append("                                    RESULTADO.preciobase) RESULTADO_2 ");
        sql.append("                   GROUP  BY RESULTADO_2.corrida_id ");
        sql.append("                   ORDER  BY RESULTADO_2.corrida_id)T2 ");
        // An inner join, so only runs present in both T1 and T2 produce rows.
        sql.append("               ON T1.corrida_1 = T2.corrida_2 ");

        System.out.println(sql.toString());
        return sql.toString();
    }

    /**
     * Map key for one stop in getPesoOperacional. As a non-static inner class, each instance is
     * tied to the report that created it.
     */
    public class ParadaRelatorioOD {
        private String descParada;
        private String cveParada;
        private Integer numSecuencia;

        public ParadaRelatorioOD(String descParada, String cveParada, Integer numSecuencia) {
            this.descParada = descParada;
            this.cveParada = cveParada;
            this.numSecuencia = numSecuencia;
        }

        public String getDescParada() {
            return descParada;
        }

        public void setDescParada(String descParada) {
            this.descParada = descParada;
        }

        public Integer getNumSecuencia() {
            return numSecuencia;
        }

        public void setNumSecuencia(Integer numSecuencia) {
            this.numSecuencia = numSecuencia;
        }

        public String getCveParada() {
            return cveParada;
        }

        public void setCveParada(String cveParada) {
            this.cveParada = cveParada;
        }

        /**
         * The hash mixes the enclosing report, stop key and description; numSecuencia is left out,
         * in line with equals.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + getOuterType().hashCode();
            result = prime * result + ((cveParada == null) ? 0 : cveParada.hashCode());
            result = prime * result + ((descParada == null) ? 0 : descParada.hashCode());
            return result;
        }

        /**
         * Equal only within the same report object and when key and description both match; a null
         * field equals only another null.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            ParadaRelatorioOD other = (ParadaRelatorioOD) obj;
            if (!getOuterType().equals(other.getOuterType())) {
                return false;
            }
            if (cveParada == null) {
                if (other.cveParada != null) {
                    return false;
                }
            } else if (!cveParada.equals(other.cveParada)) {
                return false;
            }
            if (descParada == null) {
                if (other.descParada != null) {
                    return false;
                }
            } else if (!descParada.equals(other.descParada)) {
                return false;
            }
            return true;
        }

        private RelatorioOrigemDestino getOuterType() {
            return RelatorioOrigemDestino.this;
        }
    }

    /**
     * Gets constanteService from the Spring context held by AppContext at call time, not from an
     * injected field. Returns an empty string when no constant has the given name.
     */
    private String buscarConstante(String nomeConstante) {

        ConstanteService constanteService = (ConstanteService) AppContext.getApplicationContext()
                .getBean("constanteService");

        Constante constante = constanteService.buscarPorNomeConstante(nomeConstante);

        if (constante != null) {
            return constante.getValorconstante();
        }

        return "";
    }

    /**
     * Maps a NULL numeric column to zero, so sums and report fields get a number.
     */
    private BigDecimal limpaNulo(BigDecimal val) {
        if (val == null ) {
            return BigDecimal.ZERO;
        }
        return val;
    }

    /**
     * Each comma part is trimmed and parsed as a long. Anything non-numeric, an empty part as in
     * '1,,2', or an empty string throws NumberFormatException out of the constructor. null and
     * 'Todas' are returned untouched. Example: '007, 12' becomes '7,12'.
     */
    private String normalizarIds(String ids) {
        if (ids == null || "Todas".equals(ids)) {
            return ids;
        }
        StringBuilder sb = new StringBuilder();
        for (String parte : ids.split(",")) {
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(Long.parseLong(parte.trim()));
        }
        return sb.toString();
    }

    /**
     * Doubles each single quote, so the value can sit inside a quoted SQL literal; a null input
     * comes back null.
     */
    private String literalTexto(String valor) {
        return StringUtils.replace(valor, "'", "''");
    }

}
