package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PacoteDescontoBilhete;

import java.util.List;

/**
 * DAO for PacoteDescontoBilhete entities keyed by Long ids.
 */
public interface PacoteDescontoBilheteDAO extends GenericDAO<PacoteDescontoBilhete, Long>{
	
	/**
	 * Overloads the inherited obtenerTodos with a package id filter (its callers pass the pacote id).
	 */
	public List<PacoteDescontoBilhete> obtenerTodos(Integer pacoteId);
}
