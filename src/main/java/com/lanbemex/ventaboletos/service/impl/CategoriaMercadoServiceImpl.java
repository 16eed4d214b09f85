/*
 * Reads and writes market links for a category control. Writes stamp the logged-in user and the
 * current time. Inserts and updates set the record active, and deletion saves it inactive as an
 * update. No audit entries are written.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CategoriaMercadoDAO;
import com.lanbemex.ventaboletos.entidad.CategoriaCtrl;
import com.lanbemex.ventaboletos.entidad.CategoriaMercado;
import com.lanbemex.ventaboletos.service.CategoriaMercadoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("categoriaMercadoService")
public class CategoriaMercadoServiceImpl implements CategoriaMercadoService{

	@Autowired
	private CategoriaMercadoDAO categoriaMercadoDAO;

	@Override
	public List<CategoriaMercado> obtenerTodos() {
		return categoriaMercadoDAO.obtenerTodos();
	}

	@Override
	public CategoriaMercado obtenerID(Integer id) {
		return categoriaMercadoDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public CategoriaMercado suscribir(CategoriaMercado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaMercadoDAO.suscribir(entidad);	
	}

	@Override
	@Transactional
	public CategoriaMercado actualizacion(CategoriaMercado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return categoriaMercadoDAO.actualizacion(entidad);	
	}

	@Override
	@Transactional
	public void borrar(CategoriaMercado entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		categoriaMercadoDAO.actualizacion(entidad);
	}

	@Override
	public CategoriaMercado busquedaPoCategoriaCtrl(CategoriaCtrl categoriaCtrl) {
		return categoriaMercadoDAO.busquedaPoCategoriaCtrl(categoriaCtrl);
	}

	@Override
	@Transactional
	public void actualizacionAuditagem(List<CategoriaMercado> lsCategoriaMercado) {
		for (CategoriaMercado cc : lsCategoriaMercado) {
			// Boolean.TRUE.equals treats a null active flag as inactive, so such entries are also
			// saved instead of failing on unboxing.
			if(Boolean.TRUE.equals((cc.getActivo()))) {
				continue;
			}
			
			categoriaMercadoDAO.actualizacion(cc);
		}
	}



}
