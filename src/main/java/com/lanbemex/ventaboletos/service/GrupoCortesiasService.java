/*
 * Declares the GrupoCortesia service keyed by Integer, plus a list search taking one name.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.GrupoCortesia;

import java.util.List;

public interface GrupoCortesiasService extends GenericService<GrupoCortesia, Integer>{
	
	public List<GrupoCortesia> buscar(String nombre);

}
