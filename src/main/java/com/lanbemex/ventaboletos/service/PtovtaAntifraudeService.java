/*
 * Declares the PtovtaAntifraude service contract; all operations come from GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaAntifraude;

public interface PtovtaAntifraudeService extends GenericService<PtovtaAntifraude, Integer> {

}
