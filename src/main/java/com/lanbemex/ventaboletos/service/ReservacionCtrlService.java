/*
 * Contract for ReservacionCtrl entities with Integer keys. Both of its extra searches take a
 * ReservacionCtrl instance as their only input.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ReservacionCtrl;

import java.util.List;

public interface ReservacionCtrlService extends GenericService<ReservacionCtrl, Integer> {

	List<ReservacionCtrl> buscarFechaTraslapa(ReservacionCtrl reservacion);
	
	List<ReservacionCtrl> buscar(ReservacionCtrl reserva);

}
