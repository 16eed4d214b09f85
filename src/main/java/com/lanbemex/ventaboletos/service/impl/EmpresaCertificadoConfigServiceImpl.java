/*
 * Service for EmpresaCertificadoConfig records that stamps each write with the logged-in user's id
 * and the current time, then delegates to the DAO. Inserts and updates set activo to true. borrar
 * is a soft delete that sets activo to false and saves the record through an update. The lookup
 * combines a company with a certificate type.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaCertificadoConfigDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaCertificadoConfig;
import com.lanbemex.ventaboletos.enums.EnumTipoCertificado;
import com.lanbemex.ventaboletos.service.EmpresaCertificadoConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaCertificadoConfigService")
public class EmpresaCertificadoConfigServiceImpl implements EmpresaCertificadoConfigService {

	@Autowired
	private EmpresaCertificadoConfigDAO empresaCertificadoConfigDAO;

	@Override
	public List<EmpresaCertificadoConfig> obtenerTodos() {
		return empresaCertificadoConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaCertificadoConfig obtenerID(Integer id) {
		return empresaCertificadoConfigDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaCertificadoConfig suscribir(EmpresaCertificadoConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaCertificadoConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaCertificadoConfig actualizacion(EmpresaCertificadoConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.TRUE);
		return empresaCertificadoConfigDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaCertificadoConfig entidad) {
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		entidad.setFecmodif(Calendar.getInstance().getTime());
		entidad.setActivo(Boolean.FALSE);
		empresaCertificadoConfigDAO.actualizacion(entidad);
	}

	@Override
	public EmpresaCertificadoConfig buscarPorEmpresa(Empresa empresa, EnumTipoCertificado enumTipoCertificado) {
		return empresaCertificadoConfigDAO.buscarPorEmpresa(empresa, enumTipoCertificado);
	}

}
