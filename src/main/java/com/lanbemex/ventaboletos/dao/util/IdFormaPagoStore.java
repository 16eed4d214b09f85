/*
 * Allocates FORMA_PAGO ids by checking candidates in ascending order against the table, resuming
 * each call from where the previous one stopped, until a free one or the limit is reached. The
 * limit comes from the CONSTANTE row LIMITE_ID_FORMA_PAGTO, re-read on every call, and the cursor
 * lives in the single shared instance behind a synchronized method.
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

public class IdFormaPagoStore {
	
	private static final Logger	log	= Logger.getLogger(IdFormaPagoStore.class);
	
	private static final String	LIMITE_ID_FORMA_PAGTO	= "LIMITE_ID_FORMA_PAGTO";
	
	private static IdFormaPagoStore	INSTANCE	= new IdFormaPagoStore();
	
	/**
	 * Cursor shared across calls; never reset, so the search never goes back below it.
	 */
	private int indiceAtual = 1;
	
	private IdFormaPagoStore(){
		
	}
	
	public static IdFormaPagoStore getInstance() {
		return INSTANCE;
	}
	
	public synchronized Serializable getNextId(Connection connection) throws HibernateException {
		
		// Read before searching, so a changed constant takes effect on the next call.
		int qtdMaxima = buscarLimiteFormaPago(connection);
		
		log.info(String.format("qtdMaxima:%s", qtdMaxima));
		
		long idEncontrado = -1;
		try {
			PreparedStatement ps = connection
					.prepareStatement("SELECT COUNT(*) AS qtd FROM FORMA_PAGO WHERE FORMAPAGO_ID = :1");
			// Stops at the first candidate with no matching row or once the cursor passes the
			// limit; the cursor is bumped even on a hit.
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
			log.error("erro ao buscar id IdFormaPago", e);
			throw new HibernateException(e);
		}
		log.info("indiceAtual=" + indiceAtual);
		log.info("idEncontrado=" + idEncontrado);

		// If the search ran past the limit, only a result equal to the limit is accepted; any
		// other outcome, including no result, means the range is used up.
		if ( indiceAtual > qtdMaxima && idEncontrado != qtdMaxima ) {
			throw new HibernateException("A qtd de IDs permitidos para IdFormaPago foi atingido:"+qtdMaxima);
		}
		
		// An empty search reaches this line only when the limit is -1, since for any other limit
		// the previous test has already thrown.
		if ( idEncontrado == -1 ) {
			throw new HibernateException("Houve algum erro ao buscar um novo ID para IdFormaPago !");
		}
		
		return idEncontrado;
	}
	
	/**
	 * Falls back to 99 when the row is absent, the value is blank, or reading or parsing throws
	 * anything.
	 */
	private int buscarLimiteFormaPago(Connection connection) {
		int qtdMaxima = 99;
		log.info("buscando constante limite IdFormaPago ...");
		try {
			PreparedStatement ps = connection
					.prepareStatement("SELECT VALORCONSTANTE FROM CONSTANTE WHERE NOMBCONSTANTE = :1");
			ps.setString(1, LIMITE_ID_FORMA_PAGTO);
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
