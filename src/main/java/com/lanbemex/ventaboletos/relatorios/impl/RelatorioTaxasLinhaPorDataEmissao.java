/*
 * Builds a report of boarding fees, tolls and insurance sold per route, company and point of sale
 * over a date range. The constructor registers a data source whose initDados runs the grouped
 * query from getSql, binding the date, company, origin and destination filters. For each row it
 * can subtract ICMS from each unit amount through CalculoImposto and then rebuild that amount's
 * total from the sold count. Each row becomes a RelatorioTaxasLinhaBean and is kept only if it
 * matches a selected tax kind. The kept rows are handed to JasperReports through
 * setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.negocio.CalculoImposto;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ExceptionConfiguracao;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioTaxasLinhaBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 *
 * Classe que gera o relatório taxas na linha por data de emissão
 *
 */
public class RelatorioTaxasLinhaPorDataEmissao extends Relatorio {

    /**
     * Rows kept by the last initDados run; it is rebuilt from empty on each run and assigned again
     * by setLsDadosRelatorio.
     */
    private List<RelatorioTaxasLinhaBean> lsDadosRelatorio;

    /**
     * Expects these parameters: TIPO_DATA, DATA_INICIAL, DATA_FINAL, NUMPUNTOVENTA, and the
     * Boolean flags B_SUBTRAIR_NO_SHOW, B_SUBTRAIR_ICMS, IS_TX_EMBARQUE, IS_PEDAGIO, IS_SEGURO and
     * IS_SEGUROOPCIONAL. Each flag is unboxed, so leaving one out throws NullPointerException.
     * EMPRESA_ID, ORIGEN_ID and DESTINO_ID are optional.
     */
    public RelatorioTaxasLinhaPorDataEmissao(Map<String, Object> parametros, Connection conexao) throws Exception {
        super(parametros, conexao);

        // Runs before any of the per-row CalculoImposto.getValorImposto calls made in initDados.
        CalculoImposto.limpaCache();

        setCustomDataSource(false, new DataSource(this) {
            // Reads the data when the report framework asks for it. It uses the connection and
            // parameters of the enclosing report.
            @Override
            public void initDados() throws Exception {
                Connection conexao = relatorio.getConexao();
                Map<String, Object> parametros = relatorio.getParametros();

                // Either the literal "Todas", which means no point-of-sale filter, or a
                // comma-separated list of numeric ids that getSql puts into the SQL.
                String puntosVentaIds = (String) parametros.get("NUMPUNTOVENTA");
                Boolean isSubNoShow = (Boolean) parametros.get("B_SUBTRAIR_NO_SHOW");

                Boolean isTxEmbarque = (Boolean) parametros.get("IS_TX_EMBARQUE");
                Boolean isPedagio = (Boolean) parametros.get("IS_PEDAGIO");
                Boolean isSeguro = (Boolean) parametros.get( "IS_SEGURO" );
                Boolean isSeguroW2I = (Boolean) parametros.get( "IS_SEGUROOPCIONAL" );

                lsDadosRelatorio = new ArrayList<RelatorioTaxasLinhaBean>();
                // The no-show flag and the point-of-sale list change the SQL text itself. Every
                // other filter is a bind parameter.
                String sql = getSql(puntosVentaIds, isSubNoShow);

                NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
                ResultSet rset = null;
                try {

                // TIPO_DATA chooses the column the date range applies to: 1 for sale time, 2 for
                // trip date. Any other value makes DECODE return NULL, so the query returns no
                // rows.
                stmt.setInt("TIPO_DATA", (Integer) parametros.get("TIPO_DATA"));
                stmt.setTimestamp("DATA_INICIAL", new Timestamp(DateUtil.inicioFecha(
                        (Date) parametros.get("DATA_INICIAL")).getTime()));
                stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha(
                        (Date) parametros.get("DATA_FINAL")).getTime()));

                // A null company is bound as SQL NULL. COALESCE then compares the column with
                // itself, so all companies match.
                if(parametros.get("EMPRESA_ID") != null)
                    stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
                else
                    stmt.setNull("EMPRESA_ID", Types.INTEGER);

                // A missing origin, or the -1 sentinel, is bound as NULL and so removes the origin
                // filter. DESTINO_ID below follows the same rule.
                if(parametros.get("ORIGEN_ID") != null && parametros.get("ORIGEN_ID") != "" && ((Integer) parametros.get("ORIGEN_ID")) != -1)
                    stmt.setInt("ORIGEN_ID", (Integer) parametros.get("ORIGEN_ID"));
                else
                    stmt.setNull("ORIGEN_ID", Types.INTEGER);

                if(parametros.get("DESTINO_ID") != null && parametros.get("DESTINO_ID") != "" && ((Integer) parametros.get("DESTINO_ID")) != -1)
                    stmt.setInt("DESTINO_ID", (Integer) parametros.get("DESTINO_ID"));
                else
                    stmt.setNull("DESTINO_ID", Types.INTEGER);

                rset = stmt.executeQuery();

                while (rset.next()) {
                    Boolean isValidado = false;
                    BigDecimal valorIcms =  BigDecimal.ZERO;
                    // When ICMS subtraction is off, the tax stays zero and the amounts are used as
                    // the query returns them.
                    if((Boolean) parametros.get("B_SUBTRAIR_ICMS") == false){
                        valorIcms =  BigDecimal.ZERO;
                    }else{
                        valorIcms = rset.getBigDecimal("ICMS") == null? BigDecimal.ZERO : rset.getBigDecimal("ICMS");
                    }

                    // This is 'S' when the origin and destination cities are in different states,
                    // otherwise 'N'. It goes to the tax calculation together with the origin state
                    // and company.
                    String indInterestadual = rset.getString("INTERESTADUAL");
                    Integer idEstado = rset.getInt("ORIGEM_ESTADO_ID");
                    Integer empresaId = rset.getInt("EMPRESA_ID");

                    BigDecimal importeTaxaEmbarque = rset.getBigDecimal("IMPORTETAXAEMBARQUE") == null? BigDecimal.ZERO : rset.getBigDecimal("IMPORTETAXAEMBARQUE");
                    BigDecimal importePedagio = rset.getBigDecimal("IMPORTEPEDAGIO") == null? BigDecimal.ZERO : rset.getBigDecimal("IMPORTEPEDAGIO");
                    BigDecimal importeSeguro = rset.getBigDecimal("IMPORTESEGURO") == null? BigDecimal.ZERO : rset.getBigDecimal("IMPORTESEGURO");

                    BigDecimal totalEmbarque = rset.getBigDecimal("TOTAL_EMBARQUE") == null? BigDecimal.ZERO : rset.getBigDecimal("TOTAL_EMBARQUE");
                    BigDecimal totalPedagio = rset.getBigDecimal("TOTAL_PEDAGIO") == null? BigDecimal.ZERO : rset.getBigDecimal("TOTAL_PEDAGIO");
                    BigDecimal totalSeguro = rset.getBigDecimal("TOTAL_SEGURO") == null? BigDecimal.ZERO : rset.getBigDecimal("TOTAL_SEGURO");

                    String prefixo = rset.getString("PREFIXO") == null? "" : rset.getString("PREFIXO");
                    String cidadeOrigem = rset.getString("CIDADE_ORIGEM") == null? "" : rset.getString("CIDADE_ORIGEM");
                    String cidadeDestino = rset.getString("CIDADE_DESTINO") == null? "" : rset.getString("CIDADE_DESTINO");

                    String nombEmpresa = rset.getString("NOMBEMPRESA") == null? "" : rset.getString("NOMBEMPRESA");
                    String nombPuntoVenta = rset.getString("NOMBPUNTOVENTA") == null? "" : rset.getString("NOMBPUNTOVENTA");

                    BigDecimal embarque_vendidos = rset.getBigDecimal("EMBARQUE_VENDIDOS") == null? BigDecimal.ZERO : rset.getBigDecimal("EMBARQUE_VENDIDOS");
                    BigDecimal pedagio_vendidos = rset.getBigDecimal("PEDAGIO_VENDIDOS") == null? BigDecimal.ZERO : rset.getBigDecimal("PEDAGIO_VENDIDOS");
                    BigDecimal seguro_vendidos = rset.getBigDecimal("SEGURO_VENDIDOS") == null? BigDecimal.ZERO : rset.getBigDecimal("SEGURO_VENDIDOS");


                    BigDecimal qtdSeguroOpcionalCancelado = rset.getBigDecimal("QTD_SEGUROOPCIONALCANCELADO") == null
                    		? BigDecimal.ZERO : rset.getBigDecimal("QTD_SEGUROOPCIONALCANCELADO");

                    BigDecimal totalValorSeguroOpcionalCancelado = rset.getBigDecimal("TOTAL_SEG_CANCELADO") == null
                    		? BigDecimal.ZERO : rset.getBigDecimal("TOTAL_SEG_CANCELADO");

                    BigDecimal qtdSeguroOpcionalVendidos = rset.getBigDecimal("QTD_SEGUROOPCIONALVENDIDOS") == null
                    		? BigDecimal.ZERO : rset.getBigDecimal("QTD_SEGUROOPCIONALVENDIDOS");

                    BigDecimal totalValorseguroOpcionalVendido = rset.getBigDecimal("TOTAL_SEG_VENDIDO") == null
                    		? BigDecimal.ZERO : rset.getBigDecimal("TOTAL_SEG_VENDIDO");

                    RelatorioTaxasLinhaBean taxasLinha = new RelatorioTaxasLinhaBean();

                    // BigDecimal.equals also compares scale, so only an amount equal to ZERO at
                    // the same scale skips the calculation. Each tax kind is passed in its own
                    // argument slot of getValorImposto: boarding fee here, insurance and toll
                    // below. For example, a fee of 10.00 with a computed tax of 1.20 becomes 8.80.
                    if(!importeTaxaEmbarque.equals(BigDecimal.ZERO) && (Boolean) relatorio.getParametros().get("B_SUBTRAIR_ICMS")) {
                        valorIcms = CalculoImposto.getValorImposto(relatorio.getConexao(), idEstado, empresaId, indInterestadual, BigDecimal.ZERO, BigDecimal.ZERO, importeTaxaEmbarque, BigDecimal.ZERO);
                        importeTaxaEmbarque = MoneyHelper.subtrair(importeTaxaEmbarque, valorIcms);
                    }

                    taxasLinha.setIMPORTETAXAEMBARQUE(importeTaxaEmbarque);

                    if(!importePedagio.equals(BigDecimal.ZERO) && (Boolean) relatorio.getParametros().get("B_SUBTRAIR_ICMS")) {
                        valorIcms = CalculoImposto.getValorImposto(relatorio.getConexao(), idEstado, empresaId, indInterestadual, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, importePedagio);
                        importePedagio = MoneyHelper.subtrair(importePedagio, valorIcms);
                    }

                    taxasLinha.setIMPORTEPEDAGIO(importePedagio);

                    if(!importeSeguro.equals(BigDecimal.ZERO) && (Boolean) relatorio.getParametros().get("B_SUBTRAIR_ICMS")) {
                        valorIcms = CalculoImposto.getValorImposto(relatorio.getConexao(), idEstado, empresaId, indInterestadual, BigDecimal.ZERO, importeSeguro, BigDecimal.ZERO, BigDecimal.ZERO);
                        importeSeguro = MoneyHelper.subtrair(importeSeguro, valorIcms);
                    }

                    taxasLinha.setIMPORTESEGURO(importeSeguro);

                    // Once the unit amount is net of ICMS, the total is rebuilt as net unit times
                    // net sold count. With a net fee of 8.80 and 4 sold, the total is 35.20. If
                    // the flag is off, the summed total from SQL is kept.
                    if(!totalEmbarque.equals(BigDecimal.ZERO) && (Boolean) relatorio.getParametros().get("B_SUBTRAIR_ICMS")) {
                    	totalEmbarque = importeTaxaEmbarque.multiply(embarque_vendidos);
                    }

                    taxasLinha.setTOTAL_EMBARQUE(totalEmbarque);

                    if(!totalPedagio.equals(BigDecimal.ZERO) && (Boolean) relatorio.getParametros().get("B_SUBTRAIR_ICMS")) {
                    	totalPedagio = importePedagio.multiply(pedagio_vendidos);
                    }

                    taxasLinha.setTOTAL_PEDAGIO(totalPedagio);

                    if(!totalSeguro.equals(BigDecimal.ZERO) && (Boolean) relatorio.getParametros().get("B_SUBTRAIR_ICMS")) {
                    	totalSeguro = importeSeguro.multiply(seguro_vendidos);
                    }

                    taxasLinha.setTOTAL_SEGURO(totalSeguro);

                    taxasLinha.setPREFIXO(prefixo);
                    taxasLinha.setCIDADE_ORIGEM(cidadeOrigem);
                    taxasLinha.setCIDADE_DESTINO(cidadeDestino);
                    taxasLinha.setNOMBEMPRESA(nombEmpresa);
                    taxasLinha.setNOMBPUNTOVENTA(nombPuntoVenta);
                    taxasLinha.setEMBARQUE_VENDIDOS(embarque_vendidos);
                    taxasLinha.setPEDAGIO_VENDIDOS(pedagio_vendidos);
                    taxasLinha.setSEGURO_VENDIDOS(seguro_vendidos);

                    taxasLinha.setQtdSeguroOpcionalCancelado(qtdSeguroOpcionalCancelado);
                    taxasLinha.setTotalValorSeguroOpcionalCancelado(totalValorSeguroOpcionalCancelado);
                    taxasLinha.setQtdSeguroOpcionalVendidos(qtdSeguroOpcionalVendidos);
                    taxasLinha.setTotalValorseguroOpcionalVendido(totalValorseguroOpcionalVendido);

                    // A row is kept when at least one selected kind has a positive amount. The
                    // kinds are checked in order: boarding fee, insurance, toll, then optional
                    // insurance with a positive sold or cancelled value. The amounts checked are
                    // the ones after any ICMS subtraction.
                    if(importeTaxaEmbarque.doubleValue() > 0 && isTxEmbarque){
                        isValidado = true;
                    }else if(importeSeguro.doubleValue() > 0.0 && isSeguro){
                        isValidado = true;
                    }else if(importePedagio.doubleValue() > 0.0 && isPedagio){
                        isValidado = true;
                    } else if((taxasLinha.getTotalValorSeguroOpcionalCancelado().compareTo(BigDecimal.ZERO) == 1
                    		|| taxasLinha.getTotalValorseguroOpcionalVendido().compareTo(BigDecimal.ZERO) == 1) && isSeguroW2I){
                        isValidado = true;
                    }

                    taxasLinha.setFecHorventa(rset.getTimestamp("FECHORVENTA"));

                    // Rows that match none of the selected kinds are dropped entirely. They still
                    // cost their tax lookups above.
                    if(isValidado) lsDadosRelatorio.add(taxasLinha);
                }
                // An empty result never reaches setLsDadosRelatorio, so this code sets no
                // collection data source for it.
                if (lsDadosRelatorio.size() > 0) {
                    setLsDadosRelatorio(lsDadosRelatorio);
                }
                } finally {
                    // The nested finally still closes the statement when closing the result set
                    // throws.
                    try { if (rset != null) rset.close(); } finally { stmt.close(); }
                }
            }
        });
    }

    /**
     * Wraps the list in a JRBeanCollectionDataSource for JasperReports and also stores it in the
     * field.
     */
    public void setLsDadosRelatorio(List<RelatorioTaxasLinhaBean> lsDadosRelatorio) {
        setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
        this.lsDadosRelatorio = lsDadosRelatorio;
    }

    /**
     * The parameters are read directly inside initDados, so there is nothing to prepare here.
     */
    @Override
    protected void processaParametros() throws Exception {
    }

    /**
     * A configuration error (ExceptionConfiguracao) becomes an info message and the method returns
     * null. Any other exception is rethrown.
     */
    public HashMap<String, Object> getConfigImposto(Integer idEstado, Integer puntoVentaId) throws Exception {
        HashMap<String, Object> cacheConfig = null;
        try {
            cacheConfig =(HashMap) CalculoImposto.getConfigImpostoByEstadoOrigem(getConexao(), idEstado, puntoVentaId);
        } catch(Exception e) {
            if(!(e instanceof ExceptionConfiguracao))
                throw e;

            addInfoMsg(e.getMessage());
        }

        return cacheConfig;
    }

    /**
     * Builds Oracle-style SQL (DECODE) with named parameters. The no-show filter and the
     * point-of-sale list are added to the text only when requested.
     */
    private String getSql(String puntosVentaIds, Boolean isSubNoShow){
        StringBuilder sql = new StringBuilder();

        sql.append(" SELECT RT.PREFIXO, ");

        sql.append("        PO.DESCPARADA CIDADE_ORIGEM, ");
        sql.append("        PD.DESCPARADA CIDADE_DESTINO, ");

        sql.append("        COALESCE(CJ.IMPORTETAXAEMBARQUE,0) AS IMPORTETAXAEMBARQUE, ");
        sql.append("        COALESCE(CJ.IMPORTEPEDAGIO,0) AS IMPORTEPEDAGIO, ");
        sql.append("        COALESCE(CJ.IMPORTESEGURO,0) AS IMPORTESEGURO, ");

        sql.append("        EM.NOMBEMPRESA, ");
        sql.append("        EM.EMPRESA_ID, ");
        sql.append("        CJ.PUNTOVENTA_ID, ");
        sql.append("        PV.NOMBPUNTOVENTA, ");

        // Counts are net of cancellations: a sale with an amount adds 1 and a cancellation
        // subtracts 1. For example, 3 sales and 1 cancellation at the same fee give 2.
        sql.append("        SUM(CASE WHEN (CJ.IMPORTETAXAEMBARQUE>0 and cj.indcancelacion = 0  ) THEN 1 WHEN (CJ.IMPORTETAXAEMBARQUE>0 and cj.indcancelacion = 1 ) then -1 ELSE 0 END) EMBARQUE_VENDIDOS, ");
        sql.append("        SUM(CASE WHEN (CJ.IMPORTEPEDAGIO>0 and cj.indcancelacion = 0  ) THEN 1 WHEN (CJ.IMPORTEPEDAGIO>0 and cj.indcancelacion = 1 ) THEN -1 ELSE 0 END) PEDAGIO_VENDIDOS, ");
        sql.append("        SUM(CASE WHEN (CJ.IMPORTESEGURO>0 and cj.indcancelacion = 0  ) THEN 1 WHEN (CJ.IMPORTESEGURO>0 and cj.indcancelacion = 1 ) THEN -1 ELSE 0 END) SEGURO_VENDIDOS, ");

        sql.append("        CO.ESTADO_ID ORIGEM_ESTADO_ID, ");
        sql.append("        CD.ESTADO_ID DESTINO_ESTADO_ID, ");
        sql.append("        CASE ");
        sql.append("          WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN ");
        sql.append("           'S' ");
        sql.append("          ELSE ");
        sql.append("           'N' ");
        sql.append("        END INTERESTADUAL, ");

        // Totals use the same sign rule: cancelled rows subtract their amount. For example, 3
        // sales and 1 cancellation of 5.00 give 10.00.
        sql.append("        SUM( (case when cj.indcancelacion = 0  then 1  else -1 end) * CJ.IMPORTETAXAEMBARQUE) TOTAL_EMBARQUE, ");
        sql.append("        SUM( (case when cj.indcancelacion = 0  then 1  else -1 end) * CJ.IMPORTEPEDAGIO) TOTAL_PEDAGIO, ");
        sql.append("        SUM( (case when cj.indcancelacion = 0  then 1  else -1 end) * CJ.IMPORTESEGURO) TOTAL_SEGURO, ");

        sql.append("        EST.ICMS AS ICMS, ");

        // Optional insurance from SEGPOLV counts a status of 0 as cancelled and any positive
        // status as sold. These sums are reported without ICMS handling.
        sql.append("        SUM( (case when sx.status =0 then 1 else 0.0  end)) QTD_SEGUROOPCIONALCANCELADO, ");
        sql.append("        SUM( (case when sx.status =0 then sx.valor  else 0.0 end )) TOTAL_SEG_CANCELADO, ");
        sql.append("        SUM( (case when sx.status >0 then 1 else 0.0 end )) QTD_SEGUROOPCIONALVENDIDOS, ");
        sql.append("        SUM( (case when sx.status >0 then sx.valor else 0.0 end )) TOTAL_SEG_VENDIDO, ");

        sql.append("        CJ.FECHORVENTA ");

        sql.append("FROM  CAJA CJ ");

        sql.append("INNER JOIN PUNTO_VENTA 		PV ON CJ.PUNTOVENTA_ID     = PV.PUNTOVENTA_ID ");
        sql.append("INNER JOIN EMPRESA     		EM ON CJ.EMPRESACORRIDA_ID = EM.EMPRESA_ID ");
        sql.append("INNER JOIN PARADA      		PO ON CJ.ORIGEN_ID         = PO.PARADA_ID ");
        sql.append("INNER JOIN PARADA      		PD ON CJ.DESTINO_ID        = PD.PARADA_ID ");
        sql.append("INNER JOIN CIUDAD      		CO ON PO.CIUDAD_ID         = CO.CIUDAD_ID ");
        sql.append("INNER JOIN ESTADO 			EST ON EST.ESTADO_ID = CO.estado_ID ");
        sql.append("INNER JOIN CIUDAD      		CD ON PD.CIUDAD_ID         = CD.CIUDAD_ID ");
        sql.append("LEFT JOIN  CORRIDA     		CR ON (CJ.CORRIDA_ID = CR.CORRIDA_ID AND CJ.FECCORRIDA = CR.FECCORRIDA) ");
        sql.append("LEFT JOIN  RUTA        		RT ON RT.RUTA_ID 		  = CJ.RUTA_ID ");
        sql.append("LEFT JOIN  SEGPOLV          SX ON SX.BOLETO_ID        = CJ.TRANSACAO_ID ");
        sql.append("LEFT JOIN  TAXPOLV     		TX ON TX.BOLETO_ID        = CJ.TRANSACAO_ID ");

        // Only finished operations (status 'F') that are not reprints are read, and each must
        // carry at least one positive fee, toll, insurance or policy amount.
        sql.append("WHERE (CJ.IMPORTETAXAEMBARQUE>0 OR CJ.IMPORTEPEDAGIO>0 OR CJ.IMPORTESEGURO>0 OR SX.VALOR>0 OR TX.VALORTAXA > 0) ");
        sql.append("AND CJ.INDSTATUSOPERACION = 'F' ");
        sql.append("AND CJ.INDREIMPRESION = 0 ");

        sql.append("AND DECODE(:TIPO_DATA, 1, CJ.FECHORVENTA, 2, CJ.FECCORRIDA) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");

        sql.append("AND EM.EMPRESA_ID = COALESCE(:EMPRESA_ID, EM.EMPRESA_ID) ");

        // Leaves out rows cancelled with reason ids 23 or 27, while rows with no cancellation
        // reason stay in.
        if(isSubNoShow) sql.append("    AND (CJ.MOTIVOCANCELACION_ID IS NULL OR CJ.MOTIVOCANCELACION_ID NOT IN (23,27)) ");
        if(!puntosVentaIds.equals("Todas")) {
            // the id list is concatenated into the SQL, so only numeric ids are accepted
            if(!puntosVentaIds.matches("\\s*\\d+(\\s*,\\s*\\d+)*\\s*"))
                throw new IllegalArgumentException("NUMPUNTOVENTA");
            sql.append("    AND PV.PUNTOVENTA_ID IN (").append(puntosVentaIds).append(") ");
        }
        sql.append("    AND PO.PARADA_ID = COALESCE(:ORIGEN_ID, PO.PARADA_ID) ");
        sql.append("    AND PD.PARADA_ID = COALESCE(:DESTINO_ID, PD.PARADA_ID) ");

        // The grouping includes the unit amounts and CJ.FECHORVENTA. So each distinct amount and
        // sale timestamp gets its own row, and the Java side works per unit amount.
        sql.append("  GROUP BY RT.PREFIXO, ");
        sql.append("           PO.DESCPARADA, ");
        sql.append("           PD.DESCPARADA, ");
        sql.append("           COALESCE(CJ.IMPORTETAXAEMBARQUE,0), ");
        sql.append("           COALESCE(CJ.IMPORTEPEDAGIO,0), ");
        sql.append("           COALESCE(CJ.IMPORTESEGURO,0), ");
        sql.append("           CO.ESTADO_ID, ");
        sql.append("           CD.ESTADO_ID, ");
        sql.append("           EM.NOMBEMPRESA, ");
        sql.append("           EM.EMPRESA_ID, ");
        sql.append("       	   CJ.PUNTOVENTA_ID, ");
        sql.append("           PV.NOMBPUNTOVENTA, ");
        sql.append("           EST.ICMS, ");
        sql.append("           CJ.FECHORVENTA ");

        // The order of company, point of sale, origin and destination carries through to the bean
        // list unchanged.
        sql.append("  ORDER BY EM.NOMBEMPRESA,PV.NOMBPUNTOVENTA ,PO.DESCPARADA, PD.DESCPARADA ");

        return sql.toString();
    }
}
