/*
 * Binds GenericService to SolicitudExpreso with Integer keys and adds no methods.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;

public interface SolicitudExpresosService extends GenericService<SolicitudExpreso, Integer>{

}
