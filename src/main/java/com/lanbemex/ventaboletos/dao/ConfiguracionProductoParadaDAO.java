/*
 * Persists ConfiguracionProductoParada by Long key; buscarPorId takes the parent
 * ConfiguracionProducto entity rather than an id and returns a list.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProductoParada;

import java.util.List;

public interface ConfiguracionProductoParadaDAO extends GenericDAO<ConfiguracionProductoParada, Long> {

	List<ConfiguracionProductoParada> buscarPorId(ConfiguracionProducto configuracionProducto);
	
}
