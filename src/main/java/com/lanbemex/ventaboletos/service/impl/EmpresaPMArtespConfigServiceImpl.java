/*
 * Service layer over EmpresaPMArtespConfigDAO for per-company EmpresaPMArtespConfig records. Reads
 * and the lookup by Empresa delegate directly. Creates, updates and deletes each run in a Spring
 * transaction. They stamp the logged-in user's id and the current time on the entity, then call
 * the DAO. Create and update set activo to true, while delete sets it to false and persists
 * through the update method.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaPMArtespConfigDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaPMArtespConfig;
import com.lanbemex.ventaboletos.service.EmpresaPMArtespConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The bean name starts with an uppercase letter, so lookups or qualifiers by name must use this
 * exact string.
 */
@Service("EmpresaPMArtespConfigService")
public class EmpresaPMArtespConfigServiceImpl implements EmpresaPMArtespConfigService {

	@Autowired
	private EmpresaPMArtespConfigDAO empresaPMArtespConfigDAO;
	
	@Override
	public List<EmpresaPMArtespConfig> obtenerTodos() {
		return empresaPMArtespConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaPMArtespConfig obtenerID(Integer id) {
		return empresaPMArtespConfigDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaPMArtespConfig suscribir(EmpresaPMArtespConfig entidad) {
		// The audit data is written onto the entity before delegating so the DAO persists it with
		// the record.
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		entidad.setActivo(true);
		return empresaPMArtespConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaPMArtespConfig actualizacion(EmpresaPMArtespConfig entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// Each update sets activo to true again, so updating a deactivated config brings it back.
		entidad.setActivo(true);
		return empresaPMArtespConfigDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaPMArtespConfig entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// Logical delete through actualizacion; the row is kept with activo false.
		entidad.setActivo(false);
		empresaPMArtespConfigDAO.actualizacion(entidad);
	}

	@Override
	public EmpresaPMArtespConfig buscarPorEmpresa(Empresa empresa) {
		return empresaPMArtespConfigDAO.buscarPorEmpresa(empresa);
	}
	
	

}
