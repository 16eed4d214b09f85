/*
 * Binds GenericDAO to SolicitudExpreso and Integer and adds no methods of its own.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;

public interface SolicitudExpresosDAO extends GenericDAO<SolicitudExpreso, Integer> {
}
