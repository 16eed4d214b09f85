/*
 * Service for EmpresaAsistenciaDeViajeConfig entries that stamps each write with the logged-in
 * user's id and the current time, then delegates to the DAO. Inserts and updates both mark the
 * entry active. borrar is a soft delete: it flags the entry inactive and saves it through an
 * update. Lookups by key and company, or by company alone, are passed through unchanged.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaAsistenciaDeViajeConfigDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaAsistenciaDeViajeConfig;
import com.lanbemex.ventaboletos.service.EmpresaAsistenciaDeViajeConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaAsistenciaDeViajeConfigService")
public class EmpresaAsistenciaDeViajeConfigServiceImpl implements EmpresaAsistenciaDeViajeConfigService {

	@Autowired
	private EmpresaAsistenciaDeViajeConfigDAO empresaAsistenciaDeViajeConfigDAO;

	@Override
	public List<EmpresaAsistenciaDeViajeConfig> obtenerTodos() {
		return empresaAsistenciaDeViajeConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaAsistenciaDeViajeConfig obtenerID(Integer id) {
		return empresaAsistenciaDeViajeConfigDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaAsistenciaDeViajeConfig suscribir(EmpresaAsistenciaDeViajeConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaAsistenciaDeViajeConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaAsistenciaDeViajeConfig actualizacion(EmpresaAsistenciaDeViajeConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaAsistenciaDeViajeConfigDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaAsistenciaDeViajeConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		empresaAsistenciaDeViajeConfigDAO.actualizacion(entidad);
	}

	@Override
	public EmpresaAsistenciaDeViajeConfig buscarChave(String chave, Integer empresaId) {
		return empresaAsistenciaDeViajeConfigDAO.buscarChave(chave,empresaId);
	}

	@Override
	public List<EmpresaAsistenciaDeViajeConfig> buscarByEmpresa(Integer empresaId) {
		return empresaAsistenciaDeViajeConfigDAO.buscarByEmpresa(empresaId);
	}
}
