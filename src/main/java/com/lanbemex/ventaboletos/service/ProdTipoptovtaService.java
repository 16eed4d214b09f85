package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ProdTipoptovta;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad ProdTipoptovta
 *
 */
public interface ProdTipoptovtaService extends GenericService<ProdTipoptovta, Integer> {

}
