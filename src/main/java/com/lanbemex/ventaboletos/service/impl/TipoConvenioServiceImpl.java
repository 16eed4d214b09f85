/*
 * Service layer for TipoConvenio records. Reads delegate to TipoConvenioDAO unchanged, and each of
 * the three writes stamps the logged-in user's id and the current time before calling the DAO.
 * suscribir and actualizacion set activo to true. borrar sets it to false and saves through the
 * DAO update rather than removing the row.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TipoConvenioDAO;
import com.lanbemex.ventaboletos.entidad.TipoConvenio;
import com.lanbemex.ventaboletos.service.TipoConvenioService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("tipoConvenioService")
public class TipoConvenioServiceImpl implements TipoConvenioService {
	
	@Autowired
	private TipoConvenioDAO tcdao;
	

	@Override
	public List<TipoConvenio> obtenerTodos() {
		return tcdao.obtenerTodos();
	}

	@Override
	public TipoConvenio obtenerID(Integer id) {
		return tcdao.obtenerID(id);
	}

	@Override
	@Transactional
	public TipoConvenio suscribir(TipoConvenio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tcdao.suscribir(entidad);
	}

	@Override
	@Transactional
	public TipoConvenio actualizacion(TipoConvenio entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return tcdao.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(TipoConvenio entidad) {
		// The caller's object is modified before the DAO call, so a failed update still leaves
		// these new values on it.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		tcdao.actualizacion(entidad);
	}

}
