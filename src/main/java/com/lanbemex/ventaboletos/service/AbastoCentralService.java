/*
 * Declares the AbastoCentral service with Long keys on top of GenericService, adding a list query
 * and a void operation, each scoped by an Aidf.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AbastoCentral;
import com.lanbemex.ventaboletos.entidad.Aidf;

import java.util.List;

public interface AbastoCentralService extends GenericService<AbastoCentral, Long>  {

	List<AbastoCentral> buscaBilhetesPorAidf(Aidf aidf);

	void borrarLosQueTienenAIDF(Aidf aidf);


}
