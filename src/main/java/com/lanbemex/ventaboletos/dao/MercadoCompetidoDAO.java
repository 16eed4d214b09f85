/*
 * Data access for MercadoCompetido keyed by Integer, with two searches by origin and destination
 * stop, one of them also narrowed by service class.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.MercadoCompetido;
import com.lanbemex.ventaboletos.entidad.Parada;

import java.util.List;

/**
 * Competing markets (active rows) by class and origin-destination pair.
 */
public interface MercadoCompetidoDAO extends GenericDAO<MercadoCompetido, Integer> {

	public List<MercadoCompetido> buscar(ClaseServicio clase, Parada origem, Parada destino);

	/**
	 * Same origin and destination search with no service class filter.
	 */
	public List<MercadoCompetido> buscar(Parada origem, Parada destino);

}
