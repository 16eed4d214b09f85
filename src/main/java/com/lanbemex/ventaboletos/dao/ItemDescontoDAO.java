package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ItemDesconto;

import java.util.List;

/**
 * DAO for discount items keyed by Long ids.
 */
public interface ItemDescontoDAO extends GenericDAO<ItemDesconto, Long> {

	/**
	 * Active items with exactly this name.
	 */
	List<ItemDesconto> buscarPorNome(String nomitemdesconto);
}
