/*
 * GenericDAO for AjusteEventoExtra with Integer keys; it adds nothing of its own.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AjusteEventoExtra;

public interface AjusteEventoExtraDAO extends GenericDAO<AjusteEventoExtra, Integer> {
	
}
