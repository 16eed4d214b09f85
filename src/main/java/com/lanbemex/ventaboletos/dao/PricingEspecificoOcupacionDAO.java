/*
 * Data-access contract for PricingEspecificoOcupacion entities with Long keys, adding nothing
 * beyond GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PricingEspecificoOcupacion;

public interface PricingEspecificoOcupacionDAO extends GenericDAO<PricingEspecificoOcupacion, Long>{

}
