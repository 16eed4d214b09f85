/*
 * Declares the station service: save-or-update and delete, both throwing BusinessException, and
 * searches by description, MAC, cash box number and point of sale. It also offers an IMEI lookup,
 * station lists per point of sale, and handling of fiscal printer folios.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.Estacion;
import com.lanbemex.ventaboletos.entidad.EstacionImpresora;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface EstacionService {
	List<Estacion> obtenerTodos();
	Estacion 	   obtenerID(Integer id);
	Estacion 	   suscribirActualizar(Estacion estacion) throws BusinessException;
	void 		   borrar(Estacion estacion) throws BusinessException;
	List<Estacion> buscar(String descEstacion, String descMac, Long nunCaja, PuntoVenta pv);
	List<Estacion> buscar(String mac);
	Estacion       buscarPorIMEI(String imei);
	/**
	 * Turns a MAC string into a boxed Long.
	 */
	Long		   getDecimalMAC(String mac);
	List<Estacion> buscarEstaciones(PuntoVenta puntoVenta);
	/**
	 * Overload that takes several points of sale in one call instead of one.
	 */
	List<Estacion> buscarEstaciones(List<PuntoVenta> pvs);
	void devolverFoliosAutomaticosImpressoraFiscal(EstacionImpresora estacionImpresora);
	List<Estacion> buscarEstacionesStockCentral(PuntoVenta puntoVenta);
}
