/*
 * Persists Cortesia by Integer key, with a list search by Empleado, a single buscar and a
 * buscarDplicidad list, both taking a Cortesia.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Cortesia;
import com.lanbemex.ventaboletos.entidad.Empleado;

import java.util.List;

public interface CortesiaDAO extends GenericDAO<Cortesia, Integer>{
	List<Cortesia> pesquisar(Empleado empleado);
	Cortesia buscar(Cortesia cortesia);
	List<Cortesia> buscarDplicidad(Cortesia cortesia);
}
