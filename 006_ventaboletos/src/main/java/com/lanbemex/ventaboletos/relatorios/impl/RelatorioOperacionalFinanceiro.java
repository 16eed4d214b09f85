/*
 * Builds the data for an operational-financial report. For a cut-date range and a currency, it
 * sums ticket amounts from the caja table per route, origin–destination pair and sale type, then
 * hands the rows to JasperReports as a bean collection. The constructor only registers an
 * anonymous DataSource. Its initDados reads the parameter map, builds the SQL with getSql, binds
 * the named parameters, maps each row to a RelatorioOperacionalFinanceiroBean and passes the list
 * to setLsDadosRelatorio. getSql and the binding code must agree on which named parameters exist,
 * because the optional company filter is added or left out in both places under the same test.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioOperacionalFinanceiroBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.log4j.Logger;

/**
 * Relatorio subclass whose rows come from the custom data source registered in the constructor.
 */
public class RelatorioOperacionalFinanceiro extends Relatorio {
    
    /**
     * Holds the rows of the last query. initDados assigns it a new list on every run, even when
     * that list stays empty.
     */
    private List<RelatorioOperacionalFinanceiroBean> lsDadosRelatorio;
    private static Logger log = Logger.getLogger(RelatorioOperacionalFinanceiro.class);
    
    public RelatorioOperacionalFinanceiro(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);
        
