/*
 * Manages MensajeEmpresa records through MensajeEmpresaDAO with no stamping of user, date or
 * activo. suscribirActualizar inserts or updates depending on whether the id is null, and
 * obtenerPorMensaje lists the rows for one Mensaje.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MensajeEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajeEmpresa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.MensajeEmpresaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("mensajeEmpresaService")
public class MensajeEmpresaServiceImpl implements MensajeEmpresaService {

	@Autowired
	private MensajeEmpresaDAO mensajeEmpresaDAO;

	@Override
	public List<MensajeEmpresa> obtenerTodos() {
		return mensajeEmpresaDAO.obtenerTodos();
	}

	@Override
	public MensajeEmpresa obtenerID(Integer id) {
		return mensajeEmpresaDAO.obtenerID(id);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public void borrar(MensajeEmpresa entidad) {
		mensajeEmpresaDAO.borrar(entidad);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public MensajeEmpresa suscribirActualizar(MensajeEmpresa entidad) throws BusinessException {
		// A null mensajeEmpresaId sends the entity to suscribir as new; any set id sends it to
		// actualizacion.
		if (entidad.getMensajeEmpresaId() == null) {
			return mensajeEmpresaDAO.suscribir(entidad);
		} 
		return mensajeEmpresaDAO.actualizacion(entidad);
	}
	
	@Override
	public List<MensajeEmpresa> obtenerPorMensaje(Mensaje mensaje) {
		return mensajeEmpresaDAO.obtenerPorMensaje(mensaje);
	}

}
