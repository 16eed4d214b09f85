/*
 * Declares the GrupoCategoria service keyed by Integer, plus a search taking one name string.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GrupoCategoria;

import java.util.List;

public interface GrupoCategoriaService extends GenericService<GrupoCategoria, Integer> {
	
	List<GrupoCategoria> buscar(String otroNombre);

}
