package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AliasClasse;

import java.util.List;

/**
 * Persistence contract for AliasClasse keyed by Integer.
 */
public interface AliasClasseDAO extends GenericDAO<AliasClasse, Integer> {

	public List<AliasClasse> buscar(Integer idMarca, Integer idClasse, Integer empresa);

	/**
	 * Returns the matching alias for marca, class and company; idRegistro is passed along with
	 * them.
	 */
	public AliasClasse existe(Integer idMarca, Integer idClasse, Integer empresa, Integer idRegistro);

	/**
	 * Parameter order differs from the three-argument buscar: empresa comes before idClasse here.
	 */
	public List<AliasClasse> buscar(Integer idMarca, Integer empresa, Integer idClasse, Integer alias, Integer idRegistro);

}
