/*
 * Declares two ReservaEspecialCliente list lookups, each taking a Long, on top of GenericDAO's
 * Integer-keyed operations.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ReservaEspecialCliente;

import java.util.List;

public interface ReservaEspecialClienteDAO extends GenericDAO<ReservaEspecialCliente, Integer> {

	List<ReservaEspecialCliente> bucarReservaEspecialByClienteId(Long reservaEspecialClienteId);

	List<ReservaEspecialCliente> bucarReservaEspecialByCorridaId(Long corridaId);

}
