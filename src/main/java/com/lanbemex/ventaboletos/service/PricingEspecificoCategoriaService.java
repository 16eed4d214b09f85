package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PricingEspecificoCategoria;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingEspecificoCategoria
 *
 */
public interface PricingEspecificoCategoriaService extends GenericService<PricingEspecificoCategoria, Long> {


}
