/*
 * Declares the GrupoRuta service keyed by Integer, plus a name search.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GrupoRuta;

import java.util.List;

public interface GrupoRutaService extends GenericService<GrupoRuta, Integer> {
	
	List<GrupoRuta> buscarPorNome(String nombre);

}
