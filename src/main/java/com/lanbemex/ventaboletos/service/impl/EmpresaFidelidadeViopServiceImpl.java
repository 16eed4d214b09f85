/*
 * Service for EmpresaFidelidadeViopConfig records that delegates to EmpresaFidelidadeViopDAO.
 * Writes set the logged user's id, the current time and an activo flag on the entity, then call
 * the DAO inside a transaction. borrar deactivates through the DAO update instead of deleting. The
 * per-company lookup returns an Optional, so callers handle a missing configuration without a null
 * check.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaFidelidadeViopDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaFidelidadeViopConfig;
import com.lanbemex.ventaboletos.service.EmpresaFidelidadeViopService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaFidelidadeViopService")
public class EmpresaFidelidadeViopServiceImpl 
		implements EmpresaFidelidadeViopService {
	
	/**
	 * Despite ending in "Service", this field holds the DAO, and every method in the class calls
	 * it.
	 */
	@Autowired
	private EmpresaFidelidadeViopDAO empresaFidelidadeViopService;
	
	@Override
	public List<EmpresaFidelidadeViopConfig> obtenerTodos() {
		return empresaFidelidadeViopService.obtenerTodos();
	}

	@Override
	public EmpresaFidelidadeViopConfig obtenerID(Integer id) {
		return empresaFidelidadeViopService.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaFidelidadeViopConfig suscribir(EmpresaFidelidadeViopConfig entidad) {
		// Audit values are placed on the caller's object before the DAO insert, so the caller sees
		// them after the call returns.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaFidelidadeViopService.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaFidelidadeViopConfig actualizacion(EmpresaFidelidadeViopConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		// activo is always TRUE after an update, which reactivates a configuration previously
		// turned off by borrar.
		return empresaFidelidadeViopService.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(EmpresaFidelidadeViopConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); 
		entidad.setFecmodif(Calendar.getInstance().getTime()); 
		// activo=FALSE is saved through actualizacion and nothing is returned to the caller.
		entidad.setActivo(Boolean.FALSE);
		empresaFidelidadeViopService.actualizacion(entidad);
	}

	/**
	 * The DAO's Optional is returned unchanged: empty when it finds no configuration for the
	 * company, with no default supplied here.
	 */
	@Override
	public Optional<EmpresaFidelidadeViopConfig> buscarPorEmpresa(Empresa empresa) {
		return empresaFidelidadeViopService.buscarPorEmpresa(empresa);
	}
	
}
