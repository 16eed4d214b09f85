/*
 * Extends GenericService for Cortesia keyed by Integer. It adds a text search, a lookup by id, a
 * duplicate search that takes a whole Cortesia, and a boolean usage check.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Cortesia;

import java.util.List;

public interface CortesiaService extends GenericService<Cortesia, Integer> {

	List<Cortesia> pesquisar( String searchBox ) ;
	
	Cortesia buscar( Integer cortesiaId ) ;
	
	List<Cortesia> buscarDplicidad(Cortesia cortesia);
	
	boolean cortesiaUtilizada(Cortesia cortesia);	

}
