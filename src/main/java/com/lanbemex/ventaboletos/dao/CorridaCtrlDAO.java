/*
 * Persists CorridaCtrl by Integer key with two buscar overloads returning one CorridaCtrl: by
 * Ruta, ClaseServicio, Marca, date and an isPisoExtra flag, or by corridaCtrlId with origin and
 * destination Parada, ClaseServicio and Marca.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;

import java.util.Date;

public interface CorridaCtrlDAO extends GenericDAO<CorridaCtrl, Integer> {

	public CorridaCtrl buscar(final Ruta ruta, final ClaseServicio claseServicio, final Marca marca,
			final Date fecha, final boolean isPisoExtra);
	
	public CorridaCtrl buscar(final Integer corridaCtrlId, final Parada origen, final Parada destino, final ClaseServicio claseServicio, final Marca marca);
	
}
