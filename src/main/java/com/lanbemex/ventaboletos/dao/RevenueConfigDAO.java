/*
 * Declares one lookup with no arguments that returns a single RevenueConfig, without extending
 * GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.RevenueConfig;

public interface RevenueConfigDAO {

	public RevenueConfig obtenerRevenueConfigActivo();
}
