/*
 * Service layer over EmpresaRecargaDAO for per-company EmpresaRecargaConfig records. Reads
 * delegate to the DAO, and the lookup by company returns an Optional. Every write runs in a Spring
 * transaction after the entity is stamped with the logged-in user's id, the current time and an
 * activo value. Create and update set it true, and delete sets it false and reuses the DAO update,
 * so records are never physically removed here.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaRecargaDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaRecargaConfig;
import com.lanbemex.ventaboletos.service.EmpresaRecargaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaRecargaService")
public class EmpresaRecargaServiceImpl implements EmpresaRecargaService {

	/**
	 * DAO injected by Spring; every method in this class delegates to it.
	 */
	@Autowired
	private EmpresaRecargaDAO empresaRecargaService;;

	@Override
	public List<EmpresaRecargaConfig> obtenerTodos() {
		return empresaRecargaService.obtenerTodos();
	}

	@Override
	public EmpresaRecargaConfig obtenerID(Integer id) {
		return empresaRecargaService.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaRecargaConfig suscribir(EmpresaRecargaConfig entidad) {
		// The stamps precede the DAO call so the creating user and time are stored with the
		// record.
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		entidad.setActivo(true);
		return empresaRecargaService.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaRecargaConfig actualizacion(EmpresaRecargaConfig entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// Update always sets activo true, reactivating a config that was logically deleted.
		entidad.setActivo(true);
		return empresaRecargaService.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaRecargaConfig entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// Soft delete: the record is saved inactive through actualizacion.
		entidad.setActivo(false);
		empresaRecargaService.actualizacion(entidad);
	}

	@Override
	public Optional<EmpresaRecargaConfig> buscarPorEmpresa(Empresa empresa) {
		// An empty Optional is how callers learn a company has no config.
		return empresaRecargaService.buscarPorEmpresa(empresa);
	}
	
}
