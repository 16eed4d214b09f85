/*
 * Service for EmpresaEmailEComerce records backed by EmpresaEmailEComerceDAO. Writes stamp the
 * logged user's id, the current time and an activo flag on the entity, then call the DAO in a
 * transaction. Inserts and updates always leave activo=TRUE; borrar leaves it FALSE and uses the
 * DAO update. The lookup selects one record by company together with an operation type.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaEmailEComerceDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailEComerce;
import com.lanbemex.ventaboletos.service.EmpresaEmailEComerceService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaEmailEComerceService")
public class EmpresaEmailEComerceServiceImpl implements EmpresaEmailEComerceService {
	
	@Autowired
	private EmpresaEmailEComerceDAO empresaEmailEComerceDAO;

	@Override
	public List<EmpresaEmailEComerce> obtenerTodos() {
		return empresaEmailEComerceDAO.obtenerTodos();
	}

	@Override
	public EmpresaEmailEComerce obtenerID(Integer id) {
		return empresaEmailEComerceDAO.obtenerID(id);
	}

	/**
	 * The audit fields are set before the DAO call so they are part of the insert; the caller's
	 * instance carries them afterwards.
	 */
	@Override
	@Transactional
	public EmpresaEmailEComerce suscribir(EmpresaEmailEComerce entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaEmailEComerceDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaEmailEComerce actualizacion(EmpresaEmailEComerce entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaEmailEComerceDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(EmpresaEmailEComerce entidad) {
		// This is a deactivation, not a removal. The record is saved through actualizacion with
		// activo=FALSE, and nothing is returned.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); 
		entidad.setFecmodif(Calendar.getInstance().getTime()); 
		entidad.setActivo(Boolean.FALSE);
		empresaEmailEComerceDAO.actualizacion(entidad);
	}

	/**
	 * Both the Empresa and tipoOperacao are given to the DAO unchanged, so a company can hold one
	 * entry per operation type. A null tipoOperacao is not checked here.
	 */
	@Override
	public EmpresaEmailEComerce buscarPorEmpresa(Empresa empresa, String tipoOperacao) {
		return empresaEmailEComerceDAO.buscarPorEmpresa(empresa, tipoOperacao);
	}

}
