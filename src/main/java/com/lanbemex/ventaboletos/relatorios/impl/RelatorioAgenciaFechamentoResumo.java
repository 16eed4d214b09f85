/*
 * Builds the SQL for the summary variant of the agency closing report. criarQueryReceitaDespesa
 * returns a complete query that totals miscellaneous cash income and expenses over a cutoff-date
 * range. carregarDados returns only a per-point-of-sale SELECT list as a StringBuilder, and
 * criarGroupByEOrderBy appends the matching GROUP BY and ORDER BY to a builder. The caller must
 * therefore add the FROM and WHERE clauses, which define the aliases c, pv and PV_GERENCIA,
 * between those two steps.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import java.sql.Connection;
import java.util.Map;

public class RelatorioAgenciaFechamentoResumo extends RelatorioAgenciaFechamento {

	public RelatorioAgenciaFechamentoResumo(final Map<String, Object> parametros, final Connection conexao)
			throws Exception {
		super(parametros, conexao);
		// The assignment runs only after the superclass constructor returns, so anything that
		// constructor does sees the value it set or the default, not RESUMO.
		this.tipoRelatorio = TipoRelatorioFechamentoEnum.RESUMO;
	}

	/**
	 * Splits each CAJA_DIVERSOS_PAGO amount by sign: with amounts 100, -30 and -20, qtdedespesa is
	 * 2, receita is 100 and despesa is ABS(-50) = 50. COALESCE turns the NULL that SUM gives when
	 * no row qualifies into 0.
	 */
	@Override
	protected String criarQueryReceitaDespesa(final String puntoVenta, final String empresa) {
		final StringBuilder sql = new StringBuilder();
		sql.append(" SELECT  ");
		sql.append(" \t\tCOALESCE(COUNT(CASE WHEN cdp.IMPORTE < 0 THEN 1 ELSE NULL END),0) as qtdedespesa,     ");
		sql.append(
				" \t\tCOALESCE(SUM(CASE WHEN cdp.IMPORTE > 0 THEN cdp.IMPORTE ELSE NULL END),0) AS receita,    ");
		sql.append(
				" \t\tCOALESCE(ABS(SUM(CASE WHEN cdp.IMPORTE < 0 THEN cdp.IMPORTE ELSE NULL END)),0) AS despesa    ");
		sql.append(" \tFROM CAJA_DIVERSOS cd, ");
		sql.append(" \t\tCAJA_DIVERSOS_PAGO cdp, ");
		sql.append(" \t\tEVENTO_EXTRA ee ");
		// Only entries that are not cancelled, belong to an active extra event and have a shift
		// are counted. The :de and :ate named parameters must be bound by whoever runs this query.
		sql.append("    WHERE cd.MOTIVOCANCELACION_ID IS NULL ");
		sql.append("  \t AND ee.EVENTOEXTRA_ID = cd.EVENTOEXTRA_ID ");
		sql.append("   \t AND cdp.CAJADIVERSOS_ID = cd.CAJADIVERSOS_ID ");
		sql.append("   \t AND ee.activo = 1 ");
		sql.append("   \t AND cd.TURNO_ID IS NOT NULL ");
		sql.append("     AND cd.FECCORTE BETWEEN :de AND :ate ");
		// A null value or "-1" means all points of sale, so no filter is added. Long.valueOf makes
		// only a parsed number reach the SQL, and non-numeric text throws NumberFormatException.
		if (puntoVenta != null && !puntoVenta.equals("-1")) {
			sql.append("     AND cd.PUNTOVENTA_ID = " + Long.valueOf(puntoVenta.trim()) + " ");
		}
		// Same rule as the point-of-sale filter, except that an empty string also means all
		// companies.
		if (empresa != null && !empresa.equals("") && !empresa.equals("-1")) {
			sql.append("     AND ee.EMPRESA_ID = " + Long.valueOf(empresa.trim()) + "                       ");
		}
		return sql.toString();
	}

	/**
	 * Returns the SELECT list without FROM, WHERE or GROUP BY; the last column has no trailing
	 * comma, so the caller appends the FROM clause directly.
	 */
	@Override
	public StringBuilder carregarDados(final String puntoVenta, final String empresa) {
		final StringBuilder sql = new StringBuilder();
		sql.append(" SELECT     ");
		sql.append(
				"          \t  pv.NUMPUNTOVENTA AS codigo,                                                                                                                                               ");
		sql.append(
				"\t\t      pv.nombpuntoventa AS descricao,                                                                                                                                       ");
		sql.append(
				"\t\t      PV_GERENCIA.NUMPUNTOVENTA AS subordinado,                                                                                                                             ");
		// Tickets fall into four exclusive groups: vendido (not cancelled, INDREMOTOINVERSO null
		// or 0), digitado (not cancelled, INDREMOTOINVERSO = 1), anulado (cancellation reason 31)
		// and devolvido (any other cancellation reason). An uncancelled row with any other
		// INDREMOTOINVERSO value is counted in none of them. This count uses c.caja_id, so a row
		// with a null caja_id is not counted.
		sql.append(
				"\t\t      COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and (c.INDREMOTOINVERSO is null or c.INDREMOTOINVERSO =0) THEN c.caja_id  ELSE NULL END),0) AS qtdevendido,   ");
		sql.append("                                                                                                                                                                                    ");
		sql.append(
				"\t\t      COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and c.INDREMOTOINVERSO = 1 THEN 1  ELSE NULL END),0) AS qtdedigitado,                                         ");
		sql.append("                                                                                                                                                                                    ");
		sql.append(
				"          COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID = 31  THEN 1  ELSE NULL END),0) AS qtdeAnulado,                                                                           ");
		sql.append(
				"\t\t      COALESCE(COUNT(CASE WHEN c.MOTIVOCANCELACION_ID is not null and c.MOTIVOCANCELACION_ID <> 31  THEN 1  ELSE NULL END),0) AS qtdeDevolvido,                             ");
		sql.append("                                                                                                                                                                                    ");
		// Each ticket's value is the sum of five components, each read as 0 when null:
		// preciopagado 50, pedagio 5, seguro 2 and the rest null give 57.
		sql.append(
				"\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and (c.INDREMOTOINVERSO is null or c.INDREMOTOINVERSO =0) THEN (                                              ");
		sql.append(
				"            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append(
				"            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS vendido,                                                                             ");
		sql.append("                                                                                                                                                                                    ");
		sql.append(
				"\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID IS NULL and c.INDREMOTOINVERSO = 1 THEN (                                                                             ");
		sql.append(
				"            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append(
				"            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS digitado,                                                                            ");
		sql.append("                                                                                                                                                                                    ");
		sql.append(
				"\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID = 31  THEN (                                                                                                          ");
		sql.append(
				"            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append(
				"            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS anulado,                                                                             ");
		sql.append("                                                                                                                                                                                    ");
		sql.append(
				"\t\t        COALESCE(SUM(CASE WHEN c.MOTIVOCANCELACION_ID is not null and c.MOTIVOCANCELACION_ID <> 31  THEN (                                                                  ");
		sql.append(
				"            coalesce(c.IMPORTEOUTROS,0) + coalesce(c.IMPORTEPEDAGIO,0) + coalesce(c.IMPORTESEGURO,0)                                                                                ");
		sql.append(
				"            +coalesce(IMPORTETAXAEMBARQUE ,0)+coalesce(c.preciopagado,0)) ELSE NULL END),0) AS devolvido,                                                                            ");
		// Exposes the point-of-sale key, which criarGroupByEOrderBy also groups by.
		sql.append(
				"          pv.PUNTOVENTA_ID AS puntoventaId                                                                                                                                                                          ");
		return sql;
	}

	/**
	 * Groups by every non-aggregated selected column, giving one row per point of sale and
	 * managing point of sale, ordered by point-of-sale name. It must be appended after the
	 * caller's WHERE clause.
	 */
	@Override
	protected void criarGroupByEOrderBy(final StringBuilder sql) {
		sql.append(
				" GROUP  BY pv.NUMPUNTOVENTA , pv.nombpuntoventa, pv.puntoventa_id, PV_GERENCIA.NUMPUNTOVENTA ");
		sql.append(" ORDER BY pv.nombpuntoventa ");
	}

}
