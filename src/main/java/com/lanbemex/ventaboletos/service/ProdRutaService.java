package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ProdRuta;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad ProdRuta
 *
 */
public interface ProdRutaService extends GenericService<ProdRuta, Integer> {

}
