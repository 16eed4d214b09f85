/*
 * Allocates TIPO_PARADA ids by stepping a forward-only cursor through candidate values and asking
 * the table whether each is taken, stopping at the first free one or at a limit. The limit is
 * fetched from the LIMITE_ID_TIPO_PARADA constant on each call, and the single shared instance
 * keeps the cursor while the synchronized method serializes its callers.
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

public class IdTipoParadaStore {
	
	private static final Logger	log	= Logger.getLogger(IdTipoParadaStore.class);
	
	private static final String	LIMITE_ID_TIPO_PARADA	= "LIMITE_ID_TIPO_PARADA";
	
	private static IdTipoParadaStore	INSTANCE	= new IdTipoParadaStore();
	
	/**
	 * Next candidate id, kept between calls; ids freed below it are not reconsidered.
	 */
	private int indiceAtual = 1;
	
	private IdTipoParadaStore(){
		
	}
	
	public static IdTipoParadaStore getInstance() {
		return INSTANCE;
	}
	
	public synchronized Serializable getNextId(Connection connection) throws HibernateException {
		
		int qtdMaxima = buscarLimiteTipoParada(connection);
		
		log.info(String.format("qtdMaxima:%s", qtdMaxima));
		
		long idEncontrado = -1;
		try {
			PreparedStatement ps = connection
					.prepareStatement("SELECT COUNT(*) AS qtd FROM TIPO_PARADA WHERE TIPOPARADA_ID = :1");
			// For example, with ids 1 to 4 used and the cursor at 1, five queries run, 5 is
			// returned and the cursor ends at 6.
			while (idEncontrado == -1 && indiceAtual <= qtdMaxima) {
				ps.setInt(1, indiceAtual);
				ResultSet rs = ps.executeQuery();
				rs.next();
				int qtd = rs.getInt("qtd");
				rs.close();
				if (qtd == 0) {
					idEncontrado = indiceAtual;
				}
				indiceAtual += 1;
			}
			ps.close();
		} catch (SQLException e) {
			log.error("erro ao buscar id IdTipoParada", e);
			throw new HibernateException(e);
		}
		log.info("indiceAtual=" + indiceAtual);
		log.info("idEncontrado=" + idEncontrado);

		// A result equal to the limit is still accepted even though the cursor has moved beyond
		// it; with no result and the cursor past the limit, the range is exhausted.
		if ( indiceAtual > qtdMaxima && idEncontrado != qtdMaxima ) {
			throw new HibernateException("A qtd de IDs permitidos para IdTipoParadafoi atingido:"+qtdMaxima);
		}
		
		if ( idEncontrado == -1 ) {
			throw new HibernateException("Houve algum erro ao buscar um novo ID para IdTipoParada !");
		}
		
		return idEncontrado;
	}
	
	/**
	 * Default limit 127 stays in force when the constant is missing, blank or unparsable, or when
	 * the query fails; the error is only logged.
	 */
	private int buscarLimiteTipoParada(Connection connection) {
		int qtdMaxima = 127;
		log.info("buscando constante limite IdTipoParada ...");
		try {
			PreparedStatement ps = connection
					.prepareStatement("SELECT VALORCONSTANTE FROM CONSTANTE WHERE NOMBCONSTANTE = :1");
			ps.setString(1, LIMITE_ID_TIPO_PARADA);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				String tmp = rs.getString("VALORCONSTANTE");
				if (StringUtils.isNotBlank(tmp)) {
					qtdMaxima = Integer.parseInt(tmp);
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
}
