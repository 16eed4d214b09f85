package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.IntegracaoTotvs;

/**
 * DAO for the integration requests (IntegracaoTotvs), keyed by Integer.
 */
public interface IntegracaoTotvsDAO extends GenericDAO<IntegracaoTotvs, Integer> {

	/**
	 * Deactivates the requests of the run's scheme whose period covers the run's date.
	 */
	void borrarByCorrida(Corrida corrida);

}
