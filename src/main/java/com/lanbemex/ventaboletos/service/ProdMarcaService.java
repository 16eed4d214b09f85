package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ProdMarca;
import com.lanbemex.ventaboletos.entidad.ProdPrecio;

import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad ProdMarca
 *
 */
public interface ProdMarcaService extends GenericService<ProdMarca, Integer> {

	 /**
	  * Updates the ProdMarca together with its list of prices.
	  */
	 ProdMarca actualizacion(ProdMarca entity, List<ProdPrecio> prodPrecios);
    /**
     * Creates the ProdMarca together with its list of prices.
     */
    ProdMarca suscribir(ProdMarca entity, List<ProdPrecio> prodPrecios);
    
}
