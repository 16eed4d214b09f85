package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Transportadora;

/**
 * Keyed by Long.
 */
public interface TransportadoraService extends GenericService<Transportadora, Long> {
	
	public boolean existe(String nombre);
	
	/**
	 * The parameter is named custodia but is used for the NIT lookup.
	 */
	public Transportadora buscarPorNit(String custodia);

}
