/*
 * Service layer for ConfTotem records on top of ConfTotemDAO. Reads pass through; writes stamp
 * usuarioId, fecmodif and activo before saving. suscribir differs from the other writes: it runs
 * under SUPPORTS propagation and accepts an absent logged user. buscar looks up an entry by chave
 * in read-only mode.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ConfTotemDAO;
import com.lanbemex.ventaboletos.entidad.ConfTotem;
import com.lanbemex.ventaboletos.service.ConfTotemService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service(value = "confTotemService")
public class ConfTotemServiceImpl implements ConfTotemService {

	@Autowired
	private ConfTotemDAO confTotemDAO;
	
	@Override
	public List<ConfTotem> obtenerTodos() {
		return confTotemDAO.obtenerTodos();
	}

	@Override
	public ConfTotem obtenerID(Integer id) {
		return confTotemDAO.obtenerID(id);
	}

	/**
	 * SUPPORTS joins a caller's transaction if one exists and otherwise runs without one. With no
	 * logged user, usuarioId is stored as null instead of throwing, unlike actualizacion and
	 * borrar, which dereference the user directly.
	 */
	@Transactional(propagation = Propagation.SUPPORTS)
	@Override
	public ConfTotem suscribir(ConfTotem entidad) {
		entidad.setUsuarioId(
				UsuarioLogado.getUsuarioLogado() != null 
				? UsuarioLogado.getUsuarioLogado().getUsuarioId() 
						: null
				);
		
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confTotemDAO.suscribir(entidad);
	}

	@Transactional
	@Override
	public ConfTotem actualizacion(ConfTotem entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		return confTotemDAO.actualizacion(entidad);
	}

	/**
	 * Soft delete through the DAO's update with activo false.
	 */
	@Transactional
	@Override
	public void borrar(ConfTotem entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(false);
		confTotemDAO.actualizacion(entidad);
	}

	/**
	 * Read-only and SUPPORTS, so it can run inside or outside a caller's transaction. The result
	 * is whatever ConfTotemDAO.buscar returns for chave.
	 */
	@Transactional(readOnly = true, propagation = Propagation.SUPPORTS)
	@Override
	public ConfTotem buscar(String chave) {
		return confTotemDAO.buscar(chave);
	}

}