        // Registers the loader instead of querying here, so the database is only read when
        // initDados is called. The DataSource built with this report reads the connection and
        // parameters back through relatorio.
        this.setCustomDataSource(new DataSource(this) {
                                     @Override
                                     public void initDados() throws Exception {
                                         
                                         Connection conexao = null;
                                         try {
                                             
                                             conexao = relatorio.getConexao();
                                             Map<String, Object> parametros = relatorio.getParametros();
                                             // Dates arrive as text and get a time suffix so the
                                             // BETWEEN filter covers whole days: the start gets
                                             // 00:00:00 and the end gets 23:59:59.
                                             String fecInicioVenda = null;
                                             if (parametros.get("fecInicioVenda") != null)
                                                 fecInicioVenda = parametros.get("fecInicioVenda").toString() + " 00:00:00";
                                             
                                             String fecFinalVenda = null;
                                             if (parametros.get("fecFinalVenda") != null)
                                                 fecFinalVenda = parametros.get("fecFinalVenda").toString() + " 23:59:59";
                                             
                                             // tramoIds and linhaIds are required: calling
                                             // toString on an absent value throws, and the catch
                                             // below logs and rethrows it. The value "Todas"
                                             // switches each filter off in getSql.
                                             String tramoIds = parametros.get("tramoIds").toString();
                                             String linhaIds = parametros.get("linhaIds").toString();
                                             // empresa and MOEDA_ID default to an empty string
                                             // when absent.
                                             String empresa = parametros.get("empresa") != null ? parametros.get("empresa").toString() : "";
                                             String moeda = parametros.get("MOEDA_ID") != null ? parametros.get("MOEDA_ID").toString() : "";
                                             
                                             String sql =
                                                         getSql(fecInicioVenda, fecFinalVenda, linhaIds, tramoIds, empresa);
                                             
                                             // The pattern must match the date text plus the
                                             // appended time, so the date parameters are expected
                                             // as dd/MM/yyyy. Any other text makes parse throw
                                             // ParseException.
                                             SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
                                             
                                             NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
                                             
                                             if (fecInicioVenda != null) {
                                                 stmt.setTimestamp("fecInicioVenda",
                                                                   new Timestamp(sdf.parse(fecInicioVenda).getTime()));
                                             }
                                             if (fecFinalVenda != null) {
                                                 stmt.setTimestamp("fecFinalVenda",
                                                                   new Timestamp(sdf.parse(fecFinalVenda).getTime()));
                                             }

                                             // empresa_id is bound only under the same non-empty
                                             // test that getSql uses to add the :empresa_id
                                             // clause, so the statement gets this parameter
                                             // exactly when the SQL contains it.
                                             if (empresa != null && !empresa.equals("")) {
                                                 stmt.setInt("empresa_id", Integer.parseInt(empresa));
                                             }
                                             
                                             // Always bound because the SQL always filters on
                                             // :MOEDA_ID. An empty or non-numeric MOEDA_ID makes
                                             // parseInt throw NumberFormatException.
                                             stmt.setInt("MOEDA_ID", Integer.parseInt(moeda));                                             
                                             
                                             ResultSet rset = null;
                                             rset = stmt.executeQuery();
                                             
                                             lsDadosRelatorio = new ArrayList<RelatorioOperacionalFinanceiroBean>();
                                             RelatorioOperacionalFinanceiroBean bean;
                                             
                                             // Each row is one group of the outer query, so qtde
                                             // is already a ticket count and the money columns are
                                             // already sums.
                                             while (rset.next()) {
                                                 bean = new RelatorioOperacionalFinanceiroBean();
                                                 
                                                 // JDBC looks up column labels without regard to
                                                 // case, so "descRuta" finds DESCRUTA and "ruta"
                                                 // finds the ruta alias.
                                                 bean.setDescRuta(rset.getString("descRuta"));
                                                 bean.setRuta(rset.getInt("ruta"));
                                                 bean.setDescTramo(rset.getString("descTramo"));
                                                 bean.setQtde(rset.getInt("qtde"));
                                                 bean.setTarifa(rset.getBigDecimal("tarifa"));
                                                 bean.setTaxaembarque(rset.getBigDecimal("taxaembarque"));
                                                 bean.setPedagio(rset.getBigDecimal("pedagio"));
                                                 bean.setOutros(rset.getBigDecimal("outros"));
                                                 bean.setSeguro(rset.getBigDecimal("seguro"));
                                                 bean.setTipo(rset.getString("tipo"));
                                                 
                                                 lsDadosRelatorio.add(bean);
                                             }
                                             
                                             log.info("TAMANHO == null ? " + (lsDadosRelatorio == null));
                                             // With no rows the collection data source is never
                                             // set, so an empty result gives the report no bean
                                             // collection from this loader.
                                             if (lsDadosRelatorio.size() > 0) {
                                                 log.info("TAMANHO DA LISTA: " + lsDadosRelatorio.size());
                                                 setLsDadosRelatorio(lsDadosRelatorio);
                                             }

                                         } catch (Exception e) {
                                             // Logs and prints the failure, then rethrows the same
                                             // exception so the caller sees it.
                                             log.error("Erro na gera\ufffd\ufffdo do relatorio Operacional Financeiro: \n" + e);
                                             e.printStackTrace();
                                             throw e;
                                         }
                                     }
                                 });
        
    }
    
    /**
     * Set dados para o relatório
     * 
     * @param lsDadosRelatorio
     */
    public void setLsDadosRelatorio(List<RelatorioOperacionalFinanceiroBean> lsDadosRelatorio) {
        // Wraps the list in a JRBeanCollectionDataSource, so each bean becomes one report row read
        // through its getters, and keeps the list in the field.
        log.info("Setando dados do relatorio Operacional Financeiro ");
        this.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
        this.lsDadosRelatorio = lsDadosRelatorio;
        log.info("depois de Setar dados do relatorio Operacional Financeiro ");
    }
    
    /**
     * Empty: this report reads its parameters straight from the map inside initDados.
     */
    @Override
    protected void processaParametros() throws Exception {
    
    }
    
    /**
     * Only the id lists are spliced into the text. Dates, currency and company stay named
     * parameters, and the date arguments are not read because the range is always written as
     * :fecInicioVenda and :fecFinalVenda.
     */
    private String getSql(String fecInicioVenda, String fecFinalVenda, String linha, String tramo, String empresa) {
        StringBuilder sql = new StringBuilder();
        
        sql.append("  SELECT ");
        // The segment label is built from the ticket's own origin and destination stops, not from
        // the TRAMO table.
        sql.append("     origem || ' x ' ||  destino as DESCTRAMO, ");
        sql.append("     DESCRUTA, ");
        sql.append("     count(caja_id) as qtde, ");
        sql.append("     SUM(tarifa) as tarifa,  ");
        sql.append("     SUM(taxaembarque) as taxaembarque,  ");
        sql.append("     SUM(pedagio) as pedagio,  ");
        sql.append("     SUM(outros) as outros,  ");
        sql.append("     SUM(seguro) as seguro, ");
        sql.append("     tipo, ");
        sql.append("     ruta_id as ruta ");
        // The inner query yields one row per ticket, and the outer query groups those rows,
        // counting tickets and summing amounts. Example: two VENDA NORMAL tickets on one route
        // between the same stops, with tarifa 10 and 15, give one row with qtde 2 and tarifa 25.
        sql.append("  from ( ");
        sql.append("     SELECT  ");
        // The join to CORRIDA_TRAMO repeats a ticket once per segment of its run. Since no segment
        // column is selected, DISTINCT collapses those copies and each ticket is counted once.
        sql.append("      \t distinct ");
        sql.append("         ORI.DESCPARADA  as origem, ");
        sql.append("         DES.DESCPARADA  as destino, ");
        sql.append("         r.ruta_id, ");
        sql.append("         r.DESCRUTA, ");
        sql.append("         c.TIPOVENTA_ID as tipoVenda, ");
        sql.append("         c.caja_id, ");
        // COALESCE turns missing amounts into 0, so the outer SUM adds them as zero.
        sql.append("         COALESCE(c.PRECIOPAGADO, 0) as tarifa,  ");
        sql.append("         COALESCE(c.IMPORTETAXAEMBARQUE, 0) as taxaembarque,  ");
        sql.append("         COALESCE(c.IMPORTEPEDAGIO, 0) as pedagio,  ");
        sql.append("         COALESCE(c.IMPORTEOUTROS, 0) as outros,  ");
        sql.append("         COALESCE(c.IMPORTESEGURO, 0) as seguro, ");
        sql.append("         (case  ");
        sql.append("           when (r.INDSENTIDOIDA = 1)  ");
        sql.append("           then 'I'  ");
        sql.append("           else 'V'  ");
        sql.append("         end)  as sentido, ");
        sql.append("         ( ");
        sql.append("           (  ");
        // CASE takes the first branch that matches, so the order matters. Example: an uncancelled
        // ticket with indreimpresion 0, FECVENTADIGITA null, PORCCATEGORIA 50 and a type outside
        // the excluded list is VENDA NORMAL. With PORCCATEGORIA 100 it fails the "<> 100" test,
        // skips VENDA TRANSITO because FECVENTADIGITA is null, and gets the category description.
        // A ticket matching no branch gets a null tipo, which is grouped as its own row.
        sql.append("            CASE  ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NULL ");
        sql.append("              AND (c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,12,18,99))  ");
        sql.append("              THEN 'VENDA NORMAL'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NOT NULL ");
        sql.append("              AND (c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,12,18,99,9,39))  ");
        sql.append("              THEN 'VENDA TRANSITO'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NULL ");
        sql.append("              AND c.PORCCATEGORIA > 0 ");
        sql.append("              AND (c.INDREMOTOINVERSO     IS NULL OR c.INDREMOTOINVERSO        =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID not in (5,12,18,99))  ");
        sql.append("              THEN cat.DESCCATEGORIA ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NOT NULL ");
        sql.append("              AND ( c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0)");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID in (9,39))  ");
        // Selected for types 9 or 39: the 'VENDA TRANSITO' branch above has the same
        // conditions but excludes these types.
        sql.append("              THEN 'VENDA ANTECIPADA'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.FECVENTADIGITA IS NULL ");
        sql.append("              AND ( c.PORCCATEGORIA <> 100 OR  c.PORCCATEGORIA IS NULL ) ");
        sql.append("              AND (c.INDREMOTOINVERSO IS NULL OR c.INDREMOTOINVERSO =0) ");
        sql.append("              AND (c.INDSTATUSBOLETO <> 'E' AND c.TIPOVENTA_ID in (99))  ");
        sql.append("              THEN 'VENDA EMBARCADA'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND (c.INDSTATUSBOLETO = 'V' AND c.TIPOVENTA_ID = 5)  ");
        sql.append("              THEN 'VENDA CENTRAL TELEFONICA'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND (c.INDSTATUSBOLETO = 'V' AND c.TIPOVENTA_ID = 18)  ");
        sql.append("              THEN 'VENDA PRE-PAGA'  ");
        sql.append("               ");
        // This is the only branch that accepts indreimpresion = 1, and it also requires status 'E'
        // and type 5, 12 or 18.
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL  AND c.indreimpresion = 1");
        sql.append("              AND (c.INDSTATUSBOLETO = 'E' AND c.TIPOVENTA_ID in (5,12,18))  ");
        sql.append("              THEN 'IMPRESSAO POSTERIOR'  ");
        sql.append("               ");
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NULL AND c.indreimpresion = 0 ");
        sql.append("              AND c.INDSTATUSBOLETO = 'V' AND c.TIPOVENTA_ID = 12  ");
        sql.append("              THEN 'VENDA INTERNET' ");
        sql.append("               ");
        // Every cancelled ticket with indreimpresion 0 lands here, whatever its type or status,
        // because every earlier branch requires MOTIVOCANCELACION_ID to be null.
        sql.append("              WHEN c.MOTIVOCANCELACION_ID IS NOT NULL AND c.indreimpresion = 0 ");
        sql.append("\t\t     THEN 'CANCELADO' ");
        sql.append("\t\t   END)  ");
        sql.append("    ) AS tipo ");
        sql.append("FROM caja c  ");
        // The inner joins drop tickets without a matching brand, company or category. The
        // remaining joins are left joins, so a ticket keeps its row with nulls when its route, run
        // or segment is missing or inactive.
        sql.append("  INNER JOIN MARCA ma on c.marca_id = ma.marca_id  ");
        sql.append("  INNER JOIN EMPRESA emp on ma.empresa_id = emp.empresa_id  ");
        sql.append("  INNER JOIN CATEGORIA cat on c.categoria_id = cat.categoria_id ");
        sql.append("  LEFT JOIN TIPO_VENTA tv ON tv.TIPOVENTA_ID = c.TIPOVENTA_ID  ");
        sql.append("  LEFT JOIN RUTA r ON r.RUTA_ID = c.RUTA_ID and r.ACTIVO = 1 ");
        sql.append("  LEFT JOIN CORRIDA cor ON c.CORRIDA_ID = cor.CORRIDA_ID and cor.FECCORRIDA = c.FECCORRIDA and cor.ACTIVO = 1 ");
        sql.append("  LEFT JOIN CORRIDA_TRAMO ct ON ct.CORRIDA_ID = cor.CORRIDA_ID and ct.FECCORRIDA = cor.FECCORRIDA and ct.ACTIVO = 1 ");
        sql.append("  LEFT JOIN TRAMO t ON t.TRAMO_ID = ct.TRAMO_ID and t.ACTIVO = 1 ");
        sql.append("  LEFT JOIN parada ORI ON ORI.parada_id = c.origen_id ");
        sql.append("  LEFT JOIN parada DES ON DES.parada_id = c.destino_id ");
        sql.append(" where c.ACTIVO = 1  ");
        // Sale type 6 is never reported.
        sql.append("    AND c.tipoventa_id <> 6 ");
        // BETWEEN is inclusive at both ends, and the range applies to feccorte.
        sql.append("    AND c.feccorte BETWEEN :fecInicioVenda AND :fecFinalVenda ");
        // NVL treats tickets with a null MONEDA_ID as currency 1.
        sql.append("    AND NVL(c.MONEDA_ID, 1) = :MOEDA_ID ");

        // id lists are concatenated into the query, so only digits and commas are kept
        if (tramo != null && !tramo.equals("Todas"))
        sql.append(" AND t.TRAMO_ID in (").append(tramo.replaceAll("[^0-9,]", "")).append(")  ");

        // The filter compares r.ruta_id, so when a list is given, tickets whose route join found
        // no active row are dropped. The segment filter above behaves the same way with
        // t.TRAMO_ID.
        if (linha != null && !linha.equals("Todas"))
        sql.append(" AND r.ruta_id in (").append(linha.replaceAll("[^0-9,]", "")).append(")  ");

        // empresa is never null here because initDados passes an empty string for an absent value.
        // The filter applies to c.empresacorrida_id, not to the emp table reached through MARCA.
        if (!empresa.isEmpty())
        sql.append("AND c.empresacorrida_id = :empresa_id   ");

        // Closes the derived table. The grouping lists every non-aggregated outer column,
        // including tipo, so each sale type gets its own row per route and stop pair.
        sql.append("  ) dados  ");
        sql.append("  GROUP BY  ");
        sql.append("     origem, ");
        sql.append("     destino,  ");
        sql.append("     descruta,  ");
        sql.append("     tipo, ");
        sql.append("     ruta_id ");
        // The beans reach the report in this order: route description, then origin, destination
        // and type.
        sql.append(" ORDER BY descruta, origem, destino, tipo ");
        
        return sql.toString();
    }

}
