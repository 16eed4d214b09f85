/*
 * GenericDAO for AuditModule with Long keys; it adds nothing of its own.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AuditModule;

public interface AuditModuleDAO extends GenericDAO<AuditModule, Long>{
	
}
