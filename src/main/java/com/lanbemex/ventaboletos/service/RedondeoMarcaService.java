/*
 * Contract for RedondeoMarca entities with Integer keys, adding lookups by one Marca or by an
 * array of Short marca ids.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.RedondeoMarca;

import java.util.List;

public interface RedondeoMarcaService extends GenericService<RedondeoMarca, Integer> {

	List<RedondeoMarca> buscar(Marca marca);
	
	List<RedondeoMarca> obtenerTodasMarcas(Short[] iDMarcas);
}
