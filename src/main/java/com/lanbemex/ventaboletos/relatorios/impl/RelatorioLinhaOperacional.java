/*
 * Builds the SQL for a per-trip count report of either sold tickets or excess-baggage charges, and
 * stores that SQL in the parameter map. processaParametros reads the raw parameters and normalizes
 * the two dates and the two id lists through formataData and formataListaIds. It then passes them,
 * with the grouping flags, to getSql. The resulting query and the kind's description go back into
 * the same map under SQL and STR_ESPECIE. Rows are counted per trip, route, origin, destination
 * and company, plus one period column at day, month or year level.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.Map;

public class RelatorioLinhaOperacional extends Relatorio {

	/**
	 * Chooses which source tables getSql counts. toString yields the long description instead of
	 * the constant name, and that text is what processaParametros stores as STR_ESPECIE.
	 */
	public enum EnumEspecie {

		BILHETE("BILHETE DE PASSAGEM RODOVIÁRIO"), EXCESSO_BAGAGEM("DEMOSTRATIVO EXCESSO DE BAGAGEM");

		public final static EnumSet<EnumEspecie> all = EnumSet.of(BILHETE, EXCESSO_BAGAGEM);

		private String descricao;

		private EnumEspecie(String descricao) {
			this.descricao = descricao;
		}

		public String toString() {
			return descricao;
		}
	}

	public RelatorioLinhaOperacional(Map<String, Object> parametros, Connection conexao) {
		super(parametros, conexao);
	}

	@Override
	protected void processaParametros() throws Exception {
		Map<String, Object> parametros = this.getParametros();
		// ESPECIE must hold an EnumEspecie; if it is absent, the switch in getSql throws
		// NullPointerException before anything is stored.
		EnumEspecie especie = (EnumEspecie) parametros.get("ESPECIE");
		String dataDe = formataData((String) parametros.get("DATA_DE"));
		// Appending the first and last second of the day makes the BETWEEN in getSql cover the
		// whole start and end days, not just their midnight.
		dataDe = dataDe + " 00:00:00";
		String dataAte = formataData((String) parametros.get("DATA_ATE"));
		dataAte = dataAte + " 23:59:59";
		// LINHAS must be a non-empty comma list; getSql treats the normalized value 0 as no route
		// filter.
		String linhasIds = formataListaIds((String) parametros.get("LINHAS"));
		String empresaId = formataListaIds((String) parametros.get("EMPRESA_IDS"));

		// These flags are unboxed in getSql, so each must be present in the map as a Boolean.
		Boolean agruparPorDia = (Boolean) parametros.get("agruparPorDia");
		Boolean agruparPorMes = (Boolean) parametros.get("agruparPorMes");
		Boolean agruparPorAno = (Boolean) parametros.get("agruparPorAno");
		Boolean desconsiderarBilhetesDevolvidos = (Boolean) parametros.get("desconsiderarBilhetesDevolvidos");
		String sql = getSql(especie, dataDe, dataAte, linhasIds, empresaId, agruparPorDia, agruparPorMes, agruparPorAno, desconsiderarBilhetesDevolvidos);

		parametros.put("SQL", sql);
		parametros.put("STR_ESPECIE", especie.toString());
	}

	/**
	 * Parses with leniency off and formats back with the same pattern, so the result is
	 * zero-padded: day 5 of month 3 comes back as 05/03. An impossible day, such as 31 in a 30-day
	 * month, throws ParseException instead of rolling over.
	 */
	private static String formataData(String data) throws Exception {
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		sdf.setLenient(false);
		return sdf.format(sdf.parse(data.trim()));
	}

	/**
	 * Splits on commas, trims each piece and reparses it as a long, so only parsed numbers reach
	 * the IN lists that getSql concatenates: " 3, 07,12" becomes "3,7,12". A non-numeric or empty
	 * piece, including a blank input, throws NumberFormatException.
	 */
	private static String formataListaIds(String ids) {
		StringBuilder sb = new StringBuilder();
		for (String id : ids.split(",")) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(Long.parseLong(id.trim()));
		}
		return sb.toString();
	}

	/**
	 * Assembles the query in fixed order: select list, a source subquery aliased ca chosen by
	 * especie, common filters, then GROUP BY and ORDER BY. The period expression picked by the
	 * first true flag among day, month and year appears in both SELECT and GROUP BY, so each
	 * trip's count is split by that period.
	 */
	private String getSql(EnumEspecie especie, String dataDe, String dataAte, String linhasIds, String empresaId, Boolean agruparPorDia, Boolean agruparPorMes, Boolean agruparPorAno,
			Boolean desconsiderarBilhetesDevolvidos) {

		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT ");
		sql.append("    c.corrida_id corrida_id, ");
		if (agruparPorDia) {
			sql.append("    to_char(c.feccorrida,'dd/mm/yyyy') data_corrida_formatada, ");
		} else if (agruparPorMes) {
			sql.append("    to_char(c.feccorrida,'mm/yyyy') data_corrida_formatada, ");
		} else if (agruparPorAno) {
			sql.append("    to_char(c.feccorrida,'yyyy') data_corrida_formatada, ");
		}
		sql.append("    c.feccorrida data_corrida, ");
		sql.append("    r.NUMRUTA codigo, ");
		sql.append("    r.PREFIXO prefixo, ");
		sql.append("    to_char(c.fechorsalida, 'hh24:mi') hora_saida, ");
		sql.append("    r.descruta linha, ");
		sql.append("    o.descparada origem, ");
		sql.append("    d.descparada destino, ");
		sql.append("    e.empresa_id empresaId, ");
		sql.append("    e.nombempresa empresa, ");
		// COUNT(*) counts the ca rows in each group, that is, tickets or baggage charges per trip
		// and period.
		sql.append("    COUNT(*) qtde_boletos ");

		switch (especie) {
		// Tickets come from boleto, filtered to the chosen companies and excluding status C;
		// origin and destination are taken from the ticket itself.
		case BILHETE:
			sql.append(" FROM ");
			sql.append("    (  SELECT ");
			sql.append("            corrida_id, ");
			sql.append("            origen_id, ");
			sql.append("            destino_id, ");
			sql.append("            feccorrida, ");
			sql.append("            empresacorrida_id, ");
			sql.append("            MOTIVOCANCELACION_ID, ");
			if (agruparPorDia) {
				sql.append("            TO_CHAR(fechorventa, 'dd/MM/yyyy') fechorventa ");
			} else if (agruparPorMes) {
				sql.append("            TO_CHAR(fechorventa, 'MM/yyyy') fechorventa ");
			} else if (agruparPorAno) {
				sql.append("            TO_CHAR(fechorventa, 'yyyy') fechorventa ");
			}
			sql.append("        FROM boleto ");
			sql.append(" WHERE empresacorrida_id IN (").append(empresaId).append(") ");
			sql.append("    AND INDSTATUSBOLETO <> 'C' ");
			sql.append("    )ca ");
			sql.append(" INNER JOIN corrida c ON (c.corrida_id = ca.corrida_id AND c.feccorrida = ca.feccorrida) ");
			sql.append(" INNER JOIN empresa e ON e.empresa_id = c.empresacorrida_id ");
			sql.append(" INNER JOIN ruta r ON r.ruta_id = c.ruta_id ");
			sql.append(" INNER JOIN parada o ON o.parada_id = ca.origen_id ");
			sql.append(" INNER JOIN parada d ON d.parada_id = ca.destino_id ");
			break;
		// Baggage charges come from caja_diversos, linked to a trip through evento_extra. The
		// company filter sits on the empresa join, and origin and destination are those of the
		// trip.
		case EXCESSO_BAGAGEM:
			sql.append(" FROM ");
			sql.append("    (  SELECT ");
			sql.append("            eventoextra_id, ");
			sql.append("            MOTIVOCANCELACION_ID, ");
			if (agruparPorDia) {
				sql.append("            TO_CHAR(FECHORVTA, 'dd/MM/yyyy') fechorventa ");
			} else if (agruparPorMes) {
				sql.append("            TO_CHAR(FECHORVTA, 'MM/yyyy') fechorventa ");
			} else if (agruparPorAno) {
				sql.append("            TO_CHAR(FECHORVTA, 'yyyy') fechorventa ");
			}
			sql.append("        FROM caja_diversos)ca ");
			sql.append("       INNER JOIN evento_extra ex ON ex.eventoextra_id = ca.eventoextra_id ");
			sql.append("       INNER JOIN corrida c ON ( c.corrida_id = ex.corrida_id AND c.feccorrida = ex.feccorrida ) ");
			sql.append("       INNER JOIN empresa e ON (e.empresa_id = c.empresacorrida_id AND e.empresa_id IN (").append(empresaId).append(")) ");
			sql.append("       INNER JOIN ruta r ON r.ruta_id = c.ruta_id ");
			sql.append("       INNER JOIN parada o ON o.parada_id = c.origen_id ");
			sql.append("       INNER JOIN parada d ON d.parada_id = c.destino_id ");
			break;
		}

		// WHERE 1 = 1 lets every following condition start with AND, whether or not the route
		// filter is added.
		sql.append(" WHERE 1 = 1 ");

		// The comparison uses the normalized text, so an input like 00 also disables the route
		// filter, because formataListaIds turns it into 0.
		if (!linhasIds.equals("0")) {
			sql.append("    AND c.ruta_id IN (").append(linhasIds).append(") ");
		}
		// Both subqueries expose MOTIVOCANCELACION_ID through ca, so this keeps only rows without
		// a cancellation reason for either kind.
		if (desconsiderarBilhetesDevolvidos) {
			sql.append("    AND ca.MOTIVOCANCELACION_ID IS NULL ");
		}
		// The window applies to the trip date c.feccorrida, not to the sale time.
		sql.append(" AND c.feccorrida BETWEEN To_date('").append(dataDe).append("', 'dd/mm/yyyy HH24:mi:ss') ");
		sql.append("                      AND To_date('").append(dataAte).append("', 'dd/mm/yyyy HH24:mi:ss') ");

		sql.append("GROUP BY c.corrida_id, c.feccorrida, r.NUMRUTA, r.PREFIXO, to_char(c.fechorsalida, 'hh24:mi'), r.descruta, o.descparada, d.descparada, e.empresa_id, e.nombempresa, ");
		if (agruparPorDia) {
			sql.append("    to_char(c.feccorrida,'dd/mm/yyyy')  ");
		} else if (agruparPorMes) {
			sql.append("    to_char(c.feccorrida,'mm/yyyy')  ");
		} else if (agruparPorAno) {
			sql.append("    to_char(c.feccorrida,'yyyy')  ");
		}
		sql.append("ORDER BY c.feccorrida, r.descruta");
		return sql.toString();
	}

}
