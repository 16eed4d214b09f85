package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Constante;

import java.util.List;

/**
 * DAO for Constante keyed by Integer.
 */
public interface ConstanteDAO extends GenericDAO<Constante, Integer> {

	/**
	 * Returns a single constant. The two finders below return lists.
	 */
	public Constante buscarPorNomeConstante(String nomeConstante);

	public List<Constante> buscar(String nomeConstante);

	public List<Constante> buscarPorNomeConstanteLike(String nomeConstante);
	
	/**
	 * The value of the active constant, or null when there is none.
	 */
	public String buscarValor(String nomeConstante);
}
