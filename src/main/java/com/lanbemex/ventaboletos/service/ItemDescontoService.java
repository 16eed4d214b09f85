/*
 * Declares the ItemDesconto service keyed by Long, plus a name search.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ItemDesconto;

import java.util.List;

public interface ItemDescontoService extends GenericService<ItemDesconto, Long> {
	
	List<ItemDesconto> buscarPorNome(String nome);

}
