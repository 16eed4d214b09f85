package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_PricingEspecificoOcupacion;

/**
 * Data access for GP_PricingEspecificoOcupacion entities keyed by Long, using only the generic
 * operations.
 */
public interface GP_PricingEspecificoOcupacionDAO extends GenericDAO<GP_PricingEspecificoOcupacion, Long>{

}
