/*
 * Contract for PtovtaExcecaoMultaCanc entities with Integer keys, adding nothing to
 * GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaExcecaoMultaCanc;

public interface PtovtaExcecaoMultaCancService extends GenericService<PtovtaExcecaoMultaCanc, Integer> {

}
