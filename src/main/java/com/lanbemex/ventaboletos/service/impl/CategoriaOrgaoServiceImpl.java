package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaOrgaoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaOrgao;
import com.lanbemex.ventaboletos.service.CategoriaOrgaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service for CategoriaOrgao; every write stamps the logged-in user and the current time,
 * and deletion is logical (activo set to FALSE), never a physical row removal.
 */
@Service("categoriaOrgaoService")
public class CategoriaOrgaoServiceImpl implements CategoriaOrgaoService {

	@Autowired
	private CategoriaOrgaoDAO categoriaOrgaoDAO;
	
	/**
	 * Obtener todos os registros de CategoriaOrgao.
	 * @return Lista de CategoriaOrgao.
	 */
	@Override
	public List<CategoriaOrgao> obtenerTodos() {
		return categoriaOrgaoDAO.obtenerTodos();
	}

	/**
	 * Obtener el registro de CategoriaOrgao por ID.
	 * @param id ID de CategoriaOrgao.
	 * @return CategoriaOrgao.
	 */
	@Override
	public CategoriaOrgao obtenerID(Integer id) {
		return categoriaOrgaoDAO.obtenerID(id);
	}

	/**
	 * Alta de CategoriaOrgao.
	 * @param entidad CategoriaOrgao.
	 * @return CategoriaOrgao.
	 */
	@Override
	@Transactional
	public CategoriaOrgao suscribir(CategoriaOrgao entidad) {
		// Requires a logged-in user; with none in context this dereference fails before anything
		// is saved.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		// Runs inside the transaction opened by @Transactional, so a DAO failure rolls back the
		// whole insert.
		return categoriaOrgaoDAO.suscribir(entidad);
	}

	/**
	 * Modificacion de CategoriaOrgao.
	 * @param entidad CategoriaOrgao.
	 * @return CategoriaOrgao.
	 */
	@Override
	@Transactional
	public CategoriaOrgao actualizacion(CategoriaOrgao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Any update reactivates the record, so calling this on a logically deleted entity brings
		// it back.
		entidad.setActivo(Boolean.TRUE);
		
		return categoriaOrgaoDAO.actualizacion(entidad);
	}

	/**
	 * Borrado de CategoriaOrgao.
	 * @param entidad CategoriaOrgao.
	 */
	@Override
	@Transactional
	public void borrar(CategoriaOrgao entidad) {
		// Baja logica
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Logical delete: the row stays and is only marked inactive through an update, not
		// removed.
		entidad.setActivo(Boolean.FALSE);
		categoriaOrgaoDAO.actualizacion(entidad);
	}

	@Override
	public CategoriaOrgao busquedaPorCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		return categoriaOrgaoDAO.busquedaPorCategoriaCtrl(categoriaCtrl);
	}

	@Override
	@Transactional
	public void actualizacionAuditagem(List<CategoriaOrgao> lsCategoriaOrgao) {
		// Only entries with activo not TRUE are persisted; a null activo also counts as inactive
		// and is saved. An empty list writes nothing.
		for (CategoriaOrgao cc : lsCategoriaOrgao) {
			//Eliminar solamente los que tienen estatus "FALSE", ya que en el metodo borrar ya se cambia el objeto al estatus "FALSE"
			if (Boolean.TRUE.equals(cc.getActivo())) {
				//Continuar al siguiente registro
				continue;
			}
			categoriaOrgaoDAO.actualizacion(cc);
		}
	}
}
