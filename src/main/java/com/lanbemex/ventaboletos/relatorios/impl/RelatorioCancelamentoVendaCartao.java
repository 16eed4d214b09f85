/*
 * Builds the rows of a report on OCD records tied to tickets paid with the payment form bound as
 * formaPagoCredito, for one company and a date range on O.FECINC. The constructor registers an
 * ArrayDataSource whose initDados asks getSql for a three-branch UNION ALL query, binds the named
 * parameters, and copies each result row into a map under the report's field names. getSql reads
 * the shared parametros map and the PUNTO_VENTA_J3 constant through constanteService. It uses
 * getNumPuntoVentaIds to turn the optional NUMPUNTOVENTA list into an IN clause.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RelatorioCancelamentoVendaCartao extends Relatorio {

    /**
     * Used only by getSql to look up PUNTO_VENTA_J3. It is assigned before the data source is
     * registered, so it is set whenever initDados builds the query.
     */
    private ConstanteService constanteService;

    public RelatorioCancelamentoVendaCartao(Map<String, Object> parametros, Connection conexao, ConstanteService constanteService) throws Exception {
        super(parametros, conexao);
        this.constanteService = constanteService;
        setCustomDataSource(new ArrayDataSource(this) {
            public void initDados() throws Exception {
                Connection conexao = relatorio.getConexao();
                Map<String, Object> parametros = relatorio.getParametros();
                
                // Bound to :formaPagoCredito, so only tickets with a BOLETO_FORMAPAGO row of this
                // id are selected in every branch.
                Integer CARTAO_CREDITO = 2;
                
                String sql = RelatorioCancelamentoVendaCartao.this.getSql();
                
                NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);                
                // Both dates pass through DateUtil before becoming the inclusive BETWEEN bounds on
                // O.FECINC, the date reported as datadevolucao.
                stmt.setTimestamp("data_inicial", new Timestamp(DateUtil.inicioFecha((Date)parametros.get("DATA_INICIAL")).getTime()));
                stmt.setTimestamp("data_final", new Timestamp(DateUtil.fimFecha((Date)parametros.get("DATA_FINAL")).getTime()));
                stmt.setInt("formaPagoCredito", CARTAO_CREDITO);
                // The value is turned into text and parsed, so it may arrive as an Integer, a Long
                // or a String. A missing EMPRESA_ID becomes the text "null" and makes
                // Integer.valueOf throw NumberFormatException.
                stmt.setInt("empresaId", Integer.valueOf(parametros.get("EMPRESA_ID")+""));
                ResultSet rset = stmt.executeQuery();
                while (rset.next()) {
                    Map<String, Object> dataResult = new HashMap<String, Object> ();
                    dataResult.put("estabelecimento", rset.getString("nombpuntoventa"));
                    dataResult.put("pv_cancelamento", rset.getString("pv_cancel"));
                    // Asterisks become spaces and the ends are trimmed, so "************1234"
                    // yields "1234". When NUMTARJETA is null, the "cartao" key is left out of the
                    // row entirely.
                    if(rset.getString("numtarjeta") != null) {
                        dataResult.put("cartao", rset.getString("numtarjeta").replace('*', ' ').trim());
                    }
                    dataResult.put("datavenda", rset.getDate("fechorventa"));
                    dataResult.put("datadevolucao", rset.getDate("datadevolucao"));                    
                    // VALOR_CESTA sums every original ticket sharing the operation number, while
                    // valorvenda below is this ticket alone. For example, two tickets of 105 and
                    // 80 in one operation give a basket of 185.
                    dataResult.put("valor_total_compra", rset.getBigDecimal("valor_cesta"));
                    dataResult.put("valorvenda", rset.getBigDecimal("valor_venda"));
                    // VALOR_CANCELAR is produced by TO_CHAR in the query. It holds the card value
                    // when that is positive and otherwise the payable amount.
                    dataResult.put("valorcancelar", rset.getBigDecimal("valor_cancelar"));
                    dataResult.put("autorizacao", rset.getString("numautorizacion"));
                    dataResult.put("motivo", rset.getString("descmotivo"));
                    dataResult.put("numerositef", rset.getString("numsitef"));
                    dataResult.put("nsu", rset.getString("nsu"));
                    // A null folio becomes an empty string, unlike the other text fields, which
                    // may stay null.
                    dataResult.put("numfoliosistema", rset.getString("numfoliosistema") != null ? rset.getString("numfoliosistema") : "");
                    dados.add(dataResult);
                }
                
                this.resultSet = rset;
            }
        });
    }

    
    /**
     * Nothing to prepare here. The parameters are read directly by initDados and getSql.
     */
    protected void processaParametros() throws Exception {
    }
    
    /**
     * Each branch selects the same columns in the same order, which UNION ALL requires. Any column
     * change must be made in all three branches.
     */
    private String getSql(){
        StringBuilder sql = new StringBuilder();
        
        // VALOR_VENDA adds the five ticket amounts with nulls counted as zero. For example,
        // PRECIOPAGADO 100, IMPORTESEGURO 5 and the rest null give 105.
        sql.append("SELECT DISTINCT B.BOLETO_ID, P.NOMBPUNTOVENTA, PO.NOMBPUNTOVENTA AS PV_CANCEL, O.NUMTARJETA, B.FECHORVENTA, PTOVTA.NUMSITEF, ")
        .append("'OCD' AS DESCMOTIVO, O.NUMAUTORIZACION, O.NSU, B.NUMFOLIOSISTEMA, O.FECINC AS DATADEVOLUCAO, O.NUMOPERACION, ")
        .append("(COALESCE(B.PRECIOPAGADO,0) + COALESCE(B.IMPORTEOUTROS,0)+ COALESCE(B.IMPORTEPEDAGIO,0)+ COALESCE(B.IMPORTESEGURO,0) + COALESCE(B.IMPORTETAXAEMBARQUE,0)) AS VALOR_VENDA, ")
        .append("CASE WHEN O.VALOR_TARJETA > 0 ")
        .append("THEN TO_CHAR(COALESCE(O.VALOR_TARJETA,0),'FM9999999.90') ")
        .append("ELSE TO_CHAR(COALESCE(O.VALOR_PAGAR,0),'FM9999999.90') ")
        .append("END AS VALOR_CANCELAR, ")
        .append("(SELECT SUM(COALESCE(B1.PRECIOPAGADO,0) + COALESCE(B1.IMPORTEOUTROS,0) + COALESCE(B1.IMPORTEPEDAGIO,0) + COALESCE(B1.IMPORTESEGURO,0) + COALESCE(B1.IMPORTETAXAEMBARQUE,0)) ")
        .append(" FROM BOLETO B1 ")
        .append(" WHERE B1.NUMOPERACION = B.NUMOPERACION ")
        .append(" AND B1.BOLETOORIGINAL_ID IS NULL ")
        .append(") AS VALOR_CESTA ")
        .append("FROM OCD O ")
        .append("INNER JOIN BOLETO B ON O.BOLETO_ID = B.BOLETO_ID ")
        .append("AND B.BOLETOORIGINAL_ID IS NULL ")
        .append("AND B.CORRIDA_ID IS NOT NULL " )
        .append("AND B.FECCORRIDA IS NOT NULL ")
        .append("INNER JOIN BOLETO_FORMAPAGO BFP ON BFP.BOLETO_ID = B.BOLETO_ID ")
        .append("INNER JOIN PUNTO_VENTA P ON P.PUNTOVENTA_ID = B.PUNTOVENTA_ID ")
        .append("INNER JOIN PTOVTA_EMPRESA PTOVTA ON B.PUNTOVENTA_ID = PTOVTA.PUNTOVENTA_ID ")
        .append("INNER JOIN MARCA M ON M.MARCA_ID = B.MARCA_ID AND M.EMPRESA_ID = PTOVTA.EMPRESA_ID ")
        .append("INNER JOIN PUNTO_VENTA PO ON PO.PUNTOVENTA_ID = O.PUNTOVENTA_ID ")
        .append("WHERE O.FECINC BETWEEN :data_inicial AND :data_final ")
        .append("AND O.NSU is not null ")
        .append("AND BFP.FORMAPAGO_ID = :formaPagoCredito ")
        .append("AND M.EMPRESA_ID = :empresaId ");
        // The point-of-sale filter is added only when NUMPUNTOVENTA is present. It applies to P,
        // the sale point, not to PO, the point recorded on the OCD row.
        if (parametros.get("NUMPUNTOVENTA") != null) {
            sql.append("AND P.PUNTOVENTA_ID IN (").append(getNumPuntoVentaIds()).append(") ");
        }
        // The constant is looked up once and reused by all three branches. Its exclusion applies
        // only when it is active and has a non-empty value.
        Constante constante = constanteService.buscarPorNomeConstante("PUNTO_VENTA_J3");
        if (constante != null && constante.getActivo() && constante.getValorconstante() != null && !constante.getValorconstante().isEmpty()) {
        	// By De Morgan, a row is dropped only when both PTOVTAVENTA_ID and PUNTOVENTA_ID equal
        	// the value. For example, with value 10, columns 10 and 7 keep the row, while 10 and
        	// 10 drop it.
        	sql.append("AND (B.PTOVTAVENTA_ID <> ").append(constante.getValorconstante()).append(" OR B.PUNTOVENTA_ID <> ").append(constante.getValorconstante()).append(") ");
        }
        
        // The branches cannot overlap: the second needs a non-null BOLETOORIGINAL_ID, and the
        // first and third differ on CORRIDA_ID. UNION ALL therefore adds no cross-branch
        // duplicates.
        sql.append("UNION ALL ");
        // The second branch covers tickets derived from an original BR. Run checks, sale point,
        // brand, company and the basket operation number all come from BR, while the ticket
        // amounts and the J3 exclusion use the derived ticket B.
        sql.append("SELECT DISTINCT B.BOLETO_ID, P.NOMBPUNTOVENTA, PO.NOMBPUNTOVENTA  AS PV_CANCEL, O.NUMTARJETA, B.FECHORVENTA, PTOVTA.NUMSITEF, ")
        .append("'OCD' AS DESCMOTIVO, O.NUMAUTORIZACION, O.NSU, B.NUMFOLIOSISTEMA, O.FECINC AS DATADEVOLUCAO, O.NUMOPERACION, ")
        .append("(COALESCE(B.PRECIOPAGADO,0) + COALESCE(B.IMPORTEOUTROS,0)+ COALESCE(B.IMPORTEPEDAGIO,0)+ COALESCE(B.IMPORTESEGURO,0) + COALESCE(B.IMPORTETAXAEMBARQUE,0)) AS VALOR_VENDA, ")
        .append("CASE WHEN O.VALOR_TARJETA > 0 ")
        .append("THEN TO_CHAR(COALESCE(O.VALOR_TARJETA,0),'FM9999999.90') ")
        .append("ELSE TO_CHAR(COALESCE(O.VALOR_PAGAR,0),'FM9999999.90') ")
        .append("END AS VALOR_CANCELAR, ")
        .append("(SELECT SUM(COALESCE(B1.PRECIOPAGADO,0) + COALESCE(B1.IMPORTEOUTROS,0) + COALESCE(B1.IMPORTEPEDAGIO,0) + COALESCE(B1.IMPORTESEGURO,0) + COALESCE(B1.IMPORTETAXAEMBARQUE,0)) ")
        .append(" FROM BOLETO B1 ")
        .append(" WHERE B1.NUMOPERACION = BR.NUMOPERACION ")
        .append(" AND B1.BOLETOORIGINAL_ID IS NULL ")
        .append(") AS VALOR_CESTA ")
        .append("FROM OCD O ")
        .append("INNER JOIN BOLETO B ON O.BOLETO_ID = B.BOLETO_ID ")
        .append("INNER JOIN BOLETO BR ON BR.BOLETO_ID = B.BOLETOORIGINAL_ID ")
        .append("AND BR.CORRIDA_ID IS NOT NULL " )
        .append("AND BR.FECCORRIDA IS NOT NULL ")
        .append("INNER JOIN BOLETO_FORMAPAGO BFP ON BFP.BOLETO_ID = B.BOLETO_ID ")
        .append("INNER JOIN PUNTO_VENTA P ON P.PUNTOVENTA_ID = BR.PUNTOVENTA_ID ")
        .append("INNER JOIN PTOVTA_EMPRESA PTOVTA ON BR.PUNTOVENTA_ID = PTOVTA.PUNTOVENTA_ID ")
        .append("INNER JOIN MARCA M ON M.MARCA_ID = BR.MARCA_ID AND M.EMPRESA_ID = PTOVTA.EMPRESA_ID ")
        .append("INNER JOIN PUNTO_VENTA PO ON PO.PUNTOVENTA_ID = O.PUNTOVENTA_ID ")
        .append("WHERE O.FECINC BETWEEN :data_inicial AND :data_final ")
        .append("AND O.NSU is not null ")
        .append("AND BFP.FORMAPAGO_ID = :formaPagoCredito ")
        .append("AND M.EMPRESA_ID = :empresaId ");
        if (parametros.get("NUMPUNTOVENTA") != null) {
            sql.append("AND P.PUNTOVENTA_ID IN (").append(getNumPuntoVentaIds()).append(") ");
        }
        if (constante != null && constante.getActivo() && constante.getValorconstante() != null && !constante.getValorconstante().isEmpty()) {
        	sql.append("AND (B.PTOVTAVENTA_ID <> ").append(constante.getValorconstante()).append(" OR B.PUNTOVENTA_ID <> ").append(constante.getValorconstante()).append(") ");
        }
        
        sql.append("UNION ALL ");
        // The third branch covers original tickets with neither CORRIDA_ID nor FECCORRIDA. It
        // applies the same company, payment-form and date filters as the first branch.
        sql.append("SELECT DISTINCT B.BOLETO_ID, P.NOMBPUNTOVENTA, PO.NOMBPUNTOVENTA  AS PV_CANCEL, O.NUMTARJETA, B.FECHORVENTA, PTOVTA.NUMSITEF, ")
        .append("'OCD' AS DESCMOTIVO, O.NUMAUTORIZACION, O.NSU, B.NUMFOLIOSISTEMA, O.FECINC AS DATADEVOLUCAO, O.NUMOPERACION, ")
        .append("(COALESCE(B.PRECIOPAGADO,0) + COALESCE(B.IMPORTEOUTROS,0)+ COALESCE(B.IMPORTEPEDAGIO,0)+ COALESCE(B.IMPORTESEGURO,0) + COALESCE(B.IMPORTETAXAEMBARQUE,0)) AS VALOR_VENDA, ")
        .append("CASE WHEN O.VALOR_TARJETA > 0 ")
        .append("THEN TO_CHAR(COALESCE(O.VALOR_TARJETA,0),'FM9999999.90') ")
        .append("ELSE TO_CHAR(COALESCE(O.VALOR_PAGAR,0),'FM9999999.90') ")
        .append("END AS VALOR_CANCELAR, ")
        .append("(SELECT SUM(COALESCE(B1.PRECIOPAGADO,0) + COALESCE(B1.IMPORTEOUTROS,0) + COALESCE(B1.IMPORTEPEDAGIO,0) + COALESCE(B1.IMPORTESEGURO,0) + COALESCE(B1.IMPORTETAXAEMBARQUE,0)) ")
        .append(" FROM BOLETO B1 ")
        .append(" WHERE B1.NUMOPERACION = B.NUMOPERACION ")
        .append(" AND B1.BOLETOORIGINAL_ID IS NULL ")
        .append(") AS VALOR_CESTA ")
        .append("FROM OCD O ")
        .append("INNER JOIN BOLETO B ON O.BOLETO_ID = B.BOLETO_ID ")
        .append("AND B.BOLETOORIGINAL_ID IS NULL ")
        .append("AND B.CORRIDA_ID IS NULL " )
        .append("AND B.FECCORRIDA IS NULL ")
        .append("INNER JOIN BOLETO_FORMAPAGO BFP ON BFP.BOLETO_ID = B.BOLETO_ID ")
        .append("INNER JOIN PUNTO_VENTA P ON P.PUNTOVENTA_ID = B.PUNTOVENTA_ID ")
        .append("INNER JOIN PTOVTA_EMPRESA PTOVTA ON B.PUNTOVENTA_ID = PTOVTA.PUNTOVENTA_ID ")
        .append("INNER JOIN MARCA M ON M.MARCA_ID = B.MARCA_ID AND M.EMPRESA_ID = PTOVTA.EMPRESA_ID ")
        .append("INNER JOIN PUNTO_VENTA PO ON PO.PUNTOVENTA_ID = O.PUNTOVENTA_ID ")
        .append("WHERE O.FECINC BETWEEN :data_inicial AND :data_final ")
        .append("AND O.NSU is not null ")
        .append("AND BFP.FORMAPAGO_ID = :formaPagoCredito ")
        .append("AND M.EMPRESA_ID = :empresaId ");
        if (parametros.get("NUMPUNTOVENTA") != null) {
            sql.append("AND P.PUNTOVENTA_ID IN (").append(getNumPuntoVentaIds()).append(") ");
        }
        if (constante != null && constante.getActivo() && constante.getValorconstante() != null && !constante.getValorconstante().isEmpty()) {
        	sql.append("AND (B.PTOVTAVENTA_ID <> ").append(constante.getValorconstante()).append(" OR B.PUNTOVENTA_ID <> ").append(constante.getValorconstante()).append(") ");
        }
        // The ordering applies to the whole union through the output column names: sale time, then
        // OCD date, then folio.
        sql.append("ORDER BY FECHORVENTA, DATADEVOLUCAO, NUMFOLIOSISTEMA ");
        
        return sql.toString();
    }

    /**
     * Builds the comma-separated ids for the IN clause from NUMPUNTOVENTA. Blank pieces are
     * skipped, so " 3, ,12" becomes "3,12".
     */
    private String getNumPuntoVentaIds() {
        StringBuilder ids = new StringBuilder();
        for (String valor : String.valueOf(parametros.get("NUMPUNTOVENTA")).split(",")) {
            if (valor.trim().isEmpty()) {
                continue;
            }
            if (ids.length() > 0) {
                ids.append(",");
            }
            // Each piece is parsed as a long and written back from that number. Only numeric ids
            // reach the query, and a non-numeric piece throws NumberFormatException before any SQL
            // is built.
            ids.append(Long.parseLong(valor.trim()));
        }
        return ids.toString();
    }
}
