package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaRutaExcecaoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaRutaExcecao;
import com.lanbemex.ventaboletos.service.CategoriaRutaExcecaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service for CategoriaRutaExcecao; writes stamp user and time, and deletion only sets
 * activo to FALSE.
 */
@Service("categoriaRutaExcecaoService")
public class CategoriaRutaExcecaoServiceImpl implements CategoriaRutaExcecaoService {

	@Autowired
	private CategoriaRutaExcecaoDAO categoriaRutaExcecaoDAO;
	
	/**
	 * Obtener todos os registros de CategoriaRutaExcecao.
	 * @return Lista de CategoriaRutaExcecao.
	 */
	@Override
	public List<CategoriaRutaExcecao> obtenerTodos() {
		return categoriaRutaExcecaoDAO.obtenerTodos();
	}

	/**
	 * Obtener el registro de CategoriaRutaExcecao por ID.
	 * @param id ID de CategoriaRutaExcecao.
	 * @return CategoriaRutaExcecao.
	 */
	@Override
	public CategoriaRutaExcecao obtenerID(Integer id) {
		return categoriaRutaExcecaoDAO.obtenerID(id);
	}

	/**
	 * Alta de CategoriaRutaExcecao.
	 * @param entidad CategoriaRutaExcecao.
	 * @return CategoriaRutaExcecao.
	 */
	@Override
	@Transactional
	public CategoriaRutaExcecao suscribir(CategoriaRutaExcecao entidad) {
		// Needs a logged-in user in context; otherwise this line fails and nothing is stored.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return categoriaRutaExcecaoDAO.suscribir(entidad);
	}

	/**
	 * Modificacion de CategoriaRutaExcecao.
	 * @param entidad CategoriaRutaExcecao.
	 * @return CategoriaRutaExcecao.
	 */
	@Override
	@Transactional
	public CategoriaRutaExcecao actualizacion(CategoriaRutaExcecao entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Any update forces activo TRUE, so an inactive record becomes active again.
		entidad.setActivo(Boolean.TRUE);
		
		return categoriaRutaExcecaoDAO.actualizacion(entidad);
	}

	/**
	 * Borrado de CategoriaRutaExcecao.
	 * @param entidad CategoriaRutaExcecao.
	 */
	@Override
	@Transactional
	public void borrar(CategoriaRutaExcecao entidad) {
		// Baja logica
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Logical delete through an update; the record remains and stays readable by id.
		entidad.setActivo(Boolean.FALSE);
		categoriaRutaExcecaoDAO.actualizacion(entidad);
	}

	@Override
	public CategoriaRutaExcecao busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		return categoriaRutaExcecaoDAO.busquedaPorCategoriaCtrl(categoriaCtrl);
	}

	@Override
	@Transactional
	public void actualizacionAuditagem(List<CategoriaRutaExcecao> lsCategoriaRutaExcecao) {
		// Saves only entries whose activo is not TRUE, including null; active entries are skipped.
		// An empty list does nothing.
		for (CategoriaRutaExcecao cc : lsCategoriaRutaExcecao) {
			//Eliminar solamente los que tienen estatus "FALSE", ya que en el metodo borrar ya se cambia el objeto al estatus "FALSE"
			if (Boolean.TRUE.equals(cc.getActivo())) {
				//Continuar al siguiente registro
				continue;
			}
			categoriaRutaExcecaoDAO.actualizacion(cc);
		}
	}
}
