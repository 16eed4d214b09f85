/*
 * Declares the LogAuditoria service keyed by Long. It adds an audit call taking an original and a
 * new object, a deletion audit, a list of screen names and a batch save.
 */
package com.lanbemex.ventaboletos.service;

import br.com.lanbemex.auditador.model.AuditadorObjects;

import com.lanbemex.ventaboletos.entidad.LogAuditoria;

import java.util.List;

public interface LogAuditoriaService extends GenericService<LogAuditoria, Long> {
	public void auditar(Object original, Object novo, Integer empresaId);

	public List<String> listarTodasAsTelas();

	public void auditarExclusao(Object objeto, Integer empresaId);
	
	/**
	 * Overloads the inherited suscribir with a list of AuditadorObjects and an empresa id, and
	 * returns nothing.
	 */
	void suscribir(List<AuditadorObjects> lsObjects, Integer empresaId);
}
