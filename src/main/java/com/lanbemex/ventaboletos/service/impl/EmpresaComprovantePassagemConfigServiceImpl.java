/*
 * Service for EmpresaComprovantePassagemConfig entries that stamps each write with the logged-in
 * user's id and the current time, then delegates to the DAO. Inserts and updates both mark the
 * entry active. borrar is a soft delete: it flags the entry inactive and saves it through an
 * update. The two lookups, by key and company or by company alone, are passed through without
 * change.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaComprovantePassagemConfigDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaComprovantePassagemConfig;
import com.lanbemex.ventaboletos.service.EmpresaComprovantePassagemConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaComprovantePassagemConfigService")
public class EmpresaComprovantePassagemConfigServiceImpl implements EmpresaComprovantePassagemConfigService {

	@Autowired
	private EmpresaComprovantePassagemConfigDAO empresaComprovantePassagemConfigDAO;

	@Override
	public List<EmpresaComprovantePassagemConfig> obtenerTodos() {
		return empresaComprovantePassagemConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaComprovantePassagemConfig obtenerID(Integer id) {
		return empresaComprovantePassagemConfigDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaComprovantePassagemConfig suscribir(EmpresaComprovantePassagemConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaComprovantePassagemConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaComprovantePassagemConfig actualizacion(EmpresaComprovantePassagemConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaComprovantePassagemConfigDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaComprovantePassagemConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		empresaComprovantePassagemConfigDAO.actualizacion(entidad);
	}

	@Override
	public EmpresaComprovantePassagemConfig buscarChave(String chave, Integer empresaId) {
		return empresaComprovantePassagemConfigDAO.buscarChave(chave,empresaId);
	}

	@Override
	public List<EmpresaComprovantePassagemConfig> buscarByEmpresa(Integer empresaId) {
		return empresaComprovantePassagemConfigDAO.buscarByEmpresa(empresaId);
	}
}
