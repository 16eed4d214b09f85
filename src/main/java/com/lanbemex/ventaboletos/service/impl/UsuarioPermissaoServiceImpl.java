/*
 * Keeps one UsuarioPermissaoContrato record per user and stamps each write with the logged-in user
 * and the current time before delegating to UsuarioPermissaoDAO. Deletion is soft: the record is
 * updated with activo false. suscribirActualizar lets callers save without knowing whether the
 * record exists yet, by choosing insert or update from the id.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.UsuarioPermissaoDAO;
import com.lanbemex.ventaboletos.entidad.UsuarioPermissaoContrato;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.UsuarioPermissaoService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("usuarioPermissaoService")
public class UsuarioPermissaoServiceImpl implements UsuarioPermissaoService{

	
	@Autowired
	private UsuarioPermissaoDAO usuarioPermissaoDAO;

	@Override
	public List<UsuarioPermissaoContrato> obtenerTodos() {
		return usuarioPermissaoDAO.obtenerTodos();
	}

	@Override
	public UsuarioPermissaoContrato obtenerID(Long id) {
		return usuarioPermissaoDAO.obtenerID(id);
	}

	/**
	 * BusinessException is checked, and Spring's default rolls back only on unchecked exceptions
	 * and errors. rollbackFor makes it undo the transaction as well.
	 */
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public UsuarioPermissaoContrato suscribir(UsuarioPermissaoContrato entidad) {
		
		entidad.setUsuarioModifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		// Inserts always start active and carry the logged-in user as modifier.
		entidad.setActivo(true);
		
		return usuarioPermissaoDAO.suscribir(entidad);
	}

	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public UsuarioPermissaoContrato actualizacion(UsuarioPermissaoContrato entidad) {
		// Only the timestamp is refreshed here. The modifier id and activo stay as the caller left
		// them, unlike every other write in this class.
		entidad.setFecModif(Calendar.getInstance().getTime());
		return usuarioPermissaoDAO.actualizacion(entidad);
	}

	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public void borrar(UsuarioPermissaoContrato entidad) {
		
		entidad.setUsuarioModifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		// Soft delete: the record keeps its row with activo false. That is why the DAO's update is
		// used below.
		entidad.setActivo(false);
		
		usuarioPermissaoDAO.actualizacion(entidad);
	}

	@Override
	public UsuarioPermissaoContrato obtenerByUsuario(Integer usuarioId) {
		return usuarioPermissaoDAO.obtenerByUsuario(usuarioId);
	}
	
	@Override
	@Transactional(rollbackFor = BusinessException.class)
	public UsuarioPermissaoContrato suscribirActualizar(UsuarioPermissaoContrato entidad) throws BusinessException {
		
		// Both branches below share this stamp, so saving through this method also reactivates a
		// record that borrar had disabled.
		entidad.setUsuarioModifId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecModif(Calendar.getInstance().getTime());
		entidad.setActivo(true);
		
		// A null id means the record was never stored, so it is inserted. A record returned by
		// obtenerByUsuario already has an id and goes to the update path.
		if (entidad.getUsuarioPermissaoContratoId() == null) {		
			return usuarioPermissaoDAO.suscribir(entidad);
		} else {
			return usuarioPermissaoDAO.actualizacion(entidad);
		}
	}	

}
