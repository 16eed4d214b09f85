/*
 * Declares two list lookups that each take a whole ReservacionCtrl instead of separate fields.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.ReservacionCtrl;

import java.util.List;

public interface ReservacionCtrlDAO extends GenericDAO<ReservacionCtrl, Integer> {

	List<ReservacionCtrl> buscar(ReservacionCtrl reservacionCtrl);

	List<ReservacionCtrl> buscarFechaTraslapa(ReservacionCtrl reservacionCtrl);

}
