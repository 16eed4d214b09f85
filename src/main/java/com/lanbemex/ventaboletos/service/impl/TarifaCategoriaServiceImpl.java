/*
 * Spring service for TarifaCategoria records; reads go straight to TarifaCategoriaDAO, and the
 * three writes run in a Spring transaction after stamping the current user id and time. Creating
 * and updating set the active flag to true. Deleting sets it to false and saves through the DAO's
 * update call, a soft delete.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TarifaCategoriaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.TarifaCategoria;
import com.lanbemex.ventaboletos.service.TarifaCategoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tarifaCategoriaService")
public class TarifaCategoriaServiceImpl implements TarifaCategoriaService {

	@Autowired
	private TarifaCategoriaDAO tarifaCategoriaDAO;

	@Override
	public List<TarifaCategoria> obtenerTodos() {
		return tarifaCategoriaDAO.obtenerTodos();
	}

	@Override
	public TarifaCategoria obtenerID(Integer id) {
		return tarifaCategoriaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TarifaCategoria suscribir(TarifaCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);

		return tarifaCategoriaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TarifaCategoria actualizacion(TarifaCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Setting active to true on every update means a deactivated record becomes active again
		// when it is saved.
		entidad.setActivo(true);

		return tarifaCategoriaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TarifaCategoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);

		tarifaCategoriaDAO.actualizacion(entidad);
	}

	@Override
	public List<TarifaCategoria> buscar(Categoria categoria) {
		return tarifaCategoriaDAO.buscarPorCategoria(categoria);
	}

}
