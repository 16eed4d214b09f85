/*
 * Spring service for SolicitudExpreso whose update stamps the modification time and passes the
 * entity to SolicitudExpresosDAO inside a Spring transaction.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.SolicitudExpresosDAO;
import com.lanbemex.ventaboletos.entidad.SolicitudExpreso;
import com.lanbemex.ventaboletos.service.SolicitudExpresosService;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("solicitudExpresosService")
public class SolicitudExpresosServiceImpl implements SolicitudExpresosService {

	@Autowired
	private SolicitudExpresosDAO solicitudExpresosDAO;

	@Override
	public List<SolicitudExpreso> obtenerTodos() {
		return null;
	}

	@Override
	public SolicitudExpreso obtenerID(Integer id) {
		return null;
	}

	@Override
	public SolicitudExpreso suscribir(SolicitudExpreso entidad) {
		return null;
	}

	@Override
	@Transactional
	public SolicitudExpreso actualizacion(SolicitudExpreso entidad) {
		// Only the modification time is set, through setFechaHoraModif; no user id or active flag
		// is touched, unlike the audited services beside it.
		entidad.setFechaHoraModif(Calendar.getInstance().getTime());
		
		return solicitudExpresosDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(SolicitudExpreso entidad) {	
	}

}
