/*
 * Spring service for Sistema records that passes reads to SistemaDAO and wraps each write in a
 * Spring transaction. Before each write it stamps the current user id from UsuarioLogado and the
 * current time. Create and update set the active flag to true; delete sets it to false and saves
 * through the DAO's update call, so deletion is logical rather than physical.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.SistemaDAO;
import com.lanbemex.ventaboletos.entidad.Sistema;
import com.lanbemex.ventaboletos.service.SistemaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("sistemaService")
public class SistemaServiceImpl implements SistemaService {

	@Autowired
	private SistemaDAO sistemaDAO;

	@Override
	public List<Sistema> obtenerTodos() {
		return sistemaDAO.obtenerTodos();
	}

	@Override
	public Sistema obtenerID(Integer id) {
		return sistemaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Sistema suscribir(Sistema entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return sistemaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Sistema actualizacion(Sistema entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		// Update also forces the active flag back to true, so saving a record that had been
		// deactivated makes it active again.
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return sistemaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Sistema entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);

		sistemaDAO.actualizacion(entidad);
	}

}
