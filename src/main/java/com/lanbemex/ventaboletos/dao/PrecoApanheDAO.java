/*
 * Data-access contract for PrecoApanhe entities with Integer keys, extending GenericDAO with one
 * search over three strings.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PrecoApanhe;

import java.util.List;

public interface PrecoApanheDAO extends GenericDAO<PrecoApanhe, Integer>{


	public List<PrecoApanhe> buscar(String deschotel, 
			String desccolonia, 
			String nombciudad);

}
