/*
 * Service contract for Transportadora, keyed by Long. It adds a name existence check returning a
 * primitive boolean and a single-result lookup by String nit.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Transportadora;

public interface TransportadoraService extends GenericService<Transportadora, Long> {
	
	public boolean existe(String nombre);
	
	public Transportadora buscarPorNit(String nit);

}
