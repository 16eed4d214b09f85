package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PricingEspecificoOcupacion;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PricingEspecificoOcupacion
 *
 */
public interface PricingEspecificoOcupacionService extends GenericService<PricingEspecificoOcupacion, Long>  {


}
