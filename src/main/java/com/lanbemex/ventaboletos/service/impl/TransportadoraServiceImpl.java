/*
 * Service for Transportadora records backed by TransportadoraDAO, with lookups by id and by nit.
 * Inserts stamp the logged-in user's id, the current time and the active flag. Updates stamp only
 * the time. Removal is a soft delete that clears the active flag through the DAO update. Every
 * write declares rollback on BusinessException.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TransportadoraDAO;
import com.lanbemex.ventaboletos.entidad.Transportadora;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.TransportadoraService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("transportadoraService")
public class TransportadoraServiceImpl implements TransportadoraService {

	@Autowired
	private TransportadoraDAO transportadoraDAO;

	@Override
	public List<Transportadora> obtenerTodos() {
		return transportadoraDAO.obtenerTodos();
	}

	@Override
	public Transportadora obtenerID(Long id) {
		return transportadoraDAO.obtenerID(id);
	}

	/**
	 * rollbackFor adds BusinessException to the exceptions that roll the transaction back; by
	 * default Spring rolls back only for unchecked exceptions and errors.
	 */
	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public Transportadora suscribir(Transportadora entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return transportadoraDAO.suscribir(entidad);
	}

	/**
	 * Only the modification time is set, so usuarioId and activo keep whatever the caller passed,
	 * and an inactive record stays inactive.
	 */
	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public Transportadora actualizacion(Transportadora entidad) {
		entidad.setFecModif(Calendar.getInstance().getTime());
		return transportadoraDAO.actualizacion(entidad);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public void borrar(Transportadora entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		transportadoraDAO.actualizacion(entidad);
	}

	/**
	 * Reports whether the DAO finds a record with this nit; buscarPorNit below returns the record
	 * itself.
	 */
	@Override
	public boolean existe(String nit) {
		return transportadoraDAO.existe(nit);
	}

	@Override
	public Transportadora buscarPorNit(String nit) {
		return transportadoraDAO.buscarPorNit(nit);
	}
}
