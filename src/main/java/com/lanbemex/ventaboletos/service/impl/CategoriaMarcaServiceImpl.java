/*
 * Reads and writes brand links for a category control. Writes stamp the logged-in user and the
 * current time. Inserts and updates set the record active, and deletion saves it inactive as an
 * update. No audit entries are written.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaMarcaDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaMarca;
import com.lanbemex.ventaboletos.service.CategoriaMarcaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("categoriaMarcaService")
public class CategoriaMarcaServiceImpl implements CategoriaMarcaService{

	@Autowired
	private CategoriaMarcaDAO categoriaMarcaDAO;

	@Override
	public List<CategoriaMarca> obtenerTodos() {
		return categoriaMarcaDAO.obtenerTodos();
	}

	@Override
	public CategoriaMarca obtenerID(Integer id) {		
		return categoriaMarcaDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CategoriaMarca suscribir(CategoriaMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaMarcaDAO.suscribir(entidad);	
	}

	@Override
	@Transactional
	public CategoriaMarca actualizacion(CategoriaMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaMarcaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(CategoriaMarca entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		categoriaMarcaDAO.actualizacion(entidad);
	}

	@Override
	public CategoriaMarca busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		return categoriaMarcaDAO.busquedaPoCategoriaCtrl(categoriaCtrl);
	}
	
	@Override
	@Transactional
	public void actualizacionAuditagem(List<CategoriaMarca> lsCategoriaMarca) {
		for (CategoriaMarca cc : lsCategoriaMarca) {
			if(cc.getActivo()) {
				continue;
			}

			categoriaMarcaDAO.actualizacion(cc);
		}
	}


}
