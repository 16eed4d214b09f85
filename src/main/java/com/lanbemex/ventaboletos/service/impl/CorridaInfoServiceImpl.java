/*
 * Spring service for run information records over CorridaInfoDAO. Inserts and updates stamp the
 * user, the time and an active flag. borrar is a soft delete through the DAO update.
 * borrarByCorrida hands the removal of all of one run's records to the DAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CorridaInfoDAO;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaInfo;
import com.lanbemex.ventaboletos.service.CorridaInfoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("corridaInfoService")
public class CorridaInfoServiceImpl implements CorridaInfoService {

	@Autowired
	private CorridaInfoDAO corridaInfoDAO;

	@Override
	public List<CorridaInfo> obtenerTodos() {
		return corridaInfoDAO.obtenerTodos();
	}

	@Override
	public CorridaInfo obtenerID(Integer id) {
		return corridaInfoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CorridaInfo suscribir(CorridaInfo entidad) {
		// Only the insert checks for a missing logged user, falling back to id 1.
		if (UsuarioLogado.getUsuarioLogado() != null) {
			entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado()
					.getUsuarioId());
		} else {
			// Ou seja, foi o usuário
			// administrador que criou
			entidad.setUsuarioId(1);
		}

		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return corridaInfoDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public CorridaInfo actualizacion(CorridaInfo entidad) {
		// Update and soft delete have no such fallback and need a logged user.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return corridaInfoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(CorridaInfo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Saved through the update with activo false, so the row remains.
		corridaInfoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrarByCorrida(Corrida corrida) {
		// Whether the run's records are removed or only flagged is up to the DAO; no audit stamp
		// is set here.
		corridaInfoDAO.borrarByCorrida(corrida);
	}

}
