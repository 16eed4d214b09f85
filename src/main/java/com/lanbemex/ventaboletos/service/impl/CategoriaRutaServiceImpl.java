package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaRutaDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaRuta;
import com.lanbemex.ventaboletos.service.CategoriaRutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring service for CategoriaRuta; writes stamp the current user and time, and deletion is
 * logical.
 */
@Service("categoriaRutaService")
public class CategoriaRutaServiceImpl implements CategoriaRutaService {

	@Autowired
	private CategoriaRutaDAO categoriaRutaDAO;
	
	/**
	 * Obtener todos os registros de CategoriaRuta.
	 * @return Lista de CategoriaRuta.
	 */
	@Override
	public List<CategoriaRuta> obtenerTodos() {
		return categoriaRutaDAO.obtenerTodos();
	}

	/**
	 * Obtener el registro de CategoriaRuta por ID.
	 * @param id ID de CategoriaRuta.
	 * @return CategoriaRuta.
	 */
	@Override
	public CategoriaRuta obtenerID(Integer id) {
		return categoriaRutaDAO.obtenerID(id);
	}

	/**
	 * Alta de CategoriaRuta.
	 * @param entidad CategoriaRuta.
	 * @return CategoriaRuta.
	 */
	@Override
	@Transactional
	public CategoriaRuta suscribir(CategoriaRuta entidad) {
		// Requires a logged-in user; without one this fails before the insert.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		
		return categoriaRutaDAO.suscribir(entidad);
	}

	/**
	 * Modificacion de CategoriaRuta.
	 * @param entidad CategoriaRuta.
	 * @return CategoriaRuta.
	 */
	@Override
	@Transactional
	public CategoriaRuta actualizacion(CategoriaRuta entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Update always reactivates, so it cannot be used to keep a record inactive.
		entidad.setActivo(Boolean.TRUE);
		
		return categoriaRutaDAO.actualizacion(entidad);
	}

	/**
	 * Borrado de CategoriaRuta.
	 * @param entidad CategoriaRuta.
	 */
	@Override
	@Transactional
	public void borrar(CategoriaRuta entidad) {
		// Baja logica
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// Marks the record inactive via an update instead of removing it.
		entidad.setActivo(Boolean.FALSE);
		categoriaRutaDAO.actualizacion(entidad);
	}

	@Override
	public CategoriaRuta busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		return categoriaRutaDAO.busquedaPorCategoriaCtrl(categoriaCtrl);
	}

	@Override
	@Transactional
	public void actualizacionAuditagem(List<CategoriaRuta> lsCategoriaClase) {
		// Persists only entries not marked active (FALSE or null); an empty list writes nothing.
		for (CategoriaRuta cc : lsCategoriaClase) {
			//Eliminar solamente los que tienen estatus "FALSE", ya que en el metodo borrar ya se cambia el objeto al estatus "FALSE"
			if (Boolean.TRUE.equals(cc.getActivo())) {
				//Continuar al siguiente registro
				continue;
			}
			categoriaRutaDAO.actualizacion(cc);
		}
	}
}
