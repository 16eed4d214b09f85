/*
 * Service for a company's EmpresaCieloLinkConfig that stamps each write with the logged-in user's
 * id and the current time, then delegates to the DAO. Inserts and updates mark the record active.
 * borrar is a soft delete that marks it inactive through an update. The company lookup returns an
 * Optional instead of a bare entity.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaCieloLinkDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaCieloLinkConfig;
import com.lanbemex.ventaboletos.service.EmpresaCieloLinkService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaCieloLinkService")
public class EmpresaCieloLinkServiceImpl implements EmpresaCieloLinkService {

	/**
	 * Holds the EmpresaCieloLinkDAO that every method in this class delegates to.
	 */
	@Autowired
	private EmpresaCieloLinkDAO empresaCieloLinkService;

	@Override
	public List<EmpresaCieloLinkConfig> obtenerTodos() {
		return empresaCieloLinkService.obtenerTodos();
	}

	@Override
	public EmpresaCieloLinkConfig obtenerID(Integer id) {
		return empresaCieloLinkService.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaCieloLinkConfig suscribir(EmpresaCieloLinkConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaCieloLinkService.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaCieloLinkConfig actualizacion(EmpresaCieloLinkConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaCieloLinkService.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaCieloLinkConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		empresaCieloLinkService.actualizacion(entidad);
	}

	@Override
	public Optional<EmpresaCieloLinkConfig> buscarPorEmpresa(Empresa empresa) {
		return empresaCieloLinkService.buscarPorEmpresa(empresa);
	}

}
