/*
 * Extends GenericService for CancelacionCtrl with Integer keys and adds one list search.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CancelacionCtrl;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.Date;
import java.util.List;

public interface CancelacionCtrlService  extends GenericService<CancelacionCtrl, Integer> {

	/**
	 * The criteria are a Date, a PuntoVenta, origin and destination Paradas and a Marca, all
	 * passed as entities.
	 */
	List<CancelacionCtrl> buscar(Date tiempoprevsalida, PuntoVenta puntoVenta, Parada paradaOrigem, Parada paradaDestino, Marca marca);
}
