/*
 * Exposes audit-log entries through AuditLogDAO, passing each call and its argument through
 * unchanged, with no stamping and no transaction boundary of its own. Besides plain CRUD, it loads
 * the log of one AuditModule and filters entries using an AuditLog instance as the criteria
 * example.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AuditLogDAO;
import com.lanbemex.ventaboletos.entidad.AuditLog;
import com.lanbemex.ventaboletos.entidad.AuditModule;
import com.lanbemex.ventaboletos.service.AuditLogService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("auditLogService")
public class AuditLogServiceImpl implements AuditLogService {
	
	@Autowired
	private AuditLogDAO auditLogDAO;

	@Override
	public List<AuditLog> obtenerTodos() {
		return auditLogDAO.obtenerTodos();
	}

	@Override
	public AuditLog obtenerID(Long id) {
		return auditLogDAO.obtenerID(id);
	}

	@Override
	public AuditLog suscribir(AuditLog entidad) {
		return auditLogDAO.suscribir(entidad);
	}

	@Override
	public AuditLog actualizacion(AuditLog entidad) {
		return auditLogDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(AuditLog entidad) {
		auditLogDAO.borrar(entidad);
	}

	@Override
	public List<AuditLog> carregarLog(AuditModule auditModule) {
		return auditLogDAO.carregarLog(auditModule);
	}

	@Override
	public List<AuditLog> filtrarLog(AuditLog auditLog) {
		// The given AuditLog acts as a filter template rather than an entity to save; which of its
		// fields are matched is decided by the DAO.
		return auditLogDAO.filtrarLog(auditLog);
	}
}
