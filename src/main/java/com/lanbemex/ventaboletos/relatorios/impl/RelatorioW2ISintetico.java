/*
 * Builds summary rows of optional-insurance sales and cancellations for each company and sales
 * point. The constructor registers a DataSource whose initDados gets the query from getSql, binds
 * the dates and the company, origin and destination filters, and maps each grouped row into a
 * RelatorioW2ISinteticoBean. A non-empty result goes to setLsDadosRelatorio, which wraps it for
 * Jasper. The SQL nests a union of sold and cancelled records inside an outer query that sums
 * counts and values per group. The sales-point list is written into the SQL text instead of being
 * bound.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioW2ISinteticoBean;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import org.apache.commons.lang.StringUtils;

public class RelatorioW2ISintetico extends Relatorio {

	/**
	 * Holds the rows from the latest initDados run; each run replaces it with a new list.
	 */
	private List<RelatorioW2ISinteticoBean> lsDadosRelatorio;

	public RelatorioW2ISintetico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new DataSource(this) {
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				lsDadosRelatorio = new ArrayList<RelatorioW2ISinteticoBean>();

				String sql = getSql(parametros);

				NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

				ResultSet rset = null;
				try {

				// chavando data inicial e data final
				Date dataInicial = new Date(DateUtil.normalizarToFecha((java.util.Date) parametros.get("DATA_INICIAL")).getTime());
				Date dataFinal = new Date(DateUtil.normalizarToFecha((java.util.Date) parametros.get("DATA_FINAL")).getTime());

				stmt.setDate("DATA_INICIAL", dataInicial);
				stmt.setDate("DATA_FINAL", dataFinal);
				stmt.setDate("DATA_INICIAL_CANCEL", dataInicial);
				stmt.setDate("DATA_FINAL_CANCEL", dataFinal);

				// verificando se exite empresaId  Integer
				if (parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
				} else {
					stmt.setNull("EMPRESA_ID", java.sql.Types.INTEGER);
				}

				// verificando origemId
				if (parametros.get("ORIGEN_ID") != null && parametros.get("ORIGEN_ID") != ""
						&& ((Integer) parametros.get("ORIGEN_ID")).intValue() != -1) {
					stmt.setInt("ORIGEN_ID", (Integer) parametros.get("ORIGEN_ID"));
				} else {
					stmt.setNull("ORIGEN_ID", java.sql.Types.INTEGER);
				}

				// verificando destinoId
				if (parametros.get("DESTINO_ID") != null && parametros.get("DESTINO_ID") != ""
						&& ((Integer) parametros.get("DESTINO_ID")).intValue() != -1) {
					stmt.setInt("DESTINO_ID", (Integer) parametros.get("DESTINO_ID"));
				} else {
					stmt.setNull("DESTINO_ID", java.sql.Types.INTEGER);
				}

				rset = stmt.executeQuery();

				RelatorioW2ISinteticoBean relatorioW2ISinteticoBean = null;

				while (rset.next()) {
					relatorioW2ISinteticoBean = new RelatorioW2ISinteticoBean();
					relatorioW2ISinteticoBean.setEmpresaId(rset.getInt("empresaId"));
					relatorioW2ISinteticoBean.setEmpresa(rset.getString("empresa"));
					relatorioW2ISinteticoBean.setPuntoVentaId(rset.getInt("puntoVentaId"));
					relatorioW2ISinteticoBean.setAgencia(rset.getString("agencia"));

					// Each aggregate is read as BigDecimal, and a null becomes zero so the bean
					// never holds a null amount.
					relatorioW2ISinteticoBean.setQtdSeguroOpcionalCancelado(
							rset.getBigDecimal("qtdSeguroOpcionalCancelado") == null ? BigDecimal.ZERO
									: rset.getBigDecimal("qtdSeguroOpcionalCancelado"));
					relatorioW2ISinteticoBean.setTotalValorSeguroOpcionalCancelado(
							rset.getBigDecimal("totalValorSeguroOpcionalCancelado") == null ? BigDecimal.ZERO
									: rset.getBigDecimal("totalValorSeguroOpcionalCancelado"));

					relatorioW2ISinteticoBean.setQtdSeguroOpcionalVendidos(
							rset.getBigDecimal("qtdSeguroOpcionalVendidos") == null ? BigDecimal.ZERO
									: rset.getBigDecimal("qtdSeguroOpcionalVendidos"));
					relatorioW2ISinteticoBean.setTotalValorseguroOpcionalVendido(
							rset.getBigDecimal("totalValorSeguroOpcionalVendido") == null ? BigDecimal.ZERO
									: rset.getBigDecimal("totalValorSeguroOpcionalVendido"));

					lsDadosRelatorio.add(relatorioW2ISinteticoBean);
				}

				if (lsDadosRelatorio.size() > 0) {
					setLsDadosRelatorio(lsDadosRelatorio);
				}
				} finally {
					// The nested finally closes the statement even if closing the result set
					// throws.
					try {
						if (rset != null) rset.close();
					} finally {
						stmt.close();
					}
				}
			}
		});
	}

	/**
	 * Wraps the given list in a JRBeanCollectionDataSource for Jasper and keeps the same list in
	 * the field.
	 */
	public void setLsDadosRelatorio(List<RelatorioW2ISinteticoBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	/**
	 * There is nothing to pre-process here; all parameter handling happens inside initDados and
	 * getSql.
	 */
	protected void processaParametros() throws Exception {
	}

	/**
	 * Builds an aggregate over a UNION from segpolv of sold records ('V', filtered by sale date)
	 * and cancelled records ('C', filtered by cancellation date, value negated). The outer query
	 * groups by company and sales point, counting rows by status and summing valorTaxa, so
	 * cancelled totals come out negative. For NUMPUNTOVENTA "5,12" the filter becomes IN
	 * ('5','12').
	 */
	private String getSql(Map<String, Object> parametros) {
		String puntosVentaIds = (String)parametros.get("NUMPUNTOVENTA");
		// apenas digitos, virgulas e sinal negativo sao aceitos na lista de agencias
		if (puntosVentaIds != null) {
			// Everything except digits, commas and '-' is removed before the list is spliced into
			// the SQL text; "5, 12" becomes "5,12".
			puntosVentaIds = puntosVentaIds.replaceAll("[^0-9,\\-]", "");
		}
		// Turns "5,12" into "5','12" so the quotes around it in the IN clause produce '5','12'; a
		// null input stays null.
		puntosVentaIds = StringUtils.replace(puntosVentaIds, ",", "','");
		
		StringBuilder sql = new StringBuilder();
		// Montando a string SQL
		sql.append(" SELECT DISTINCT ");
		sql.append(" tx.empresaId, ");
		sql.append(" tx.empresa, ");
		sql.append(" tx.puntoventaid, ");
		sql.append(" tx.agencia, ");
		// Each SUM counts or totals the rows of one status, and rows of the other status add 0.
		sql.append(" SUM( (case when tx.status ='C' then 1 else 0  end)) qtdSeguroOpcionalCancelado, ");
		sql.append(" SUM( (case when tx.status ='C' then tx.valorTaxa else 0.0 end )) totalValorSeguroOpcionalCancelado, ");
		sql.append(" SUM( (case when tx.status ='V' then 1 else 0.0 end )) qtdSeguroOpcionalVendidos, ");
		sql.append(" SUM( (case when tx.status ='V' then tx.valorTaxa else 0.0 end )) totalValorSeguroOpcionalVendido ");
		sql.append(" FROM ( ");
		sql.append("   SELECT DISTINCT ");
		sql.append("   em.empresa_id AS empresaId, ");
		sql.append("   em.nombempresa AS empresa, "); 
		sql.append("   pv.puntoventa_id AS puntoVentaId, ");
		sql.append("   pv.nombpuntoventa As agencia, ");
		sql.append("   b.numfoliosistema AS numBilhete, ");
		sql.append("   po.descparada AS origem, ");
		sql.append("   pd.descparada AS destino, ");
		sql.append("   b.fechorviaje dataViaje, ");
		sql.append("   b.fechorventa dataVenda, ");
		sql.append("   b.numasiento AS poltrona, ");
		sql.append("   sx.valor AS valorTaxa, ");
		sql.append("   'V' AS status ");
		sql.append("   FROM segpolv sx ");
		// Company, origin and destination come from the segpolv columns here; the ticket join
		// supplies the sales point, ticket number, seat and dates.
		sql.append("   LEFT JOIN boleto b on b.boleto_id=sx.boleto_id ");
		sql.append("   INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("   INNER JOIN empresa em ON em.empresa_id=sx.empresa ");
		sql.append("   INNER JOIN parada po ON po.parada_id=sx.origen_id ");
		sql.append("   INNER JOIN parada pd ON pd.parada_id=sx.destino_id ");
		sql.append("   INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("   INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
		// The sale date is parsed from text with the 'yyMMdd' pattern before the BETWEEN
		// comparison.
		sql.append("   WHERE TO_DATE(sx.DATAVENDA ,'yyMMdd') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		sql.append("   AND em.empresa_id = COALESCE(:EMPRESA_ID, em.empresa_id) ");
		sql.append("   AND po.parada_id = COALESCE(:ORIGEN_ID, po.parada_id) ");	
		sql.append("   AND pd.parada_id = COALESCE(:DESTINO_ID, pd.parada_id) ");
		// The IN clause is skipped when the list is absent or contains "-1" anywhere, which
		// selects all agencies; "5,-1" therefore also applies no agency filter.
		if(puntosVentaIds != null && !puntosVentaIds.contains("-1")) {
			sql.append("    AND pv.puntoventa_id IN ('"+puntosVentaIds+"') ");
		}
		// UNION drops duplicate rows, but the status column keeps a sold row and its cancelled row
		// apart.
		sql.append("   UNION ");
		sql.append("   SELECT DISTINCT ");
		sql.append("   em.empresa_id AS empresaId, ");
		sql.append("   em.nombempresa AS empresa, "); 
		sql.append("   pv.puntoventa_id AS puntoVentaId, ");                          
		sql.append("   pv.nombpuntoventa As agencia, ");
		sql.append("   b.numfoliosistema AS numBilhete, ");
		sql.append("   po.descparada AS origem, ");
		sql.append("   pd.descparada AS destino, ");
		sql.append("   b.fechorviaje dataViaje, ");
		sql.append("   b.fechorventa dataVenda, ");
		sql.append("   b.numasiento AS poltrona, ");
		// A null insurance value becomes 0 before it is negated, so cancelled amounts are zero or
		// negative.
		sql.append("   (COALESCE(sx.valor, 0) * -1) AS valorTaxa, ");
		sql.append("   'C' AS status ");
		sql.append("   FROM segpolv sx ");
		sql.append("   LEFT JOIN boleto b on b.boleto_id=sx.boleto_id ");
		sql.append("   INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("   INNER JOIN empresa em ON em.empresa_id=sx.empresa ");
		sql.append("   INNER JOIN parada po ON po.parada_id=sx.origen_id ");
		sql.append("   INNER JOIN parada pd ON pd.parada_id=sx.destino_id ");
		sql.append("   INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("   INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
		sql.append("   WHERE TO_DATE(sx.DATACANCELAMENTO ,'yyMMdd') BETWEEN :DATA_INICIAL_CANCEL AND :DATA_FINAL_CANCEL  ");
		sql.append("   AND em.empresa_id = COALESCE(:EMPRESA_ID, em.empresa_id) ");
		sql.append("   AND po.parada_id = COALESCE(:ORIGEN_ID, po.parada_id) ");
		sql.append("   AND pd.parada_id = COALESCE(:DESTINO_ID, pd.parada_id) ");
		if(puntosVentaIds != null && !puntosVentaIds.contains("-1")) {
			sql.append("    AND pv.puntoventa_id IN ('"+puntosVentaIds+"') ");
		}
		// This ORDER BY sits inside the derived table aliased tx and closes it; the grouped outer
		// result has no ORDER BY of its own.
		sql.append("    ORDER BY dataVenda ASC ) tx ");
		// Produces one output row per company and sales point; the other columns of the derived
		// table feed only the sums.
		sql.append(" GROUP BY tx.empresaId, tx.empresa, tx.puntoventaid, tx.agencia ");
		
		return sql.toString();
	}
}
