/*
 * Extends the generic service for EventoExtra with a list lookup of the extra events that belong
 * to one TipoEventoExtra.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;

import java.util.List;

public interface EventoExtraService extends GenericService<EventoExtra, Integer> {
	List<EventoExtra> obtenerPorTipo(TipoEventoExtra tipoEventoExtra);
}
