/*
 * Declares the PricingFormapago service contract; all operations come from GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PricingFormapago;

public interface PricingFormapagoService extends GenericService<PricingFormapago, Integer> {

}
