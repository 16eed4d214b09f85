package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.LogHistoricoContingencia;

import java.util.List;

/**
 * DAO for the BPe contingency history (LogHistoricoContingencia), keyed by Long.
 */
public interface LogHistoricoContingenciaDAO extends GenericDAO<LogHistoricoContingencia, Long> {

	/**
	 * History of the company in the state, newest first.
	 */
	List<LogHistoricoContingencia> buscarHistorico(Integer empresaId, Integer estadoId);

}
