/*
 * Stores reservation class records through ReservacionClaseDAO and stamps audit data on every
 * write. suscribir, actualizacion and borrar each set the logged-in user's id, the current time as
 * the modification date, and the active flag before delegating. Since suscribir and actualizacion
 * set the flag to true, updating an inactive record reactivates it. Writes are transactional, and
 * reads are not.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ReservacionClaseDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionClase;
import com.lanbemex.ventaboletos.service.ReservacionClaseService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("reservacionClaseService")
public class ReservacionClaseServiceImpl implements ReservacionClaseService{

	@Autowired	
	private ReservacionClaseDAO reservacionClaseDAO;
	
	@Override
	public List<ReservacionClase> obtenerTodos()	{
		return reservacionClaseDAO.obtenerTodos();
	}

	@Override
	public ReservacionClase obtenerID(Integer id)	{
		return reservacionClaseDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ReservacionClase suscribir(ReservacionClase entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return reservacionClaseDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ReservacionClase actualizacion(ReservacionClase entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return reservacionClaseDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: the record is kept but saved through actualizacion with the flag set to false,
	 * along with the acting user and time.
	 */
	@Override
	@Transactional
	public void borrar(ReservacionClase entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		reservacionClaseDAO.actualizacion(entidad);
	}
	
}
