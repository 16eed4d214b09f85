/*
 * Adds two single-result Custom lookups by nome, one also scoped by an empresa id, to the
 * Integer-keyed GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Custom;

public interface CustomDAO extends GenericDAO<Custom, Integer> {
	
	public Custom buscar(String nome);
	
	public Custom buscar(Integer empresaId, String nome);

}
