/*
 * Declares StatusSolicitudExpreso persistence over GenericDAO, plus one lookup that returns a
 * single status from a string.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.StatusSolicitudExpreso;

public interface StatusSolicitudExpresosDAO extends GenericDAO<StatusSolicitudExpreso, Integer> {
	StatusSolicitudExpreso obtenerStatusPorDesc(String statusSolicitudDesc);
}
