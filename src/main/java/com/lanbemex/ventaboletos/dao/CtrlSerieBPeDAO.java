package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CtrlSerieBPe;

public interface CtrlSerieBPeDAO extends GenericDAO<CtrlSerieBPe, Long>{

	/**
	 * Declares RuntimeException and returns a Boolean, so callers must handle both a thrown
	 * failure and a false result.
	 */
	Boolean gerarSeqSerieBPe(Integer empresaId, String serie, Integer estadoId) throws RuntimeException;
	Integer buscarSequencia(Integer empresaId, String serie);
	/**
	 * Declares RuntimeException, which callers may need to catch around this lookup.
	 */
	Integer buscarSerieEmb(Integer empresaId, String serie) throws RuntimeException;
	CtrlSerieBPe buscarPorEmpresaEstado(Integer empresaId, Integer estadoId);

}
