package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EventoExtra;
import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;

import java.util.List;

/**
 * DAO for the extra events (EventoExtra), keyed by Integer.
 */
public interface EventoExtraDAO extends GenericDAO<EventoExtra, Integer> {

	/**
	 * Active extra events of this type.
	 */
	List<EventoExtra> obtenerPorTipo(TipoEventoExtra tipoEventoExtra);

}
