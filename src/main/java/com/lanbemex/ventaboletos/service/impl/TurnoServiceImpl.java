/*
 * Service for Turno records backed by TurnoDAO that adds audit stamps to every write: the
 * logged-in user's id, the current time and the active flag. Updates force the record active.
 * borrar is a soft delete that clears the flag and saves with the DAO update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TurnoDAO;
import com.lanbemex.ventaboletos.entidad.Turno;
import com.lanbemex.ventaboletos.service.TurnoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("turnoService")
public class TurnoServiceImpl implements TurnoService {

	@Autowired
	private TurnoDAO turnoDAO;

	@Override
	public List<Turno> obtenerTodos() {
		return turnoDAO.obtenerTodos();
	}

	@Override
	public Turno obtenerID(Integer id) {
		return turnoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public Turno suscribir(Turno entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return turnoDAO.suscribir(entidad);
	}

	/**
	 * Because activo is set to TRUE, an update also makes active again a record that was earlier
	 * removed with borrar.
	 */
	@Transactional
	@Override
	public Turno actualizacion(Turno entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return turnoDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(Turno entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		turnoDAO.actualizacion(entidad);
	}

	/**
	 * Searches by the descturno text; how the text is matched is decided in TurnoDAO.
	 */
	@Override
	public List<Turno> buscar(String descturno) {
		return turnoDAO.buscar(descturno);
	}

}
