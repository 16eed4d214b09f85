/*
 * Declares AliasClasse operations with Integer ids outside GenericService; only
 * suscribirActualizar declares BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AliasClasse;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface AliasClasseService {

	public List<AliasClasse> obtenerTodos();
	
	public AliasClasse obtenerID(Integer aliasClasseId);
	
	public AliasClasse suscribirActualizar(AliasClasse aliasClasse) throws BusinessException ;
	
	public void borrar(AliasClasse aliasClasse);
	
	/**
	 * Returns an AliasClasse rather than a boolean, taking the class, alias and orgaoConcedente
	 * ids plus an aliasClasseId.
	 */
	public AliasClasse existe(Integer classe, Integer alias, Integer orgaoConcedente, Integer aliasClasseId);
	
	/**
	 * Uses the same three Integer criteria as existe but without the aliasClasseId, and returns a
	 * list.
	 */
	public List<AliasClasse> buscar(Integer classe, Integer alias, Integer orgaoConcedente);
	
}
