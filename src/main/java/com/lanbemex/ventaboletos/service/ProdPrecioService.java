package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.ProdPrecio;
import com.lanbemex.ventaboletos.entidad.ProductoServicio;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad ProdPrecio
 *
 */
public interface ProdPrecioService extends GenericService<ProdPrecio, Integer> {

	/**
	 * Returns the prices that belong to a given marca and product.
	 */
	List<ProdPrecio> buscar(Marca marca, ProductoServicio prod);

	/**
	 * Deletes the prices of the given marca.
	 */
	void borrar(Marca marca);

}
