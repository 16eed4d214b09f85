/*
 * Passes audit-service records through to AuditServiceDAO unchanged for listing, lookup by Long
 * id, insert, update and delete, with no user or time stamping. carregarService takes an
 * AuditService as its query and returns the single matching record as the DAO resolves it.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.AuditServiceDAO;
import com.lanbemex.ventaboletos.entidad.AuditService;
import com.lanbemex.ventaboletos.service.AuditServiceService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("auditServiceService")
public class AuditServiceServiceImpl implements AuditServiceService {
	
	@Autowired
	private AuditServiceDAO auditServiceDAO;

	@Override
	public List<AuditService> obtenerTodos() {
		return auditServiceDAO.obtenerTodos();
	}

	@Override
	public AuditService obtenerID(Long id) {
		return auditServiceDAO.obtenerID(id);
	}

	@Override
	public AuditService suscribir(AuditService entidad) {
		return auditServiceDAO.suscribir(entidad);
	}

	@Override
	public AuditService actualizacion(AuditService entidad) {
		return auditServiceDAO.actualizacion(entidad);
	}

	@Override
	public void borrar(AuditService entidad) {
		auditServiceDAO.borrar(entidad);
	}

	@Override
	public AuditService carregarService(AuditService auditService) {
		// The argument serves as search criteria rather than an entity to store; what counts as a
		// match is up to the DAO.
		return auditServiceDAO.carregarService(auditService);
	}
}
