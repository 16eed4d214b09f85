package com.lanbemex.ventaboletos.dao;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Map;

/**
 * Query of the sales by payment form and agency report, run over the given connection.
 */
public interface FormaPagamentoAgenciaDAO {

	/**
	 * Runs the report query filtered by the "dataInicio" and "dataFinal" entries of parameters;
	 * the caller owns the returned ResultSet.
	 */
	public ResultSet executarSQL(Connection conn, Map parameters);
}
