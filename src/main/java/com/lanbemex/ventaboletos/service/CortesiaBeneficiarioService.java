/*
 * Adds nothing to GenericService beyond binding it to CortesiaBeneficiario with an Integer key.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CortesiaBeneficiario;

public interface CortesiaBeneficiarioService extends GenericService<CortesiaBeneficiario, Integer>{

	
}
