/*
 * Declares lookup of a ConfRestricaoCanalVenta by Long id, delete of one record or of a Set, and
 * suscribirActualizar, which may throw BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoCanalVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.Set;

/**
 * 
 * <p>Title: ConfRestricaoCanalVentaService</p>
 * <p>Description: Servicios de validaciones</p>
 */
public interface ConfRestricaoCanalVentaService {
	/**
	 * ConfRestricaoCanalVenta por id
	 * @param id
	 * @return ConfRestricaoCanalVenta
	 */
	public ConfRestricaoCanalVenta obtenerID(Long id);

	public void borrar(ConfRestricaoCanalVenta confRestricaoCanalVenta);

	public ConfRestricaoCanalVenta suscribirActualizar(ConfRestricaoCanalVenta canalVenta) throws BusinessException;

	/**
	 * Takes a Set rather than a List, unlike the batch deletes of the other services in this
	 * package.
	 */
	public void borrarList(Set<ConfRestricaoCanalVenta> canalVentas);
}
