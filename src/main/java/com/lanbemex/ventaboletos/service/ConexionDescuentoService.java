/*
 * Standalone service contract for ConexionDescuento, queried per Conexion, with single and
 * list-based writes and a separate query for inactive entries.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Conexion;
import com.lanbemex.ventaboletos.entidad.ConexionDescuento;

import java.util.List;

public interface ConexionDescuentoService {
	List<ConexionDescuento> buscarPorConexion(Conexion conexion);

	ConexionDescuento suscribir(ConexionDescuento conexionDescuento);

	void borrar(ConexionDescuento conexionDescuento);
	
	void suscribirTodos(List<ConexionDescuento> conexionDescuento);
	
	List<ConexionDescuento> buscarPorConexionInativos(Conexion conexion);
}
