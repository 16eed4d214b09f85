/*
 * Service layer for TipoCambioCtrl records. Reads pass straight to TipoCambioCtrlDAO, and each
 * entity is stamped with the user id, the modification time and the activo flag before a write.
 * Its logical delete also applies the inactive stamp to every TipoCambioCiudad in the entity's
 * list. It then saves only the parent, through one DAO update inside the transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoCambioCtrlDAO;
import com.lanbemex.ventaboletos.entidad.TipoCambioCiudad;
import com.lanbemex.ventaboletos.entidad.TipoCambioCtrl;
import com.lanbemex.ventaboletos.service.TipoCambioCtrlService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoCambioCtrlService")
public class TipoCambioCtrlServiceImpl implements TipoCambioCtrlService {

	@Autowired
	private TipoCambioCtrlDAO tipoCambioCtrlDAO;
	
	@Override
	public List<TipoCambioCtrl> obtenerTodos() {
		return tipoCambioCtrlDAO.obtenerTodos();
	}

	@Override
	public TipoCambioCtrl obtenerID(Integer id) {
		return tipoCambioCtrlDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoCambioCtrl suscribir(TipoCambioCtrl entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoCambioCtrlDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoCambioCtrl actualizacion(TipoCambioCtrl entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// As in suscribir, an update forces activo to true.
		entidad.setActivo(Boolean.TRUE);
		return tipoCambioCtrlDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoCambioCtrl entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		
		// The children are changed in memory before the parent is updated, so they are stored only
		// if the parent update carries them. A null list throws NullPointerException here, after
		// the parent has already been stamped.
		for (TipoCambioCiudad tcc : entidad.getTipoCambioCiudadList()) {
			tcc.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
			tcc.setFecmodif(Calendar.getInstance().getTime());
			tcc.setActivo(Boolean.FALSE);
		}
		
		tipoCambioCtrlDAO.actualizacion(entidad);
	}

}
