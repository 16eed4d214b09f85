/*
 * Service layer over EmpresaSaferConfigDAO for per-company EmpresaSaferConfig records. Reads,
 * including the lookup by Empresa, delegate directly. The write methods are transactional and
 * share one sequence: set the current user's id and the current time, set activo, then call the
 * DAO. Creating and updating leave the record active. Deleting marks it inactive through the DAO
 * update rather than removing it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.EmpresaSaferConfigDAO;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.EmpresaSaferConfig;
import com.lanbemex.ventaboletos.service.EmpresaSaferConfigService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;

import java.util.Calendar;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("empresaSaferConfigService")
public class EmpresaSaferConfigServiceImpl implements EmpresaSaferConfigService {

	/**
	 * DAO injected by Spring; all methods delegate to it.
	 */
	@Autowired
	private EmpresaSaferConfigDAO empresaSaferConfigDAO;
	
	@Override
	public List<EmpresaSaferConfig> obtenerTodos() {
		return empresaSaferConfigDAO.obtenerTodos();
	}

	@Override
	public EmpresaSaferConfig obtenerID(Integer id) {
		return empresaSaferConfigDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public EmpresaSaferConfig suscribir(EmpresaSaferConfig entidad) {
		// The audit fields are filled before the DAO call so the insert stores who created the
		// record and when.
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		entidad.setActivo(true);
		return empresaSaferConfigDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public EmpresaSaferConfig actualizacion(EmpresaSaferConfig entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// Updating sets activo true every time, which undoes an earlier borrar on the same record.
		entidad.setActivo(true);
		return empresaSaferConfigDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(EmpresaSaferConfig entidad) {
		entidad.setUsuarioId( UsuarioLogado.getUsuarioLogado().getUsuarioId() );
		entidad.setFecmodif(Calendar.getInstance().getTime() );
		// Logical delete: activo false is persisted through actualizacion and the row remains.
		entidad.setActivo(false);
		empresaSaferConfigDAO.actualizacion(entidad);
	}

	@Override
	public EmpresaSaferConfig buscarPorEmpresa(Empresa empresa) {
		return empresaSaferConfigDAO.buscarPorEmpresa(empresa);
	}

}
