package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ProdPuntoVenta;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad ProdPuntoVenta
 *
 */
public interface ProdPuntoVentaService extends GenericService<ProdPuntoVenta, Integer> {

}
