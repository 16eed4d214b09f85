package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_PricingHistorico;

/**
 * Data access for the change history of the managed pricings; only the generic CRUD methods.
 */
public interface GP_PricingHistoricoDAO extends GenericDAO<GP_PricingHistorico, Long> {

}
