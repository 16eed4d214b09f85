/*
 * Adds to the Long-keyed GenericService one lookup that returns the ConfiguracionProductoParada
 * list for a whole ConfiguracionProducto, which it takes as its argument even though it is named
 * buscarPorId.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;
import com.lanbemex.ventaboletos.entidad.ConfiguracionProductoParada;

import java.util.List;

public interface ConfiguracionProductoParadaService extends GenericService<ConfiguracionProductoParada, Long> {
	
	/**
	 * Metodo usado cuando queremos buscar un registro.
	 * @return List<ConfiguracionProductoParada>
	 **/
	public List<ConfiguracionProductoParada> buscarPorId(ConfiguracionProducto configuracionProducto);
}
