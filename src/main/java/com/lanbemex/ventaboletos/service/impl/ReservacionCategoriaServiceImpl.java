/*
 * Stores reservation category records through ReservacionCategoriaDAO and stamps audit data on
 * every write. suscribir, actualizacion and borrar each set the logged-in user's id, the current
 * time as the modification date, and the active flag before delegating. Since suscribir and
 * actualizacion set the flag to true, updating an inactive record reactivates it. Writes run
 * inside a Spring transaction, and reads do not.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ReservacionCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.ReservacionCategoria;
import com.lanbemex.ventaboletos.service.ReservacionCategoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("reservacionCategoriaService")
public class ReservacionCategoriaServiceImpl implements ReservacionCategoriaService{

	@Autowired	
	private ReservacionCategoriaDAO reservacionCategoriaDAO;
	
	@Override
	public List<ReservacionCategoria> obtenerTodos()	{
		return reservacionCategoriaDAO.obtenerTodos();
	}

	@Override
	public ReservacionCategoria obtenerID(Integer id)	{
		return reservacionCategoriaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public ReservacionCategoria suscribir(ReservacionCategoria entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return reservacionCategoriaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public ReservacionCategoria actualizacion(ReservacionCategoria entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return reservacionCategoriaDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete: the record is saved through actualizacion with the flag set to false, so it
	 * stays stored and records the deleting user and time.
	 */
	@Override
	@Transactional
	public void borrar(ReservacionCategoria entidad) {		
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		reservacionCategoriaDAO.actualizacion(entidad);
	}
	
}
