/*
 * Declares ParamCanjePunto persistence keyed by Integer, with the same origin, destination and
 * two-date search shape as ParamAcumulaPuntoDAO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamCanjePunto;

import java.util.Date;
import java.util.List;

public interface ParamCanjePuntoDAO extends GenericDAO<ParamCanjePunto, Integer> {
	List<ParamCanjePunto> buscar(Parada origen, Parada destino, Date fechaVigSmall, Date fechaVigLarge);
}
