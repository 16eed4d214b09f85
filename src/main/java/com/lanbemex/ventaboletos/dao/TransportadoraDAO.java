package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Transportadora;

/**
 * Interface DAO Transportadora
 */
public interface TransportadoraDAO extends GenericDAO<Transportadora, Long>{

	/**
	 * Tells whether a Transportadora with this name is stored.
	 */
	public boolean existe(String nombre);

	/**
	 * @param nit
	 * @return Transportadora
	 */
	public Transportadora buscarPorNit(String nit);
	
}
