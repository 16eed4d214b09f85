/*
 * Adds nothing beyond GenericService, typed to AuditModule with Long keys.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AuditModule;

public interface AuditModuleService extends GenericService<AuditModule, Long> {
	
}
