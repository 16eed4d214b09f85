/*
 * Service layer for ConfRestricaoTramo records, keyed by a Long id. Single-entry writes stamp
 * usuarioId, fecmodif and activo before a transactional call to ConfRestricaoTramoDAO. borrar
 * marks entries inactive through the update path. actualizacionAuditagem saves a batch of entries
 * as they are, without stamping them.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfRestricaoTramoDAO;
import com.lanbemex.ventaboletos.entidad.ConfRestricaoTramo;
import com.lanbemex.ventaboletos.service.ConfRestricaoTramoService;
import com.lanbemex.ventaboletos.service.LogAuditoriaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "confRestricaoTramoService")
public class ConfRestricaoTramoServiceImpl implements ConfRestricaoTramoService {

	
	@Autowired
	private ConfRestricaoTramoDAO confRestricaoTramoDAO;
	
	@Autowired
	private LogAuditoriaService logAuditoriaService;
	
	@Override
	public List<ConfRestricaoTramo> obtenerTodos() {
		return confRestricaoTramoDAO.obtenerTodos();
	}

	@Override
	public ConfRestricaoTramo obtenerID(Long id) {
		return confRestricaoTramoDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public ConfRestricaoTramo suscribir(ConfRestricaoTramo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confRestricaoTramoDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public ConfRestricaoTramo actualizacion(ConfRestricaoTramo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confRestricaoTramoDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(ConfRestricaoTramo entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		confRestricaoTramoDAO.actualizacion(entidad);
	}
	
	/**
	 * The whole list is updated in one transaction. No user or time stamps are applied, so each
	 * entry is stored with the fields it already carries. An entry whose activo is null fails
	 * Boolean.TRUE.equals and is saved. An empty list performs no DAO calls.
	 */
	@Transactional
	@Override
	public void actualizacionAuditagem(List<ConfRestricaoTramo> lsConfRestricaoTramo) {
		// only inactive entries are persisted
		for (ConfRestricaoTramo cc : lsConfRestricaoTramo) {
			if(!Boolean.TRUE.equals(cc.getActivo())){
				confRestricaoTramoDAO.actualizacion(cc);
			}
		}

	}


}
