/*
 * Data access contract for ConexionExcepcion entities keyed by Long, adding one list lookup by
 * Long connection id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConexionExcepcion;

import java.util.List;

public interface ConexionExcepcionDAO extends GenericDAO<ConexionExcepcion, Long> {

	List<ConexionExcepcion> obtenerConexionExcepcionsActivo(Long idConexion);

}
