/*
 * Handles ReservacionPuntoVenta records by delegating each call to the injected DAO. The three
 * write methods are transactional and set the logged-in user's id and the current time before
 * saving. suscribir and actualizacion set the active flag to true. borrar sets it to false and
 * saves with the DAO update, so a deleted record stays stored but inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ReservacionPuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionPuntoVenta;
import com.lanbemex.ventaboletos.service.ReservacionPuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("reservacionPuntoVentaService")
public class ReservacionPuntoVentaServiceImpl implements ReservacionPuntoVentaService {

	/**
	 * Spring injects this DAO, and every method delegates to it.
	 */
	@Autowired
	private ReservacionPuntoVentaDAO reservacionPuntoVentaDAO;
	
	public List<ReservacionPuntoVenta> obtenerTodos() {
		return reservacionPuntoVentaDAO.obtenerTodos();
	}
	
	public ReservacionPuntoVenta obtenerID(Integer reservacionpuntoventaId) {
		return reservacionPuntoVentaDAO.obtenerID(reservacionpuntoventaId);
	}
	
	@Transactional
	public ReservacionPuntoVenta suscribir(ReservacionPuntoVenta reservacionPuntoVenta){
		// fecmodif is taken when this method is called, not at commit. Both writes force activo to
		// true whatever the caller passed.
		reservacionPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
		reservacionPuntoVenta.setActivo(true);
		return reservacionPuntoVentaDAO.suscribir(reservacionPuntoVenta);
	}

	@Transactional
	public ReservacionPuntoVenta actualizacion(ReservacionPuntoVenta reservacionPuntoVenta){
		reservacionPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
		reservacionPuntoVenta.setActivo(true);
		return reservacionPuntoVentaDAO.actualizacion(reservacionPuntoVenta);
	}

	@Transactional
	public void borrar(ReservacionPuntoVenta reservacionPuntoVenta){
		// borrar applies the same stamps as the writes but with activo false, then saves through
		// the update instead of a delete.
		reservacionPuntoVenta.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionPuntoVenta.setFecmodif(Calendar.getInstance().getTime());
		reservacionPuntoVenta.setActivo(false);
		reservacionPuntoVentaDAO.actualizacion(reservacionPuntoVenta);
	}
}
