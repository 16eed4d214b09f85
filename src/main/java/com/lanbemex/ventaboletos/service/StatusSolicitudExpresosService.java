/*
 * GenericService for StatusSolicitudExpreso keyed by Integer, plus one single lookup by a
 * description string.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.StatusSolicitudExpreso;

public interface StatusSolicitudExpresosService extends GenericService<StatusSolicitudExpreso, Integer>{
	
	public StatusSolicitudExpreso obtenerStatusPorDesc(String descripcion);

}
