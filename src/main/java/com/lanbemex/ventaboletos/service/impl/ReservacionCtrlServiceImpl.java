/*
 * Stamps and persists ReservacionCtrl records through the injected DAO, and passes reads and
 * searches straight through. Writes run in a transaction and first set the logged-in user's id and
 * the current time on the entity. suscribir and actualizacion also mark the record active. borrar
 * is a soft delete: it marks the record and every item in its six child lists inactive with the
 * same stamps, then saves the parent through the DAO update instead of removing any row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ReservacionCtrlDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionCategoria;
import com.lanbemex.ventaboletos.entidad.ReservacionClase;
import com.lanbemex.ventaboletos.entidad.ReservacionCtrl;
import com.lanbemex.ventaboletos.entidad.ReservacionFormaPago;
import com.lanbemex.ventaboletos.entidad.ReservacionMarca;
import com.lanbemex.ventaboletos.entidad.ReservacionMercado;
import com.lanbemex.ventaboletos.entidad.ReservacionPuntoVenta;
import com.lanbemex.ventaboletos.service.ReservacionCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("reservacionCtrlService")
public class ReservacionCtrlServiceImpl implements ReservacionCtrlService {
	
	/**
	 * This is the class's only persistence dependency, and every method here ends in one call to
	 * it.
	 */
	@Autowired
	private ReservacionCtrlDAO reservacionCtrlDAO;
	
	public List<ReservacionCtrl> obtenerTodos() {
		return reservacionCtrlDAO.obtenerTodos();
	}
	
	public ReservacionCtrl obtenerID(Integer reservacionctrlId) {
		return reservacionCtrlDAO.obtenerID(reservacionctrlId);
	}
	
	@Transactional
	public ReservacionCtrl suscribir(ReservacionCtrl reservacionCtrl){
		// Both insert and update overwrite the user, timestamp and active flag, so any values the
		// caller set for them are discarded, and updating an inactive record makes it active
		// again.
		reservacionCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionCtrl.setFecmodif(Calendar.getInstance().getTime());
		reservacionCtrl.setActivo(true);
		return reservacionCtrlDAO.suscribir(reservacionCtrl);
	}

	@Transactional
	public ReservacionCtrl actualizacion(ReservacionCtrl reservacionCtrl){
		reservacionCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionCtrl.setFecmodif(Calendar.getInstance().getTime());
		reservacionCtrl.setActivo(true);
		return reservacionCtrlDAO.actualizacion(reservacionCtrl);
	}

	@Transactional
	public void borrar(ReservacionCtrl reservacionCtrl){
		// Each child list is walked before the parent is stamped. A null list throws
		// NullPointerException and an empty one is skipped. Every child takes its own Calendar
		// reading, so timestamps can differ slightly between rows.
		for(ReservacionCategoria reservacionCategoria : reservacionCtrl.getReservacionCategoriaList()){
			reservacionCategoria.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			reservacionCategoria.setFecmodif(Calendar.getInstance().getTime());
			reservacionCategoria.setActivo(false);
		}
		for(ReservacionClase reservacionClase : reservacionCtrl.getReservacionClaseList()){
			reservacionClase.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			reservacionClase.setFecmodif(Calendar.getInstance().getTime());
			reservacionClase.setActivo(false);
		}
		for(ReservacionMarca reservacionMarca : reservacionCtrl.getReservacionMarcaList()){
			reservacionMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			reservacionMarca.setFecmodif(Calendar.getInstance().getTime());
			reservacionMarca.setActivo(false);
		}
		for(ReservacionMercado reservacionMercado : reservacionCtrl.getReservacionMercadoList()){
			reservacionMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			reservacionMercado.setFecmodif(Calendar.getInstance().getTime());
			reservacionMercado.setActivo(false);
		}
		for(ReservacionPuntoVenta reservacionPuntoVenta : reservacionCtrl.getReservacionPuntoVentaList()){
			reservacionPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			reservacionPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
			reservacionPuntoVenta.setActivo(false);
		}
		for(ReservacionFormaPago reservacionFormaPago : reservacionCtrl.getReservacionFormaPagoList()){
			reservacionFormaPago.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			reservacionFormaPago.setFecmodif(Calendar.getInstance().getTime());
			reservacionFormaPago.setActivo(false);
		}
		// The parent is stamped last. The DAO update after it is the only persistence call, and
		// the child changes are made on objects reached through this parent within the same
		// transaction.
		reservacionCtrl.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionCtrl.setFecmodif(Calendar.getInstance().getTime());
		reservacionCtrl.setActivo(false);
		
		reservacionCtrlDAO.actualizacion(reservacionCtrl);
	}

	public List<ReservacionCtrl> buscar(ReservacionCtrl reservacionCtrl) {
		return reservacionCtrlDAO.buscar(reservacionCtrl);
	}
	
	/**
	 * The overlap search is delegated as-is. Its criteria come from the passed entity, and nothing
	 * is stamped or validated here.
	 */
	public List<ReservacionCtrl> buscarFechaTraslapa(ReservacionCtrl reservacionCtrl) {
		return reservacionCtrlDAO.buscarFechaTraslapa(reservacionCtrl);
	}

}
