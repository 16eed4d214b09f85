/*
 * Service layer over EmpresaNequiConfigDAO for EmpresaNequiConfig records. Reads delegate without
 * extra logic. Each write runs in a Spring transaction and first records the logged-in user's id
 * and the current time. Create and update set the record active, and delete marks it inactive
 * through the DAO update. Lookup by company here takes a numeric id rather than an Empresa object.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaNequiConfigDAO;
import com.lanbemex.ventaboletos.entidad.EmpresaNequiConfig;
import com.lanbemex.ventaboletos.service.EmpresaNequiConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaNequiConfigService")
public class EmpresaNequiConfigServiceImpl implements EmpresaNequiConfigService {

	/**
	 * DAO injected by Spring; every method delegates to it.
	 */
	@Autowired
	private EmpresaNequiConfigDAO empresaNequiConfigDAO;
	
	@Override
	public List<EmpresaNequiConfig> obtenerTodos() {
		return empresaNequiConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaNequiConfig obtenerID(Integer id) {
		return empresaNequiConfigDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaNequiConfig suscribir(EmpresaNequiConfig entidad) {
		// The audit fields and activo flag are set on the caller's object before it is passed to
		// the DAO.
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		entidad.setActivo(true);
		return empresaNequiConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaNequiConfig actualizacion(EmpresaNequiConfig entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// activo is forced to true on each update, which reactivates a config that borrar had
		// turned off.
		entidad.setActivo(true);
		return empresaNequiConfigDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaNequiConfig entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// Soft delete: the row is updated with activo false instead of being removed.
		entidad.setActivo(false);
		empresaNequiConfigDAO.actualizacion(entidad);
	}

	@Override
	public EmpresaNequiConfig buscarByEmpresa(Integer empresaId) {
		// Takes the company id as an Integer, so callers holding an Empresa must pass its id.
		return empresaNequiConfigDAO.buscarByEmpresa(empresaId);
	}

}
