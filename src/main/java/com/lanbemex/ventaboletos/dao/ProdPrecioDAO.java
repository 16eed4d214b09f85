/*
 * Data-access contract for ProdPrecio entities with Integer keys, adding two buscar overloads.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.ProdPrecio;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;

import java.util.List;

public interface ProdPrecioDAO extends GenericDAO<ProdPrecio, Integer> {


	/**
	 * One overload filters by Marca and ProductoServicio together, the next by Marca alone; both
	 * return lists.
	 */
	public List<ProdPrecio> buscar(Marca marca, ProductoServicio producto);
	public List<ProdPrecio> buscar(Marca marca);

}
