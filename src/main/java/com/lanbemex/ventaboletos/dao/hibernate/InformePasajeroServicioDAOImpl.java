/*
 * Produces the passenger-per-service report as a raw JDBC ResultSet listing each ticket with
 * passenger, trip, fare, class, stops, sale time, point of sale, brand, user and company.
 * executarSQL reads optional filters from a parameter map, getSql builds native SQL with literal
 * ids for the entity filters and placeholders for the sale-date range, and the dates are then
 * bound in order. The upper date bound is widened to cover the whole of its day.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.InformePasajeroServicioDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Marca;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Repository;

@Repository("informePasajeroServicioDAO")
public class InformePasajeroServicioDAOImpl implements	InformePasajeroServicioDAO{

	private static final Logger log = Logger.getLogger(InformePasajeroServicioDAOImpl.class);
	
	/**
	 * Each filter is added only when its argument is non-null; with all of them null every ticket
	 * matching the joins is returned.
	 */
	private String getSql(Empresa empresa,
			Marca marca,
			Integer numServicio,
			Date dataInicio,
			Date dataFinal) {

		StringBuilder sql = new StringBuilder();
		
		sql.append(" SELECT nombpasajero, feccorrida, corrida_id, boleto_id, preciopagado, ");
		sql.append("        cs.descclase, pao.descparada origen, pad.descparada destino, ");
		sql.append("        fechorventa, pv.nombpuntoventa, ma.descmarca, bo.usuario_id, ");
		sql.append("        em.nombempresa ");
		sql.append(" FROM   boleto bo ");
		sql.append("        INNER JOIN parada pao ON pao.parada_id = bo.origen_id ");
		sql.append("        INNER JOIN parada pad ON pad.parada_id = bo.destino_id ");
		sql.append("        INNER JOIN clase_servicio cs ON cs.claseservicio_id = bo.claseservicio_id ");
		sql.append("        INNER JOIN punto_venta pv ON pv.puntoventa_id = bo.puntoventa_id ");
        sql.append("        INNER JOIN marca ma on ma.marca_id = bo.marca_id ");
        // Inner joins drop tickets with no matching stop, class, point of sale, brand or company
        // row.
        sql.append("        INNER JOIN empresa em ON em.empresa_id = bo.empresacorrida_id");
		// The always-true condition lets each optional filter start with AND regardless of which
		// are present.
		sql.append(" WHERE 1=1 ");
		
		if (empresa != null){
			sql.append(" AND bo.empresacorrida_id = ").append(empresa.getEmpresaId());
		}
		
		if (marca != null){
			sql.append(" AND bo.marca_id = ").append(marca.getMarcaId());
		}
		
		if (numServicio != null){
			sql.append(" AND corrida_id = ").append(numServicio);
		}

		// Dates filter the sale time fechorventa, not the trip date; the start bound is inclusive.
		if (dataInicio != null){
			sql.append(" AND bo.fechorventa >= ? ");
		}
		
		if (dataFinal != null){
			// The end bound is exclusive because executarSQL moves it to the start of the
			// following day.
			sql.append(" AND bo.fechorventa < ? ");
		}
		
		return sql.toString();
	}
	
	
	/**
	 * Map values must match the cast types or a ClassCastException is thrown; a missing key leaves
	 * that filter out.
	 */
	@Override
	public ResultSet executarSQL(Connection conn, Map parameters) {

		Empresa empresa = (Empresa) parameters.get("empresa");
	    Marca marca = (Marca) parameters.get("marca");
	    Integer numServicio = (Integer) parameters.get("numServicio");
		Date dataInicio = (Date) parameters.get("dataInicio");
		Date dataFinal = (Date) parameters.get("dataFinal");

		String sql = getSql(empresa, marca, numServicio, dataInicio, dataFinal);
		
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
				// Truncating to midnight in the default time zone and adding one day turns any
				// time on day D into the start of day D+1, so sales up to the last millisecond of
				// day D pass the < test.
				Calendar fim = Calendar.getInstance();
				fim.setTime(dataFinal);
				fim.set(Calendar.HOUR_OF_DAY, 0);
				fim.set(Calendar.MINUTE, 0);
				fim.set(Calendar.SECOND, 0);
				fim.set(Calendar.MILLISECOND, 0);
				fim.add(Calendar.DAY_OF_MONTH, 1);
				stmt.setDate(idx++, new java.sql.Date(fim.getTimeInMillis()) );
			}
			
		    // The statement stays open because closing it would close the returned ResultSet; the
		    // caller owns both.
		    rset = stmt.executeQuery();

	    } catch (Exception ex) {
            // Failures are only logged and null is returned, so callers must check for null.
            log.error(ex);
	    }
	    
		return rset;
	}

}
