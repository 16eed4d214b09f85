/*
 * Binds GenericDAO to ConfiguracionProducto with Long keys, adding nothing else.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;

public interface ConfiguracionProductoDAO extends GenericDAO<ConfiguracionProducto, Long> {
	
}
