/*
 * Extends GenericService for Banco with Integer keys and adds a search that takes a Banco as its
 * filter.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Banco;

import java.util.List;

public interface BancoService extends GenericService<Banco, Integer>{
	
	List<Banco> buscar(Banco entidadFiltro);
}
