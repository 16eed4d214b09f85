/*
 * Data access contract for ClienteDireccion entities keyed by Integer, adding two overloads of
 * buscar.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteDireccion;

import java.util.List;

public interface ClienteDireccionDAO extends GenericDAO<ClienteDireccion, Integer> {

	/**
	 * Overloaded: this form takes the Integer client id, the next takes the Cliente entity.
	 */
	List<ClienteDireccion> buscar(Integer idCliente);

	List<ClienteDireccion> buscar(Cliente cliente);

}
