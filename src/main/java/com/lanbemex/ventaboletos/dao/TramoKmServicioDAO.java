package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TramoKmServicio;

import java.util.List;

/**
 * Interface TramoKmServicioDAO
 * 
 */
public interface TramoKmServicioDAO extends GenericDAO<TramoKmServicio, Integer> {

	/**
	 * Método que realiza a busca do TramoKmServicio conforme o TramoKmServicio
	 * enviado.
	 * 
	 * @param tramoKmServicioTemp
	 * @return List<TramoKmServicio>
	 */
	public List<TramoKmServicio> buscar(TramoKmServicio tramoKmServicioTemp);

}
