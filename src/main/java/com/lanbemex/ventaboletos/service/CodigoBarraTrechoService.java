/*
 * Service contract for CodigoBarraTrecho that adds nothing to GenericService's declarations.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CodigoBarraTrecho;

public interface CodigoBarraTrechoService extends GenericService<CodigoBarraTrecho, Integer> {

}
