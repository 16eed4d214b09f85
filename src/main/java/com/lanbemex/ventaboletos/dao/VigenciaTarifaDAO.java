package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;

import java.util.Date;
import java.util.List;

/**
 * Interface DAO VigenciaTarifa
 */
public interface VigenciaTarifaDAO extends GenericDAO<VigenciaTarifa, Integer>{

	/**
	 * Takes two dates, passed as inicio and fim.
	 */
	public List<VigenciaTarifa> pesquisar(Date inicio, Date fim);
	
	/**
	 * Buscar diferentes vigencias no mesmo intervalo de fecha
	 * 
	 * @param vigenciaTarifa
	 * @return {@link List<VigenciaTarifa>}
	 */
	List<VigenciaTarifa> buscarVigenciasIntervalo(VigenciaTarifa vigenciaTarifa);
	
}
