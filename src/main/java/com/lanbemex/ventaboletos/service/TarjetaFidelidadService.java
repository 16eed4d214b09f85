/*
 * GenericService for TarjetaFidelidad keyed by Integer, plus a list of TarjetaFidelidadCuenta and
 * a single lookup by an Integer card number.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.entidad.TarjetaFidelidadCuenta;

import java.util.List;

public interface TarjetaFidelidadService extends GenericService<TarjetaFidelidad, Integer>{
	
	List<TarjetaFidelidadCuenta> obtenerCantDesc();

	TarjetaFidelidad obtenerNumTarjeta(Integer numTarjeta);

}
