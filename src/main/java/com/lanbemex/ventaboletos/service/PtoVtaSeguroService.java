/*
 * Declares the PtoVtaSeguro service contract; all operations come from GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtoVtaSeguro;

public interface PtoVtaSeguroService extends GenericService<PtoVtaSeguro, Integer> {

}
