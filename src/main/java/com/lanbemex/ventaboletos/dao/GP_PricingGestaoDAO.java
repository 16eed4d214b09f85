package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.GP_PricingGestao;

/**
 * Data access for GP_PricingGestao rows (a GP_Pricing assigned to a trip); only the generic
 * methods, as GP_PricingGestaoHibernateDAO implements.
 */
public interface GP_PricingGestaoDAO extends GenericDAO<GP_PricingGestao, Integer> {

}
