/*
 * GenericDAO for CancelacionCtrl with Integer keys, plus a search that combines a departure time,
 * a PuntoVenta, origin and destination Parada, and a Marca.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CancelacionCtrl;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.Date;
import java.util.List;

public interface CancelacionCtrlDAO extends GenericDAO<CancelacionCtrl, Integer> {

	public List<CancelacionCtrl> buscar(Date tiempoprevsalida, PuntoVenta ptoVenta, Parada parada, Parada paradaDestino, Marca marca);

}
