/*
 * Exposes only the GenericService operations for ConfiguracionProducto, keyed by Long.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfiguracionProducto;

public interface ConfiguracionProductoService extends GenericService<ConfiguracionProducto, Long> {

}
