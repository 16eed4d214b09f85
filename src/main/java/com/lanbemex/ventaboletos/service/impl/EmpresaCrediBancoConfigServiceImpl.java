/*
 * Service for EmpresaCrediBancoConfig that hands queries to EmpresaCrediBancoConfigDAO and wraps
 * writes with audit stamping. suscribir and actualizacion set the logged user's id, the current
 * time and activo=TRUE, then delegate inside a transaction. borrar applies the same stamps with
 * activo=FALSE and goes through the DAO update instead of a removal. Lookups by key and by company
 * reach the DAO unchanged, with no filtering added here.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaCrediBancoConfigDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaCrediBancoConfig;
import com.lanbemex.ventaboletos.service.EmpresaCrediBancoConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaCrediBancoConfigService")
public class EmpresaCrediBancoConfigServiceImpl 
			implements EmpresaCrediBancoConfigService {
	
	@Autowired
	private EmpresaCrediBancoConfigDAO empresaCrediBancoConfigDAO;

	@Override
	public List<EmpresaCrediBancoConfig> obtenerTodos() {
		return empresaCrediBancoConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaCrediBancoConfig obtenerID(Integer id) {
		return empresaCrediBancoConfigDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaCrediBancoConfig suscribir(EmpresaCrediBancoConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaCrediBancoConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaCrediBancoConfig actualizacion(EmpresaCrediBancoConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		// activo is forced to TRUE on every update, so saving a record that borrar had deactivated
		// makes it active again.
		entidad.setActivo(Boolean.TRUE);
		return empresaCrediBancoConfigDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(EmpresaCrediBancoConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); 
		entidad.setFecmodif(Calendar.getInstance().getTime()); 
		entidad.setActivo(Boolean.FALSE);
		// The same update path as actualizacion is used, so the record stays stored with
		// activo=FALSE and the DAO's return value is ignored.
		empresaCrediBancoConfigDAO.actualizacion(entidad);
	}

	/**
	 * chave and empresaId are passed through as given; how nulls and a missing match are handled
	 * is decided by the DAO.
	 */
	@Override
	public EmpresaCrediBancoConfig buscarChave(String chave, Integer empresaId) {
		return empresaCrediBancoConfigDAO.buscarChave(chave, empresaId);
	}

	@Override
	public List<EmpresaCrediBancoConfig> buscarByEmpresa(Integer empresaId) {
		return empresaCrediBancoConfigDAO.buscarByEmpresa(empresaId);
	}

}
