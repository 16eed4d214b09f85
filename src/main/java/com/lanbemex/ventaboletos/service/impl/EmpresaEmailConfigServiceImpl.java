/*
 * Manages a company's EmpresaEmailConfig records by delegating to EmpresaEmailConfigDAO. Each
 * write stamps usuarioId from the logged user, fecmodif with the current time and the activo flag
 * on the entity it receives. It then calls the DAO inside a Spring transaction, so a runtime
 * exception from the DAO rolls the write back. Reads and the per-company lookup pass straight
 * through.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaEmailConfigDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaEmailConfig;
import com.lanbemex.ventaboletos.service.EmpresaEmailConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaEmailConfigService")
public class EmpresaEmailConfigServiceImpl 
			implements EmpresaEmailConfigService {
	
	@Autowired
	private EmpresaEmailConfigDAO empresaEmailConfigDAO;

	@Override
	public List<EmpresaEmailConfig> obtenerTodos() {
		return empresaEmailConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaEmailConfig obtenerID(Integer id) {
		return empresaEmailConfigDAO.obtenerID(id);
	}

	/**
	 * Stamping happens before the insert so the audit values are stored with the row; the object
	 * passed in is itself modified.
	 */
	@Override
	@Transactional
	public EmpresaEmailConfig suscribir(EmpresaEmailConfig entidad) {
            entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            entidad.setFecmodif(Calendar.getInstance().getTime());
            entidad.setActivo(Boolean.TRUE);
            return empresaEmailConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaEmailConfig actualizacion(EmpresaEmailConfig entidad) {
            entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
            entidad.setFecmodif(Calendar.getInstance().getTime());
            entidad.setActivo(Boolean.TRUE);
            return empresaEmailConfigDAO.actualizacion(entidad);
	}
	
	@Override
	@Transactional
	public void borrar(EmpresaEmailConfig entidad) {
		// borrar deactivates rather than deletes. It goes through the DAO update with activo=FALSE
		// and drops the entity the DAO returns.
		entidad.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId()); 
		entidad.setFecmodif(Calendar.getInstance().getTime()); 
		entidad.setActivo(Boolean.FALSE);
		empresaEmailConfigDAO.actualizacion(entidad);
	}

	/**
	 * The whole Empresa object is handed to the DAO, which decides which of its fields to match
	 * on.
	 */
	@Override
	public EmpresaEmailConfig buscarPorEmpresa(Empresa empresa) {
		return empresaEmailConfigDAO.buscarPorEmpresa(empresa);
	}

}
