/*
 * Declares the ImpresionLayoutConfig service keyed by Integer, with two list searches by name,
 * buscar and buscarLike.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;

import java.util.List;

public interface ImpresionLayoutConfigService extends GenericService<ImpresionLayoutConfig, Integer> {
	
	List<ImpresionLayoutConfig> buscar(String nombre);
	
	List<ImpresionLayoutConfig> buscarLike(String nombre);

}
