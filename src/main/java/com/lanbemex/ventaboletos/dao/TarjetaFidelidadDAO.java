/*
 * Declares TarjetaFidelidad persistence over GenericDAO. One query returns TarjetaFidelidadCuenta
 * objects and one returns a single TarjetaFidelidad for an Integer.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidadCuenta;

import java.util.List;

public interface TarjetaFidelidadDAO extends GenericDAO<TarjetaFidelidad, Integer> {

	public List<TarjetaFidelidadCuenta> obtenerCantDesc();
	public TarjetaFidelidad obtenerNumTarjeta(Integer numTarjeta);

}
