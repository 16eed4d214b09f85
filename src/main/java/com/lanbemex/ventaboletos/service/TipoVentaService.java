/*
 * Service contract for TipoVenta, keyed by Integer through GenericService, that adds a String
 * search, a Short-id lookup and a no-argument list query.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoVenta;

import java.util.List;

public interface TipoVentaService extends GenericService<TipoVenta, Integer>{

	List<TipoVenta> buscar(String filtro);

	/**
	 * Takes a Short even though the inherited key type is Integer, so it is an extra method and
	 * does not override anything from GenericService.
	 */
	TipoVenta obtenerID(Short id);

	List<TipoVenta> obterTiposVentaIntegracao();
}
