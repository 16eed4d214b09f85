/*
 * Thin service over OCDPtoVtaParamDAO. Reads, inserts and updates pass through unchanged with no
 * audit stamping, and only deletion adds logic of its own.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.OCDPtoVtaParamDAO;
import com.lanbemex.ventaboletos.entidad.OCDPtoVtaParam;
import com.lanbemex.ventaboletos.service.OCDPtoVtaParamService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ocdPtoVtaParamService")
public class OCDPtoVtaParamServiceImpl implements OCDPtoVtaParamService {

	@Autowired
	private OCDPtoVtaParamDAO ocdPtoVtaParamDAO;
	
	@Override
	public List<OCDPtoVtaParam> obtenerTodos() {
		return ocdPtoVtaParamDAO.obtenerTodos();
	}

	@Override
	public OCDPtoVtaParam obtenerID(Long id) {
		return ocdPtoVtaParamDAO.obtenerID(id);
	}


	@Transactional(readOnly=false)
	@Override
	public OCDPtoVtaParam suscribir(OCDPtoVtaParam entidad) {
		return ocdPtoVtaParamDAO.suscribir(entidad);
	}

	@Transactional(readOnly=false)
	@Override
	public OCDPtoVtaParam actualizacion(OCDPtoVtaParam entidad) {
		return ocdPtoVtaParamDAO.actualizacion(entidad);
	}

	@Transactional(readOnly=false)
	@Override
	public void borrar(OCDPtoVtaParam entidad) {
		// Deletion is logical: the record is marked inactive and stamped with the logged-in user
		// and the current time. It is then saved through actualizacion, so the DAO's borrar is
		// never called.
		entidad.setActivo(Boolean.FALSE);
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		ocdPtoVtaParamDAO.actualizacion(entidad);
	}

}
