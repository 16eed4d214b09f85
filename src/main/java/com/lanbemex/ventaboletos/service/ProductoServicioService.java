package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ProductoServicio;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad ProductoServicio
 *
 */
public interface ProductoServicioService extends GenericService<ProductoServicio, Integer> {

	/**
	 * Removes the record physically, set apart from the inherited borrar.
	 */
	public void borrarFisico(ProductoServicio entity);
	/**
	 * Searches products using the given entity as the filter.
	 */
	public List<ProductoServicio> obtener(ProductoServicio pro);
	
}
