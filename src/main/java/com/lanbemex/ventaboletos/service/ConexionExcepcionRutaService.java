/*
 * Service contract for ConexionExcepcionRuta on GenericService with Long, returning active entries
 * for a connection id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConexionExcepcionRuta;

import java.util.List;

public interface ConexionExcepcionRutaService extends GenericService<ConexionExcepcionRuta, Long>  {
	List<ConexionExcepcionRuta> obtenerConexionExcepcionsActivo(Long idConexion);
}
