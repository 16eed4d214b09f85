/*
 * Service for EmpresaEmailFlexBus records, delegating to EmpresaEmailFlexBusDAO. Write methods
 * stamp usuarioId from the logged user and fecmodif with the current time, set activo, and run the
 * DAO call inside a Spring transaction. Removal is an update with activo=FALSE rather than a
 * delete. Reads and the company lookup forward their arguments untouched.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaEmailFlexBusDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailFlexBus;
import com.lanbemex.ventaboletos.service.EmpresaEmailFlexBusService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean name keeps the capital U in "FlexBUs", so any lookup or qualifier by name must use
 * exactly this spelling.
 */
@Service("empresaEmailFlexBUsService")
public class EmpresaEmailFlexBusServiceImpl implements EmpresaEmailFlexBusService {
	
	/**
	 * The field holds the EmpresaEmailFlexBusDAO even though its name does not mention FlexBus.
	 */
	@Autowired
	private EmpresaEmailFlexBusDAO empresaEmailDAO;

	@Override
	public List<EmpresaEmailFlexBus> obtenerTodos() {
		return empresaEmailDAO.obtenerTodos();
	}

	@Override
	public EmpresaEmailFlexBus obtenerID(Integer id) {
		return empresaEmailDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaEmailFlexBus suscribir(EmpresaEmailFlexBus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaEmailDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaEmailFlexBus actualizacion(EmpresaEmailFlexBus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaEmailDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(EmpresaEmailFlexBus entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); 
		entidad.setFecmodif(Calendar.getInstance().getTime()); 
		entidad.setActivo(Boolean.FALSE);
		empresaEmailDAO.actualizacion(entidad);
	}

	@Override
	public EmpresaEmailFlexBus buscarPorEmpresa(Empresa empresa) {
		return empresaEmailDAO.buscarPorEmpresa(empresa);
	}

}
