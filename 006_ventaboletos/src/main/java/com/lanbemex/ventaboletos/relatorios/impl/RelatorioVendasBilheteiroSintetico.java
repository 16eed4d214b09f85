/*
 * Builds a summary report of sales and cancellations per sale point and seller. The constructor
 * installs an ArrayDataSource whose initDados assembles and runs one grouped query over caja. Two
 * Boolean parameters reshape the query: ORGANIZADODIGITACAO swaps the seller name for a station
 * label and joins the data-entry tables, and ORGANIZADOFECHAMENTO joins shift closings and adds
 * the closing user and sale point. The same flags must drive the SELECT, joins, filters, GROUP BY,
 * ORDER BY and the row copy loop, since each part refers to columns the others introduce. Optional
 * money parameters choose which amounts are summed.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.ArrayDataSource;
import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.NamedParameterStatement;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.Map;

public class RelatorioVendasBilheteiroSintetico extends Relatorio {
	@SuppressWarnings("serial")
	public RelatorioVendasBilheteiroSintetico(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);

		setCustomDataSource(new ArrayDataSource(this) {
			@Override
			public void initDados() throws Exception {
				Connection conexao = relatorio.getConexao();
				Map<String, Object> parametros = relatorio.getParametros();

				StringBuilder sql = new StringBuilder();

				// A missing flag means false; a present value must be a Boolean, or the cast
				// throws ClassCastException.
				Boolean isDigitacao = parametros.get("ORGANIZADODIGITACAO") == null ? false : (Boolean) parametros.get("ORGANIZADODIGITACAO");
				Boolean isFechamento = parametros.get("ORGANIZADOFECHAMENTO") == null ? false : (Boolean) parametros.get("ORGANIZADOFECHAMENTO");
				sql.append("select ");
				sql.append("    pv.NUMPUNTOVENTA, us.cveusuario , tpv.DESCTIPO, ");
				// With data entry on, the seller name column is replaced by "NUMCAJA -
				// DESCESTACION" under the same NOMBUSUARIO alias, so the row loop reads it
				// unchanged; the expression is repeated verbatim in GROUP BY and ORDER BY.
				if (isDigitacao)
					sql.append("  CONCAT(CONCAT(est.NUMCAJA, ' - '),  est.DESCESTACION)  as NOMBUSUARIO, ");
				else
					sql.append("  us.NOMBUSUARIO,  ");

				if (isFechamento) {
					sql.append("    uc.CVEUSUARIO as USUARIOFEC, pvc.NUMPUNTOVENTA as NUMPUNTOVENTAFEC, ");
				}

				// Rows with no cancellation reason count as sales and rows with one count as
				// cancellations, so each row falls into exactly one of the two count and value
				// pairs.
				sql.append("    sum (case when ca.motivocancelacion_id is null then 1 else 0 end) qtdVendas, ");
				sql.append("    sum (case when ca.motivocancelacion_id is null then ");
				// soma records whether a term has already been written, so a plus sign goes only
				// between terms: with only PEDAGIO and SEGURO set, the sum becomes (
				// coalesce(ca.importepedagio,0) + coalesce(ca.importeseguro,0) ). Only the
				// presence of each parameter matters, not its value.
				Boolean soma = false;
				sql.append("        (");
				if (parametros.get("TARIFA") != null) {
					soma = true;
					sql.append(" coalesce(ca.preciopagado,0) ");
				}

				if (parametros.get("PEDAGIO") != null) {
					if (soma)
						sql.append("        + coalesce(ca.importepedagio,0) ");
					else {
						sql.append("  coalesce(ca.importepedagio,0) ");
						soma = true;
					}
				}

				if (parametros.get("TAXADEEMBARQUE") != null) {
					if (soma)
						sql.append(" + coalesce(ca.importetaxaembarque,0) ");
					else {
						sql.append(" coalesce(ca.importetaxaembarque,0) ");
						soma = true;
					}
				}

				if (parametros.get("SEGURO") != null) {
					if (soma)
						sql.append(" + coalesce(ca.importeseguro,0) ");
					else
						sql.append("  coalesce(ca.importeseguro,0) ");
				}

				sql.append("  ) else 0 end ) vlrVendas, ");

				sql.append("    sum (case when ca.motivocancelacion_id is not null then 1 else 0 end) qtdCancelados, ");
				sql.append("    sum (case when ca.motivocancelacion_id is not null then ");

				// The cancellation sum repeats the same term selection, so soma is reset before it
				// is built.
				soma = false;
				sql.append("        (");
				if (parametros.get("TARIFA") != null) {
					sql.append(" coalesce(ca.preciopagado,0) ");
					soma = true;
				}

				if (parametros.get("PEDAGIO") != null) {
					if (soma)
						sql.append("        + coalesce(ca.importepedagio,0) ");
					else {
						sql.append("  coalesce(ca.importepedagio,0) ");
						soma = true;
					}
				}

				if (parametros.get("TAXADEEMBARQUE") != null) {
					if (soma)
						sql.append(" + coalesce(ca.importetaxaembarque,0) ");
					else {
						sql.append(" coalesce(ca.importetaxaembarque,0) ");
						soma = true;
					}
				}

				if (parametros.get("SEGURO") != null) {
					if (soma)
						sql.append(" + coalesce(ca.importeseguro,0) ");
					else
						sql.append("  coalesce(ca.importeseguro,0) ");
				}

				sql.append("  ) else 0 end ) vlrCancelados ");

				sql.append("from ");
				sql.append("    caja ca ");
				sql.append("    inner join usuario us on us.usuario_id = ca.usuario_id ");
				sql.append("    inner join punto_venta pv on pv.puntoventa_id = ca.puntoventa_id ");
				sql.append("    INNER JOIN  TIPO_PTOVTA tpv ON tpv.TIPOPTOVTA_ID = pv.TIPOPTOVTA_ID ");
				sql.append(" 	join MARCA m on m.marca_id = ca.marca_id ");

				// Data-entry joins: the inner join to DIGITA_ITEM_BOLETO keeps only tickets that
				// were typed in, and udu supplies the sale point that the NUMPUNTOVENTA filter
				// uses in this mode.
				if (isDigitacao) {
					sql.append(" 	JOIN DIGITA_ITEM_BOLETO dib on (ca.TRANSACAO_ID = dib.BOLETO_ID) ");
					sql.append(" 	LEFT JOIN DIGITA_VENTA dv on (dib.DIGITAVENTA_ID = dv.DIGITAVENTA_ID) ");
					sql.append(" 	LEFT JOIN USUARIO_UBICACION udu on (udu.USUARIO_ID = dv.USUARIO_ID and udu.ACTIVO = 1) ");
					sql.append("    LEFT JOIN ESTACION est on ( est.estacion_id = ca.estacion_id AND est.ACTIVO = 1 ) ");
				}

				// Closing joins match a ticket to its shift closing on date, seller, sale point
				// and shift; the inner join to pvc through uu drops rows whose closing user has no
				// active location.
				if (isFechamento) {
					sql.append(" 	INNER JOIN CORTE_TURNO ct ");
					sql.append(" 	ON ca.FECCORTE = ct.FECCORTE ");
					sql.append(" 	AND ca.USUARIO_ID = ct.ASESOR_ID ");
					sql.append(" 	AND ca.PUNTOVENTA_ID = ct.PUNTOVENTA_ID ");
					sql.append(" 	AND ca.TURNO_ID = ct.TURNO_ID ");
					sql.append(" 	AND ca.ACTIVO = 1 ");
					sql.append(" 	LEFT JOIN USUARIO_UBICACION uu on uu.USUARIO_ID = ct.USUARIO_ID and uu.ACTIVO = 1 ");
					sql.append(" 	INNER JOIN usuario uc ON uc.usuario_id = ct.usuario_id ");
					sql.append(" 	INNER JOIN punto_venta pvc ON pvc.puntoventa_id = uu.puntoventa_id ");
				}

				sql.append("where ");
				sql.append(" ca.activo = 1  ");
				// Only active, non-reprinted tickets are counted, and the date range applies to
				// feccorte rather than to sale time.
				sql.append(" and ca.indreimpresion = 0 ");
				sql.append(" and ca.feccorte >= :DATA_INICIAL ");
				sql.append(" and ca.feccorte <= :DATA_FINAL ");

				// EMPRESA_ID is optional here; this clause and its binding below test the same
				// condition.
				if (parametros.get("EMPRESA_ID") != null) {
					sql.append(" and m.EMPRESA_ID = :EMPRESA_ID");
				}

				/* Verificando se o parâmetro está contido */
				if (parametros.get("NUMPUNTOVENTA") != null && !parametros.get("NUMPUNTOVENTA").toString().contains("-1")) {
					// Any occurrence of the text -1 in the list, as in "5,-1", leaves sale points
					// unfiltered. Otherwise the column filtered depends on the mode, and data
					// entry takes precedence when both flags are set.
					if (isDigitacao)
						sql.append(" and udu.puntoventa_id IN (" + listaIds(parametros.get("NUMPUNTOVENTA").toString()) + ")");
					else if (isFechamento)
						sql.append(" and uu.puntoventa_id IN (" + listaIds(parametros.get("NUMPUNTOVENTA").toString()) + ")");
					else
						sql.append(" and ca.puntoventa_id IN (" + listaIds(parametros.get("NUMPUNTOVENTA").toString()) + ")");
				}

				/* Verificando se o parâmetro está contido */
				if (parametros.get("USUARIOIDS") != null && !parametros.get("USUARIOIDS").toString().contains("-1")) {
					// In closing mode the user filter applies to the closing user from
					// CORTE_TURNO; otherwise it applies to the seller on the ticket.
					if (isFechamento)
						sql.append(" and ct.usuario_id IN (" + listaIds(parametros.get("USUARIOIDS").toString()) + ")");
					else
						sql.append(" and ca.usuario_id IN (" + listaIds(parametros.get("USUARIOIDS").toString()) + ")");
				}

				// Unlike the list filters, this compares the whole value to "-1" and binds the
				// type as a named parameter.
				if (parametros.get("TIPOPUNTOVENTA_ID") != null && !parametros.get("TIPOPUNTOVENTA_ID").toString().equals("-1")) {
					sql.append(" and pv.TIPOPTOVTA_ID  = :TIPOPUNTOVENTA_ID ");
				}

				// Every non-aggregated column in the SELECT, including the optional closing
				// columns, must appear here, so this list mirrors the flag branches above.
				sql.append(" group by pv.NUMPUNTOVENTA, us.cveusuario, tpv.DESCTIPO, ");
				if (isDigitacao)
					sql.append("  CONCAT(CONCAT(est.NUMCAJA, ' - '),  est.DESCESTACION) ");
				else
					sql.append("  us.NOMBUSUARIO  ");
				if (isFechamento) {
					sql.append(" , uc.CVEUSUARIO, pvc.NUMPUNTOVENTA ");
				}
				sql.append(" order by pv.NUMPUNTOVENTA,  ");

				if (isDigitacao)
					sql.append("  CONCAT(CONCAT(est.NUMCAJA, ' - '),  est.DESCESTACION) ");
				else
					sql.append("  us.NOMBUSUARIO  ");

				NamedParameterStatement stmt;
				stmt = new NamedParameterStatement(conexao, sql.toString());

				if (parametros.get("EMPRESA_ID") != null) {
					stmt.setInt("EMPRESA_ID", Integer.valueOf(parametros.get("EMPRESA_ID").toString()));
				}

				// The start is moved to the start of its day, and the end is widened to the end of
				// its day.
				java.util.Calendar inicio = java.util.Calendar.getInstance();
				// DATA_INICIAL must be a java.util.Date, and Calendar.getInstance uses the default
				// time zone, so midnight here is local midnight.
				inicio.setTime((java.util.Date) parametros.get("DATA_INICIAL"));
				inicio.set(java.util.Calendar.HOUR_OF_DAY, 0);
				inicio.set(java.util.Calendar.MINUTE, 0);
				inicio.set(java.util.Calendar.SECOND, 0);
				inicio.set(java.util.Calendar.MILLISECOND, 0);
				java.sql.Date d = new java.sql.Date(inicio.getTimeInMillis());
				stmt.setDate("DATA_INICIAL", d);
				stmt.setTimestamp("DATA_FINAL", new Timestamp(DateUtil.fimFecha((java.util.Date) parametros.get("DATA_FINAL")).getTime()));

				if (parametros.get("TIPOPUNTOVENTA_ID") != null && !parametros.get("TIPOPUNTOVENTA_ID").toString().equals("-1")) {
					stmt.setInt("TIPOPUNTOVENTA_ID", Integer.valueOf(parametros.get("TIPOPUNTOVENTA_ID").toString()));
				}

				ResultSet rset = stmt.executeQuery();

				// The fetch size is a hint for how many rows the driver pulls per round trip while
				// the loop reads.
				rset.setFetchSize(1000);

				while (rset.next()) {
					Map<String, Object> dataResult = new HashMap<String, Object>();
					// Keys are upper case while some aliases are not, such as qtdVendas read as
					// QTDVENDAS; JDBC column labels match without regard to case.
					dataResult.put("NUMPUNTOVENTA", rset.getString("NUMPUNTOVENTA"));
					dataResult.put("CVEUSUARIO", rset.getString("CVEUSUARIO"));
					dataResult.put("NOMBUSUARIO", rset.getString("NOMBUSUARIO"));
					dataResult.put("QTDVENDAS", rset.getInt("QTDVENDAS"));
					dataResult.put("VLRVENDAS", rset.getBigDecimal("VLRVENDAS"));
					dataResult.put("QTDCANCELADOS", rset.getInt("QTDCANCELADOS"));
					dataResult.put("VLRCANCELADOS", rset.getBigDecimal("VLRCANCELADOS"));
					dataResult.put("DESCTIPO", rset.getString("DESCTIPO"));
					// These two columns exist only in closing mode, so reading them must follow
					// the same flag.
					if (isFechamento) {
						dataResult.put("USUARIOFEC", rset.getString("USUARIOFEC"));
						dataResult.put("NUMPUNTOVENTAFEC", rset.getString("NUMPUNTOVENTAFEC"));
					}

					dados.add(dataResult);
				}
				this.resultSet = rset;
			}
		});

	}

	/**
	 * Same parsing as in the detailed report: each trimmed piece must parse as a long, so "7, 12"
	 * yields "7,12" and a blank piece throws NumberFormatException.
	 */
	private static String listaIds(String valor) {
		StringBuilder ids = new StringBuilder();
		for (String id : valor.split(",")) {
			if (ids.length() > 0) {
				ids.append(",");
			}
			ids.append(Long.valueOf(id.trim()));
		}
		return ids.toString();
	}

	/**
	 * Parameters are consumed inside initDados, leaving nothing to do here.
	 */
	@Override
	protected void processaParametros() throws Exception {
	}
}
