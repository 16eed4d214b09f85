/*
 * Supplies the SQL fragments for the DIARIO kind of agency closing report, which splits the sold,
 * flagged, annulled and returned ticket totals by closing date. The select list adds c.feccorte
 * and PV_GERENCIA.NUMPUNTOVENTA, and the GROUP BY lists every plain selected column. The result is
 * one row per point of sale, closing date and subordinado value. The receipts-and-expenses query
 * is built separately, with the same filters and date parameters as the ANTIGO report. Aliases c,
 * pv and PV_GERENCIA must come from the FROM clause that completes the returned select list.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import java.sql.Connection;
import java.util.Map;

public class RelatorioAgenciaFechamentoDiario extends RelatorioAgenciaFechamento {

	public RelatorioAgenciaFechamentoDiario(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);
		// This is assigned after super(...) returns, so code run by the superclass constructor
		// does not see DIARIO.
		this.tipoRelatorio = TipoRelatorioFechamentoEnum.DIARIO;
	}

	/**
	 * Totals miscellaneous cash payments of uncancelled entries that have a TURNO_ID and an active
	 * EVENTO_EXTRA, dated by FECCORTE between :de and :ate. Positive IMPORTE goes into receita,
	 * the absolute sum of negatives into despesa, and the count of negatives into qtdedespesa.
	 */
	@Override
	protected String criarQueryReceitaDespesa(String puntoVenta, String empresa) {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT  ");
		sql.append(" \t\tCOALESCE(COUNT(CASE WHEN cdp.IMPORTE < 0 THEN 1 ELSE NULL END),0) as qtdedespesa,     ");
		sql.append(" \t\tCOALESCE(SUM(CASE WHEN cdp.IMPORTE > 0 THEN cdp.IMPORTE ELSE NULL END),0) AS receita,    ");
		sql.append(" \t\tCOALESCE(ABS(SUM(CASE WHEN cdp.IMPORTE < 0 THEN cdp.IMPORTE ELSE NULL END)),0) AS despesa    ");
		sql.append(" \tFROM CAJA_DIVERSOS cd, ");
		sql.append(" \t\tCAJA_DIVERSOS_PAGO cdp, ");
		sql.append(" \t\tEVENTO_EXTRA ee ");
		sql.append("    WHERE cd.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("  \t AND ee.EVENTOEXTRA_ID = cd.EVENTOEXTRA_ID ");
		sql.append("   \t AND cdp.CAJADIVERSOS_ID = cd.CAJADIVERSOS_ID ");
		sql.append("   \t AND ee.activo = 1 ");
		sql.append("   \t AND cd.TURNO_ID IS NOT NULL ");
		sql.append("     AND cd.FECCORTE BETWEEN :de AND :ate ");
		// The filter applies unless puntoVenta is null or "-1". The trimmed text must parse as a
		// long, otherwise Long.valueOf throws NumberFormatException.
		if(puntoVenta!=null && !puntoVenta.equals("-1")){
			sql.append("     AND cd.PUNTOVENTA_ID = "+Long.valueOf(puntoVenta.trim())+" ");
		}
		// A null, empty or "-1" empresa adds no filter, and the company is matched on the event
		// row.
		if (empresa != null && !empresa.equals("") && !empresa.equals("-1")) {
			sql.append("     AND ee.EMPRESA_ID = "
					+ Long.valueOf(empresa.trim())+ "                       ");
		}
		return sql.toString();
	}
	/**
	 * Returns the SELECT list alone as a StringBuilder, with no FROM or WHERE. Plain columns come
	 * first, then four counts and four amount sums. Each amount adds the five charge columns with
	 * nulls as 0, and a cancelled row goes to anulado for reason 31 or to devolvido otherwise.
	 */
	@Override
	public StringBuilder carregarDados(String puntoVenta, String empresa) {
		StringBuilder sql  = new StringBuilder();
		
		sql.append(" SELECT     ");
		// codigo here is NUMPUNTOVENTA, while PUNTOVENTA_ID is still returned last as puntoventaId
		// and must stay in the GROUP BY.
		sql.append("          pv.NUMPUNTOVENTA AS codigo,                                                                                                                                               ");
		sql.append("\t\t      pv.nombpuntoventa AS descricao,                                                                                                                                       ");
		// Selecting feccorte splits each point of sale into one row per closing date, so three
		// days of sales at one point give three rows.
		sql.append("\t\t      c.feccorte AS data,                                                                                                                                       ");
		sql.append("\t\t      PV_GERENCIA.NUMPUNTOVENTA AS subordinado,                                                                                                                                       ");
		sql.append("\t\t      COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and (c.INDREMOTOINVERSO is null or c.INDREMOTOINVERSO =0) THEN c.caja_id  ELSE NULL END),0) AS qtdevendido,   ");
		// Like the digitado sum, this count skips cancelled rows, so a flagged row that was also
		// cancelled is counted only under qtdeAnulado or qtdeDevolvido.
		sql.append("\t\t      COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and c.INDREMOTOINVERSO = 1 THEN 1  ELSE NULL END),0) AS qtdedigitado,                                         ");
		sql.append("          COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID = 31  THEN 1  ELSE NULL END),0) AS qtdeAnulado,                                                                           ");
		sql.append("\t\t      COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID is not null and c.MOTIVOCANCELACION_ID <> 31  THEN 1  ELSE NULL END),0) AS qtdeDevolvido,                             ");
		// The outer COALESCE turns a SUM with no matching rows, which SQL returns as NULL, into 0.
		sql.append("\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and (c.INDREMOTOINVERSO is null or c.INDREMOTOINVERSO =0) THEN (                                              ");
		sql.append("            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append("            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS vendido,                                                                             ");
		sql.append("\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and c.INDREMOTOINVERSO = 1 THEN (                                                                             ");
		sql.append("            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append("            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS digitado,                                                                            ");
		sql.append("\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID = 31  THEN (                                                                                                          ");
		sql.append("            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append("            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS anulado,                                                                             ");
		sql.append("\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID is not null and c.MOTIVOCANCELACION_ID <> 31  THEN (                                                                  ");
		sql.append("            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append("            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS devolvido,                                                                            ");
		sql.append("          pv.PUNTOVENTA_ID AS puntoventaId                                                                                                                                                                          ");

		return sql;
	}

	@Override
	protected void criarGroupByEOrderBy(StringBuilder sql) {
		// Every plain column of the select list appears here, and rows are ordered by
		// point-of-sale name, then by date.
		sql.append(" GROUP  BY pv.NUMPUNTOVENTA , pv.nombpuntoventa, pv.puntoventa_id, c.feccorte, PV_GERENCIA.NUMPUNTOVENTA ");
		sql.append(" ORDER BY pv.nombpuntoventa, c.feccorte ");		
		
	}
}
