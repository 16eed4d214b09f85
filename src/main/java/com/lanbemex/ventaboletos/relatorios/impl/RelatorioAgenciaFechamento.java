/*
 * Builds the rows of an agency closing report, one bean per point-of-sale row of a sales query.
 * processaParametros widens the input days to full-day bounds, publishes the report type and runs
 * carregarDadosTotaisVenda. That method executes the sales query, fills each bean's counts and
 * amounts, then runs a receipts/expenses query for that point of sale and adds its result to the
 * bean's total. Subclasses supply the SELECT list, the GROUP BY/ORDER BY and the receipts/expenses
 * SQL, and must set tipoRelatorio before processaParametros runs. The shared bean list is
 * recreated on every run and handed to JasperReports through setLsDadosRelatorio.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioAgenciaFechamentoAntigoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.log4j.Logger;

public abstract class RelatorioAgenciaFechamento extends Relatorio {

    private static Logger log = Logger.getLogger( RelatorioAgenciaFechamento.class );

    /**
     * Shared result list: recreated in processaParametros, appended to row by row, and wrapped by
     * setLsDadosRelatorio.
     */
    protected List<RelatorioAgenciaFechamentoAntigoBean> lsDadosRelatorio;
    
    /**
     * Set by the subclass; DIARIO switches to per-day rows and date handling, and ANTIGO skips the
     * subordinado column.
     */
    protected TipoRelatorioFechamentoEnum tipoRelatorio;
    
    public RelatorioAgenciaFechamento( Map<String, Object> parametros, Connection conexao ) throws Exception {
        super( parametros, conexao );
    }

    @Override
    protected void processaParametros() throws Exception {
         
        // fecInicio and fecFinal must be present, since toString on null throws; the appended
        // times make the range cover both whole days, and the later parse expects the day as
        // dd/MM/yyyy.
        String fecInicio = parametros.get( "fecInicio" ).toString() + " 00:00:00";
        String fecFinal  = parametros.get( "fecFinal" ).toString() + " 23:59:59";
        String empresa   = (parametros.get( "empresa" ) != null) ? parametros.get( "empresa" ).toString() : "";
        String empresaNome   = (parametros.get( "empresaNome" ) != null) ? parametros.get( "empresaNome" ).toString() : "";
        // A null point of sale means no point-of-sale filter is added to the query.
        String puntoVenta  = parametros.get("NUMPUNTOVENTA") != null ? parametros.get("NUMPUNTOVENTA").toString() : null;
       
        
        // Fails with NullPointerException if the subclass has not set tipoRelatorio.
        parametros.put( "tipoRelatorio", tipoRelatorio.name() );
        lsDadosRelatorio = new ArrayList<RelatorioAgenciaFechamentoAntigoBean>();

        carregarDadosTotaisVenda(fecInicio, fecFinal, empresa, empresaNome, puntoVenta);
        setLsDadosRelatorio(lsDadosRelatorio);
    }

    /**
     * Returns only the SELECT part; its column aliases must match what the loops read:
     * puntoventaId, the qty* and amount columns, codigo and descricao, plus data for DIARIO and
     * subordinado unless the type is ANTIGO.
     */
    public abstract StringBuilder carregarDados(String puntoVenta,String empresa);

    protected String criarQueryBilhetesVenda(String puntoVenta, String empresa) {
        StringBuilder sql = carregarDados(puntoVenta, empresa);
        return filtrosPadraoQueryRelatorioFechamento(puntoVenta, empresa, sql);
    }

    protected abstract String criarQueryReceitaDespesa(String puntoVenta, String empresa);
    
    /**
     * Appends FROM, joins and WHERE to the subclass's SELECT; :de and :ate are bound later, and
     * "-1" in either filter means all.
     */
    protected String filtrosPadraoQueryRelatorioFechamento(String puntoVenta,
            String empresa, StringBuilder sql) {
        sql.append(" FROM CAJA c ");
        sql.append(" INNER JOIN PUNTO_VENTA pv ");
        sql.append(" ON c.PUNTOVENTA_ID = pv.PUNTOVENTA_ID ");
        sql.append(" LEFT JOIN PUNTO_VENTA PV_GERENCIA ON PV_GERENCIA.PUNTOVENTA_ID = PV.PUNTOVENTAPADRE_ID ");
        sql.append(" INNER JOIN marca m ");
        sql.append(" ON m.marca_id     = c.marca_id ");
        sql.append(" WHERE c.TURNO_ID IS NOT NULL ");
        sql.append(" AND c.ACTIVO = 1 ");
        sql.append(" AND c.FECCORTE BETWEEN :de AND :ate ");
        if (puntoVenta != null && !puntoVenta.equals("-1")) {
            // Each id is parsed as a long, so only digits reach the SQL text; a non-numeric id
            // throws NumberFormatException.
            sql.append("        AND c.PUNTOVENTA_ID in (" + listaNumerica(puntoVenta) + ") ");
        }
        sql.append(" AND c.TIPOVENTA_ID  <> 6 ");
        sql.append(" AND c.INDREIMPRESION = 0 ");
        // A null, empty or "-1" company adds no company filter; otherwise the value is trimmed and
        // parsed as a long before it is concatenated.
        if (empresa != null && !empresa.equals("") && !empresa.equals("-1")) {
            sql.append(" AND m.empresa_id     = " + Long.parseLong(empresa.trim()) + " ");
        }
        // The subclass appends grouping and ordering last, because they must follow the WHERE
        // clause.
        criarGroupByEOrderBy(sql);
        return sql.toString();
    }

    protected abstract void criarGroupByEOrderBy(StringBuilder sql);

    /**
     * Splits on commas, trims and reparses each piece; for example " 0, 12,7" becomes "0, 12, 7".
     * An empty piece, as in "1,,2", throws NumberFormatException.
     */
    private String listaNumerica(String valores) {
        StringBuilder ids = new StringBuilder();
        for (String valor : valores.split(",")) {
            if (ids.length() > 0) {
                ids.append(", ");
            }
            ids.append(Long.parseLong(valor.trim()));
        }
        return ids.toString();
    }

    protected void carregarDadosTotaisVenda(String fecInicio, String fecFinal, String empresa, final String empresaNome, String puntoVenta) throws SQLException, ParseException {
        
        boolean isDiario = TipoRelatorioFechamentoEnum.DIARIO.equals( tipoRelatorio );
        NamedParameterStatement stmt = new NamedParameterStatement( getConexao(), criarQueryBilhetesVenda(puntoVenta, empresa) );
        // The sales query is always bound with the dd/MM/yyyy pattern, whatever the report type.
        SimpleDateFormat sdf = new SimpleDateFormat( "dd/MM/yyyy hh:mm:ss" );
        ResultSet rset1 = criaResultSet(fecInicio, fecFinal, sdf, stmt);
        
        String dataInicial = fecInicio;
        String dataFinal = fecFinal;
        
        // This pattern is used only by the receipts/expenses query: daily rows pass the row's DATA
        // string, parsed as yyyy-MM-dd, while other types reuse the dd/MM/yyyy input bounds.
        sdf = (isDiario) ? new SimpleDateFormat( "yyyy-MM-dd hh:mm:ss" ) : new SimpleDateFormat( "dd/MM/yyyy hh:mm:ss" );
        
        // Starts with 0 so the collected id list is never empty; each row appends its
        // point-of-sale id.
        StringBuilder puntoVentaIds = new StringBuilder();
        puntoVentaIds.append(" 0");
        try {
        while( rset1.next() ) {

            RelatorioAgenciaFechamentoAntigoBean agenciaFechamento = new RelatorioAgenciaFechamentoAntigoBean();

            BigDecimal total = BigDecimal.ZERO;
            BigDecimal vendido = BigDecimal.ZERO;

            String puntoVentaId = rset1.getString( "puntoventaId" );
            puntoVentaIds.append(", " + puntoVentaId);
            
            // ResultSet.getInt returns 0 for SQL NULL, so these boxed values are never null and
            // the later null checks default nothing here.
            Integer qtdevendido   = rset1.getInt( "qtdevendido" );
            Integer qtdedigitado  = rset1.getInt( "qtdedigitado" );
            Integer qtdeAnulado   = rset1.getInt( "qtdeAnulado" );
            Integer qtdeDevolvido = rset1.getInt( "qtdeDevolvido" );
            
            if(isDiario){
            	// For daily reports each row narrows the receipts/expenses window to that row's
            	// own date; the later substring(0,10) assumes the date comes first in the string.
            	dataInicial = rset1.getString( "DATA" );
            	dataFinal = rset1.getString( "DATA" );
            } 

            vendido  = rset1.getBigDecimal( "vendido" );
            BigDecimal digitado = rset1.getBigDecimal( "digitado" );
            BigDecimal anulado  = rset1.getBigDecimal( "anulado" );
            BigDecimal devolvido  = rset1.getBigDecimal( "devolvido" );

            // Returns vendido + digitado - anulado - devolvido, with null amounts counted as zero.
            total = preencherAgenciaFechamento(empresaNome, rset1,
                    agenciaFechamento, total, vendido, qtdevendido,
                    qtdedigitado, qtdeAnulado, qtdeDevolvido, digitado,
                    anulado, devolvido);
            
            // The running total is passed on; the callee adds receita, subtracts despesa and
            // stores the result on the bean.
            carregarDadosReceitaDespesa(dataInicial, dataFinal, isDiario,
                    empresa, sdf, agenciaFechamento, total, vendido, puntoVentaId);

            lsDadosRelatorio.add(agenciaFechamento);
        }
        } finally {
            // Runs in finally, so the sales statement is closed even if processing a row throws.
            rset1.getStatement().close();
            rset1.close();
        }
    }

    /**
     * Wraps the same list object that rows are added to, so the data source sees the list's
     * contents.
     */
    public void setLsDadosRelatorio( List<RelatorioAgenciaFechamentoAntigoBean> lsDadosRelatorio ) {
        this.setCollectionDataSource( new JRBeanCollectionDataSource( lsDadosRelatorio ) );
        this.lsDadosRelatorio = lsDadosRelatorio;
    }

    /**
     * Runs one receipts/expenses query for a single point of sale; the total argument is only
     * reassigned locally, so the result reaches the caller only through the bean.
     */
    protected void carregarDadosReceitaDespesa(String fecInicio,
            String fecFinal, Boolean isDiario, String empresa, SimpleDateFormat sdf,
            RelatorioAgenciaFechamentoAntigoBean agenciaFechamento, BigDecimal total,
            BigDecimal vendido, String puntoVentaId) throws SQLException, ParseException {
        
        NamedParameterStatement stmt2 = new NamedParameterStatement(getConexao(), criarQueryReceitaDespesa(puntoVentaId, empresa));
        
        if (isDiario) {
            // Keeps the first ten characters, the date part, and expands them to that whole day.
            fecInicio = fecInicio.substring(0,10).toString() + " 00:00:00";
            fecFinal = fecFinal.substring(0,10).toString() + " 23:59:59";
        }
            
        stmt2.setTimestamp("de", new Timestamp(sdf.parse(fecInicio).getTime()));
        stmt2.setTimestamp("ate", new Timestamp(sdf.parse(fecFinal).getTime()));

        ResultSet rset2 = stmt2.executeQuery();
        
        // Only the first row is read; with no row, receipts, expenses and the expense count are
        // zero and the total stays as computed from sales.
        if (rset2.next()) {
            
           Integer qtdedespesa = rset2.getInt("qtdedespesa");
           BigDecimal receita  = rset2.getBigDecimal("receita");
           BigDecimal despesa  = rset2.getBigDecimal("despesa");
           
           agenciaFechamento.setQtdeDespesa((qtdedespesa != null) ? qtdedespesa : NumberUtils.INTEGER_ZERO);
           agenciaFechamento.setReceita(receita != null ? receita : BigDecimal.ZERO);
           agenciaFechamento.setDespesa(despesa != null ? despesa : BigDecimal.ZERO);

           // Example: vendido 100, digitado 20, anulado 10 and devolvido 5 give 105; receita 30
           // and despesa 15 then make the total 120.
           total = total.add((receita != null) ? receita : BigDecimal.ZERO);
           total = total.subtract((despesa != null) ? despesa : BigDecimal.ZERO);
           
           agenciaFechamento.setVendido(vendido != null ? vendido : BigDecimal.ZERO);
           agenciaFechamento.setTotal(total);

            
        } else{
            
            agenciaFechamento.setQtdeDespesa(NumberUtils.INTEGER_ZERO);
            agenciaFechamento.setReceita(BigDecimal.ZERO);
            agenciaFechamento.setDespesa(BigDecimal.ZERO);
            agenciaFechamento.setVendido(vendido != null ? vendido : BigDecimal.ZERO);
            agenciaFechamento.setTotal(total);
        }
        // Closed only on the normal path; an exception above skips these closes.
        rset2.getStatement().close();
        rset2.close();
    }
    
    /**
     * Copies identity columns and counts into the bean, stores default-to-zero amounts, and
     * returns the sales part of the total, starting from the total passed in.
     */
    private BigDecimal preencherAgenciaFechamento(String empresaNome,
            ResultSet rset1,
            RelatorioAgenciaFechamentoAntigoBean agenciaFechamento,
            BigDecimal total, BigDecimal vendido, Integer qtdevendido,
            Integer qtdedigitado, Integer qtdeAnulado, Integer qtdeDevolvido,
            BigDecimal digitado, BigDecimal anulado, BigDecimal devolvido)
            throws SQLException {
        agenciaFechamento.setEmpresa( empresaNome );
        agenciaFechamento.setCodigo( rset1.getString( "codigo" ) );
        agenciaFechamento.setDescricao( rset1.getString( "descricao" ) );
        if (TipoRelatorioFechamentoEnum.DIARIO.equals(tipoRelatorio)) {
            agenciaFechamento.setData( rset1.getDate("data") );
        }
        if (!TipoRelatorioFechamentoEnum.ANTIGO.equals(tipoRelatorio)) {
            agenciaFechamento.setSubordinado( rset1.getString( "subordinado" ) );
        }

        agenciaFechamento.setQtdeVendido( qtdevendido != null ? qtdevendido : NumberUtils.INTEGER_ZERO );
        agenciaFechamento.setQtdeDigitado( qtdedigitado != null ? qtdedigitado : NumberUtils.INTEGER_ZERO );
        agenciaFechamento.setQtdeAnulado( qtdeAnulado != null ? qtdeAnulado : NumberUtils.INTEGER_ZERO );
        agenciaFechamento.setQtdeDevolvido( qtdeDevolvido != null ? qtdeDevolvido : NumberUtils.INTEGER_ZERO );
        
        // Net quantity: for example 10 sold + 2 typed - (3 cancelled + 1 returned) = 8.
        Integer qtdeTotal = (qtdevendido              != null ? qtdevendido : NumberUtils.INTEGER_ZERO) +
                            (qtdedigitado             != null ? qtdedigitado : NumberUtils.INTEGER_ZERO) - 
                            ((qtdeAnulado             != null ? qtdeAnulado : NumberUtils.INTEGER_ZERO) +
                            (qtdeDevolvido            != null ? qtdeDevolvido : NumberUtils.INTEGER_ZERO));
        
        // A negative net, such as 1 + 0 - (2 + 0) = -1, is stored as 0.
        if(qtdeTotal < 0){
            qtdeTotal = NumberUtils.INTEGER_ZERO;
        }
        
        agenciaFechamento.setQtdeTotal(qtdeTotal);

        agenciaFechamento.setDigitado(digitado != null ? digitado : BigDecimal.ZERO);
        agenciaFechamento.setAnulado(anulado != null ? anulado : BigDecimal.ZERO);
        agenciaFechamento.setDevolvido(devolvido != null ? devolvido : BigDecimal.ZERO);
        
        total = total.add((vendido != null ? vendido : BigDecimal.ZERO));
        total = total.add((digitado != null ? digitado : BigDecimal.ZERO));
        total = total.subtract((anulado != null ? anulado : BigDecimal.ZERO));
        total = total.subtract((devolvido != null ? devolvido : BigDecimal.ZERO));
        return total;
    }

    /**
     * Binds both named bounds with the given pattern, executes, and asks the driver to fetch 500
     * rows per round trip.
     */
    private ResultSet criaResultSet(String fecInicio, String fecFinal,
            SimpleDateFormat sdf, NamedParameterStatement stmt)
            throws SQLException, ParseException {
        stmt.setTimestamp( "de", new Timestamp( sdf.parse( fecInicio ).getTime() ) );
        stmt.setTimestamp( "ate", new Timestamp( sdf.parse( fecFinal ).getTime() ) );
        ResultSet rset1 = stmt.executeQuery();
        rset1.setFetchSize( 500 );
        return rset1;
    }
    
    /**
     * Builds beans from the receipts/expenses query alone, one per grouped point of sale; SQL and
     * parse errors are logged and swallowed, so rows added before a failure remain in the list.
     */
    private void inserirReceitaDespesa(String fecInicio, String fecFinal, String empresa, StringBuilder puntoVentaIds, String empresaNome) {
        try {

            NamedParameterStatement stmt2 = new NamedParameterStatement(getConexao(), criarSQLBuscaReceitaDespesa(puntoVentaIds, empresa));

            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");

            ResultSet rset2 = criaResultSet(fecInicio, fecFinal, sdf, stmt2);
            
            while (rset2.next()) {
                
                RelatorioAgenciaFechamentoAntigoBean agenciaFechamento = new RelatorioAgenciaFechamentoAntigoBean();

                BigDecimal total   = BigDecimal.ZERO;
                BigDecimal vendido = BigDecimal.ZERO;

                // The query selects NULL for every sales column, so the counts read as 0 and the
                // amounts as null, which the helper stores as zero.
                Integer qtdevendido   = rset2.getInt( "qtdevendido" );
                Integer qtdedigitado  = rset2.getInt( "qtdedigitado" );
                Integer qtdeAnulado   = rset2.getInt( "qtdeAnulado" );
                Integer qtdeDevolvido = rset2.getInt( "qtdeDevolvido" );

                vendido  = rset2.getBigDecimal( "vendido" );
                BigDecimal digitado = rset2.getBigDecimal( "digitado" );
                BigDecimal anulado  = rset2.getBigDecimal( "anulado" );
                BigDecimal devolvido  = rset2.getBigDecimal( "devolvido" );

                total = preencherAgenciaFechamento(empresaNome, rset2,
                        agenciaFechamento, total, vendido, qtdevendido,
                        qtdedigitado, qtdeAnulado, qtdeDevolvido, digitado,
                        anulado, devolvido);
                
                
                Integer qtdedespesa = rset2.getInt("qtdedespesa");
                BigDecimal receita  = rset2.getBigDecimal("receita");
                BigDecimal despesa  = rset2.getBigDecimal("despesa");
                
                agenciaFechamento.setQtdeDespesa((qtdedespesa != null) ? qtdedespesa : NumberUtils.INTEGER_ZERO);
                agenciaFechamento.setReceita(receita != null ? receita : BigDecimal.ZERO);
                agenciaFechamento.setDespesa(despesa != null ? despesa : BigDecimal.ZERO);

                total = total.add((receita != null) ? receita : BigDecimal.ZERO);
                total = total.subtract((despesa != null) ? despesa : BigDecimal.ZERO);
                
                agenciaFechamento.setVendido(vendido != null ? vendido : BigDecimal.ZERO);
                agenciaFechamento.setTotal(total);

                lsDadosRelatorio.add(agenciaFechamento);
            }
            
        } catch (SQLException e) {
            log.error("Erro ao adicionar receita e despesa: ", e);
        } catch (ParseException e) {
            log.error("Erro ao adicionar receita e despesa: ", e);
        }
        
    }
    
    /**
     * The query counts negative payments as expenses, sums positive payments as receita and the
     * absolute sum of negatives as despesa; COALESCE yields 0 when none match.
     */
    private String criarSQLBuscaReceitaDespesa(StringBuilder puntoVentaIds, String empresa) {
        StringBuilder sql = new StringBuilder();
        
        sql.append(" SELECT  ");
        sql.append(" \t\tpv.NUMPUNTOVENTA AS codigo, pv.nombpuntoventa AS descricao, PV_GERENCIA.NUMPUNTOVENTA AS subordinado,      ");
        sql.append(" \t\tNULL as qtdevendido, NULL as qtdedigitado, NULL as qtdeanulado, NULL as qtdedevolvido,     ");
        sql.append(" \t\tNULL as vendido, NULL as digitado, NULL as anulado, NULL as devolvido, cd.puntoventa_id,     ");
        sql.append(" \t\tCOALESCE(COUNT(CASE WHEN cdp.IMPORTE < 0 THEN 1 ELSE NULL END),0) as qtdedespesa,     ");
        sql.append(" \t\tCOALESCE(SUM(CASE WHEN cdp.IMPORTE > 0 THEN cdp.IMPORTE ELSE NULL END),0) AS receita,    ");
        sql.append(" \t\tCOALESCE(ABS(SUM(CASE WHEN cdp.IMPORTE < 0 THEN cdp.IMPORTE ELSE NULL END)),0) AS despesa    ");
        boolean isDiario = TipoRelatorioFechamentoEnum.DIARIO.equals(tipoRelatorio);
        // In daily mode fechorvta is selected and added to the grouping, giving one row per point
        // of sale per fechorvta value.
        if (isDiario) {
            sql.append(" , cd.fechorvta AS data ");
        }
        sql.append(" \tFROM CAJA_DIVERSOS cd, ");
        sql.append(" \t\tCAJA_DIVERSOS_PAGO cdp, ");
        sql.append(" \t\tEVENTO_EXTRA ee, ");
        sql.append(" \t\tpunto_venta pv ");
            sql.append(" \t\tLEFT JOIN punto_venta   pv_gerencia ON pv_gerencia.puntoventa_id = pv.puntoventapadre_id ");
        sql.append("    WHERE cd.MOTIVOCANCELACION_ID IS NULL ");
        sql.append("  \t AND ee.EVENTOEXTRA_ID = cd.EVENTOEXTRA_ID ");
        sql.append("   \t AND cdp.CAJADIVERSOS_ID = cd.CAJADIVERSOS_ID ");
        sql.append("   \t AND ee.activo = 1 ");
        sql.append("   \t AND cd.TURNO_ID IS NOT NULL ");
        sql.append("     AND cd.FECCORTE BETWEEN :de AND :ate ");
        sql.append("     AND cd.puntoventa_id = pv.puntoventa_id ");
        // The collected ids, including the leading 0, are reparsed through listaNumerica before
        // being placed in the IN list.
        sql.append("     AND  pv.puntoventa_id in ( "+ listaNumerica(puntoVentaIds.toString())+") ");
        if (empresa != null && !empresa.equals("")
                && !empresa.equals("-1")) {
            // Filters by the extra event's company, not by the marca join used in the sales query.
            sql.append("     AND ee.EMPRESA_ID = " + Long.parseLong(empresa.trim())
                    + "                       ");
        }
        
        sql.append(" group by cd.puntoventa_id, pv.NUMPUNTOVENTA, pv.nombpuntoventa, PV_GERENCIA.NUMPUNTOVENTA ");
        if (isDiario) {
            sql.append(" , cd.fechorvta ");
        }
        
        return sql.toString();
    }

}
