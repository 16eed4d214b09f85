/*
 * Service contract for ClienteDireccion, with a list query keyed by a client identifier.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClienteDireccion;

import java.util.List;

public interface ClienteDireccionService extends GenericService<ClienteDireccion, Integer> {

	List<ClienteDireccion> buscar(Integer idCliente);

}
