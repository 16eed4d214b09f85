/*
 * Service layer for TipoDocAutobus records with plain CRUD. Reads pass straight to
 * TipoDocAutobusDAO. Each write sets the logged-in user's id, the current time and the activo flag
 * on the entity before handing it to the DAO inside a Spring transaction. The delete is logical,
 * saved through the DAO update with activo false.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoDocAutobusDAO;
import com.lanbemex.ventaboletos.entidad.TipoDocAutobus;
import com.lanbemex.ventaboletos.service.TipoDocAutobusService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoDocAutobusService")
public class TipoDocAutobusServiceImpl implements TipoDocAutobusService {

	@Autowired
	private TipoDocAutobusDAO tipoDocAutobusDAO;

	@Override
	public List<TipoDocAutobus> obtenerTodos() {
		return tipoDocAutobusDAO.obtenerTodos();
	}

	@Override
	public TipoDocAutobus obtenerID(Integer id) {
		return tipoDocAutobusDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoDocAutobus suscribir(TipoDocAutobus entidad) {
		// These stamps overwrite whatever the caller put in the three fields, so callers cannot
		// choose the user, the time or the active state.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoDocAutobusDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoDocAutobus actualizacion(TipoDocAutobus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tipoDocAutobusDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoDocAutobus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());	
		entidad.setActivo(Boolean.FALSE);
		// The return value of the update is dropped, so callers keep working with the object they
		// passed in.
		tipoDocAutobusDAO.actualizacion(entidad);		
	}
	
}
