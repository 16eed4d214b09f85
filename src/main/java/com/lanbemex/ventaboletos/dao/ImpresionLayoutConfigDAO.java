package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ImpresionLayoutConfig;

import java.util.List;

/**
 * DAO for the print layout configurations (ImpresionLayoutConfig), keyed by Integer.
 */
public interface ImpresionLayoutConfigDAO extends GenericDAO<ImpresionLayoutConfig, Integer> {

	/**
	 * Active layouts with exactly this description.
	 */
	List<ImpresionLayoutConfig> buscar(String descricao);

	/**
	 * Active layouts whose description contains the text.
	 */
	List<ImpresionLayoutConfig> buscarLike(String descricao);

}
