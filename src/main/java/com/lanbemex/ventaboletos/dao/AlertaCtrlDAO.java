package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AlertaCtrl;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.math.BigDecimal;
import java.util.List;

/**
 * Persistence contract for AlertaCtrl keyed by Integer, searchable by stops, route, class and
 * period.
 */
public interface AlertaCtrlDAO extends GenericDAO<AlertaCtrl, Integer> {

	/**
	 * Filters by origin and destination stops, route, class, high and low times, and high and low
	 * percentages.
	 */
	public List<AlertaCtrl> buscar(Parada origem, Parada destino, Ruta ruta, ClaseServicio claseServicio, Integer tiempoAlta, Integer tiempoBaja, BigDecimal percAlta, BigDecimal percBaja);

	public List<AlertaCtrl> buscarCorrida(Corrida corrida);

}
