/*
 * Service contract for ConexionExcepcion on GenericService with Long, returning active entries for
 * a connection id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionExcepcion;

import java.util.List;

public interface ConexionExcepcionService extends GenericService<ConexionExcepcion, Long>  {
	List<ConexionExcepcion> obtenerConexionExcepcionsActivo(Long idConexion);
}
