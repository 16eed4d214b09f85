/*
 * Reads and writes ReservacionMercado records by delegating to the injected DAO. Inserts, updates
 * and deletions run in a transaction and stamp the logged-in user's id and the current time on the
 * entity first. Inserts and updates force the record active. borrar turns the active flag off and
 * saves through the DAO update, so the row stays in storage as inactive.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ReservacionMercadoDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionMercado;
import com.lanbemex.ventaboletos.service.ReservacionMercadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("reservacionMercadoService")
public class ReservacionMercadoServiceImpl implements ReservacionMercadoService {
	
	@Autowired
	private ReservacionMercadoDAO reservacionMercadoDAO;
	
	public List<ReservacionMercado> obtenerTodos() {
		return reservacionMercadoDAO.obtenerTodos();
	}
	
	public ReservacionMercado obtenerID(Integer reservacionmercadoId) {
		return reservacionMercadoDAO.obtenerID(reservacionmercadoId);
	}
	
	@Transactional
	public ReservacionMercado suscribir(ReservacionMercado reservacionMercado){
		// actualizacion applies the same three stamps, so updating an inactive record reactivates
		// it.
		reservacionMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionMercado.setFecmodif(Calendar.getInstance().getTime());
		reservacionMercado.setActivo(true);
		return reservacionMercadoDAO.suscribir(reservacionMercado);
	}

	@Transactional
	public ReservacionMercado actualizacion(ReservacionMercado reservacionMercado){
		reservacionMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionMercado.setFecmodif(Calendar.getInstance().getTime());
		reservacionMercado.setActivo(true);
		return reservacionMercadoDAO.actualizacion(reservacionMercado);
	}

	@Transactional
	public void borrar(ReservacionMercado reservacionMercado){
		// Deactivation goes through the DAO's actualizacion with activo false. No row is deleted
		// and no dependent records are checked.
		reservacionMercado.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionMercado.setFecmodif(Calendar.getInstance().getTime());
		reservacionMercado.setActivo(false);
		reservacionMercadoDAO.actualizacion(reservacionMercado);
	}

}
