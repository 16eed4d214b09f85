/*
 * Manages MensajePuntoVenta records through MensajePuntoVentaDAO, implementing
 * MensajePuntaVentaService as named, with no stamping of user, date or activo. suscribirActualizar
 * inserts or updates depending on the id, and obtenerPorMensaje lists the rows for one Mensaje.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.MensajePuntoVentaDAO;
import com.lanbemex.ventaboletos.entidad.Mensaje;
import com.lanbemex.ventaboletos.entidad.MensajePuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.MensajePuntaVentaService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("mensajePuntoVentaService")
public class MensajePuntoVentaServiceImpl implements MensajePuntaVentaService {

	@Autowired
	private MensajePuntoVentaDAO mensajePuntoVentaDAO;

	@Override
	public List<MensajePuntoVenta> obtenerTodos() {
		return mensajePuntoVentaDAO.obtenerTodos();
	}

	@Override
	public MensajePuntoVenta obtenerID(Integer id) {
		return mensajePuntoVentaDAO.obtenerID(id);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public void borrar(MensajePuntoVenta entidad) {
		mensajePuntoVentaDAO.borrar(entidad);
	}

	@Transactional(rollbackFor = BusinessException.class)
	@Override
	public MensajePuntoVenta suscribirActualizar(MensajePuntoVenta entidad) throws BusinessException {
		// The id getter is getMensajePuntoVendaId as spelled. A null value means insert through
		// suscribir, and any value means update through actualizacion.
		if (entidad.getMensajePuntoVendaId() == null) {
			return mensajePuntoVentaDAO.suscribir(entidad);
		} 
		return mensajePuntoVentaDAO.actualizacion(entidad);
	}

	@Override
	public List<MensajePuntoVenta> obtenerPorMensaje(Mensaje mensaje) {
		return mensajePuntoVentaDAO.obtenerPorMensaje(mensaje);
	}
}
