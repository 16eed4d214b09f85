/*
 * Adds nothing beyond GenericService, typed to CancelacionCargo with Integer keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CancelacionCargo;

public interface CancelacionCargoService extends GenericService<CancelacionCargo, Integer> {
	
}
