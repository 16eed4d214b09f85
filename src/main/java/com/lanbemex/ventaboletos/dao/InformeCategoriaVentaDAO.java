package com.lanbemex.ventaboletos.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Map;

/**
 * Reads the rows of the report on the connection the caller gives; the caller closes it.
 */
public interface InformeCategoriaVentaDAO {

	/**
	 * The rows come from conn, so read the ResultSet before closing conn.
	 */
	public ResultSet executarSQL(Connection conn, Map parameters);

}
