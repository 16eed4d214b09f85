/*
 * Service for Categoria records that wraps CategoriaDAO with user and time stamping, logical
 * deletion and audit logging. obtenerID calls clonar on the loaded entity before returning it.
 * actualizacion passes the result of getCloneObject to the audit as the prior state, next to the
 * saved entity. The search helpers build on buscar: buscarUmaCategoria takes the first match, and
 * buscarCategoriaOrgaoConcedente turns each description the DAO returns into a Categoria.
 * obtenerTodasCategoriasVisibles drops every record whose id appears in
 * CategoriaCtrl.idsCategoriasNoVisible.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaDAO;
import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.service.CategoriaService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("categoriaService")
public class CategoriaServiceImpl implements CategoriaService {

	@Autowired
	private CategoriaDAO categoriaDAO;

	/**
	 * Logs clone failures; these never stop the read or the update.
	 */
	private static Logger log = Logger.getLogger(CategoriaServiceImpl.class);

	@Autowired
	private LogAuditoriaService logAuditoriaService;
	/**
	 * Obtener todos os registros de Categoria.
	 * @return Lista de Categoria.
	 */
	@Override
	public List<Categoria> obtenerTodos() {
		return categoriaDAO.obtenerTodos();
	}

	/**
	 * Obtener el registro de Categoria por ID.
	 * @param id ID de Categoria.
	 * @return Categoria.
	 */
	@Override
	public Categoria obtenerID(Integer id) {
		Categoria categoria = categoriaDAO.obtenerID(id);
		try {
			// Any exception is caught and logged, including the one raised when the DAO finds no
			// row and returns null, and the method still returns what the DAO gave.
			categoria.clonar();
		} catch (Exception e) {
			log.error(e.getMessage(),e);
		}
		return categoria;
	}

	/**
	 * Alta de Categoria.
	 * @param entidad Categoria.
	 * @return Categoria.
	 */
	@Override
	@Transactional
	public Categoria suscribir(Categoria entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);

		// Reassigned to the instance the DAO returns, so the audit records the persisted entity,
		// with null as the prior state and null as the empresa id.
		entidad = categoriaDAO.suscribir(entidad);
		// log de auditoria
		logAuditoriaService.auditar(null, entidad, null);
		
		return entidad;
	}

	/**
	 * Modificacion de Categoria.
	 * @param entidad Categoria.
	 * @return Categoria.
	 */
	@Override
	@Transactional
	public Categoria actualizacion(Categoria entidad) {
		// Stays null if cloning fails, and the audit then receives null as the prior state.
		Categoria originalClone = null;
		try {
			originalClone = entidad.getCloneObject();
		} catch (Exception e) {
			log.error("Erro ao clonar TitularId", e);
		}
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Forces activo to TRUE, so updating a record previously removed with borrar makes it
		// active again.
		entidad.setActivo(Boolean.TRUE);

		entidad = categoriaDAO.actualizacion(entidad);

		logAuditoriaService.auditar(originalClone, entidad, null);
		return entidad;

	}

	/**
	 * Borrado de Categoria.
	 * @param entidad Categoria.
	 */
	@Override
	@Transactional
	public void borrar(Categoria entidad) {
		// Baja logica
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		// Logical delete through the update call; unlike creation and update, no audit entry is
		// written.
		categoriaDAO.actualizacion(entidad);
	}

	@Override
	public List<Categoria> buscar(String desccategoria) {
		return categoriaDAO.buscar(desccategoria);
	}

	@Override
	public List<Categoria> buscarCategoriaPesquisada(String desccategoria) {
		return categoriaDAO.buscarCategoriaPesquisada(desccategoria);
	}

	@Override
	public List<Categoria> obtenerTodasCategoriasVisibles() {
		List<Categoria> listCategoriasVisibles = new ArrayList<Categoria>();
		// Filters in memory over every record from obtenerTodos and keeps the DAO's order.
		List<Categoria> lsCategorias = this.obtenerTodos();
		for (Categoria c : lsCategorias) {
			boolean esVisible = true;
			// Checks the whole hidden-id list. For example, with hidden ids {1, 2}, a category
			// with id 2 is left out and one with id 5 is kept.
			for (Integer id : CategoriaCtrl.idsCategoriasNoVisible) {
				if (id.equals(c.getCategoriaId())) {
					esVisible = false;
				}
			}
			if (esVisible) {
				listCategoriasVisibles.add(c);
			}
		}
		return listCategoriasVisibles;
	}

	@Override
	public Categoria buscarUmaCategoria(String desccategoria) {
		List<Categoria> categoriaList = buscar(desccategoria);
		
		// No match gives null; when several records match, only the first in the DAO's order is
		// returned.
		if (categoriaList.isEmpty()) {
			return null;
		}
		
		return categoriaList.get(0);
	}

	@Override
	public List<Categoria> buscarCategoriaOrgaoConcedente(String orgaoConcedente) {
		List<Categoria> listCategorias = new ArrayList<>();
		// The DAO returns descriptions rather than entities, and each one is resolved back to a
		// Categoria by description below.
		List<String> categoriaList = categoriaDAO.buscarCategoriaOrgaoConcedente(orgaoConcedente);
		
		int listSize = categoriaList.size();		
		for (int c=0; c<listSize;c++) {
			Categoria categoriaTemp = buscarUmaCategoria(categoriaList.get(c));
			// A description with no match adds null, so the result holds one entry per
			// description, and an entry may be null.
			listCategorias.add(categoriaTemp);
		}
		
		return listCategorias;
	}
}
