/*
 * Extends GenericService for AuditService with Long keys and adds one method that takes an
 * AuditService and returns an AuditService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AuditService;

public interface AuditServiceService extends GenericService<AuditService, Long> {
	
	public AuditService carregarService(AuditService entidad);
}
