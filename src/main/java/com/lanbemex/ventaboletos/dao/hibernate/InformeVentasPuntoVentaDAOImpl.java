/*
 * Builds and runs a per-sales-point report of valid versus cancelled tickets over plain JDBC.
 * executarSQL takes the sales point and the date range from the parameter map, and getSql places
 * the same optional filter text in both subqueries. The date placeholders are then bound once for
 * each subquery, in matching order. Rows are ordered by sales point name, and the cancelled count
 * and value are null where a sales point had no cancellations.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.InformeVentasPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("informeVentasPuntoVentaDAO")
public class InformeVentasPuntoVentaDAOImpl implements InformeVentasPuntoVentaDAO {

	private static final Logger log = Logger.getLogger(InformeVentasPuntoVentaDAOImpl.class);

	private String getSql(PuntoVenta puntoVenta, Date dataInicio, Date dataFinal) {

		// There is no leading WHERE, because each subquery already has its own WHERE on the
		// cancellation motive. For that reason every part starts with AND.
		StringBuilder where = new StringBuilder();

		if (dataInicio != null)
			where.append(" AND bo.fechorventa >= ? ");

		// This is a strict less-than against the next-day midnight that executarSQL binds, not the
		// raw final date.
		if (dataFinal != null)
			where.append(" AND bo.fechorventa < ? ");
		
		// The sales point id is concatenated into the text, so it adds no placeholder and does not
		// shift the date indexes.
		if (puntoVenta != null)
			where.append(" AND pu.puntoventa_id = ").append(puntoVenta.getPuntoventaId());

		// Each row pairs a sales point's cancelled tickets (motive set) with its valid sales
		// (motive null); the right join keeps sales points whose sales have no cancelled tickets.
		StringBuilder sql = new StringBuilder();
		sql.append(" SELECT vendidos.puntoventa_id, vendidos.nombpuntoventa, ");
		sql.append("        vendidos.qtde_total   AS qtde_total_vendidos, ");
		sql.append("        vendidos.valor_total  AS valor_total_vendidos, ");
		sql.append("        cancelado.qtde_total  AS qtde_total_cancelado, ");
		sql.append("        cancelado.valor_total as valor_total_cancelado ");
		sql.append(" FROM       (SELECT pu.puntoventa_id, pu.nombpuntoventa, ");
		sql.append("               COUNT(*)             qtde_total, ");
		sql.append("               SUM(bo.preciopagado) valor_total ");
		sql.append("             FROM   boleto bo ");
		sql.append("             INNER JOIN punto_venta pu ON pu.puntoventa_id = bo.puntoventa_id ");
		sql.append("             WHERE  bo.motivocancelacion_id IS NOT NULL ");
		// The same filter text goes into both subqueries, so the placeholder count doubles. With
		// both dates given there are four, with indexes 1 and 2 in the cancelled subquery and 3
		// and 4 in the sold one.
		sql.append(where);
		sql.append("             GROUP  BY pu.puntoventa_id, pu.nombpuntoventa) cancelado ");
		sql.append(" RIGHT JOIN (SELECT pu.puntoventa_id, pu.nombpuntoventa, ");
		sql.append("               COUNT(*)             qtde_total, ");
		sql.append("               SUM(bo.preciopagado) valor_total ");
		sql.append("             FROM   boleto bo ");
		sql.append("             INNER JOIN punto_venta pu ON pu.puntoventa_id = bo.puntoventa_id ");
		sql.append("             WHERE  bo.motivocancelacion_id IS NULL ");
		sql.append(where);
		sql.append("             GROUP  BY pu.puntoventa_id, pu.nombpuntoventa) vendidos ");
		sql.append(" ON cancelado.puntoventa_id = vendidos.puntoventa_id ");
		sql.append(" ORDER  BY nombpuntoventa ");
		

		return sql.toString();
	}

	@Override
	public ResultSet executarSQL(Connection conn, Map parameters) {

		PuntoVenta puntoVenta = (PuntoVenta) parameters.get("puntoVenta");
		Date dataInicio = (Date) parameters.get("dataInicio");
		Date dataFinal = (Date) parameters.get("dataFinal");

		String sql = getSql(puntoVenta, dataInicio, dataFinal);

		PreparedStatement stmt = null;
		ResultSet rset = null;

		try {
			stmt = conn.prepareStatement(sql);

			// Only dates that were given have a placeholder, in the order they were appended; the
			// first ones fill the cancelled subquery and the next ones the sold one.
			// The final day is included whole: the bound end is the next day's midnight.
			Calendar fim = null;
			// Example: a dataFinal of the 15th at 14:30 becomes the 16th at 00:00. Sales up to
			// 23:59:59 on the 15th then pass the less-than test.
			if (dataFinal != null) {
				fim = Calendar.getInstance();
				fim.setTime(dataFinal);
				fim.set(Calendar.HOUR_OF_DAY, 0);
				fim.set(Calendar.MINUTE, 0);
				fim.set(Calendar.SECOND, 0);
				fim.set(Calendar.MILLISECOND, 0);
				fim.add(Calendar.DAY_OF_MONTH, 1);
			}
			int idx = 1;
			// The loop runs twice, once per subquery, and idx keeps counting across both passes.
			// With only dataInicio given, it binds indexes 1 and 2, and with no dates it binds
			// nothing.
			for (int i = 0; i < 2; i++) {
				if (dataInicio != null)
					stmt.setDate(idx++, new java.sql.Date(dataInicio.getTime()));
				if (fim != null)
					stmt.setDate(idx++, new java.sql.Date(fim.getTimeInMillis()));
			}

			rset = stmt.executeQuery();

		} catch (Exception ex) {
			log.error(ex);
		}
		// On any exception the error is only logged and null is returned. The statement and result
		// set are left open for the caller.
		return rset;
	}
}
