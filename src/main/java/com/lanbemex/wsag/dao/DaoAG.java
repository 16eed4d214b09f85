package com.lanbemex.wsag.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.jboss.logging.Logger;

/**
 * Database access of the AG integration. Holds a single connection, set by setDBConnection before
 * any other call; the caller opens and closes it.
 */
public class DaoAG {

	private static Logger log = Logger.getLogger("com.lanbemex.wsag");
	private static DaoAG INSTANCE;
	private Connection con;

	private DaoAG() {
	}

	/**
	 * Lazily creates one shared instance, so every caller uses the same connection.
	 */
	public static synchronized DaoAG getInstance() {
		// The method is synchronized, so two threads cannot each create an instance and end up
		// with different connections.
		if (INSTANCE == null) {
			INSTANCE = new DaoAG();
		}
		return INSTANCE;
	}

	public void setDBConnection(Connection con) {
		this.con = con;
	}

	/**
	 * The value of the active constant with this name, or null when there is none or the query
	 * fails.
	 */
	public String obterConstante(String constante) {
		String valor = null;
		String sql = "select valorconstante from constante where activo = 1 and nombconstante = ?";

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			// con must be set first. Otherwise this line throws NullPointerException, which the
			// SQLException catch does not handle.
			stmt = con.prepareStatement(sql);
			stmt.setString(1, constante);
			rs = stmt.executeQuery();
			// When several active rows share the name, only the first row returned is used.
			if (rs.next()) {
				valor = rs.getString(1);
			}
		} catch (SQLException e) {
			log.error(e.toString(), e);
		} finally {
			try {
				if (rs != null) {
					rs.close();
				}
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException ignore) {
				log.error("", ignore);
			}
		}
		return valor;
	}

}
