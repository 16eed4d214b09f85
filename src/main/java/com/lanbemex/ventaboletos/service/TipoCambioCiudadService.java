/*
 * Service contract for TipoCambioCiudad that inherits GenericService with Integer keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TipoCambioCiudad;

public interface TipoCambioCiudadService extends GenericService<TipoCambioCiudad, Integer>{

}
