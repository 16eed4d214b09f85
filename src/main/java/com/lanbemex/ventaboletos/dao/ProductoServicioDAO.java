/*
 * Data-access contract for ProductoServicio entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ProductoServicio;

import java.util.List;

public interface ProductoServicioDAO extends GenericDAO<ProductoServicio, Integer> {


	/**
	 * Takes a ProductoServicio as input and returns a list of them.
	 */
	public List<ProductoServicio> obtener(ProductoServicio entidad);

}
