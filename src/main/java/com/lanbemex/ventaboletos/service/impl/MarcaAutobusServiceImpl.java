/*
 * Manages MarcaAutobus records through MarcaAutobusDAO, with reads passed straight through. Every
 * write stamps the id of the user from UsuarioLogado, the current time and the activo flag, each
 * in its own Spring transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MarcaAutobusDAO;
import com.lanbemex.ventaboletos.entidad.MarcaAutobus;
import com.lanbemex.ventaboletos.service.MarcaAutobusService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("marcaAutobusService")
public class MarcaAutobusServiceImpl implements MarcaAutobusService{

	@Autowired
	private MarcaAutobusDAO marcaAutobusDAO;
	
	@Override
	public List<MarcaAutobus> obtenerTodos() {
		return marcaAutobusDAO.obtenerTodos();
	}

	@Override
	public MarcaAutobus obtenerID(Integer id) {
		return marcaAutobusDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public MarcaAutobus suscribir(MarcaAutobus entidad) {
		// getUsuarioLogado() is dereferenced directly, so when it returns null this throws before
		// anything is saved.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return marcaAutobusDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public MarcaAutobus actualizacion(MarcaAutobus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return marcaAutobusDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(MarcaAutobus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		marcaAutobusDAO.actualizacion(entidad);
	}

}
