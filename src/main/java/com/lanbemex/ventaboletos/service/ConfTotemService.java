/*
 * Adds to the Integer-keyed GenericService a lookup of one ConfTotem by a String code.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfTotem;

public interface ConfTotemService extends GenericService<ConfTotem, Integer> {

	public ConfTotem buscar(String codigoAcesso);
}
