/*
 * Hands out AIDF ids by probing the aidf table one candidate at a time from a cursor kept in the
 * single shared instance, up to a limit read from CONSTANTE on every call. The cursor only moves
 * forward, so ids freed below it are not offered again while the instance lives. getNextId is
 * synchronized, serializing callers of this instance.
 */
package com.lanbemex.ventaboletos.dao.util;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.hibernate.HibernateException;

public class IdAidfStore {
	
	private static final Logger	log	= Logger.getLogger(IdAidfStore.class);
	
	private static final String LIMITE_ID_AIDF = "LIMITE_ID_AIDF";
	
	private static IdAidfStore	INSTANCE	= new IdAidfStore();
	
	/**
	 * Next id to probe; it starts at 1 and advances past every id checked, including the one
	 * returned.
	 */
	private int indiceAtual = 1;
	
	private IdAidfStore(){
		
	}
	
	public static IdAidfStore getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Reads LIMITE_ID_AIDF; a missing row, blank value or any error, including a non-numeric
	 * value, leaves the default 999.
	 */
	private int buscarLimiteAidf(Connection connection) {
		int qtdMaxima = 999;
		log.info("buscando constante limite aidf ...");
		try {
			PreparedStatement ps = connection.prepareStatement(
				"select VALORCONSTANTE from constante  where NOMBCONSTANTE = :1");
			ps.setString(1, LIMITE_ID_AIDF);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				String tmp = rs.getString("VALORCONSTANTE");
				if ( StringUtils.isNotBlank(tmp) ) {
					qtdMaxima	= Integer.parseInt(tmp);
					log.info(String.format("constante encontrada : %s", tmp));
				}
			} else {
				log.info("constante não parametrizada");
			}
			rs.close();
			ps.close();
		} catch (Throwable e) {
			log.error("erro buscar constante", e);
		}
		return qtdMaxima;
	}

	public synchronized Serializable getNextId(Connection connection) throws HibernateException {
		int qtdMaxima = buscarLimiteAidf(connection);
		log.info(String.format("qtdMaxima:%s", qtdMaxima));
		
		long idEncontrado = -1;
		try {
			PreparedStatement ps = connection.prepareStatement("select count(*) as qtd from aidf where aidf_id = :1");
			// Each pass counts rows holding the candidate id; the first zero count becomes the
			// result.
			while ( idEncontrado == -1 && indiceAtual <= qtdMaxima ) {
				ps.setInt(1, indiceAtual);
				ResultSet rs = ps.executeQuery();
				rs.next();
				int qtd	= rs.getInt("qtd");
				rs.close();
				if ( qtd == 0 ) {
					idEncontrado = indiceAtual;
				}
				indiceAtual	+= 1;
			}
			ps.close();
		} catch (SQLException e) {
			log.error("erro ao buscar id aidf", e);
			throw new HibernateException(e);
		}
		log.info("indiceAtual="+indiceAtual);
		log.info("idEncontrado="+idEncontrado);
		
		// With limit 3 and ids 1 and 2 used, 3 is found and the cursor becomes 4; this test passes
		// because the id equals the limit, but the next call finds nothing and fails here unless
		// the limit is raised.
		if ( indiceAtual > qtdMaxima && idEncontrado != qtdMaxima ) {
			throw new HibernateException("A qtd de IDs permitidos para AIDF foi atingido:"+qtdMaxima);
		}
		
		if ( idEncontrado == -1 ) {
			throw new HibernateException("Houve algum erro ao buscar um novo ID para AIDF");
		}
		
		return idEncontrado;
	}
	
}
