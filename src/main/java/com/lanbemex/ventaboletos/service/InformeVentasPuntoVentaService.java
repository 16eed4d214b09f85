package com.lanbemex.ventaboletos.service;

/**
 * Report service that adds nothing to the inherited gerarInforme call.
 */
public interface InformeVentasPuntoVentaService extends GenericServiceInforme {

}
