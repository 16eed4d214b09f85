/*
 * Extends GenericService for AbastoHisto with Long keys and adds one void operation scoped by an
 * Aidf.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AbastoHisto;
import com.lanbemex.ventaboletos.entidad.Aidf;

public interface AbastoHistoService extends GenericService<AbastoHisto, Long> {
	
	void borrarLosQueTienenAIDF(Aidf aidf);

}
