package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.AuditService;

/**
 * Persistence contract for AuditService keyed by Long.
 */
public interface AuditServiceDAO extends GenericDAO<AuditService, Long> {

	/**
	 * Busca um Serviço audit usando a combinação de PK do AuditModule.
	 * @param ams AuditService contendo uma entidade AuditModule.
	 * @return Um AuditService com o resto dos dados.
	 */
	public AuditService carregarService(AuditService ams); 
}
