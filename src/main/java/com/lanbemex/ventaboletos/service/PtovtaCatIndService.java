/*
 * Declares the PtovtaCatInd service contract; all operations come from GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaCatInd;

public interface PtovtaCatIndService extends GenericService<PtovtaCatInd, Integer> {

}
