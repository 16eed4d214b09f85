/*
 * Service for EmpresaConfigLayout records: it sends reads straight to EmpresaConfigLayoutDAO and
 * stamps audit fields before every write. Inserts and updates first set the logged user's id, the
 * current time and activo=TRUE on the entity. They then pass it to the DAO inside a Spring
 * transaction. Deletion reuses the DAO update with activo=FALSE, so the record is deactivated
 * rather than removed.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaConfigLayoutDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaConfigLayout;
import com.lanbemex.ventaboletos.service.EmpresaConfigLayoutService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaConfigLayoutService")
public class EmpresaConfigLayoutServiceImpl implements EmpresaConfigLayoutService {

	@Autowired
	private EmpresaConfigLayoutDAO empresaConfigLayoutDAO;
	
	@Override
	public List<EmpresaConfigLayout> obtenerTodos() {
		return empresaConfigLayoutDAO.obtenerTodos();
	}

	@Override
	public EmpresaConfigLayout obtenerID(Integer id) {
		return empresaConfigLayoutDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaConfigLayout suscribir(EmpresaConfigLayout entidad) {
            // The audit values are written on the caller's own object before the DAO call, so they
            // are part of what gets stored and stay visible to the caller afterwards.
            entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            entidad.setFecmodif(Calendar.getInstance().getTime());
            entidad.setActivo(Boolean.TRUE);
            return empresaConfigLayoutDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaConfigLayout actualizacion(EmpresaConfigLayout entidad) {
            entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            entidad.setFecmodif(Calendar.getInstance().getTime());
            entidad.setActivo(Boolean.TRUE);
            return empresaConfigLayoutDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(EmpresaConfigLayout entidad) {
		// Deletion is an update with activo=FALSE, and the entity the DAO returns is discarded.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); 
		entidad.setFecmodif(Calendar.getInstance().getTime()); 
		entidad.setActivo(Boolean.FALSE);
		empresaConfigLayoutDAO.actualizacion(entidad);
	}
	
	@Override
	public List<EmpresaConfigLayout> buscarByEmpresa(Integer empresaId) {
		return empresaConfigLayoutDAO.buscarByEmpresa(empresaId);
	}
	
}
