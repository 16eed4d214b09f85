/*
 * Declares three RolOperativo list lookups on top of GenericDAO's Integer key: by DiagramaAutobus
 * plus a name, by the name alone, and by a list of ids.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.DiagramaAutobus;
import com.lanbemex.ventaboletos.entidad.RolOperativo;

import java.util.List;

public interface RolOperativoDAO extends GenericDAO<RolOperativo, Integer> {

	List<RolOperativo> pesquisar(DiagramaAutobus diagramaAutobus, String nombreCompleto);
	
	List<RolOperativo> buscar(String nombreCompleto);
	
	List<RolOperativo> buscarListaPorIds(List<Integer> ids);
}
