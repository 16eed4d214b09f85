/*
 * Adds nothing to GenericService beyond binding it to CuponSecretaria with an Integer key.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CuponSecretaria;

public interface CuponSecretariaService extends GenericService<CuponSecretaria, Integer> {	

	
}
