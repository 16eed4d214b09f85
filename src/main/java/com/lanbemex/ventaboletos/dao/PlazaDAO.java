/*
 * Declares Plaza persistence keyed by Integer, adding a search by name string.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Plaza;

import java.util.List;

public interface PlazaDAO extends GenericDAO<Plaza,Integer>{
	
	List<Plaza> buscar(String nombplaza);

}
