/*
 * Declares SegVKM queries over GenericDAO, from a list search by a string key to a single
 * BigDecimal lookup.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.SegVKM;

import java.math.BigDecimal;
import java.util.List;

public interface SegVKMDAO extends GenericDAO<SegVKM, Integer> {
	public List<SegVKM> buscar(String key);
	
	public String seriePorEmpresa(Integer idEmpresa);
	/**
	 * Distance arrives as a Long and the result comes back as a BigDecimal, so the returned amount
	 * keeps an exact decimal scale.
	 */
	public BigDecimal buscarSeguroPorKm(Long kilometragem, String serie, Integer idOrgao);
}
