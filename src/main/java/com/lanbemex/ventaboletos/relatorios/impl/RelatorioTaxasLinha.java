/*
 * Builds the data for a Jasper report of embarque, pedagio and seguro amounts per company, point
 * of sale, route prefix and origin/destination pair. The constructor clears the CalculoImposto
 * cache and registers a DataSource. That DataSource's initDados binds the report parameters into
 * the query from getSqlCdm and reads each grouped row into a RelatorioTaxasLinhaBean. When asked,
 * it takes ICMS out of the unit amounts and recomputes the totals, then keeps only rows for the
 * selected tax types. The kept list reaches Jasper through setLsDadosRelatorio, which wraps it in
 * a JRBeanCollectionDataSource, while getSql builds a single-query form of the same report and
 * getConfigImposto looks up tax configuration by origin state and point of sale.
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

public class RelatorioTaxasLinha extends Relatorio {

	/**
	 * Parameter map keys for the optional company, destination and origin filters; the same
	 * strings are used as the bind parameter names in the SQL.
	 */
	private static final String EMPRESA_ID = "EMPRESA_ID";
	private static final String DESTINO_ID = "DESTINO_ID";
	private static final String ORIGEN_ID = "ORIGEN_ID";
    /**
     * Rows that passed the tax-type filter; initDados replaces it with a new list on every call,
     * and setLsDadosRelatorio stores the list it hands to Jasper.
     */
    private List<RelatorioTaxasLinhaBean> lsDadosRelatorio;

	/**
	 * Only wires up the data loading; no query runs here, because the rows are read later when the
	 * DataSource's initDados is called.
	 */
	public RelatorioTaxasLinha(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		// Called once per report construction, before any row in initDados reaches
		// CalculoImposto.getValorImposto.
		CalculoImposto.limpaCache();

		// The anonymous DataSource gets this report as its relatorio, and reads the connection and
		// parameter map back through it inside initDados.
		setCustomDataSource(false, new DataSource(this) {

			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();

				Map<String, Object> parametros = relatorio.getParametros();
				// NUMPUNTOVENTA must be non-null, since getSqlCdm calls equals on it; the value
				// Todas turns the point-of-sale filter off, and any other value is inlined into an
				// IN list.
				String puntosVentaIds = ((String) parametros.get("NUMPUNTOVENTA"));
				// Every flag must be present in the map: a missing key leaves a null Boolean, and
				// booleanValue then throws NullPointerException.
				boolean isSubNoShow = ((Boolean) parametros.get("B_SUBTRAIR_NO_SHOW")).booleanValue();
				boolean isSubtrairIcms = ((Boolean) parametros.get("B_SUBTRAIR_ICMS")).booleanValue();
				boolean isTxEmbarque = ((Boolean) parametros.get("IS_TX_EMBARQUE")).booleanValue();
				boolean isPedagio = ((Boolean) parametros.get("IS_PEDAGIO")).booleanValue();
				boolean isSeguro = ((Boolean) parametros.get("IS_SEGURO")).booleanValue();
				boolean isSeguroW2I = ((Boolean) parametros.get("IS_SEGUROOPCIONAL")).booleanValue();

				lsDadosRelatorio = new ArrayList<>();

				// The point-of-sale list and the no-show flag change the SQL text itself, while
				// dates, date type, company and stops are bound by name below.
				String sql = getSqlCdm(puntosVentaIds, isSubNoShow);
				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);
				// The finally block closes the statement whether the loop ends normally or a row
				// conversion throws.
				try {

				// TIPO_DATA is unboxed into setInt, so it must be present; 1 selects the sale date
				// column and 2 the run date column in the query.
				stmt.setInt("TIPO_DATA", (Integer) parametros.get("TIPO_DATA"));
				// Both bounds pass through DateUtil.inicioFecha and fimFecha before becoming
				// Timestamps, and BETWEEN in the SQL includes both ends.
				stmt.setTimestamp("DATA_INICIAL",
						new Timestamp(DateUtil.inicioFecha((Date) parametros.get("DATA_INICIAL")).getTime()));
				stmt.setTimestamp("DATA_FINAL",
						new Timestamp(DateUtil.fimFecha((Date) parametros.get("DATA_FINAL")).getTime()));
				// A null company binds SQL NULL, and COALESCE(:EMPRESA_ID, em.empresa_id) then
				// matches every company.
				if (parametros.get(EMPRESA_ID) != null) {
					stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
				} else {
					stmt.setNull("EMPRESA_ID", Types.INTEGER);
				}

				// An absent origin or the value -1 binds NULL, which the COALESCE in the query
				// turns into no origin filter; any other value is cast to Integer.
				if (parametros.get(ORIGEN_ID) != null && parametros.get(ORIGEN_ID) != ""
						&& (Integer) (parametros.get(ORIGEN_ID)) != -1) {
					stmt.setInt("ORIGEN_ID", (Integer) parametros.get(ORIGEN_ID));
				} else {
					stmt.setNull("ORIGEN_ID", Types.INTEGER);
				}

				// Same rule as the origin: absent or -1 means all destinations.
				if (parametros.get(DESTINO_ID) != null && parametros.get(DESTINO_ID) != ""
						&& (Integer) (parametros.get(DESTINO_ID)) != -1) {
					stmt.setInt("DESTINO_ID", (Integer) parametros.get("DESTINO_ID"));
				} else {
					stmt.setNull("DESTINO_ID", Types.INTEGER);
				}

				ResultSet rset = stmt.executeQuery();

				// Each row is one group of company, point of sale, route prefix, stops and unit
				// amounts, already netted for cancellations by the query.
				while (rset.next()) {
					boolean isValidado = false;
					BigDecimal valorIcms;
					// With ICMS subtraction off this stays zero; with it on it starts as the
					// state's ICMS column, but each subtraction branch below replaces it with the
					// computed tax.
					if (!isSubtrairIcms) {
						valorIcms = BigDecimal.ZERO;
					} else {
						valorIcms = rset.getBigDecimal("ICMS") == null ? BigDecimal.ZERO : rset.getBigDecimal("ICMS");
					}
					String indInterestadual = rset.getString("INTERESTADUAL");
					// getInt returns 0 for SQL NULL; both ids come from inner joins in the query.
					Integer idEstado = rset.getInt("ORIGEM_ESTADO_ID");
					Integer empresaId = rset.getInt("EMPRESA_ID");
					// Every amount read as SQL NULL becomes zero, so the comparisons, subtractions
					// and multiplications below never receive null.
					BigDecimal importeTaxaEmbarque = rset.getBigDecimal("IMPORTETAXAEMBARQUE") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("IMPORTETAXAEMBARQUE");
					BigDecimal importePedagio = rset.getBigDecimal("IMPORTEPEDAGIO") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("IMPORTEPEDAGIO");
					BigDecimal importeSeguro = rset.getBigDecimal("IMPORTESEGURO") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("IMPORTESEGURO");
					BigDecimal totalEmbarque = rset.getBigDecimal("TOTAL_EMBARQUE") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("TOTAL_EMBARQUE");
					BigDecimal totalPedagio = rset.getBigDecimal("TOTAL_PEDAGIO") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("TOTAL_PEDAGIO");
					BigDecimal totalSeguro = rset.getBigDecimal("TOTAL_SEGURO") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("TOTAL_SEGURO");
					// Text columns default to empty strings; prefixo is NULL when the caja row has
					// no matching ruta, because that join is a left join.
					String prefixo = rset.getString("PREFIXO") == null ? "" : rset.getString("PREFIXO");
					String cidadeOrigem = rset.getString("CIDADE_ORIGEM") == null ? "" : rset.getString("CIDADE_ORIGEM");
					String cidadeDestino = rset.getString("CIDADE_DESTINO") == null ? "" : rset.getString("CIDADE_DESTINO");
					String nombEmpresa = rset.getString("NOMBEMPRESA") == null ? "" : rset.getString("NOMBEMPRESA");
					String nombPuntoVenta = rset.getString("NOMBPUNTOVENTA") == null ? "" : rset.getString("NOMBPUNTOVENTA");
					// Net quantities from the query: sales minus cancellations of rows with a
					// positive amount of that type.
					BigDecimal embarque_vendidos = rset.getBigDecimal("EMBARQUE_VENDIDOS") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("EMBARQUE_VENDIDOS");
					BigDecimal pedagio_vendidos = rset.getBigDecimal("PEDAGIO_VENDIDOS") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("PEDAGIO_VENDIDOS");
					BigDecimal seguro_vendidos = rset.getBigDecimal("SEGURO_VENDIDOS") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("SEGURO_VENDIDOS");					
					// Optional-insurance counts and totals go to the bean as read; ICMS is never
					// taken out of them.
					BigDecimal qtdSeguroOpcionalCancelado = rset.getBigDecimal("QTD_SEGUROOPCIONALCANCELADO") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("QTD_SEGUROOPCIONALCANCELADO");
					BigDecimal totalValorSeguroOpcionalCancelado = rset.getBigDecimal("TOTAL_SEG_CANCELADO") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("TOTAL_SEG_CANCELADO");
					BigDecimal qtdSeguroOpcionalVendidos = rset.getBigDecimal("QTD_SEGUROOPCIONALVENDIDOS") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("QTD_SEGUROOPCIONALVENDIDOS");
					BigDecimal totalValorseguroOpcionalVendido = rset.getBigDecimal("TOTAL_SEG_VENDIDO") == null ? BigDecimal.ZERO
							: rset.getBigDecimal("TOTAL_SEG_VENDIDO");

					RelatorioTaxasLinhaBean taxasLinha = new RelatorioTaxasLinhaBean();

					// With subtraction on, a nonzero unit embarque amount is passed to
					// getValorImposto in the seventh argument position and the result is taken off
					// it; if the price is 10.00 and the call returns 1.20, the bean gets 8.80.
					if (!importeTaxaEmbarque.equals(BigDecimal.ZERO) && isSubtrairIcms) {
						valorIcms = CalculoImposto.getValorImposto(relatorio.getConexao(), idEstado, empresaId,
								indInterestadual, BigDecimal.ZERO, BigDecimal.ZERO, importeTaxaEmbarque, BigDecimal.ZERO);
						importeTaxaEmbarque = MoneyHelper.subtrair(importeTaxaEmbarque, valorIcms);
					}
					taxasLinha.setIMPORTETAXAEMBARQUE(importeTaxaEmbarque);
					// Pedagio goes through the same steps, passed in the eighth argument position
					// and with the other amounts zero.
					if (!importePedagio.equals(BigDecimal.ZERO) && isSubtrairIcms) {
						valorIcms = CalculoImposto.getValorImposto(relatorio.getConexao(), idEstado, empresaId,
								indInterestadual, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, importePedagio);
						importePedagio = MoneyHelper.subtrair(importePedagio, valorIcms);
					}
					taxasLinha.setIMPORTEPEDAGIO(importePedagio);
					// Seguro goes in the sixth argument position; each type gets its own lookup,
					// so one type's tax never reduces another.
					if (!importeSeguro.equals(BigDecimal.ZERO) && isSubtrairIcms) {
						valorIcms = CalculoImposto.getValorImposto(relatorio.getConexao(), idEstado, empresaId,
								indInterestadual, BigDecimal.ZERO, importeSeguro, BigDecimal.ZERO, BigDecimal.ZERO);
						importeSeguro = MoneyHelper.subtrair(importeSeguro, valorIcms);
					}
					taxasLinha.setIMPORTESEGURO(importeSeguro);
					// Totals are rebuilt from the adjusted unit amount times the net quantity, so
					// this must follow the subtraction above; continuing the example, 8.80 times
					// EMBARQUE_VENDIDOS 2 gives 17.60 in place of the query's 20.00. With
					// subtraction off, or a zero query total, the query value is kept.
					if (!totalEmbarque.equals(BigDecimal.ZERO) && isSubtrairIcms) {
						totalEmbarque = importeTaxaEmbarque.multiply(embarque_vendidos);
					}
					taxasLinha.setTOTAL_EMBARQUE(totalEmbarque);
					if (!totalPedagio.equals(BigDecimal.ZERO) && isSubtrairIcms) {
						totalPedagio = importePedagio.multiply(pedagio_vendidos);
					}
					taxasLinha.setTOTAL_PEDAGIO(totalPedagio);
					if (!totalSeguro.equals(BigDecimal.ZERO) && isSubtrairIcms) {
						totalSeguro = importeSeguro.multiply(seguro_vendidos);
					}
					taxasLinha.setTOTAL_SEGURO(totalSeguro);

					// The remaining columns are copied into the bean unchanged.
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

					// A row is kept when at least one selected type has a positive amount: the
					// adjusted unit embarque, seguro or pedagio amount with its flag, or, with
					// IS_SEGUROOPCIONAL set, a positive cancelled or sold optional-insurance
					// total. The checks use the amounts after ICMS, so an amount reduced to zero
					// or below no longer qualifies. Every branch sets the same flag, so the
					// else-if order only stops the checks early.
					if (importeTaxaEmbarque.doubleValue() > 0 && isTxEmbarque) {
						isValidado = true;
					} else if (importeSeguro.doubleValue() > 0 && isSeguro) {
						isValidado = true;
					} else if (importePedagio.doubleValue() > 0 && isPedagio) {
						isValidado = true;
					} else if ((taxasLinha.getTotalValorSeguroOpcionalCancelado().compareTo(BigDecimal.ZERO) > 0
							|| taxasLinha.getTotalValorseguroOpcionalVendido().compareTo(BigDecimal.ZERO) > 0)
							&&(isSeguroW2I)) {
						isValidado = true;
					}
					if (isValidado) {
						lsDadosRelatorio.add(taxasLinha);
					}
				}
				} finally {
					// Runs before the list is published, so the statement is closed even when no
					// row qualifies.
					stmt.close();
				}

				// With no qualifying rows the collection data source is not set at all.
				if (!lsDadosRelatorio.isEmpty()) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
			}
		});
	}

    /**
     * Wraps the list for Jasper first, then keeps the same reference in the field, so later
     * changes to the list are seen by both.
     */
    public void setLsDadosRelatorio(List<RelatorioTaxasLinhaBean> lsDadosRelatorio) {
        super.setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
        this.lsDadosRelatorio = lsDadosRelatorio;
    }

	/**
	 * Nothing to prepare here; initDados reads the parameters directly from the map.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}

	/**
	 * Returns the configuration map from CalculoImposto for the given origin state and point of
	 * sale, or null when the lookup reports a configuration problem.
	 */
	public HashMap<String, Object> getConfigImposto(Integer idEstado, Integer puntoVentaId)
			throws Exception {
		HashMap<String, Object> cacheConfig = null;
		try {

			cacheConfig = (HashMap<String, Object>) CalculoImposto
					.getConfigImpostoByEstadoOrigem(this.getConexao(), idEstado, puntoVentaId);

		} catch (Exception e) {
			// An ExceptionConfiguracao becomes an informational message on the report and leaves
			// the result null; any other exception is rethrown unchanged.
			if (e instanceof ExceptionConfiguracao) {
				addInfoMsg(e.getMessage());
			} else {
				throw e;
			}
		}

		return cacheConfig;
	}

	/**
	 * Builds one query over caja with the same columns and grouping as getSqlCdm, choosing the
	 * date column with DECODE rather than a two-branch subquery.
	 */
	private String getSql(String puntosVentaIds, Boolean isSubNoShow) {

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
		// Same net count rule as getSqlCdm: plus one per sale with a positive amount, minus one
		// per row with indcancelacion 1.
		sql.append("        SUM(CASE WHEN (CJ.IMPORTETAXAEMBARQUE>0 and cj.indcancelacion = 0  ) THEN 1 WHEN (CJ.IMPORTETAXAEMBARQUE>0 and cj.indcancelacion = 1 ) then -1 ELSE 0 END) EMBARQUE_VENDIDOS, ");
		sql.append("        SUM(CASE WHEN (CJ.IMPORTEPEDAGIO>0 and cj.indcancelacion = 0  ) THEN 1 WHEN (CJ.IMPORTEPEDAGIO>0 and cj.indcancelacion = 1 ) THEN -1 ELSE 0 END) PEDAGIO_VENDIDOS, ");
		sql.append("        SUM(CASE WHEN (CJ.IMPORTESEGURO>0 and cj.indcancelacion = 0  ) THEN 1 WHEN (CJ.IMPORTESEGURO>0 and cj.indcancelacion = 1 ) THEN -1 ELSE 0 END) SEGURO_VENDIDOS, ");
		sql.append("        CO.ESTADO_ID ORIGEM_ESTADO_ID, ");
		sql.append("        CD.ESTADO_ID DESTINO_ESTADO_ID, ");
		// S when origin and destination cities lie in different states, N otherwise; passed on to
		// getValorImposto as the interstate indicator.
		sql.append("        CASE ");
		sql.append("          WHEN CO.ESTADO_ID <> CD.ESTADO_ID THEN ");
		sql.append("           'S' ");
		sql.append("          ELSE ");
		sql.append("           'N' ");
		sql.append("        END INTERESTADUAL, ");
		sql.append("        SUM( (case when cj.indcancelacion = 0  then 1  else -1 end) * CJ.IMPORTETAXAEMBARQUE) TOTAL_EMBARQUE, ");
		sql.append("        SUM( (case when cj.indcancelacion = 0  then 1  else -1 end) * CJ.IMPORTEPEDAGIO) TOTAL_PEDAGIO, ");
		sql.append("        SUM( (case when cj.indcancelacion = 0  then 1  else -1 end) * CJ.IMPORTESEGURO) TOTAL_SEGURO, ");
		sql.append("        EST.ICMS AS ICMS, ");
		// Here segpolv is joined directly, so status and valor come from SX; a caja row without a
		// segpolv row adds 0 to all four sums.
		sql.append("        SUM( (case when sx.status =0 then 1 else 0.0  end)) QTD_SEGUROOPCIONALCANCELADO, ");
		sql.append("        SUM( (case when sx.status =0 then sx.valor  else 0.0 end )) TOTAL_SEG_CANCELADO, ");
		sql.append("        SUM( (case when sx.status >0 then 1 else 0.0 end )) QTD_SEGUROOPCIONALVENDIDOS, ");
		sql.append("        SUM( (case when sx.status >0 then sx.valor else 0.0 end )) TOTAL_SEG_VENDIDO ");
		sql.append("FROM  CAJA CJ ");
		sql.append("INNER JOIN PUNTO_VENTA \t\tPV ON CJ.PUNTOVENTA_ID     = PV.PUNTOVENTA_ID ");
		sql.append("INNER JOIN EMPRESA     \t\tEM ON CJ.EMPRESACORRIDA_ID = EM.EMPRESA_ID ");
		sql.append("INNER JOIN PARADA      \t\tPO ON CJ.ORIGEN_ID         = PO.PARADA_ID ");
		sql.append("INNER JOIN PARADA      \t\tPD ON CJ.DESTINO_ID        = PD.PARADA_ID ");
		sql.append("INNER JOIN CIUDAD      \t\tCO ON PO.CIUDAD_ID         = CO.CIUDAD_ID ");
		sql.append("INNER JOIN ESTADO \t\t\tEST ON EST.ESTADO_ID = CO.estado_ID ");
		sql.append("INNER JOIN CIUDAD      \t\tCD ON PD.CIUDAD_ID         = CD.CIUDAD_ID ");
		sql.append("LEFT JOIN  CORRIDA     \t\tCR ON (CJ.CORRIDA_ID = CR.CORRIDA_ID AND CJ.FECCORRIDA = CR.FECCORRIDA) ");
		sql.append("LEFT JOIN  RUTA        \t\tRT ON RT.RUTA_ID \t\t  = CJ.RUTA_ID ");
        sql.append("LEFT JOIN  SEGPOLV          SX ON SX.BOLETO_ID        = CJ.TRANSACAO_ID ");
        sql.append("LEFT JOIN  TAXPOLV     \t\tTX ON TX.BOLETO_ID        = CJ.TRANSACAO_ID ");
        // TAXPOLV is joined only so that a positive VALORTAXA can admit a row; none of its columns
        // are selected.
        sql.append("WHERE (CJ.IMPORTETAXAEMBARQUE>0 OR CJ.IMPORTEPEDAGIO>0 OR CJ.IMPORTESEGURO>0 OR SX.VALOR>0 OR TX.VALORTAXA > 0) ");
        sql.append("AND CJ.INDSTATUSOPERACION = 'F' ");
        sql.append("AND CJ.INDREIMPRESION = 0 ");
		// DECODE yields FECHORVENTA for :TIPO_DATA 1 and FECCORRIDA for 2; for any other value it
		// yields NULL, BETWEEN is not true and no rows match.
		sql.append("AND DECODE(:TIPO_DATA, 1, CJ.FECHORVENTA, 2, CJ.FECCORRIDA) BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		sql.append("AND EM.EMPRESA_ID = COALESCE(:EMPRESA_ID, EM.EMPRESA_ID) ");
		// With NOT IN alone, a row whose MOTIVOCANCELACION_ID is NULL also fails the test, because
		// the comparison is unknown.
		if (isSubNoShow)
            sql.append("    AND CJ.MOTIVOCANCELACION_ID NOT IN (23,27) ");
        if (!puntosVentaIds.equals("Todas"))
            // only numeric ids and commas go into the IN list
            sql.append("    AND PV.PUNTOVENTA_ID IN (").append(puntosVentaIds.replaceAll("[^0-9,]", "")).append(") ");
        sql.append("    AND PO.PARADA_ID = COALESCE(:ORIGEN_ID, PO.PARADA_ID) ");
        sql.append("    AND PD.PARADA_ID = COALESCE(:DESTINO_ID, PD.PARADA_ID) ");
		// Grouping includes the three unit amounts, so one route and stop pair yields a separate
		// row for each distinct price combination.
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
		sql.append("       \t   CJ.PUNTOVENTA_ID, ");
		sql.append("           PV.NOMBPUNTOVENTA, ");
		sql.append("           EST.ICMS ");
		sql.append("  ORDER BY EM.NOMBEMPRESA,PV.NOMBPUNTOVENTA ,PO.DESCPARADA, PD.DESCPARADA ");
		return sql.toString();
	}
	/**
	 * Builds the query initDados runs, whose selected column names match what the loop reads.
	 * NUMPUNTOVENTA and the no-show condition are inlined into the text, and every other filter is
	 * a named bind parameter.
	 */
	private String getSqlCdm(String puntosVentaIds, boolean isSubNoShow) {
		StringBuilder sql = new StringBuilder();
		
		// The materialize hint asks Oracle to build the filtered caja rows once; date, amount and
		// status filters apply here, while company, stop and point-of-sale filters apply in the
		// outer query.
		sql.append(" WITH cdm_caja AS ( ");
		sql.append("     SELECT /*+ materialize */  ");
		sql.append("         c.empresacorrida_id, ");
		sql.append("         c.feccorrida, ");
		sql.append("         c.fechorventa, ");
		sql.append("         c.origen_id, ");
		sql.append("         c.destino_id, ");
		sql.append("         c.corrida_id, ");
		sql.append("         c.ruta_id, ");
		sql.append("         c.transacao_id, ");
		sql.append("         c.puntoventa_id, ");
		sql.append("         c.importetaxaembarque, ");
		sql.append("         c.indcancelacion, ");
		sql.append("         c.motivocancelacion_id, ");
		sql.append("         c.importepedagio, ");
		sql.append("         c.importeseguro, ");
		sql.append("         sx.status, ");
		sql.append("         sx.valor ");
		sql.append("     FROM ");
		sql.append("         caja    c ");
		sql.append("         LEFT JOIN segpolv sx ON sx.boleto_id = c.transacao_id ");
		// taxpolv takes part only in the amount filter below, through tx.valortaxa.
		sql.append("         LEFT JOIN taxpolv tx ON tx.boleto_id = c.transacao_id ");
		sql.append("     WHERE ");
		// The two branches differ only in the date: the first returns rows only when :TIPO_DATA is
		// 1 and filters on fechorventa, the second only when it is 2 and filters on feccorrida;
		// any other value leaves the CTE empty.
		sql.append("             1 = :TIPO_DATA ");
		sql.append("         AND ( c.importetaxaembarque > 0 ");
		sql.append("               OR c.importepedagio > 0 ");
		sql.append("               OR c.importeseguro > 0 ");
		sql.append("               OR sx.valor > 0 ");
		sql.append("               OR tx.valortaxa > 0 ) ");
		sql.append("         AND c.indstatusoperacion = 'F' ");
		sql.append("         AND c.indreimpresion = 0 ");
		sql.append("         AND c.fechorventa BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		// UNION removes identical rows across and within the branches, so two joined rows with the
		// same selected columns count once in the sums below.
		sql.append("     UNION ");
		sql.append("     SELECT /*+ materialize */ ");
		sql.append("         c.empresacorrida_id, ");
		sql.append("         c.feccorrida, ");
		sql.append("         c.fechorventa, ");
		sql.append("         c.origen_id, ");
		sql.append("         c.destino_id, ");
		sql.append("         c.corrida_id, ");
		sql.append("         c.ruta_id, ");
		sql.append("         c.transacao_id, ");
		sql.append("         c.puntoventa_id, ");
		sql.append("         c.importetaxaembarque, ");
		sql.append("         c.indcancelacion, ");
		sql.append("         c.motivocancelacion_id, ");
		sql.append("         c.importepedagio, ");
		sql.append("         c.importeseguro, ");
		sql.append("         sx.status, ");
		sql.append("         sx.valor ");
		sql.append("     FROM ");
		sql.append("         caja    c ");
		sql.append("         LEFT JOIN segpolv sx ON sx.boleto_id = c.transacao_id ");
		sql.append("         LEFT JOIN taxpolv tx ON tx.boleto_id = c.transacao_id ");
		sql.append("     WHERE ");
		sql.append("         2 = :TIPO_DATA ");
		sql.append("         AND ( c.importetaxaembarque > 0 ");
		sql.append("               OR c.importepedagio > 0 ");
		sql.append("               OR c.importeseguro > 0 ");
		sql.append("               OR sx.valor > 0 ");
		sql.append("               OR tx.valortaxa > 0 ) ");
		sql.append("         AND c.indstatusoperacion = 'F' ");
		sql.append("         AND c.indreimpresion = 0 ");
		sql.append("         AND c.feccorrida BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		sql.append(" ) ");
		// The outer columns keep the names the Java loop reads, such as cidade_origem and
		// total_seg_vendido.
		sql.append(" SELECT ");
		sql.append("     rt.prefixo, ");
		sql.append("     po.descparada                       cidade_origem, ");
		sql.append("     pd.descparada                       cidade_destino, ");
		sql.append("     coalesce(cj.importetaxaembarque, 0) AS importetaxaembarque, ");
		sql.append("     coalesce(cj.importepedagio, 0)      AS importepedagio, ");
		sql.append("     coalesce(cj.importeseguro, 0)       AS importeseguro, ");
		sql.append("     em.nombempresa, ");
		sql.append("     em.empresa_id, ");
		sql.append("     cj.puntoventa_id, ");
		sql.append("     pv.nombpuntoventa, ");
		// Each caja row with a positive amount adds 1 when indcancelacion is 0 and subtracts 1
		// when it is 1; zero or NULL amounts add 0. Three sales and one cancellation with embarque
		// 10.00 give embarque_vendidos 2.
		sql.append("     SUM( CASE ");
		sql.append("             WHEN(cj.importetaxaembarque > 0 ");
		sql.append("                  AND cj.indcancelacion = 0) THEN 1 ");
		sql.append("             WHEN(cj.importetaxaembarque > 0 ");
		sql.append("                  AND cj.indcancelacion = 1) THEN -1 ");
		sql.append("             ELSE 0 ");
		sql.append("         END ");
		sql.append("     )                                   embarque_vendidos, ");
		sql.append("     SUM( CASE ");
		sql.append("             WHEN(cj.importepedagio > 0 ");
		sql.append("                  AND cj.indcancelacion = 0) THEN 1 ");
		sql.append("             WHEN(cj.importepedagio > 0 ");
		sql.append("                  AND cj.indcancelacion = 1) THEN -1 ");
		sql.append("             ELSE 0 ");
		sql.append("         END ");
		sql.append("     )                                   pedagio_vendidos, ");
		sql.append("     SUM( CASE ");
		sql.append("             WHEN(cj.importeseguro > 0 ");
		sql.append("                  AND cj.indcancelacion = 0) THEN 1 ");
		sql.append("             WHEN(cj.importeseguro > 0 ");
		sql.append("                  AND cj.indcancelacion = 1) THEN -1 ");
		sql.append("             ELSE 0 ");
		sql.append("         END ");
		sql.append("     )                                   seguro_vendidos, ");
		sql.append("     co.estado_id   origem_estado_id, ");
		sql.append("     cd.estado_id   destino_estado_id, ");
		// Computed from the two city states, and grouped through co.estado_id and cd.estado_id.
		sql.append("     CASE ");
		sql.append("         WHEN co.estado_id <> cd.estado_id THEN 'S' ");
		sql.append("         ELSE 'N' ");
		sql.append("     END                                 interestadual, ");
		// Each amount is multiplied by 1 for indcancelacion 0 and by -1 for any other value, so
		// the same three sales and one cancellation give total_embarque 20.00; a NULL amount gives
		// a NULL product, which SUM skips.
		sql.append("     SUM(( CASE ");
		sql.append("             WHEN cj.indcancelacion = 0 THEN 1 ");
		sql.append("             ELSE - 1 ");
		sql.append("         END ");
		sql.append("     ) * cj.importetaxaembarque)         total_embarque, ");
		sql.append("     SUM(( CASE ");
		sql.append("             WHEN cj.indcancelacion = 0 THEN 1 ");
		sql.append("             ELSE - 1 ");
		sql.append("         END ");
		sql.append("     ) * cj.importepedagio)              total_pedagio, ");
		sql.append("     SUM(( CASE ");
		sql.append("             WHEN cj.indcancelacion = 0 THEN 1 ");
		sql.append("             ELSE - 1 ");
		sql.append("         END ");
		sql.append("     ) * cj.importeseguro)               total_seguro, ");
		sql.append("     est.icms                            AS icms, ");
		// Status 0 counts as cancelled and status above 0 as sold; a NULL status from a caja row
		// without segpolv falls to the ELSE and adds 0 to both.
		sql.append("     SUM(( CASE ");
		sql.append("             WHEN cj.status = 0 THEN 1 ");
		sql.append("             ELSE 0.0 ");
		sql.append("         END ");
		sql.append("     ))                                  qtd_seguroopcionalcancelado, ");
		sql.append("     SUM(( CASE ");
		sql.append("             WHEN cj.status = 0 THEN cj.valor ");
		sql.append("             ELSE 0.0 ");
		sql.append("         END ");
		sql.append("     ))                                  total_seg_cancelado, ");
		sql.append("     SUM(( CASE ");
		sql.append("             WHEN cj.status > 0 THEN 1 ");
		sql.append("             ELSE 0.0 ");
		sql.append("         END ");
		sql.append("     ))                                  qtd_seguroopcionalvendidos, ");
		sql.append("     SUM(( CASE ");
		sql.append("             WHEN cj.status > 0 THEN  cj.valor ");
		sql.append("             ELSE  0.0 ");
		sql.append("         END ))                                  total_seg_vendido ");
		// Inner joins drop caja rows without a matching point of sale, company, stop, city or
		// origin state; ruta is left-joined, so a missing route gives a NULL prefixo.
		sql.append(" FROM ");
		sql.append("     cdm_caja cj ");
		sql.append("     INNER JOIN punto_venta pv ON cj.puntoventa_id = pv.puntoventa_id ");
		sql.append("     INNER JOIN empresa     em ON cj.empresacorrida_id = em.empresa_id ");
		sql.append("     INNER JOIN parada      po ON cj.origen_id = po.parada_id ");
		sql.append("     INNER JOIN parada      pd ON cj.destino_id = pd.parada_id ");
		sql.append("     INNER JOIN ciudad      co ON po.ciudad_id = co.ciudad_id ");
		sql.append("     INNER JOIN estado      est ON est.estado_id = co.estado_id ");
		sql.append("     INNER JOIN ciudad      cd ON pd.ciudad_id = cd.ciudad_id ");
		sql.append("     LEFT JOIN corrida      cr ON ( cj.corrida_id = cr.corrida_id ");
		sql.append("                               AND cj.feccorrida = cr.feccorrida ) ");
		sql.append("     LEFT JOIN ruta         rt ON rt.ruta_id = cj.ruta_id ");
		// A NULL bind for any of these makes coalesce compare the column with itself, which keeps
		// every row where that column is not null.
		sql.append(" WHERE ");
		sql.append("     em.empresa_id = coalesce(:EMPRESA_ID, em.empresa_id) ");
		sql.append("     AND po.parada_id = coalesce(:ORIGEN_ID, po.parada_id) ");
		sql.append("     AND pd.parada_id = coalesce(:DESTINO_ID, pd.parada_id) ");
		// With no-show subtraction on, cancellations with reason 23 or 27 are left out. Rows with a
		// NULL MOTIVOCANCELACION_ID are kept.
		if (isSubNoShow)
			sql.append("    AND (CJ.MOTIVOCANCELACION_ID IS NULL OR CJ.MOTIVOCANCELACION_ID NOT IN (23,27)) ");
		if (!puntosVentaIds.equals("Todas"))
			// only numeric ids and commas go into the IN list
			sql.append("    AND PV.PUNTOVENTA_ID IN (").append(puntosVentaIds.replaceAll("[^0-9,]", "")).append(") ");
		// Every non-aggregated select expression appears here, including est.icms and the
		// coalesced unit amounts.
		sql.append(" GROUP BY ");
		sql.append("     rt.prefixo, ");
		sql.append("     po.descparada, ");
		sql.append("     pd.descparada, ");
		sql.append("     coalesce(cj.importetaxaembarque, 0), ");
		sql.append("     coalesce(cj.importepedagio, 0), ");
		sql.append("     coalesce(cj.importeseguro, 0), ");
		sql.append("     co.estado_id, ");
		sql.append("     cd.estado_id, ");
		sql.append("     em.nombempresa, ");
		sql.append("     em.empresa_id, ");
		sql.append("     cj.puntoventa_id, ");
		sql.append("     pv.nombpuntoventa, ");
		sql.append("     est.icms ");
		// Rows come back ordered by company name, point-of-sale name, then origin and destination
		// stop names, and the Java loop adds them to the list in that order.
		sql.append(" ORDER BY ");
		sql.append("     em.nombempresa, ");
		sql.append("     pv.nombpuntoventa, ");
		sql.append("     po.descparada, ");
		sql.append("     pd.descparada ");
		return sql.toString();
	}
}
