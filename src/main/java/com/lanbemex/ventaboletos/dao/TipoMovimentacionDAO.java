package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoMovimentacion;

import java.util.List;

/**
 * @description TipoMovimentacionDAO
 */
public interface TipoMovimentacionDAO extends GenericDAO<TipoMovimentacion, Integer> {
	/**
	 * @param tipoMovimentacion {@link TipoMovimentacion}
	 * @return {@link TipoMovimentacion}
	 */
	TipoMovimentacion buscarTipoMovimentacio(int tipoMovimentacion);
	
	/**
	 * Takes no arguments, so the point of sale filter must live in the implementation.
	 */
	List<TipoMovimentacion> obtenerTiposMovimetacionPuntoVenta();
}
