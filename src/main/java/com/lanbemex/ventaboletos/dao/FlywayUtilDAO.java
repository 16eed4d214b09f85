package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;

/**
 * DAO with the checks on the database migration history.
 */
public interface FlywayUtilDAO extends GenericDAO<EsquemaAgrupacion, Integer> {

	/**
	 * Whether the migration history holds a failed script run.
	 */
	boolean existeErroExecucaoScript();

	/**
	 * Whether the script with this name has already run.
	 */
	boolean isExisteScriptExecutado(String nomeScript);

}
