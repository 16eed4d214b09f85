/*
 * Builds a sales-commission report from the CAJA and BOLETO tables, either as totals per sale
 * point or as a list of individual cancelled tickets, chosen by the "apenasCancelados" parameter.
 * The constructor registers a data source whose initDados reads the filter parameters into fields,
 * joins the chosen sale point IDs into a quoted list and runs a single query through
 * processarVendasComissao. That query's rows are turned into beans and handed to Jasper as a bean
 * collection. The SQL builders, the statement binder and getNome all read the fields that
 * initDados sets, so initDados has to run before any of them.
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

public class RelatorioVendasComissaoEstavel extends Relatorio{
	private static Logger log = Logger.getLogger(RelatorioVendasComissaoEstavel.class);
	/**
	 * Summary rows, one bean per sale point as matched by the bean's equals; filled only when
	 * apenasCancelados is false.
	 */
	private List<RelatorioVendasComissaoBean> lsDadosRelatorio;
	/**
	 * Detail rows, one bean per cancelled ticket; filled only when apenasCancelados is true.
	 */
	private List<RelatorioVendasComissaoCancelamentoBean> lsDadosRelatorioCancelamento;
	private Timestamp fecInicio;
	private Timestamp fecFinal;
	private Integer empresaId;
	private Boolean apenasCancelados;
	/**
	 * Quoted, comma-joined IDs, e.g. points 5 and 7 become "'5','7'"; stays empty when no sale
	 * points are passed, and then the SQL builders leave out the sale point filter.
	 */
	private String stringLsPuntoVentaId;

	public RelatorioVendasComissaoEstavel(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
		// The query runs only when the framework calls initDados, not when the report is
		// constructed.
		setCustomDataSource(new DataSource(this){
			public void initDados() throws Exception {
				Map<String, Object> parametros = relatorio.getParametros();
				fecInicio = (Timestamp)parametros.get("dataFiltroInicial");
				fecFinal = (Timestamp)parametros.get("dataFiltroFinal");

				if(parametros.get("EMPRESA_ID") != null){
					// Parsed through toString, so a numeric value or a numeric string is accepted.
					empresaId = Integer.valueOf(parametros.get("EMPRESA_ID").toString());
				}
				
				apenasCancelados = (Boolean) parametros.get("apenasCancelados");

				@SuppressWarnings("unchecked")
				List<PuntoVenta> lsPuntoVentaParam = (List<PuntoVenta>) parametros.get("lsPuntoVenta");
				List<String> lsNombPuntoVenta = new ArrayList<String>();
				List<String> lsPuntoVentaId = new ArrayList<String>();

				for (PuntoVenta puntoVenta : lsPuntoVentaParam) {
					// Each ID is wrapped in single quotes so the joined string can be placed
					// directly inside an SQL IN clause.
					lsPuntoVentaId.add("'"+String.valueOf(puntoVenta.getPuntoventaId())+"'");
					lsNombPuntoVenta.add(puntoVenta.getNombpuntoventa());
				}

				stringLsPuntoVentaId= StringUtils.join(lsPuntoVentaId.toArray(new String[0]), ',');
				// Display label: names joined with commas, or the literal "Todas;" when no sale
				// point was given.
				String nombPuntoVenta = !lsNombPuntoVenta.isEmpty() ? StringUtils.join(lsNombPuntoVenta.toArray(new String[0]), ',') : "Todas;";

				// Written back into the shared parameter map so the report template can print the
				// label.
				parametros.put("nombPuntoVenta", nombPuntoVenta);

				Connection conexao = relatorio.getConexao();
				processarVendasComissao(conexao);
				
				// Must branch on the same flag as processarVendasComissao, because only the
				// matching list is filled and the other one stays null.
				if(apenasCancelados){
					setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorioCancelamento));
				} else {
					setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
				}
			}
		});
	}

	/**
	 * Errors are logged and rethrown, so a failed query stops the report instead of building it
	 * from no data.
	 */
	private void processarVendasComissao(Connection conexao) {
		ResultSet rset = null;
		NamedParameterStatement stmt = null;

		try {
			stmt = carregarNamedParameterStatement(conexao);
			// getSqlCancelados or getSql is chosen by the same flag as the branch below, so the
			// column names read by each processor exist in the result.
			rset = stmt.executeQuery();
			
			if(apenasCancelados){
				processarResultadoCancelamento(rset);
			} else{
				processarResultado(rset);
			}

			// Closing comes after processing because the result set has to stay open while it is
			// read.
			fecharConexaoBanco(stmt, rset);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Closes the result set before its statement; a failure while closing is only logged, so a
	 * report that was already read still completes.
	 */
	private void fecharConexaoBanco(NamedParameterStatement stmt, ResultSet rset) {
		try {
			if(rset != null) rset.close();
			if(stmt != null) stmt.close();
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		}
	}

	/**
	 * Each row becomes a candidate bean keyed on its sale point, indexOf looks for an equal bean
	 * already in the list, and the row's amounts are added to whichever bean is used. Example: for
	 * point 12, a "V" row with TOTAL 100 and a "T" row with TOTAL 50 end up in one bean with
	 * totalVendas 150.
	 */
	private void processarResultado(ResultSet rset) throws SQLException{
		if(lsDadosRelatorio == null){
			lsDadosRelatorio = new ArrayList<RelatorioVendasComissaoBean>();
		}

		while(rset.next()){
			RelatorioVendasComissaoBean relatorioVendaComissao = new RelatorioVendasComissaoBean();
			relatorioVendaComissao.setNumPuntoVenta(rset.getString("NUMPUNTOVENTA"));
			relatorioVendaComissao.setNombPuntoVenta(rset.getString("NOMBPUNTOVENTA"));

			boolean indreimpresion = rset.getBoolean("INDREIMPRESION");
			String indstatusboleto = rset.getString("INDSTATUSBOLETO");
			// JDBC getLong returns 0 for SQL NULL, so this Long is never null and the equals
			// checks in the predicates are always safe to call.
			Long motivocancelacionId = rset.getLong("MOTIVOCANCELACION_ID");

			// For cancellations and returns, the row is credited to the point in the
			// NUMPTOVTAVENTA/NOMBPTOVTAVENTA columns when that number is present; otherwise it
			// stays with the row's own point.
			if(isDevolucaoOrCancelamentoCaja(indstatusboleto, motivocancelacionId, indreimpresion)
					&& StringUtils.isNotBlank(rset.getString("NUMPTOVTAVENTA"))){
				relatorioVendaComissao.setNumPuntoVenta(rset.getString("NUMPTOVTAVENTA"));
				relatorioVendaComissao.setNombPuntoVenta(rset.getString("NOMBPTOVTAVENTA"));
			}

			// The lookup comes after the possible reassignment, so grouping uses the point the row
			// is finally credited to.
			int indice = lsDadosRelatorio.indexOf(relatorioVendaComissao);

			if(indice > -1){
				relatorioVendaComissao = lsDadosRelatorio.get(indice);
			}

			// TOTAL already includes the fees; TOTAL_TAXAS is the fee part on its own.
			BigDecimal total = rset.getBigDecimal("TOTAL");
			BigDecimal totalTaxas = rset.getBigDecimal("TOTAL_TAXAS");

			if(isVenda(indstatusboleto, indreimpresion) || isTroca(indstatusboleto, indreimpresion)){
				relatorioVendaComissao.setTotalVendas(relatorioVendaComissao.getTotalVendas().add(total));
				relatorioVendaComissao.setTotalTaxasVendas(relatorioVendaComissao.getTotalTaxasVendas().add(totalTaxas));
			} else if(isCancelamentoCaja(indstatusboleto, motivocancelacionId, indreimpresion)){
				relatorioVendaComissao.setTotalVendasCanceladas(relatorioVendaComissao.getTotalVendasCanceladas().add(total));
				relatorioVendaComissao.setTotalTaxasVendasCanceladas(relatorioVendaComissao.getTotalTaxasVendasCanceladas().add(totalTaxas));
			} else if(isDevolucaoCaja(indstatusboleto, motivocancelacionId, indreimpresion)
					|| isDevolucaoOcdCaja(indstatusboleto, motivocancelacionId, indreimpresion) 
					|| isDevolucaoTrocaCaja(indstatusboleto, motivocancelacionId, indreimpresion)){
				relatorioVendaComissao.setTotalVendasDevolucao(relatorioVendaComissao.getTotalVendasDevolucao().add(total));
				relatorioVendaComissao.setTotalTaxasVendasDevolucao(relatorioVendaComissao.getTotalTaxasVendasDevolucao().add(totalTaxas));
			}

			// A new bean is added even when no branch above matched (for example a reprinted row),
			// so such a point still appears with its untouched amounts. Beans keep first-seen
			// order, which follows the query's ORDER BY.
			if(indice == -1){
				lsDadosRelatorio.add(relatorioVendaComissao);
			}
		}
	}
	
	/**
	 * No grouping here: each row of getSqlCancelados becomes its own bean, in result order.
	 */
	private void processarResultadoCancelamento(ResultSet rset) throws SQLException {
		if(lsDadosRelatorioCancelamento == null){
			lsDadosRelatorioCancelamento = new ArrayList<RelatorioVendasComissaoCancelamentoBean>();
		}

		while(rset.next()){
			RelatorioVendasComissaoCancelamentoBean relatorioVendaComissao = new RelatorioVendasComissaoCancelamentoBean();
			relatorioVendaComissao.setNumFolioSistema(rset.getString("NUMFOLIOSISTEMA"));
			relatorioVendaComissao.setCorridaId(rset.getInt("CORRIDA_ID"));
			relatorioVendaComissao.setFecHorViaje(rset.getTimestamp("FECHORVIAJE"));
			relatorioVendaComissao.setNumAsiento(rset.getString("NUMASIENTO"));
			// Uses TOTAL (price plus all fees), not the plain PRECIOPAGADO column that the query
			// also selects.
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
	 * Every predicate below except isCancelamento rejects reprinted rows through !indreimpresion.
	 */
	private boolean isVenda(String indstatusboleto, boolean indreimpresion) {
		return "V".equals(indstatusboleto) && !indreimpresion;
	}
	
	private boolean isTroca(String indstatusboleto, boolean indreimpresion) {
		return "T".equals(indstatusboleto)  && !indreimpresion;
	}

	/**
	 * The four Caja predicates differ only in the cancellation motive constant that they compare
	 * with Long.equals.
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
	 * Used only to decide whether the row's sale point is replaced by the selling point.
	 */
	private boolean isDevolucaoOrCancelamentoCaja(String indstatusboleto, Long motivocancelacionId, boolean indreimpresion) {
		return isCancelamentoCaja(indstatusboleto, motivocancelacionId, indreimpresion)
				|| isDevolucaoCaja(indstatusboleto, motivocancelacionId, indreimpresion)
				|| isDevolucaoOcdCaja(indstatusboleto, motivocancelacionId, indreimpresion)
				|| isDevolucaoTrocaCaja(indstatusboleto, motivocancelacionId, indreimpresion);
	}
	
	private NamedParameterStatement carregarNamedParameterStatement(Connection conexao) throws SQLException {
		String sql = apenasCancelados ? getSqlCancelados() : getSql();
		
		log.info(sql);
				
		NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
		// Each value is bound only when it is set; EMPRESA_ID is bound from the field while the
		// SQL builders add the :EMPRESA_ID clause based on the same parameter map key, so both
		// follow the same condition.
		if (fecInicio != null) stmt.setTimestamp("fecInicio", fecInicio);
		if (fecFinal != null) stmt.setTimestamp("fecFinal", fecFinal);
		if(empresaId != null) stmt.setInt("EMPRESA_ID", empresaId);
		
		return stmt;
	}

	/**
	 * UNION ALL of grouped CAJA rows, which exclude motives 10, 32 and 99, and ungrouped BOLETO
	 * cancellations that have exactly those motives, with INDREIMPRESION fixed at 0. Both halves
	 * must keep the same column order, because the rows are read by the first SELECT's aliases.
	 */
	protected String getSql() {
		String query = "SELECT PV.PUNTOVENTA_ID, PV.NUMPUNTOVENTA, PV.NOMBPUNTOVENTA, C.PTOVTAVENTA_ID, "
				+ "PV1.NUMPUNTOVENTA as NUMPTOVTAVENTA, PV1.NOMBPUNTOVENTA AS NOMBPTOVTAVENTA, "
				+ "C.INDSTATUSBOLETO, C.MOTIVOCANCELACION_ID, C.INDREIMPRESION, SUM(COALESCE (C.PRECIOPAGADO,0) "
				+ "+ COALESCE (C.IMPORTETAXAEMBARQUE,0) + COALESCE (C.IMPORTESEGURO,0) + COALESCE (C.IMPORTEPEDAGIO,0) "
				+ "+ COALESCE (C.IMPORTEOUTROS,0)) AS TOTAL, SUM(COALESCE (C.IMPORTETAXAEMBARQUE,0) + COALESCE (C.IMPORTESEGURO,0) "
				+ "+ COALESCE (C.IMPORTEPEDAGIO,0) + COALESCE (C.IMPORTEOUTROS,0)) AS TOTAL_TAXAS "
				+ "FROM CAJA C "
				+ "JOIN PUNTO_VENTA PV ON PV.PUNTOVENTA_ID = C.PUNTOVENTA_ID "
				+ "JOIN MARCA M ON M.MARCA_ID = C.MARCA_ID "
				+ "LEFT JOIN PUNTO_VENTA PV1 ON PV1.PUNTOVENTA_ID = C.PTOVTAVENTA_ID "
				+ "WHERE ((C.INDSTATUSBOLETO = 'V' AND C.INDREIMPRESION = 0) OR (C.INDSTATUSBOLETO = 'T' AND C.INDREIMPRESION = 0) "
				+ "OR (C.INDCANCELACION = 1 AND C.INDSTATUSBOLETO = 'C')) "
				+ "AND (C.MOTIVOCANCELACION_ID IS NULL OR C.MOTIVOCANCELACION_ID NOT IN (10, 32, 99)) "
				+ "AND C.FECHORVENTA BETWEEN CAST (:fecInicio AS DATE) AND CAST(:fecFinal AS DATE) ";
		
		// The same sale point filter is added to both halves of the union.
		if(StringUtils.isNotBlank(stringLsPuntoVentaId)){
			query+= "AND C.PUNTOVENTA_ID IN("+stringLsPuntoVentaId+") ";
		}

		if(parametros.get("EMPRESA_ID") != null){
			query+="AND M.EMPRESA_ID =:EMPRESA_ID ";
		}

		// The GROUP BY must list every non-aggregated column of the first SELECT.
		query+="GROUP BY PV.PUNTOVENTA_ID, PV.NUMPUNTOVENTA, PV.NOMBPUNTOVENTA, C.PTOVTAVENTA_ID, "
				+ "PV1.NUMPUNTOVENTA, PV1.NOMBPUNTOVENTA, C.INDSTATUSBOLETO, C.MOTIVOCANCELACION_ID, C.INDREIMPRESION "
				+ "UNION ALL "

				+ "SELECT PV3.PUNTOVENTA_ID, PV3.NUMPUNTOVENTA, PV3.NOMBPUNTOVENTA, B.PTOVTAVENTA_ID, "
				+ "PV4.NUMPUNTOVENTA as NUMPTOVTAVENTA, PV4.NOMBPUNTOVENTA AS NOMBPTOVTAVENTA, B.INDSTATUSBOLETO, "
				+ "B.MOTIVOCANCELACION_ID, 0, COALESCE (B.PRECIOPAGADO,0) + COALESCE (B.IMPORTETAXAEMBARQUE,0) + "
				+ "COALESCE (B.IMPORTESEGURO,0) + COALESCE (B.IMPORTEPEDAGIO,0) + COALESCE (B.IMPORTEOUTROS,0) AS TOTAL, "
				+ "COALESCE (B.IMPORTETAXAEMBARQUE,0) + COALESCE (B.IMPORTESEGURO,0) + COALESCE (B.IMPORTEPEDAGIO,0) + "
				+ "COALESCE (B.IMPORTEOUTROS,0) AS TOTAL_TAXAS "
				+ "FROM BOLETO B "
				+ "JOIN PUNTO_VENTA PV3 ON PV3.PUNTOVENTA_ID = B.PUNTOVENTA_ID "
				+ "LEFT JOIN PUNTO_VENTA PV4 ON PV4.PUNTOVENTA_ID = B.PTOVTAVENTA_ID "
				+ "JOIN MARCA M2 ON M2.MARCA_ID = B.MARCA_ID "
				+ "WHERE B.INDSTATUSBOLETO = 'C' AND B.MOTIVOCANCELACION_ID IN(10, 32, 99) "
				+ "AND B.FECHORVENTA BETWEEN CAST (:fecInicio AS DATE) AND CAST(:fecFinal AS DATE) ";

		if(StringUtils.isNotBlank(stringLsPuntoVentaId)){
			query+= "AND B.PUNTOVENTA_ID IN("+stringLsPuntoVentaId+") ";
		}

		if(parametros.get("EMPRESA_ID") != null){
			query+="AND M2.EMPRESA_ID = :EMPRESA_ID ";
		}

		// This ORDER BY sorts the combined union result.
		query+="ORDER BY NUMPUNTOVENTA, NUMPTOVTAVENTA, INDSTATUSBOLETO ";

		return query;
	}
	
	/**
	 * Returns one row per BOLETO cancellation with motive 10, 32 or 99. The name comes from the
	 * PTOVTAVENTA point and falls back to the ticket's own point through COALESCE. The LEFT JOINs
	 * keep tickets that have no matching point.
	 */
	protected String getSqlCancelados() {
		String query = "SELECT B.NUMFOLIOSISTEMA, B.CORRIDA_ID, B.FECHORVIAJE, B.NUMASIENTO, B.PRECIOPAGADO, B.FECHORVENTA, "
				+ "COALESCE(PV2.NOMBPUNTOVENTA, PV1.NOMBPUNTOVENTA) NOMBPUNTOVENTA, "
				+ "(COALESCE (B.PRECIOPAGADO,0) + COALESCE (B.IMPORTETAXAEMBARQUE,0) + COALESCE (B.IMPORTESEGURO,0) "
				+ "+ COALESCE (B.IMPORTEPEDAGIO,0) + COALESCE (B.IMPORTEOUTROS,0)) AS TOTAL "
				+ "FROM BOLETO B "
				+ "JOIN MARCA M ON M.MARCA_ID = B.MARCA_ID "
				+ "LEFT JOIN PUNTO_VENTA PV1 ON PV1.PUNTOVENTA_ID = B.PUNTOVENTA_ID "
				+ "LEFT JOIN PUNTO_VENTA PV2 ON PV2.PUNTOVENTA_ID = B.PTOVTAVENTA_ID "
				+ "WHERE B.INDSTATUSBOLETO = 'C' AND (B.MOTIVOCANCELACION_ID IN(10, 32, 99)) "
				+ "AND B.FECHORVENTA BETWEEN CAST (:fecInicio AS DATE) AND CAST(:fecFinal AS DATE) ";

		if(parametros.get("EMPRESA_ID") != null){
			query+="AND M.EMPRESA_ID =:EMPRESA_ID ";
		}
		
		if(StringUtils.isNotBlank(stringLsPuntoVentaId)){
			query+="AND B.PUNTOVENTA_ID IN("+stringLsPuntoVentaId+") ";
		}

		return query;
	}

	/**
	 * Nothing to do here, because the parameters are read in initDados instead.
	 */
	@Override
	protected void processaParametros() throws Exception {}

	/**
	 * Returns null until a summary-mode run has filled the list.
	 */
	public List<RelatorioVendasComissaoBean> getLsDadosRelatorio() {
		return lsDadosRelatorio;
	}
	
	@Override
	public String getNome() {
		//o relatorio utiliza apenas uma implementação, porém com possibilidade de gerar dois tipos de visualização
		//esse override define o nome do jasper, em relação ao parametro "apenasCancelados"
		if(apenasCancelados){
			return "RelatorioVendasComissaoCancelamento";
		} 
		
		// Reads apenasCancelados as set by initDados.
		return super.getNome();
	}

}
