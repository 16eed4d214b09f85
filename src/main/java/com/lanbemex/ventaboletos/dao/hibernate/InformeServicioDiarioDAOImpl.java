/*
 * Builds and runs a daily per-service report query over plain JDBC. executarSQL reads the filters
 * from the parameter map and passes them to getSql, which adds a condition only for each filter
 * that is present. The date conditions become placeholders, and executarSQL binds them in the same
 * order. Each row is one service at one departure time, with the route's kilometres, the joined
 * ticket rows, the summed paid price, revenue per kilometre, and the company and route names.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.InformeServicioDiarioDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("informeServicioDiarioDAO")
public class InformeServicioDiarioDAOImpl  implements InformeServicioDiarioDAO{
	
	private static final Logger log = Logger.getLogger(InformeServicioDiarioDAOImpl.class);

	private String getSql(Empresa empresa, Integer numServicio, Date dataInicio, Date dataFinal){
		// Starting with 1 = 1 lets every optional filter begin with AND, so any subset of filters,
		// including none, still gives valid SQL.
		StringBuilder where = new StringBuilder().append(" WHERE 1 = 1 ");

		// The company and service ids are written into the text as numbers, so only the two dates
		// add placeholders.
		if (empresa!=null)
			where.append(" AND co.empresacorrida_id = ").append(empresa.getEmpresaId());
		
		if (numServicio!=null)
			where.append(" AND co.corrida_id = ").append(numServicio);

		if (dataInicio!=null)
			where.append(" AND co.feccorrida >= ? ");

		if (dataFinal!=null)
			where.append(" AND co.feccorrida <= ? ");
		
		// tr adds up the real kilometres of each route's sections, so sections of 120 and 80 km
		// give 200. MAX only picks that per-route figure inside a group. rkm then divides revenue
		// by it, so 4000 over 200 km gives 20.
		StringBuilder sql = new StringBuilder()
		.append(" SELECT co.corrida_id servico, co.fechorsalida, MAX(tr.cantkmreal) km, ")
		.append("       COUNT(co.corrida_id) qtdeservico, SUM(bo.preciopagado) receita, ")
		.append("       ( SUM(bo.preciopagado) / MAX(tr.cantkmreal) ) rkm, em.nombempresa, ")
		.append("        ru.descruta ")		
		.append(" FROM  corrida co ")
		.append("       INNER JOIN empresa em ON em.empresa_id = co.empresacorrida_id ")
		.append("       INNER JOIN ruta ru ON ru.ruta_id = co.ruta_id ")
		.append("       INNER JOIN (SELECT rs.ruta_id, SUM(t.cantkmreal) cantkmreal FROM ruta_secuencia rs ")
		.append("                   INNER JOIN tramo t ON t.tramo_id = rs.tramo_id GROUP BY rs.ruta_id) tr ON tr.ruta_id = ru.ruta_id ")
		.append("       INNER JOIN boleto bo ON bo.corrida_id = co.corrida_id AND bo.feccorrida = co.feccorrida ")
		.append(where)
		.append(" GROUP BY co.corrida_id, co.fechorsalida, em.nombempresa, ru.descruta ");
		
		return sql.toString();
	}
	

	@Override	
	public ResultSet executarSQL(Connection conn, Map parameters) {

		// A missing key gives null, which drops that filter. A value of another type fails its
		// cast here, outside the try.
		Empresa empresa = (Empresa)parameters.get("empresa");
		Integer numServicio = (Integer)parameters.get("numServicio");
		Date dataInicio = (Date)parameters.get("dataInicio");
		Date dataFinal = (Date)parameters.get("dataFinal");
		
		String sql = getSql(empresa,numServicio, dataInicio, dataFinal);
		
		PreparedStatement stmt = null; 
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement(sql);

			// Only dates that were given have a placeholder, in the order they were appended.
			int idx = 1;
			if (dataInicio != null)
				stmt.setDate(idx++, new java.sql.Date(dataInicio.getTime()));
			if (dataFinal != null)
				stmt.setDate(idx++, new java.sql.Date(dataFinal.getTime()));

			rset = stmt.executeQuery();
			
			
			
		} catch (Exception ex) {
			log.error(ex);
		}
		// On any exception the error is only logged and null is returned, so callers must check
		// for it. Neither the statement nor the result set is closed here.
		return rset;
	}

	
}
