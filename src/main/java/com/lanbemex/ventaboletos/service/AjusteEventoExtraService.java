/*
 * Adds nothing beyond GenericService, typed to AjusteEventoExtra with Integer keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AjusteEventoExtra;

public interface AjusteEventoExtraService extends GenericService<AjusteEventoExtra, Integer> {

}
