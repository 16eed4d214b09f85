/*
 * Builds the W2I analytic report from segpolv rows joined with ticket, sale point, company and
 * stop data. The DataSource callback turns the comma-separated sale point list into a quoted IN
 * list, binds the date range and the optional company, origin and destination filters, and runs
 * one query whose first half lists sales with status 'V' and whose second half lists cancellations
 * with status 'C' and a negated value. Each row becomes a RelatorioW2IBean; the Jasper collection
 * data source is set only when at least one row came back. Optional filters are bound as NULL so
 * that COALESCE in the SQL matches every value.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.DataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.relatorios.utilitarios.RelatorioW2IBean;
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

public class RelatorioW2IAnalitico extends Relatorio {

	/**
	 * Rebuilt on each initDados run; it is passed to setLsDadosRelatorio only when not empty.
	 */
	private List<RelatorioW2IBean> lsDadosRelatorio;

	public RelatorioW2IAnalitico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(
				new DataSource(this) {
					@Override
					public void initDados() throws Exception {
						Connection conexao = relatorio.getConexao();
						Map<String, Object> parametros = relatorio.getParametros();
						// Comma-separated sale point ids; a list containing -1 disables the sale
						// point filter in getSql.
						String puntosVentaIds = (String) parametros.get("NUMPUNTOVENTA");

						// the ids end up inside a quoted SQL literal, so quotes are escaped first
						puntosVentaIds = StringUtils.replace(puntosVentaIds, "'", "''");
						// Turns the list into quoted items, e.g. 1,2,3 becomes 1','2','3, which
						// getSql wraps into IN ('1','2','3').
						puntosVentaIds = StringUtils.replace(puntosVentaIds, ",", "','");

						lsDadosRelatorio = new ArrayList<>();

						String sql = getSql(puntosVentaIds);

						NamedParameterStatement stmt = new NamedParameterStatement(conexao, sql);

						ResultSet rset = null;
						try {
						RelatorioW2IBean relatorioW2IBean = null;

						// The map values must be java.util.Date; each passes through
						// DateUtil.normalizarToFecha and is then converted to java.sql.Date for
						// binding.
						java.sql.Date dataInicial = new java.sql.Date(DateUtil.normalizarToFecha((java.util.Date) parametros.get("DATA_INICIAL")).getTime());

						java.sql.Date dataFinal = new java.sql.Date(DateUtil.normalizarToFecha((java.util.Date) parametros.get("DATA_FINAL")).getTime());

						stmt.setDate("DATA_INICIAL", dataInicial);
						stmt.setDate("DATA_FINAL", dataFinal);

						// The cancellation half of the UNION has its own placeholder names, bound
						// to the same dates so both halves cover one period.
						stmt.setDate("DATA_INICIAL_CANCEL", dataInicial);
						stmt.setDate("DATA_FINAL_CANCEL", dataFinal);

						if (parametros.get("EMPRESA_ID") != null) {
							// The cast requires an Integer; a String here throws
							// ClassCastException.
							stmt.setInt("EMPRESA_ID", (Integer) parametros.get("EMPRESA_ID"));
						} else {
							// A NULL bind makes COALESCE(:EMPRESA_ID, em.empresa_id) compare the
							// column with itself, so every company matches.
							stmt.setNull("EMPRESA_ID", java.sql.Types.INTEGER);
						}

						// A missing value or -1 binds NULL, which by the same COALESCE rule
						// matches every origin.
						if ((parametros.get("ORIGEN_ID") != null) && (parametros.get("ORIGEN_ID") != "") && ((Integer)parametros.get("ORIGEN_ID") != -1)) {
							stmt.setInt("ORIGEN_ID", (Integer) parametros.get("ORIGEN_ID"));
						} else {
							stmt.setNull("ORIGEN_ID", java.sql.Types.INTEGER);
						}

						if ((parametros.get("DESTINO_ID") != null) && (parametros.get("DESTINO_ID") != "") && ((Integer)parametros.get("DESTINO_ID") != -1)) {
							stmt.setInt("DESTINO_ID", (Integer) parametros.get("DESTINO_ID"));
						} else {
							stmt.setNull("DESTINO_ID", java.sql.Types.INTEGER);
						}

						rset = stmt.executeQuery();

						while (rset.next()) {
							relatorioW2IBean = new RelatorioW2IBean();
							relatorioW2IBean.setEmpresaId(rset.getInt("empresaId"));
							relatorioW2IBean.setEmpresa(rset.getString("empresa"));
							relatorioW2IBean.setPuntoVentaId(rset.getInt("puntoVentaId"));
							relatorioW2IBean.setAgencia(rset.getString("agencia"));
							relatorioW2IBean.setNumBilhete(rset.getLong("numBilhete"));
							relatorioW2IBean.setOrigem(rset.getString("origem"));
							relatorioW2IBean.setDestino(rset.getString("destino"));
							relatorioW2IBean.setDataVenda(rset.getDate("dataVenda"));
							relatorioW2IBean.setDataViaje(rset.getDate("dataViaje"));
							relatorioW2IBean.setPoltrona(rset.getString("poltrona"));
							relatorioW2IBean.setStatus(rset.getString("status"));

							// A null tax value becomes zero so the report never receives a null
							// amount.
							relatorioW2IBean.setValorTaxa(rset.getBigDecimal("valorTaxa") == null ? BigDecimal.ZERO:rset.getBigDecimal("valorTaxa")) ;

							lsDadosRelatorio.add(relatorioW2IBean);
						}

						// With no rows the collection data source is left unset.
						if (lsDadosRelatorio.size() > 0) {
							setLsDadosRelatorio(lsDadosRelatorio);
						}
						} finally {
							// Only the result set and statement are closed here; the connection
							// from relatorio stays open.
							if (rset != null) {
								rset.close();
							}
							stmt.close();
						}
					}
				}
		);
	}

	/**
	 * Besides storing the list, this also installs it as the Jasper collection data source.
	 */
	public void setLsDadosRelatorio(List<RelatorioW2IBean> lsDadosRelatorio) {
		setCollectionDataSource(new JRBeanCollectionDataSource(lsDadosRelatorio));
		this.lsDadosRelatorio = lsDadosRelatorio;
	}

	@Override
	protected void processaParametros() throws Exception {

	}

	private String getSql(String puntosVentaIds) {
		StringBuilder sql = new StringBuilder();

		sql.append("SELECT DISTINCT ");
		sql.append("em.empresa_id AS empresaId, ");
		sql.append("em.nombempresa AS empresa, ");
		sql.append("pv.puntoventa_id AS puntoVentaId, ");
		sql.append("pv.nombpuntoventa As agencia, ");
		sql.append("b.numfoliosistema AS numBilhete, ");
		sql.append("po.descparada AS origem, ");
		sql.append("pd.descparada AS destino, ");
		sql.append("b.fechorviaje dataViaje, ");
		sql.append("b.fechorventa dataVenda, ");
		sql.append("b.numasiento AS poltrona, ");
		sql.append("sx.valor AS valorTaxa, ");
		sql.append("'V' AS status ");
		sql.append("FROM segpolv sx ");
		sql.append("LEFT JOIN boleto b on b.boleto_id=sx.boleto_id ");
		sql.append("INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("INNER JOIN empresa em ON em.empresa_id=sx.empresa ");
		sql.append("INNER JOIN parada po ON po.parada_id=sx.origen_id ");
		sql.append("INNER JOIN parada pd ON pd.parada_id=sx.destino_id ");
		sql.append("INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
		// DATAVENDA is parsed with the pattern yyMMdd and compared inclusively at both ends.
		sql.append("WHERE TO_DATE(sx.DATAVENDA ,'yyMMdd') BETWEEN :DATA_INICIAL AND :DATA_FINAL ");
		sql.append("AND em.empresa_id = COALESCE(:EMPRESA_ID, em.empresa_id) ");
		sql.append("AND po.parada_id = COALESCE(:ORIGEN_ID, po.parada_id) ");
		sql.append("AND pd.parada_id = COALESCE(:DESTINO_ID, pd.parada_id) ");

		// The same skip rule applies to both halves, so they always filter the same sale points.
		if (puntosVentaIds != null && !puntosVentaIds.contains("-1")) {
			sql.append("    AND pv.puntoventa_id IN ('"+ puntosVentaIds +"') ");
		}

		// UNION removes duplicate rows; a ticket sold and cancelled in the period still gives two
		// rows because status and value differ.
		sql.append(" UNION ");

		sql.append("SELECT DISTINCT ");
		sql.append("em.empresa_id AS empresaId, ");
		sql.append("em.nombempresa AS empresa, ");
		sql.append("pv.puntoventa_id AS puntoVentaId, ");
		sql.append("pv.nombpuntoventa As agencia, ");
		sql.append("b.numfoliosistema AS numBilhete, ");
		sql.append("po.descparada AS origem, ");
		sql.append("pd.descparada AS destino, ");
		sql.append("b.fechorviaje dataViaje, ");
		sql.append("b.fechorventa dataVenda, ");
		sql.append("b.numasiento AS poltrona, ");
		// Cancellations carry the negated value, with a null value counted as 0.
		sql.append("(COALESCE(sx.valor, 0) * -1) AS valorTaxa, ");
		sql.append("'C' AS status ");
		sql.append("FROM segpolv sx ");
		sql.append("LEFT JOIN boleto b on b.boleto_id=sx.boleto_id ");
		sql.append("INNER JOIN punto_venta pv ON pv.PUNTOVENTA_ID = b.PUNTOVENTA_ID ");
		sql.append("INNER JOIN empresa em ON em.empresa_id=sx.empresa ");
		sql.append("INNER JOIN parada po ON po.parada_id=sx.origen_id ");
		sql.append("INNER JOIN parada pd ON pd.parada_id=sx.destino_id ");
		sql.append("INNER JOIN CIUDAD co ON co.ciudad_id=po.ciudad_id ");
		sql.append("INNER JOIN CIUDAD cd ON cd.ciudad_id=pd.ciudad_id ");
		sql.append("WHERE TO_DATE(sx.DATACANCELAMENTO,'yyMMdd') BETWEEN :DATA_INICIAL_CANCEL AND :DATA_FINAL_CANCEL ");
		sql.append("AND em.empresa_id = COALESCE(:EMPRESA_ID, em.empresa_id) ");
		sql.append("AND po.parada_id = COALESCE(:ORIGEN_ID, po.parada_id) ");
		sql.append("AND pd.parada_id = COALESCE(:DESTINO_ID, pd.parada_id) ");
		
		if (puntosVentaIds != null && !puntosVentaIds.contains("-1")) {
			sql.append("    AND pv.puntoventa_id IN ('"+ puntosVentaIds +"') ");
		}
		
		// The ordering applies to the whole union and uses the dataVenda alias common to both
		// halves.
		sql.append("ORDER BY dataVenda ASC ");

		return sql.toString();
	}

}
