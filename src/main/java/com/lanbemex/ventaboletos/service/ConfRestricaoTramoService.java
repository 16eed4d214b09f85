/*
 * Adds to the GenericService operations, keyed here by Long rather than Integer, one call that
 * takes a whole List of ConfRestricaoTramo.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramo;

import java.util.List;

/**
 * <p>Description: Servicios de validaciones</p>
 */
public interface ConfRestricaoTramoService extends GenericService<ConfRestricaoTramo, java.lang.Long> {

	public void actualizacionAuditagem(List<ConfRestricaoTramo> lsConfRestricaoTramo);
}
