/*
 * Service contract for Colonia, with name searches, a Ciudad filter and a combined Ciudad plus
 * description lookup.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Colonia;

import java.util.List;

public interface ColoniaService extends GenericService<Colonia, Integer> {
	List<Colonia> buscar(String nombre);

	List<Colonia> buscarPorCiudad(Ciudad ciudad);
	
	List<Colonia> buscaLike(String nombre);

	List<Colonia> buscarPorCodMun(Ciudad ciudad, String desccolonia);
}
