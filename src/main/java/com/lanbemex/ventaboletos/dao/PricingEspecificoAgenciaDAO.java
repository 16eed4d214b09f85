/*
 * Data-access contract for PricingEspecificoAgencia entities with Long keys, adding an isDuplicado
 * check that takes the entity itself.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PricingEspecificoAgencia;

public interface PricingEspecificoAgenciaDAO extends GenericDAO<PricingEspecificoAgencia, Long>{
	
	public Boolean isDuplicado(PricingEspecificoAgencia pricingEspecificoAgencia);

}
