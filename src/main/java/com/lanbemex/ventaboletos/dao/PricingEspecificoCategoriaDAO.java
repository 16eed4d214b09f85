/*
 * Data-access contract for PricingEspecificoCategoria entities with Long keys, adding an
 * isDuplicado check that takes the entity itself.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;

public interface PricingEspecificoCategoriaDAO extends GenericDAO<PricingEspecificoCategoria, Long> {

	public Boolean isDuplicado(PricingEspecificoCategoria entidade);

}
