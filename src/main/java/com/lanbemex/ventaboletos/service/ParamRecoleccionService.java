/*
 * Declares the ParamRecoleccion service contract; all operations come from GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ParamRecoleccion;

public interface ParamRecoleccionService extends GenericService<ParamRecoleccion, Integer> {


}
