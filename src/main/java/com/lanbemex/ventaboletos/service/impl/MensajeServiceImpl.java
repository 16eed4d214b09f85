/*
 * Manages Mensaje records through MensajeDAO. suscribirActualizar inserts when the id is null and
 * updates otherwise, and borrar only marks the message inactive. No user or date is stamped.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MensajeDAO;
import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.MensajeService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("mensajeService")
public class MensajeServiceImpl implements MensajeService{

	@Autowired
	private MensajeDAO mensajeDAO;
	
	@Override
	public List<Mensaje> obtenerTodos() {
		return mensajeDAO.obtenerTodos();
	}

	@Override
	public Mensaje obtenerID(Integer id) {
		return mensajeDAO.obtenerID(id);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public void borrar(Mensaje entidad)  {
		entidad.setActivo(Boolean.FALSE);
		mensajeDAO.actualizacion(entidad);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public Mensaje suscribirActualizar(Mensaje entidad) throws BusinessException {
		// For example, a Mensaje with a null mensajeId is inserted, while one with mensajeId 12
		// updates record 12.
		if (entidad.getMensajeId() == null) {
			return mensajeDAO.suscribir(entidad);
		} 
		return mensajeDAO.actualizacion(entidad);
	}
	
}
