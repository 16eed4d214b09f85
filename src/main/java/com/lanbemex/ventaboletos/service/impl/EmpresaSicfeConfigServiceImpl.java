/*
 * Handles EmpresaSicfeConfig records through EmpresaSicfeConfigDAO. Reads, and the lookups by key
 * and by company, pass straight through. Each write first stamps the logged-in user and the
 * current time. Inserts and updates set activo to true, while borrar sets it to false and calls
 * actualizacion, so the row is kept.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaSicfeConfigDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaSicfeConfig;
import com.lanbemex.ventaboletos.service.EmpresaSicfeConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaSicfeConfigService")
public class EmpresaSicfeConfigServiceImpl implements EmpresaSicfeConfigService {

	@Autowired
	private EmpresaSicfeConfigDAO empresaSicfeConfigDAO;

	@Override
	public List<EmpresaSicfeConfig> obtenerTodos() {
		return empresaSicfeConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaSicfeConfig obtenerID(Integer id) {
		return empresaSicfeConfigDAO.obtenerID(id);
	}

	@Transactional
	@Override
	public EmpresaSicfeConfig suscribir(EmpresaSicfeConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaSicfeConfigDAO.suscribir(entidad);
	}

	/**
	 * Setting activo to true here means an update also reactivates a config that borrar had
	 * deactivated.
	 */
	@Transactional
	@Override
	public EmpresaSicfeConfig actualizacion(EmpresaSicfeConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaSicfeConfigDAO.actualizacion(entidad);
	}

	@Transactional
	@Override
	public void borrar(EmpresaSicfeConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		empresaSicfeConfigDAO.actualizacion(entidad);		
	}
	
	/**
	 * Looks up a single setting by its key within one company; the key and the company id are both
	 * passed on to the DAO.
	 */
	@Override
	public EmpresaSicfeConfig buscarChave(String chave, Integer empresaId) {
		return empresaSicfeConfigDAO.buscarChave(chave,empresaId);
	}

	@Override
	public List<EmpresaSicfeConfig> buscarByEmpresa(Integer empresaId) {
		return empresaSicfeConfigDAO.buscarByEmpresa(empresaId);
	}
}
