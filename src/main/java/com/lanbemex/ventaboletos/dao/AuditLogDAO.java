/*
 * GenericDAO for AuditLog with Long keys, adding a list load by AuditModule and a filter taking an
 * AuditLog.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AuditLog;
import com.lanbemex.ventaboletos.entidad.AuditModule;

import java.util.List;

public interface AuditLogDAO extends GenericDAO<AuditLog, Long> {

	public List<AuditLog> carregarLog(AuditModule auditModule);

	public List<AuditLog> filtrarLog(AuditLog audit);
}
