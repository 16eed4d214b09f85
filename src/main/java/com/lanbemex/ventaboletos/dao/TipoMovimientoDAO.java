package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TipoMovimiento;

import java.util.List;

/**
 * Interface DAO TipoMovimiento
 */
public interface TipoMovimientoDAO extends GenericDAO<TipoMovimiento, Integer>{

	/**
	 * buscar==>> Nombre ou TipoMovimientoId
	 *
	 */
	public List<TipoMovimiento> buscar(String nombre);
	
}
