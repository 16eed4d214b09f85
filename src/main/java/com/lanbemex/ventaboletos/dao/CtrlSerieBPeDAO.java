/*
 * Extends the Long-keyed GenericDAO for CtrlSerieBPe with methods that take an empresa id along
 * with an estado, given as either a String or an Integer. Two of them declare RuntimeException,
 * which callers are not forced to catch.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CtrlSerieBPe;

public interface CtrlSerieBPeDAO extends GenericDAO<CtrlSerieBPe, Long>{

	Boolean gerarSeqSerieBPe(Integer empresaId, String estado, Integer minvalue) throws RuntimeException;
	Integer buscarSequencia(Integer empresaId, String estado);
	Integer buscarSerieEmb(Integer empresaId, String estadoId) throws RuntimeException;
	CtrlSerieBPe buscarPorEmpresaEstado(Integer empresaId, Integer estadoId);

}
