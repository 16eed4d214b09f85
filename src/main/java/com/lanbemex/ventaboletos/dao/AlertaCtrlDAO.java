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
	 * Filters by origin and destination stops, route, class, year and month, and a pair of
	 * BigDecimal value bounds.
	 */
	public List<AlertaCtrl> buscar(Parada parada, Parada parada2, Ruta ruta, ClaseServicio classeServico, Integer ano, Integer mes, BigDecimal valorMaisAlto, BigDecimal valorMenorAlto);

	public List<AlertaCtrl> buscarCorrida(Corrida corrida);

}
