/*
 * Module service keyed by Integer ids, adding a list search by a description string.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Modulo;

import java.util.List;

/**
 * The Interface ModuloService.
 */
public interface ModuloService extends GenericService<Modulo, Integer> {
	List<Modulo> buscar(String descricaoModulo);
}
