/*
 * Service contract for TrayectosExpresos, keyed by Integer, that adds a list lookup by
 * SolicitudExpreso and an Integer-returning query by trayecto id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;

import java.util.List;

public interface TrayectosExpresosService extends GenericService<TrayectosExpresos, Integer> {

	List<TrayectosExpresos> obtenerTrayectosPorServicioId(SolicitudExpreso solicitudExpreso);
	
    /**
     * Returns a boxed Integer, so callers that unbox it throw NullPointerException if it is null.
     */
    Integer obtenerOrdenCreacionPorId(Integer trayectosExpresosId);
    
}
