/*
 * Supplies the SQL fragments for the ANTIGO kind of agency closing report. The select list sorts
 * ticket rows from alias c into sold, flagged, annulled and returned counts and amounts. A
 * separate query totals receipts and expenses from miscellaneous cash entries, and the GROUP BY
 * with ORDER BY yields one row per point of sale. Every non-aggregated column in the select list
 * must also appear in the grouping. Aliases c and pv must be defined by the FROM clause that
 * completes the returned select list.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import java.sql.Connection;
import java.util.Map;

public class RelatorioAgenciaFechamentoAntigo extends RelatorioAgenciaFechamento {

	public RelatorioAgenciaFechamentoAntigo(Map<String, Object> parametros,
			Connection conexao) throws Exception {
		super(parametros, conexao);
		// This is assigned after super(...) returns, so any code the superclass constructor runs
		// does not yet see ANTIGO.
		this.tipoRelatorio = TipoRelatorioFechamentoEnum.ANTIGO;
	}
	
	/**
	 * Returns only the SELECT column list, with no FROM or WHERE, as an open StringBuilder. An
	 * uncancelled ticket row goes to vendido or digitado according to its INDREMOTOINVERSO flag. A
	 * cancelled row goes to anulado or devolvido according to its reason.
	 */
	@Override
	public StringBuilder carregarDados(String puntoVenta, String empresa) {
		StringBuilder sql  = new StringBuilder();
		
		
		sql.append(" SELECT                                                                                                                                                                             ");
		// pv.PUNTOVENTA_ID is selected twice, as codigo here and as puntoventaId at the end, and
		// it is one of the two GROUP BY columns.
		sql.append("          pv.PUNTOVENTA_ID AS codigo,                                                                                                                                               ");
		sql.append("\t\t      pv.nombpuntoventa AS descricao,                                                                                                                                       ");
		sql.append("                                                                                                                                                                                    ");
		// Counts non-null caja_id values among uncancelled rows whose INDREMOTOINVERSO is null or
		// 0. COUNT skips nulls, so the CASE yields NULL for every row outside this bucket.
		sql.append("\t\t      COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and (c.INDREMOTOINVERSO is null or c.INDREMOTOINVERSO =0) THEN c.caja_id  ELSE NULL END),0) AS qtdevendido,   ");
		sql.append("                                                                                                                                                                                    ");
		// Like the digitado sum below, this count skips cancelled rows, so a flagged row that was
		// also cancelled is counted only under qtdeAnulado or qtdeDevolvido.
		sql.append("\t\t      COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and c.INDREMOTOINVERSO = 1 THEN 1  ELSE NULL END),0) AS qtdedigitado,                                         ");
		sql.append("                                                                                                                                                                                    ");
		// Reason 31 alone goes to qtdeAnulado and any other non-null reason to qtdeDevolvido, so
		// each cancelled row is counted once between the two.
		sql.append("          COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID = 31  THEN 1  ELSE NULL END),0) AS qtdeAnulado,                                                                           ");
		sql.append("\t\t      COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID is not null and c.MOTIVOCANCELACION_ID <> 31  THEN 1  ELSE NULL END),0) AS qtdeDevolvido,                             ");
		sql.append("                                                                                                                                                                                    ");
		// Each amount bucket adds the five charge columns, treating nulls as 0. For example,
		// preciopagado 100, IMPORTEPEDAGIO 5, IMPORTESEGURO 2 and null IMPORTEOUTROS and
		// IMPORTETAXAEMBARQUE give 107. The outer COALESCE turns a SUM over no matching rows,
		// which is NULL, into 0.
		sql.append("\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and (c.INDREMOTOINVERSO is null or c.INDREMOTOINVERSO =0) THEN (                                              ");
		sql.append("            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append("            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS vendido,                                                                             ");
		sql.append("                                                                                                                                                                                    ");
		sql.append("\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and c.INDREMOTOINVERSO = 1 THEN (                                                                             ");
		sql.append("            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append("            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS digitado,                                                                            ");
		sql.append("                                                                                                                                                                                    ");
		sql.append("\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID = 31  THEN (                                                                                                          ");
		sql.append("            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append("            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS anulado,                                                                             ");
		sql.append("                                                                                                                                                                                    ");
		sql.append("\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID is not null and c.MOTIVOCANCELACION_ID <> 31  THEN (                                                                  ");
		sql.append("            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append("            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS devolvido,                                                                            ");
		sql.append("          pv.PUNTOVENTA_ID AS puntoventaId                                                                                                                                                                          ");
		
		return sql;
	}

	/**
	 * Builds a standalone query, returned as a String, that totals miscellaneous cash payments
	 * joined to their CAJA_DIVERSOS entry and an active EVENTO_EXTRA. Cancelled entries and
	 * entries without a TURNO_ID are left out.
	 */
	@Override
	protected String criarQueryReceitaDespesa(String puntoVenta, String empresa) {
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT  ");
		// Positive payments sum into receita, and negative ones into despesa as a positive figure,
		// while qtdedespesa counts the negatives. A zero IMPORTE falls in neither. For payments of
		// 50, -20, -30 and 0 this gives receita 50, despesa 50 and qtdedespesa 2.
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
		// The named parameters :de and :ate are left for the caller to bind, and BETWEEN includes
		// both ends.
		sql.append("     AND cd.FECCORTE BETWEEN :de AND :ate ");
		// A null or "-1" puntoVenta skips this filter. Any other value is trimmed and must parse
		// as a long, or Long.valueOf throws NumberFormatException. The parsed number is what gets
		// appended, so " 12 " becomes 12.
		if(puntoVenta!=null && !puntoVenta.equals("-1")){
			sql.append("     AND cd.PUNTOVENTA_ID = "+Long.valueOf(puntoVenta.trim())+" ");
		}
		// A null, empty or "-1" empresa skips this filter; otherwise the company is matched on the
		// event's EMPRESA_ID.
		if (empresa != null && !empresa.equals("") && !empresa.equals("-1")) {
			sql.append("     AND ee.EMPRESA_ID = "+Long.valueOf(empresa.trim())+" ");
		}
		
		return sql.toString();
	}

	@Override
	protected void criarGroupByEOrderBy(StringBuilder sql) {	
		// Groups on the two plain pv columns of the select list, giving one row per point of sale
		// ordered by its id. A plain column added to carregarDados must be added here too.
		sql.append("\t\t GROUP  BY pv.PUNTOVENTA_ID , pv.nombpuntoventa                                                                                                                             ");
		sql.append("\t\t ORDER  BY pv.PUNTOVENTA_ID , pv.nombpuntoventa ");
			
	}

}
