/*
 * Data access contract for ConexionConf entities keyed by Long, adding a lookup by connection id
 * and group number and a listing by ConexionCtrl.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionConf;
import com.lanbemex.ventaboletos.entidad.ConexionCtrl;

import java.util.List;

public interface ConexionConfDAO extends GenericDAO<ConexionConf, Long> {

	/**
	 * Mixes a Long connection id with an Integer group number and returns one ConexionConf.
	 */
	ConexionConf buscar(Long idConexion, Integer numgrupo);

	List<ConexionConf> buscarPorConexionCtrl(ConexionCtrl conexionCtrl);

}
