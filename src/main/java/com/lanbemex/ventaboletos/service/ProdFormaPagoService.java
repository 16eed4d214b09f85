/*
 * Declares the ProdFormaPago service contract; all operations come from GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ProdFormaPago;

public interface ProdFormaPagoService extends GenericService<ProdFormaPago, Integer> {

}
