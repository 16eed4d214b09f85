/*
 * Service layer over EmpresaMercadoPagoConfigDAO for per-company EmpresaMercadoPagoConfig records.
 * Reads, including the lookup by Empresa, pass straight to the DAO. The three write methods run in
 * Spring transactions and share one pattern: stamp the current user's id and the current time, set
 * activo, then delegate. Create and update both set activo to true. Delete sets it to false and
 * reuses the DAO update, so nothing is physically removed.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaMercadoPagoConfigDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaMercadoPagoConfig;
import com.lanbemex.ventaboletos.service.EmpresaMercadoPagoConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaMercadoPagoConfigService")
public class EmpresaMercadoPagoConfigServiceImpl implements EmpresaMercadoPagoConfigService {

	/**
	 * DAO injected by Spring; all reads and writes go through it.
	 */
	@Autowired
	private EmpresaMercadoPagoConfigDAO empresaMercadoPagoConfigDAO;
	
	@Override
	public List<EmpresaMercadoPagoConfig> obtenerTodos() {
		return empresaMercadoPagoConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaMercadoPagoConfig obtenerID(Integer id) {
		return empresaMercadoPagoConfigDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaMercadoPagoConfig suscribir(EmpresaMercadoPagoConfig entidad) {
		// Stamping before the DAO call keeps the audit user and timestamp in the persisted state.
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		entidad.setActivo(true);
		return empresaMercadoPagoConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaMercadoPagoConfig actualizacion(EmpresaMercadoPagoConfig entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// Every update reactivates the config, including one earlier marked inactive by borrar.
		entidad.setActivo(true);
		return empresaMercadoPagoConfigDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaMercadoPagoConfig entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// Logical delete: activo false is saved through actualizacion, so the record and its
		// history remain.
		entidad.setActivo(false);
		empresaMercadoPagoConfigDAO.actualizacion(entidad);
	}

	@Override
	public EmpresaMercadoPagoConfig buscarPorEmpresa(Empresa empresa) {
		// Returns the entity type directly, unlike the Optional-returning lookups in some sibling
		// services.
		return empresaMercadoPagoConfigDAO.buscarPorEmpresa(empresa);
	}
	
	

}
