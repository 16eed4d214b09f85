package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaContaMD;

/**
 * Service for PtovtaContaMD entities, keyed by Long ids, building on the generic CRUD operations
 * of GenericService.
 */
public interface PtovtaContaMDService extends GenericService<PtovtaContaMD, Long>{

	/**
	 * Verifica se o item existe
	 * Esta buscando se existe o PdvId e ConfigId
	 * @param item
	 * @return
	 */
	boolean contemItem(PtovtaContaMD item);
}
