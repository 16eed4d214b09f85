/*
 * Spring service that reads StatusSolicitudExpreso values through StatusSolicitudExpresosDAO,
 * either all of them or one matched by its description; no method opens a transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.StatusSolicitudExpresosDAO;
import com.lanbemex.ventaboletos.entidad.StatusSolicitudExpreso;
import com.lanbemex.ventaboletos.service.StatusSolicitudExpresosService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("statusSolicitudExpresosService")
public class StatusSolicitudExpresosServiceImpl implements StatusSolicitudExpresosService {

	@Autowired
	private StatusSolicitudExpresosDAO statusSolicitudExpresosDAO;

	@Override
	public List<StatusSolicitudExpreso> obtenerTodos() {
		return statusSolicitudExpresosDAO.obtenerTodos();
	}
	
	@Override
	public StatusSolicitudExpreso obtenerStatusPorDesc(String descripcion){
		// The description is passed on unchanged and the DAO's result is returned as is, so the
		// DAO decides the match rule and the outcome when nothing matches.
		StatusSolicitudExpreso sse =  statusSolicitudExpresosDAO.obtenerStatusPorDesc(descripcion);
		return sse;
	}

	@Override
	public StatusSolicitudExpreso obtenerID(Integer id) {
		return null;
	}

	@Override
	public StatusSolicitudExpreso suscribir(StatusSolicitudExpreso entidad) {
		return null;
	}

	@Override
	public StatusSolicitudExpreso actualizacion(StatusSolicitudExpreso entidad) {
		return null;
	}

	@Override
	public void borrar(StatusSolicitudExpreso entidad) {	
	}

}
