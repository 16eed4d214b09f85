/*
 * Service for PtovtaHorario records. Reads and the id search pass straight to PtovtaHorarioDAO,
 * while writes first stamp the logged-in user's id, the current time and the activo flag. Each
 * write method runs in a Spring transaction, and borrar deactivates the record instead of deleting
 * it by reusing the DAO update.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.PtovtaHorarioDAO;
import com.lanbemex.ventaboletos.entidad.PtovtaHorario;
import com.lanbemex.ventaboletos.service.PtovtaHorarioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ptovtaHorarioService")
public class PtovtaHorarioServiceImpl implements PtovtaHorarioService {

	@Autowired
	private PtovtaHorarioDAO ptovtaHorarioDAO;	
	
	@Override
	public List<PtovtaHorario> obtenerTodos() {
		return ptovtaHorarioDAO.obtenerTodos();
	}

	@Override
	public PtovtaHorario obtenerID(Integer id) {
		return ptovtaHorarioDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public PtovtaHorario suscribir(PtovtaHorario entidad) {
		// Requires a logged-in user, since getUsuarioId is called on the result directly; the
		// audit values set here overwrite anything the caller put on the entity.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
			
		return ptovtaHorarioDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public PtovtaHorario actualizacion(PtovtaHorario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Update always re-marks the record active, so an inactive schedule cannot be saved
		// through this method.
		entidad.setActivo(Boolean.TRUE);
		return ptovtaHorarioDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(PtovtaHorario entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		ptovtaHorarioDAO.actualizacion(entidad);
	}

	@Override
	public List<PtovtaHorario> buscar(int id) {
		return ptovtaHorarioDAO.buscar(id);
	}

}
