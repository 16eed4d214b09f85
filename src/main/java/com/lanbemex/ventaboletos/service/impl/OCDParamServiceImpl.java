/*
 * Service for OCD parameter records that stores them through OCDParamDAO and stamps audit data
 * before each write. Every write path first sets the logged-in user's id, the current time and the
 * active flag, and deletion then clears the flag again. A new record is refused when its company
 * already has one.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.OCDParamDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.OCDParam;
import com.lanbemex.ventaboletos.service.OCDParamService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("ocdParamService")
public class OCDParamServiceImpl implements OCDParamService {

	@Autowired
	private OCDParamDAO ocdParamDAO;
	
	/**
	 * Shared by every write, and it always sets active to TRUE. A caller that needs an inactive
	 * record must change the flag afterwards, as borrar does.
	 */
	private void setUsuarioFecmodifActivoOCD(OCDParam entidad) {
		Integer usuarioId = UsuarioLogado.getUsuarioLogado().getUsuarioId();
		entidad.setUsuarioId(usuarioId);
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
	}
	
	@Override
	public List<OCDParam> obtenerTodos() {
		List<OCDParam> params = ocdParamDAO.obtenerTodos();
		return params;
	}

	@Override
	public OCDParam obtenerID(Integer id) {
		OCDParam param = ocdParamDAO.obtenerID(id);
		return param;
	}

	@Override
	@Transactional
	public OCDParam suscribirActualizar(OCDParam entidad) {
		// A record without an ID is new. If buscaOCDParamPorEmpresa finds one for the same
		// company, nothing is saved and null is returned, so callers must check for null. Existing
		// records are saved without this check.
		if(entidad.getOcdparamId() == null) {
			OCDParam others = ocdParamDAO.buscaOCDParamPorEmpresa(entidad.getEmpresa());
			if(others != null) {
				return null;
			}
		}
		setUsuarioFecmodifActivoOCD(entidad);
		return ocdParamDAO.suscribirActualizar(entidad);
	}

	@Override
	@Transactional
	public OCDParam suscribir(OCDParam entidad) {
		
		setUsuarioFecmodifActivoOCD(entidad);
		OCDParam param = ocdParamDAO.suscribir(entidad);
		return param;
	}

	@Override
	@Transactional
	public OCDParam actualizacion(OCDParam entidad) {
		
		setUsuarioFecmodifActivoOCD(entidad);
		OCDParam param = ocdParamDAO.actualizacion(entidad);
		return param;
	}

	@Override
	@Transactional
	public void borrar(OCDParam entidad) {
		// Stamping runs first so the user and time are recorded, then active is set to FALSE
		// before the DAO call.
		setUsuarioFecmodifActivoOCD(entidad);
		entidad.setActivo(Boolean.FALSE);
		ocdParamDAO.borrar(entidad);
	}

	@Override
	public OCDParam buscaOCDParamPorEmpresa(Empresa empresa) {
		OCDParam param = ocdParamDAO.buscaOCDParamPorEmpresa(empresa);
		return param;
	}

	@Override
	public List<OCDParam> buscaOCDParams(Empresa empresa) {
		List<OCDParam> params = ocdParamDAO.buscaOCDParams(empresa);
		return params;
	}

}
