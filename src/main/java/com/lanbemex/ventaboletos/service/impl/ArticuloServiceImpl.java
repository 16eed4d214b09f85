/*
 * Manages Articulo records through ArticuloDAO. Lookups and the description search pass straight
 * through. suscribir, actualizacion and borrar stamp the current user and modification time before
 * writing; borrar sets activo to false and saves through the update path instead of deleting.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ArticuloDAO;
import com.lanbemex.ventaboletos.entidad.Articulo;
import com.lanbemex.ventaboletos.service.ArticuloService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("articuloService")
public class ArticuloServiceImpl implements ArticuloService {

	@Autowired
	private ArticuloDAO articuloDAO;

	@Override
	public List<Articulo> obtenerTodos() {
		return articuloDAO.obtenerTodos();
	}

	@Override
	public Articulo obtenerID(Integer id) {
		return articuloDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public Articulo suscribir(Articulo entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return articuloDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public Articulo actualizacion(Articulo entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Updating also forces activo back to true, so saving a deactivated article through
		// actualizacion reactivates it.
		entidad.setActivo(true);

		return articuloDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(Articulo entidad) {

		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);

		articuloDAO.actualizacion(entidad);
	}

	@Override
	public List<Articulo> buscar(String descarticulo) {

		// The description text is passed unchanged; the matching rules, such as partial or
		// case-insensitive matching, are left to the DAO.
		return articuloDAO.buscar(descarticulo);
	}

}
