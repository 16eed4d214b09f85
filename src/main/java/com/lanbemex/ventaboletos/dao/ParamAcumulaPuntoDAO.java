/*
 * Declares ParamAcumulaPunto persistence keyed by Integer, searching by origin and destination
 * Parada within a window bounded by two dates.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaPunto;

import java.util.Date;
import java.util.List;

public interface ParamAcumulaPuntoDAO extends GenericDAO<ParamAcumulaPunto, Integer> {
	List<ParamAcumulaPunto> buscar(Parada origen, Parada destino, Date fechaVigSmall, Date fechaVigLarge);
}
