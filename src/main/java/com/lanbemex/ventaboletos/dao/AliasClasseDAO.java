package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AliasClasse;

import java.util.List;

/**
 * Persistence contract for AliasClasse keyed by Integer.
 */
public interface AliasClasseDAO extends GenericDAO<AliasClasse, Integer> {

	public List<AliasClasse> buscar(Integer classe, Integer alias, Integer orgaoConcedente);

	/**
	 * Returns the matching alias for class, alias class and orgao concedente; aliasClasseId is
	 * passed along with them.
	 */
	public AliasClasse existe(Integer classe, Integer alias, Integer orgaoConcedente, Integer aliasClasseId);

	/**
	 * Same leading parameters as the three-argument buscar, plus empresaId and rutaId.
	 */
	public List<AliasClasse> buscar(Integer classe, Integer alias, Integer orgaoConcedente, Integer empresaId, Integer rutaId);

}
