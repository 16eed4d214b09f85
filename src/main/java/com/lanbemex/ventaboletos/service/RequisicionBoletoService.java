/*
 * Contract for RequisicionBoleto entities with Integer keys, adding nothing to GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.RequisicionBoleto;

public interface RequisicionBoletoService extends GenericService<RequisicionBoleto, Integer> {

}
