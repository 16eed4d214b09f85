/*
 * Persistence contract for AbastoBoleto entities with Integer keys, adding one list lookup by
 * PuntoVenta.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AbastoBoleto;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

public interface AbastoBoletoDAO extends GenericDAO<AbastoBoleto, Integer> {
	
	public List<AbastoBoleto> buscaAbastoBoletoPorPuntoVenta(PuntoVenta puntoVenta);
	
}
