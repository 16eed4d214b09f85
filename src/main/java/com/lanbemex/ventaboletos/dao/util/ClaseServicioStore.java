/*
 * Picks a new CLASE_SERVICIO id by finding the first unused value just after the lowest run of
 * used ids, capped at a fixed maximum. The one shared instance serializes callers through its
 * synchronized getNextId, and each call queries the table afresh without keeping a position
 * between calls.
 */
package com.lanbemex.ventaboletos.dao.util;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

public class ClaseServicioStore {
	
	private static final Logger	log	= Logger.getLogger(ClaseServicioStore.class);
	
	private static ClaseServicioStore	INSTANCE	= new ClaseServicioStore();
	
	/**
	 * Highest id that may be handed out; a computed id above it is rejected.
	 */
	protected int qtdMaxima = 99;
	
	private ClaseServicioStore(){
		
	}
	
	public static ClaseServicioStore getInstance() {
		return INSTANCE;
	}
	
	public synchronized Serializable getNextId(Connection connection) throws HibernateException {
		log.info(String.format("qtdMaxima:%s", qtdMaxima));
		
		//aqui eu pego / pesquiso o id por um campo e janela descontínua
		Integer idEncontrado	= 0;
		// The self-join keeps each id, other than -1, whose successor is absent, and takes the
		// smallest. With ids 1,2,3,5 the candidates are 3 and 5, so 3 is read and 4 returned; on
		// an empty table MIN is NULL, getInt reads 0, and 1 results.
		try (PreparedStatement ps = connection.prepareStatement(
					  "select min(a.CLASESERVICIO_ID) as idEncontrado from CLASE_SERVICIO  a "
					+ "left join CLASE_SERVICIO b  on b.CLASESERVICIO_ID = (a.CLASESERVICIO_ID +1) "
					+ "where b.CLASESERVICIO_ID is null and a.CLASESERVICIO_ID<>-1");
				ResultSet rs = ps.executeQuery()) {
			rs.next();
			idEncontrado	= rs.getInt("idEncontrado");
			if ( idEncontrado == null ) {
				idEncontrado = 1;
			}
		} catch (SQLException e) {
			log.error("erro ao buscar id clase_servicio", e);
			throw new HibernateException(e);
		}
		log.info("indiceAtual="+idEncontrado);
		//vejo qual que é o primeiro label na sequencia que está livre
		idEncontrado += 1;
		log.info("idEncontrado="+idEncontrado);
		
		// If ids 1 through 99 are all taken the query yields 99, and 100 exceeds the cap.
		if ( idEncontrado > qtdMaxima ) {
			throw new HibernateException("A qtd de IDs permitidos para clase_servicio foi atingido:"+qtdMaxima);
		}
		
		return idEncontrado;
	}
	
}
