/*
 * Country service keyed by Integer, adding a list search by name.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Pais;

import java.util.List;

public interface PaisService extends GenericService<Pais, Integer> {

	public List<Pais> buscar(String nombre);

}
