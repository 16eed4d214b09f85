/*
 * Service for TrayectosExpresos records, which can be listed per SolicitudExpreso and queried for
 * their creation order. Inserts set the record active and stamp the current time in fechaHoraModif
 * along with the logged-in user's id. Updates refresh only that time. borrar refreshes the time
 * and clears the active flag, saving through the DAO update so the row remains.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.TrayectosExpresosDAO;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.entidad.TrayectosExpresos;
import com.lanbemex.ventaboletos.service.TrayectosExpresosService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("trayectosExpresosService")
public class TrayectosExpresosServiceImpl implements TrayectosExpresosService {

	@Autowired
	private TrayectosExpresosDAO trayectosExpresosDAO;

	@Override
	public List<TrayectosExpresos> obtenerTodos() {
		return trayectosExpresosDAO.obtenerTodos();
	}

	@Override
	public TrayectosExpresos obtenerID(Integer id) {
		return trayectosExpresosDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public TrayectosExpresos suscribir(TrayectosExpresos entidad) {
		entidad.setActivo(true);
		entidad.setFechaHoraModif(Calendar.getInstance().getTime());
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		return trayectosExpresosDAO.suscribir(entidad);
	}

	/**
	 * Leaves activo and usuarioId as the caller set them; only fechaHoraModif changes here.
	 */
	@Transactional
	@Override
	public TrayectosExpresos actualizacion(TrayectosExpresos entidad) {		
		entidad.setFechaHoraModif(Calendar.getInstance().getTime());
		return trayectosExpresosDAO.actualizacion(entidad);
	}

	/**
	 * No user id is stamped here, unlike suscribir, so the one already held on the entity is what
	 * gets saved.
	 */
	@Transactional
	@Override
	public void borrar(TrayectosExpresos entidad) {
		entidad.setFechaHoraModif(Calendar.getInstance().getTime());
		entidad.setActivo(false);		
		trayectosExpresosDAO.actualizacion(entidad);
	}

	@Override
	public List<TrayectosExpresos> obtenerTrayectosPorServicioId(SolicitudExpreso expreso) {
		return trayectosExpresosDAO.obtenerTrayectosPorServicioId(expreso);
	}

	/**
	 * Returns whatever order value the DAO holds for the given id; this class adds no logic to it.
	 */
	@Override
	public Integer obtenerOrdenCreacionPorId(Integer trayectosExpresosId) {
		return trayectosExpresosDAO.obtenerOrdenCreacionPorId(trayectosExpresosId);
	}

}
