package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.MonitoramentoCCF;

import java.sql.Connection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * DAO for the broken CCF sequences of the fiscal printers (MonitoramentoCCF), keyed by Integer.
 * The searches read the fiscal tables through the connection given by setConnection.
 */
public interface MonitoramentoCCFDAO extends GenericDAO<MonitoramentoCCF, Integer> {

	/**
	 * The JDBC connection used by buscaQuebraCCF and obterImpressorasComCCFInicial; the caller
	 * opens and closes it.
	 */
	void setConnection(Connection connection);

	/**
	 * One unsaved row per CCF missing from the printer's coupons issued since data, counting only
	 * gaps that close at or after ccfInicial and were not recorded before.
	 */
	List<MonitoramentoCCF> buscaQuebraCCF(String numserie20, Date data, Integer ccfInicial);

	/**
	 * For each printer (numserie20) with coupons on the day of data, its first CCF of that day.
	 */
	Map<String, Integer> obterImpressorasComCCFInicial(Date data);

}
