/*
 * Produces the ticket-sales-by-category report as a raw JDBC ResultSet. executarSQL reads optional
 * filters from a parameter map, getSql builds native SQL that joins boleto with category, stops,
 * trip, route and point of sale, and then only the date filters are bound as statement parameters.
 * Rows are grouped per trip, date, origin, destination, category, route and point of sale, giving
 * a ticket count and the sum of prices paid. Entity filters are written into the SQL as literal
 * ids, while dates use placeholders whose order getSql and executarSQL must agree on.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.InformeCategoriaVentaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("informeCategoriaVentaDAO")
public class InformeCategoriaVentaDAOImpl implements	InformeCategoriaVentaDAO {

	private static final Logger log = Logger.getLogger(InformeCategoriaVentaDAOImpl.class);
	
	
	/**
	 * Each filter is applied only when its argument is non-null, so passing all nulls reports
	 * every ticket. For example, a ruta with id 5 and only dataInicio yields a WHERE clause with
	 * ru.ruta_id = 5 and one date placeholder.
	 */
	private String getSql(PuntoVenta puntoVenta,
			Ruta ruta,
			Parada origen, 
			Parada destino, 
			Empresa empresa,
			Integer numServicio,
			Date dataInicio,
			Date dataFinal) {

		StringBuilder where = new StringBuilder();
		
		where.append(" WHERE 1 = 1 ");
		
		if (puntoVenta != null){
			where.append(" AND pu.puntoventa_id = ").append(puntoVenta.getPuntoventaId());
		}

		if (ruta != null){
			where.append(" AND ru.ruta_id = ").append(ruta.getRutaId());
		}

		if (origen != null){
			where.append(" AND bo.origen_id = ").append(origen.getParadaId());
		}
		
		if (destino != null){
			where.append(" AND bo.destino_id = ").append(destino.getParadaId());
		}
		
		if (empresa != null){
			where.append(" AND bo.empresacorrida_id = ").append(empresa.getEmpresaId());
		}
		
		if (numServicio != null){
			where.append(" AND bo.corrida_id = ").append(numServicio);
		}

		// The placeholders appear in the order start then end, which is the order executarSQL
		// binds them; reordering these blocks would swap the bound values.
		if (dataInicio != null){
			where.append(" AND bo.feccorrida >= ? ");
		}
		
		// The end bound is inclusive (<=), unlike the passenger report, which uses an exclusive
		// next-day bound.
		if (dataFinal != null){
			where.append(" AND bo.feccorrida <= ? ");
		}
		
		StringBuilder sql = new StringBuilder();
		
		sql.append(" SELECT bo.corrida_id, bo.feccorrida, pao.descparada origen, pad.descparada destino, ");
		// COUNT(*) is the number of tickets and SUM(bo.preciopagado) their total price within each
		// group.
		sql.append("        ca.desccategoria, COUNT(*) qtde, SUM(bo.preciopagado) valor, ru.descruta, ");
        sql.append("        pu.nombpuntoventa ");
		sql.append(" FROM   boleto bo ");
		sql.append("        INNER JOIN categoria ca ON ca.categoria_id = bo.categoria_id ");
		sql.append("        INNER JOIN parada pao ON pao.parada_id = bo.origen_id ");
		sql.append("        INNER JOIN parada pad ON pad.parada_id = bo.destino_id ");
		sql.append("        INNER JOIN corrida co ON co.corrida_id = bo.corrida_id ");
		sql.append("        INNER JOIN ruta ru ON ru.ruta_id = co.ruta_id ");
		sql.append("        INNER JOIN punto_venta pu ON pu.puntoventa_id = bo.puntoventa_id ");
		 
		sql.append(where);
		
		// Every non-aggregated column in the SELECT list appears here, which standard SQL requires
		// for the aggregates to be valid.
		sql.append(" GROUP  BY bo.corrida_id, pao.descparada, pad.descparada, ");
		sql.append("        ca.desccategoria, bo.feccorrida, ru.descruta, pu.nombpuntoventa ");
		sql.append(" ORDER  BY ca.desccategoria ");

		return sql.toString();
	}
	
	
	/**
	 * Map values must have the listed types, or the casts throw ClassCastException before any SQL
	 * runs; a missing key just leaves that filter off.
	 */
	@Override
	public ResultSet executarSQL(Connection conn, Map parameters) {

	    Ruta ruta = (Ruta) parameters.get("ruta");
	    PuntoVenta puntoVenta = (PuntoVenta) parameters.get("puntoVenta");
	    Empresa empresa = (Empresa) parameters.get("empresa");
		Parada origen = (Parada) parameters.get("origen");
		Parada destino = (Parada) parameters.get("destino");
		Integer numServicio = (Integer) parameters.get("numServicio");
		Date dataInicio = (Date) parameters.get("dataInicio");
		Date dataFinal = (Date) parameters.get("dataFinal");

		String sql = getSql(puntoVenta, ruta, origen, destino, empresa, numServicio, dataInicio, dataFinal);
		
		PreparedStatement stmt = null;
	    ResultSet rset = null;
		
	    try {
		    stmt = conn.prepareStatement (sql); 
		    
			// only the date filters present in the SQL get a parameter
			int idx = 1;
			if (dataInicio != null){
				stmt.setDate(idx++, new java.sql.Date(dataInicio.getTime()) );
			}
			if (dataFinal != null){
				stmt.setDate(idx++, new java.sql.Date(dataFinal.getTime()) );
			}
			
		    // The statement is left open because closing it would also close the ResultSet
		    // returned to the caller, who takes ownership of both.
		    rset = stmt.executeQuery();

	    } catch (Exception ex) {
            // On any failure the error is only logged and null is returned, so callers must check
            // for null.
            log.error(ex);
	    }
	    
		return rset;
	}

}
