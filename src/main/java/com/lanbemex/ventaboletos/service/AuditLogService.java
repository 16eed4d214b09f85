/*
 * Extends GenericService for AuditLog with Long keys and adds two list queries, one by AuditModule
 * and one by an AuditLog used as a filter.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AuditLog;
import com.lanbemex.ventaboletos.entidad.AuditModule;

import java.util.List;

public interface AuditLogService extends GenericService<AuditLog, Long> {

	public List<AuditLog> carregarLog(AuditModule auditModule);
	
	public List<AuditLog> filtrarLog(AuditLog filtro);
}
