package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoExcecao;

/**
 * 
 * <p>Title: ConfRestricaoExcecaoService</p>
 * <p>Description: Servicios de validaciones</p>
 */
public interface ConfRestricaoExcecaoService extends GenericService<ConfRestricaoExcecao, Integer> {
	
}
