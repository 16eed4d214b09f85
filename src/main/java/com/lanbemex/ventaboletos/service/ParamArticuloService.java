/*
 * Article parameter service adding nothing to the generic Integer-keyed base.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ParamArticulo;

public interface ParamArticuloService extends GenericService<ParamArticulo, Integer> {

}
