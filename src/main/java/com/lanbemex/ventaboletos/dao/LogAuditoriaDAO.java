package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.LogAuditoria;

import java.util.List;

/**
 * DAO for the audit log rows (LogAuditoria), keyed by Long.
 */
public interface LogAuditoriaDAO extends GenericDAO<LogAuditoria, Long> {

	/**
	 * The distinct screens (label keys) of the active rows, in ascending order.
	 */
	List<String> listarTodasAsTelas();

}
