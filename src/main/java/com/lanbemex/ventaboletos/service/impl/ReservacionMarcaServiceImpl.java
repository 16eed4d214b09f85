/*
 * Reads and writes ReservacionMarca records through the injected DAO. Writes are transactional and
 * stamp the logged-in user's id and the current time before the DAO call. suscribir and
 * actualizacion set the active flag to true. borrar sets it to false and saves through the DAO
 * update, so records are deactivated rather than removed.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ReservacionMarcaDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionMarca;
import com.lanbemex.ventaboletos.service.ReservacionMarcaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("reservacionMarcaService")
public class ReservacionMarcaServiceImpl implements ReservacionMarcaService {
	
	@Autowired
	private ReservacionMarcaDAO reservacionMarcaDAO;
	
	public List<ReservacionMarca> obtenerTodos() {
		return reservacionMarcaDAO.obtenerTodos();
	}
	
	public ReservacionMarca obtenerID(Integer reservacionmarcaId) {
		return reservacionMarcaDAO.obtenerID(reservacionmarcaId);
	}
	
	@Transactional
	public ReservacionMarca suscribir(ReservacionMarca reservacionMarca){
		// These stamps overwrite any user, time or active flag the caller set, and actualizacion
		// applies the same ones.
		reservacionMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionMarca.setFecmodif(Calendar.getInstance().getTime());
		reservacionMarca.setActivo(true);
		return reservacionMarcaDAO.suscribir(reservacionMarca);
	}

	@Transactional
	public ReservacionMarca actualizacion(ReservacionMarca reservacionMarca){
		reservacionMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionMarca.setFecmodif(Calendar.getInstance().getTime());
		reservacionMarca.setActivo(true);
		return reservacionMarcaDAO.actualizacion(reservacionMarca);
	}

	@Transactional
	public void borrar(ReservacionMarca reservacionMarca){
		// This is a soft delete: nothing here checks for other records that refer to this one
		// before it is deactivated.
		reservacionMarca.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		reservacionMarca.setFecmodif(Calendar.getInstance().getTime());
		reservacionMarca.setActivo(false);
		reservacionMarcaDAO.actualizacion(reservacionMarca);
	}

}
