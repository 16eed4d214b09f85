/*
 * Data-access contract for PricingFormapago entities with Integer keys, adding nothing beyond
 * GenericDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PricingFormapago;

public interface PricingFormapagoDAO extends GenericDAO<PricingFormapago, Integer> {

}
