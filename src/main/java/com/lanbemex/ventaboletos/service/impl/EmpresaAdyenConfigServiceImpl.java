/*
 * Service for a company's EmpresaAdyenConfig that stamps every write with the logged-in user's id
 * and the current time, then delegates persistence to the DAO. Inserts and updates both set activo
 * to true. borrar is a soft delete that sets activo to false and saves through an update, so this
 * class never removes a record.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaAdyenConfigDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaAdyenConfig;
import com.lanbemex.ventaboletos.service.EmpresaAdyenConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaAdyenConfigService")
public class EmpresaAdyenConfigServiceImpl implements EmpresaAdyenConfigService {

	@Autowired
	private EmpresaAdyenConfigDAO empresaAdyenConfigDAO;

	@Override
	public List<EmpresaAdyenConfig> obtenerTodos() {
		return empresaAdyenConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaAdyenConfig obtenerID(Integer id) {
		return empresaAdyenConfigDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaAdyenConfig suscribir(EmpresaAdyenConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaAdyenConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaAdyenConfig actualizacion(EmpresaAdyenConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaAdyenConfigDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaAdyenConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		empresaAdyenConfigDAO.actualizacion(entidad);
	}

	@Override
	public EmpresaAdyenConfig buscarPorEmpresa(Empresa empresa) {
		// The whole Empresa is handed to the DAO, which resolves and returns a single
		// configuration for it.
		return empresaAdyenConfigDAO.buscarPorEmpresa(empresa);
	}

}
