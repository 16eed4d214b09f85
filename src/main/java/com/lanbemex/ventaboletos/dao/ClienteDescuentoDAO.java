/*
 * Data access contract for ClienteDescuento entities keyed by Integer, adding one list lookup by
 * Cliente.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.entidad.ClienteDescuento;

import java.util.List;

public interface ClienteDescuentoDAO extends GenericDAO<ClienteDescuento, Integer> {

	/**
	 * Takes the Cliente entity, not its id.
	 */
	List<ClienteDescuento> buscar(Cliente cliente);

}
