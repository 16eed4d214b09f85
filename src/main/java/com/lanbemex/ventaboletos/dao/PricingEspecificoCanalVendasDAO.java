/*
 * Data-access contract for PricingEspecificoCanalVendas entities with Long keys, adding an
 * isDuplicado check that takes the entity itself.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PricingEspecificoCanalVendas;

public interface PricingEspecificoCanalVendasDAO extends GenericDAO<PricingEspecificoCanalVendas, Long> {

	public Boolean isDuplicado(PricingEspecificoCanalVendas entidade);

}
