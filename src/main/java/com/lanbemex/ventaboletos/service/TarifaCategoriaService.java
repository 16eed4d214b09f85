/*
 * GenericService for TarifaCategoria keyed by Integer, adding one list lookup filtered by a
 * Categoria.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.TarifaCategoria;

import java.util.List;

public interface TarifaCategoriaService extends GenericService<TarifaCategoria, Integer>{

	List<TarifaCategoria> buscar(Categoria categoria);

}
