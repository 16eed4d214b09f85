/*
 * Supplies the list of audit modules, such as the AuditModule values that
 * AuditLogServiceImpl.carregarLog takes, by delegating obtenerTodos to AuditModuleDAO.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AuditModuleDAO;
import com.lanbemex.ventaboletos.entidad.AuditModule;
import com.lanbemex.ventaboletos.service.AuditModuleService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("auditModuleService")
public class AuditModuleServiceImpl implements AuditModuleService {

	/**
	 * Injected by Spring; obtenerTodos is the only method in this class that calls it.
	 */
	@Autowired
	private AuditModuleDAO auditModuleDAO;
	
	@Override
	public List<AuditModule> obtenerTodos() {
		return auditModuleDAO.obtenerTodos();
	}

	@Override
	public AuditModule obtenerID(Long id) {
		return null;
	}

	@Override
	public AuditModule suscribir(AuditModule entidad) {
		return null;
	}

	@Override
	public AuditModule actualizacion(AuditModule entidad) {
		return null;
	}

	@Override
	public void borrar(AuditModule entidad) {
	}
}
