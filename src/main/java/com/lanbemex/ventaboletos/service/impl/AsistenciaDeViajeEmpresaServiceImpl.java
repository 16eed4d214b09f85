/*
 * Service layer for per-company travel-assistance records, delegating storage to
 * AsistenciaDeViajeEmpresaDAO. Insert and delete first stamp the logged-in user's id, the current
 * time and the activo flag, so both require a logged-in user. Update passes the entity through
 * unchanged, keeping whatever audit fields the caller set.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AsistenciaDeViajeEmpresaDAO;
import com.lanbemex.ventaboletos.entidad.AsistenciaDeViajeEmpresa;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.service.AsistenciaDeViajeEmpresaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("asistenciaDeViajeEmpresaService")
public class AsistenciaDeViajeEmpresaServiceImpl implements AsistenciaDeViajeEmpresaService {

	@Autowired
	private AsistenciaDeViajeEmpresaDAO asistenciaDeViajeEmpresaDAO;

	@Override
	public List<AsistenciaDeViajeEmpresa> obtenerTodos() {
		return asistenciaDeViajeEmpresaDAO.obtenerTodos();
	}

	@Override
	public AsistenciaDeViajeEmpresa obtenerID(Integer id) {
		return asistenciaDeViajeEmpresaDAO.obtenerID(id);
	}

	@Override
	public boolean existe(Empresa empresa) {
		// Lets callers check whether the company already has a record before subscribing one; the
		// answer comes entirely from the DAO.
		return asistenciaDeViajeEmpresaDAO.existe(empresa);
	}

	@Override
	@Transactional
	public AsistenciaDeViajeEmpresa suscribir(AsistenciaDeViajeEmpresa entidad) {
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return asistenciaDeViajeEmpresaDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public AsistenciaDeViajeEmpresa actualizacion(AsistenciaDeViajeEmpresa entidad) {
		return asistenciaDeViajeEmpresaDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(AsistenciaDeViajeEmpresa entidad) {
		// The deleting user, the time and activo false are set on the entity before it reaches the
		// DAO's borrar; with no logged-in user this line throws NullPointerException first.
		entidad.setUsuarioId((UsuarioLogado.getUsuarioLogado()).getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		asistenciaDeViajeEmpresaDAO.borrar(entidad);
	}
}
