/*
 * Contract for ReservaEspecialCliente entities with Integer keys. It adds lookups by a Long
 * cliente id or a Long corrida id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ReservaEspecialCliente;

import java.util.List;

public interface ReservaEspecialClienteService extends GenericService<ReservaEspecialCliente, Integer>{
	
	List<ReservaEspecialCliente> bucarReservaEspecialByClienteId(Long clienteId);
	List<ReservaEspecialCliente> bucarReservaEspecialByCorridaId(Long corridaId);

}
