/*
 * Builds the data for a sales commission report, in one of two modes chosen by the
 * apenasCancelados parameter. The constructor installs a DataSource whose initDados copies the
 * filter parameters into fields, turns the chosen points of sale into a quoted id list, runs one
 * SQL query and hands the filled bean list to the report as a JRBeanCollectionDataSource. In the
 * normal mode, rows from CAJA and BOLETO are summed into one bean per point of sale, split into
 * sales, cancellations and refunds. In the cancellation mode, each cancelled BOLETO row becomes
 * its own bean. The SQL builders and getNome read fields that only initDados sets, so initDados
 * must run before they are called.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.constantes.Constantes;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasComissaoBean;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioVendasComissaoCancelamentoBean;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class RelatorioVendasComissao extends Relatorio {
	private static Logger log = Logger.getLogger(RelatorioVendasComissao.class);
	/**
	 * Aggregated beans for the normal mode, created on first use; a bean is looked up again by
	 * indexOf, so it holds at most one entry per distinct bean as judged by the bean's equals.
	 */
	private List<RelatorioVendasComissaoBean> lsDadosRelatorio;
	/**
	 * One bean per cancelled ticket row for the cancellation mode; stays null in the normal mode,
	 * just as lsDadosRelatorio stays null in the cancellation mode.
	 */
	private List<RelatorioVendasComissaoCancelamentoBean> lsDadosRelatorioCancelamento;
	private Timestamp fecInicio;
	private Timestamp fecFinal;
	private Integer empresaId;
	private Boolean apenasCancelados;
	/**
	 * Comma-joined, single-quoted ids spliced into the SQL as text, e.g. ids 5 and 7 give '5','7';
	 * an empty selection gives an empty string, and then no IN filter is added.
	 */
	private String stringLsPuntoVentaId;
	
	public RelatorioVendasComissao(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		
		// The anonymous DataSource is given this report as relatorio; its initDados fills the
		// fields that carregarNamedParameterStatement and both SQL builders read.
		setCustomDataSource(new DataSource(this) {
			@SuppressWarnings("unchecked")
			@Override
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();
				fecInicio = (Timestamp) parametros.get("dataFiltroInicial");
				fecFinal = (Timestamp) parametros.get("dataFiltroFinal");
	    		if(parametros.get("EMPRESA_ID") != null) {
	    			// Going through toString lets the parameter arrive as any object whose text is
	    			// a whole number, such as an Integer, a Long or a digit string.
	    			empresaId = Integer.valueOf(parametros.get("EMPRESA_ID").toString());
	    		}
	    		apenasCancelados = (Boolean) parametros.get("apenasCancelados");
				List<PuntoVenta> lsPuntoVentaParam = (List<PuntoVenta>) parametros.get("lsPuntoVenta");
				List<String> lsNombPuntoVenta = new ArrayList<String>();
				List<String> lsPuntoVentaId = new ArrayList<String>();
				
				for (PuntoVenta puntoVenta : lsPuntoVentaParam) {
					lsPuntoVentaId.add("'" + String.valueOf(puntoVenta.getPuntoventaId()) + "'");
					lsNombPuntoVenta.add(puntoVenta.getNombpuntoventa());
				}

				stringLsPuntoVentaId = StringUtils.join(lsPuntoVentaId.toArray(new String[0]), ',');
				// With no points of sale chosen, a fixed label is used instead of an empty joined
				// string.
				String nombPuntoVenta = !lsNombPuntoVenta.isEmpty() ? 
						StringUtils.join(lsNombPuntoVenta.toArray(new String[0]), ',') : "Todas;";
				
				// The display text is written back into the map returned by getParametros.
				parametros.put("nombPuntoVenta", nombPuntoVenta);
				
	    		Connection conexao = relatorio.getConexao();
	    		// Fills exactly one of the two lists, so it must finish before the matching list
	    		// is wrapped below.
	    		processarVendasComissao(conexao);
	    		
	    		if(apenasCancelados) {
	    			setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorioCancelamento));
	    		} else {
	    			setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
	    		}
	    	}
	    });
	}
	
	/**
	 * Builds and runs the query for the current mode, then routes the result set to the reader for
	 * that mode; any failure is logged and rethrown wrapped in a RuntimeException.
	 */
	private void processarVendasComissao(Connection conexao) {
        ResultSet rset = null;
        NamedParameterStatement stmt = null;
        
        try {
            stmt = carregarNamedParameterStatement(conexao);
            
            rset = stmt.executeQuery();
            
            if(apenasCancelados) {
            	processarResultadoCancelamento(rset);
            } else {
            	processarResultado(rset);
            }
            
            // Reached only after the result set was read without error. When an exception is
            // thrown first, it is logged and rethrown, and the statement stays open.
            fecharConexaoBanco(stmt, rset);
        }
        catch(Exception e) {
            log.error(e.getMessage(), e);
            throw new RuntimeException(e);
        }
	}
	
	/**
	 * Closes the result set before its statement; a close failure is only logged, so the report
	 * still continues.
	 */
	private void fecharConexaoBanco(NamedParameterStatement stmt, ResultSet rset) {
        try {
        	if(rset != null) {
        		rset.close();
        	}
        	if(stmt != null) {
        		stmt.close();
        	}
        }
        catch(SQLException e) {
            log.error(e.getMessage(), e);
        }
	}
	
	/**
	 * Sums rows into per-point beans, e.g. two rows for point 001, status V with TOTAL 100 and
	 * TOTAL_TAXAS 10, then status T with 50 and 5: the first adds a new bean, the second finds it
	 * by indexOf, giving sales 150 and sales taxes 15.
	 */
	private void processarResultado(ResultSet rset) throws SQLException {
		if(lsDadosRelatorio == null) {
			lsDadosRelatorio = new ArrayList<RelatorioVendasComissaoBean>();
		}
		
        while(rset.next()) {
            RelatorioVendasComissaoBean relatorioVendaComissao = new RelatorioVendasComissaoBean();
            relatorioVendaComissao.setNumPuntoVenta(rset.getString("NUMPUNTOVENTA"));
            relatorioVendaComissao.setNombPuntoVenta(rset.getString("NOMBPUNTOVENTA"));
            
            // getBoolean yields false for SQL NULL, and the second BOLETO branch always selects 0
            // here, so its rows are never treated as reprints.
            boolean indreimpresion = rset.getBoolean("INDREIMPRESION");
            String indstatusboleto = rset.getString("INDSTATUSBOLETO");
            // getLong yields 0 for SQL NULL, so a missing reason becomes 0 rather than null before
            // it is compared with the reason constants.
            Long motivocancelacionId = rset.getLong("MOTIVOCANCELACION_ID");
            
            // Cancellations and refunds are credited to the point of sale of the original sale, when known
            if(isDevolucaoOrCancelamentoCaja(indstatusboleto, motivocancelacionId, indreimpresion)
            		&& StringUtils.isNotBlank(rset.getString("NUMPTOVTAVENTA"))) {
            	relatorioVendaComissao.setNumPuntoVenta(rset.getString("NUMPTOVTAVENTA"));
            	relatorioVendaComissao.setNombPuntoVenta(rset.getString("NOMBPTOVTAVENTA"));
            }
            
            // The lookup comes after the point of sale may have been switched above, so a
            // cancellation or refund joins the bean of the point that made the original sale.
            int indice = lsDadosRelatorio.indexOf(relatorioVendaComissao);
            
            if(indice > -1) {
            	// The freshly built bean is dropped and amounts are added to the bean already in
            	// the list.
            	relatorioVendaComissao = lsDadosRelatorio.get(indice);
            }
            
            BigDecimal total = rset.getBigDecimal("TOTAL");
            BigDecimal totalTaxas = rset.getBigDecimal("TOTAL_TAXAS");
            
            // Status V and status T, when not reprints, both count as sales.
            if(isVenda(indstatusboleto, indreimpresion) || isTroca(indstatusboleto, indreimpresion)) {
            	relatorioVendaComissao.setTotalVendas(relatorioVendaComissao.getTotalVendas().add(total));
            	relatorioVendaComissao.setTotalTaxasVendas(relatorioVendaComissao.getTotalTaxasVendas().add(totalTaxas));
            } else if(isCancelamentoCaja(indstatusboleto, motivocancelacionId, indreimpresion)) {
            	relatorioVendaComissao.setTotalVendasCanceladas(relatorioVendaComissao.getTotalVendasCanceladas().add(total));
            	relatorioVendaComissao.setTotalTaxasVendasCanceladas(relatorioVendaComissao.getTotalTaxasVendasCanceladas().add(totalTaxas));
            } else if(isDevolucaoCaja(indstatusboleto, motivocancelacionId, indreimpresion) 
            		|| isDevolucaoOcdCaja(indstatusboleto, motivocancelacionId, indreimpresion) 
            				|| isDevolucaoTrocaCaja(indstatusboleto, motivocancelacionId, indreimpresion)) {
            	relatorioVendaComissao.setTotalVendasDevolucao(relatorioVendaComissao.getTotalVendasDevolucao().add(total));
            	relatorioVendaComissao.setTotalTaxasVendasDevolucao(relatorioVendaComissao.getTotalTaxasVendasDevolucao().add(totalTaxas));
            }
            
            if(indice == -1) {
	            lsDadosRelatorio.add(relatorioVendaComissao);
            }
        }
	}
	
	/**
	 * Reads the getSqlCancelados columns with no grouping; TOTAL is the paid price plus the four
	 * fee columns.
	 */
	private void processarResultadoCancelamento(ResultSet rset) throws SQLException {
		if(lsDadosRelatorioCancelamento == null) {
			lsDadosRelatorioCancelamento = new ArrayList<RelatorioVendasComissaoCancelamentoBean>();
		}
		
        while(rset.next()) {
            RelatorioVendasComissaoCancelamentoBean relatorioVendaComissao = new RelatorioVendasComissaoCancelamentoBean();
            relatorioVendaComissao.setNumFolioSistema(rset.getString("NUMFOLIOSISTEMA"));
            relatorioVendaComissao.setCorridaId(rset.getInt("CORRIDA_ID"));
            relatorioVendaComissao.setFecHorViaje(rset.getTimestamp("FECHORVIAJE"));
            relatorioVendaComissao.setNumAsiento(rset.getString("NUMASIENTO"));
            relatorioVendaComissao.setPrecioTotalPagado(rset.getBigDecimal("TOTAL"));
            relatorioVendaComissao.setFecHorVenta(rset.getTimestamp("FECHORVENTA"));
            relatorioVendaComissao.setNombPuntoVenta(rset.getString("NOMBPUNTOVENTA"));
            
            lsDadosRelatorioCancelamento.add(relatorioVendaComissao);
        }
	}

	private boolean isCancelamento(String indstatusboleto) {
		return "C".equals(indstatusboleto);
	}

	/**
	 * Reprints are left out, so a reprinted ticket is not counted a second time as a sale.
	 */
	private boolean isVenda(String indstatusboleto, boolean indreimpresion) {
		return "V".equals(indstatusboleto) && !indreimpresion;
	}
	
	private boolean isTroca(String indstatusboleto, boolean indreimpresion) {
		return "T".equals(indstatusboleto) && !indreimpresion;
	}
	
	/**
	 * Each caja predicate needs status C, one specific reason constant and no reprint; the reasons
	 * differ, so at most one of the four matches a row.
	 */
	private boolean isCancelamentoCaja(String indstatusboleto, Long motivocancelacionId, boolean indreimpresion) {
		return isCancelamento(indstatusboleto) && Constantes.MVO_CANCEL_CANCELACION.equals(motivocancelacionId) && !indreimpresion;
	}
	
	private boolean isDevolucaoCaja(String indstatusboleto, Long motivocancelacionId, boolean indreimpresion) {
		return isCancelamento(indstatusboleto) && Constantes.MVO_CANCEL_DEVOLUCAO.equals(motivocancelacionId) && !indreimpresion;
	}
	
	private boolean isDevolucaoTrocaCaja(String indstatusboleto, Long motivocancelacionId, boolean indreimpresion) {
		return isCancelamento(indstatusboleto) && Constantes.MVO_CANCEL_TROCA.equals(motivocancelacionId) && !indreimpresion;
	}
	
	private boolean isDevolucaoOcdCaja(String indstatusboleto, Long motivocancelacionId, boolean indreimpresion) {
		return isCancelamento(indstatusboleto) && Constantes.MVO_CANCEL_GERACAO_OCD.equals(motivocancelacionId) && !indreimpresion;
	}
	
	/**
	 * Used only to decide whether the row is credited to the original selling point.
	 */
	private boolean isDevolucaoOrCancelamentoCaja(String indstatusboleto, Long motivocancelacionId, boolean indreimpresion) {
		return isCancelamentoCaja(indstatusboleto, motivocancelacionId, indreimpresion)
				|| isDevolucaoCaja(indstatusboleto, motivocancelacionId, indreimpresion)
				|| isDevolucaoOcdCaja(indstatusboleto, motivocancelacionId, indreimpresion)
				|| isDevolucaoTrocaCaja(indstatusboleto, motivocancelacionId, indreimpresion);
	}

	private NamedParameterStatement carregarNamedParameterStatement(Connection conexao) throws SQLException {
		// The SQL text depends on apenasCancelados and stringLsPuntoVentaId, so initDados must
		// have set them first.
		String sql = apenasCancelados ? getSqlCancelados() : getSql();
		log.info(sql);
        NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
        
        if(fecInicio != null) {
        	stmt.setTimestamp("fecInicio", fecInicio);
        }
        if(fecFinal != null) {
        	stmt.setTimestamp("fecFinal", fecFinal);
        }
        // EMPRESA_ID is bound under the same condition that adds :EMPRESA_ID to the SQL, since
        // empresaId is set only when that parameter is present.
        if(empresaId != null) {
        	stmt.setInt("EMPRESA_ID", empresaId);
        }
        
        return stmt;
	}
	
	/**
	 * The CAJA branch groups by selling point, original point, status, reason and reprint flag;
	 * TOTAL is the paid price plus boarding, insurance, toll and other fees, and TOTAL_TAXAS is
	 * the fees alone, e.g. price 80, boarding 5, insurance 3, others null give TOTAL 88 and
	 * TOTAL_TAXAS 8.
	 */
	protected String getSql() {
		String query = "SELECT " +
						   "PV.PUNTOVENTA_ID, PV.NUMPUNTOVENTA, PV.NOMBPUNTOVENTA, " +
						   "C.PTOVTAVENTA_ID, PV1.NUMPUNTOVENTA as NUMPTOVTAVENTA, PV1.NOMBPUNTOVENTA AS NOMBPTOVTAVENTA, " +
						   "C.INDSTATUSBOLETO, C.MOTIVOCANCELACION_ID, C.INDREIMPRESION, " +
						   "SUM(COALESCE (C.PRECIOPAGADO,0) + COALESCE (C.IMPORTETAXAEMBARQUE,0) + COALESCE (C.IMPORTESEGURO,0) " +
						   	   "+ COALESCE (C.IMPORTEPEDAGIO,0) + COALESCE (C.IMPORTEOUTROS,0)) AS TOTAL, " +
						   "SUM(COALESCE (C.IMPORTETAXAEMBARQUE,0) + COALESCE (C.IMPORTESEGURO,0) " +
			   				   "+ COALESCE (C.IMPORTEPEDAGIO,0) + COALESCE (C.IMPORTEOUTROS,0)) AS TOTAL_TAXAS " +
						   "FROM CAJA C " +
						   "JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = C.PUNTOVENTA_ID " +
						   "JOIN MARCA M ON M.MARCA_ID = C.MARCA_ID " +
						   "LEFT JOIN PUNTO_VENTA PV1 ON PV1.PUNTOVENTA_ID = C.PTOVTAVENTA_ID " +
						   "WHERE ((C.INDSTATUSBOLETO = 'V' AND C.INDREIMPRESION = 0) OR (C.INDSTATUSBOLETO = 'T' AND C.INDREIMPRESION = 0) OR (C.INDCANCELACION = 1 AND C.INDSTATUSBOLETO = 'C')) " +
						   	   "AND (C.MOTIVOCANCELACION_ID IS NULL OR C.MOTIVOCANCELACION_ID NOT IN (10, 32, 99)) " +
						   	   "AND C.FECHORVENTA BETWEEN CAST (:fecInicio AS DATE) AND CAST(:fecFinal AS DATE) ";
						   	   
		// The same point-of-sale filter is added to the BOLETO branch below, so both branches
		// cover the same points.
		if(StringUtils.isNotBlank(stringLsPuntoVentaId)) {
			query += "AND C.PUNTOVENTA_ID IN(" + stringLsPuntoVentaId + ") ";
		}	   	   
		if(parametros.get("EMPRESA_ID") != null) {
			query += "AND M.EMPRESA_ID =:EMPRESA_ID ";
		}
		// The GROUP BY lists every non-summed column of the select, as grouping requires.
		query += "GROUP BY PV.PUNTOVENTA_ID, PV.NUMPUNTOVENTA, PV.NOMBPUNTOVENTA, C.PTOVTAVENTA_ID, PV1.NUMPUNTOVENTA, PV1.NOMBPUNTOVENTA, C.INDSTATUSBOLETO, " +
						   	   "C.MOTIVOCANCELACION_ID, C.INDREIMPRESION ";
		// The second branch reads single tickets from BOLETO for reasons 10, 32 and 99, which the
		// first branch excludes from CAJA, so a row is not taken from both tables. UNION ALL
		// keeps fully identical rows; these rows are not grouped, so two equal tickets both count.
		query += "UNION ALL " +
					"SELECT " +
						"PV3.PUNTOVENTA_ID, PV3.NUMPUNTOVENTA, PV3.NOMBPUNTOVENTA, " +
						"B.PTOVTAVENTA_ID, PV4.NUMPUNTOVENTA as NUMPTOVTAVENTA, PV4.NOMBPUNTOVENTA AS NOMBPTOVTAVENTA, " +
						"B.INDSTATUSBOLETO, B.MOTIVOCANCELACION_ID, 0, " +
						"COALESCE (B.PRECIOPAGADO,0) + COALESCE (B.IMPORTETAXAEMBARQUE,0) + COALESCE (B.IMPORTESEGURO,0) " +
					   		"+ COALESCE (B.IMPORTEPEDAGIO,0) + COALESCE (B.IMPORTEOUTROS,0) AS TOTAL, " +
						"COALESCE (B.IMPORTETAXAEMBARQUE,0) + COALESCE (B.IMPORTESEGURO,0) " +
					   		"+ COALESCE (B.IMPORTEPEDAGIO,0) + COALESCE (B.IMPORTEOUTROS,0) AS TOTAL_TAXAS " +
					"FROM BOLETO B " +
					"JOIN PUNTO_VENTA PV3 ON PV3.PUNTOVENTA_ID = B.PUNTOVENTA_ID " +
					"LEFT JOIN PUNTO_VENTA PV4 ON PV4.PUNTOVENTA_ID = B.PTOVTAVENTA_ID " +
					"JOIN MARCA M2 ON M2.MARCA_ID = B.MARCA_ID " +
					"WHERE B.INDSTATUSBOLETO = 'C' AND B.MOTIVOCANCELACION_ID IN(10, 32, 99) " +
						"AND B.FECHORVENTA BETWEEN CAST (:fecInicio AS DATE) AND CAST(:fecFinal AS DATE) ";
		// The filter is on the ticket's own point of sale, not its original selling point, as in
		// the CAJA branch.
		if(StringUtils.isNotBlank(stringLsPuntoVentaId)) {
			query += "AND B.PUNTOVENTA_ID IN(" + stringLsPuntoVentaId + ") ";
		}
		if(parametros.get("EMPRESA_ID") != null) {
			query += "AND M2.EMPRESA_ID = :EMPRESA_ID ";
		}
		// The ORDER BY sorts the whole union by output column names; processarResultado sums by
		// bean anyway, so the order only sets the order in which beans join the list.
		query += "ORDER BY NUMPUNTOVENTA, NUMPTOVTAVENTA, INDSTATUSBOLETO ";
		return query;
	}
	
	/**
	 * Returns one row per cancelled ticket with reason 10, 32 or 99 in the date range; the name
	 * prefers the original selling point and falls back to the ticket's own point when that join
	 * finds nothing.
	 */
	protected String getSqlCancelados() {
		String query = "SELECT " +
						   "B.NUMFOLIOSISTEMA, B.CORRIDA_ID, B.FECHORVIAJE, B.NUMASIENTO, " +
						   "B.PRECIOPAGADO, B.FECHORVENTA, COALESCE(PV2.NOMBPUNTOVENTA, PV1.NOMBPUNTOVENTA) NOMBPUNTOVENTA, " +
						   "(COALESCE (B.PRECIOPAGADO,0) + COALESCE (B.IMPORTETAXAEMBARQUE,0) + COALESCE (B.IMPORTESEGURO,0) " +
						   	  "+ COALESCE (B.IMPORTEPEDAGIO,0) + COALESCE (B.IMPORTEOUTROS,0)) AS TOTAL " +
						"FROM BOLETO B " +
						"JOIN MARCA M ON M.MARCA_ID = B.MARCA_ID " +
						"LEFT JOIN PUNTO_VENTA PV1 ON PV1.PUNTOVENTA_ID = B.PUNTOVENTA_ID " +
						"LEFT JOIN PUNTO_VENTA PV2 ON PV2.PUNTOVENTA_ID = B.PTOVTAVENTA_ID " +
						"WHERE B.INDSTATUSBOLETO = 'C' AND (B.MOTIVOCANCELACION_ID IN(10, 32, 99)) " +
							"AND B.FECHORVENTA BETWEEN CAST (:fecInicio AS DATE) AND CAST(:fecFinal AS DATE) ";
		// Both filters are ANDed onto the WHERE clause, so their order does not change the result.
		if(parametros.get("EMPRESA_ID") != null) {
			query += "AND M.EMPRESA_ID =:EMPRESA_ID ";
		}
		if(StringUtils.isNotBlank(stringLsPuntoVentaId)) {
			query += "AND B.PUNTOVENTA_ID IN(" + stringLsPuntoVentaId + ") ";
		}
		return query;
	}

	@Override
	protected void processaParametros() throws Exception {}

	/**
	 * Returns null in the cancellation mode, and before the data source has been filled.
	 */
	public List<RelatorioVendasComissaoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}

	@Override
	public String getNome() {
		// The cancellation mode reports under its own name; otherwise the parent's name is used.
		if(apenasCancelados) {
			return "RelatorioVendasComissaoCancelamento";
		}
		
		return super.getNome();
	}
}
