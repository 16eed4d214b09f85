/*
 * Declares reads of FechamentoCntCorrenteVO rows for an Empresa, a date range and a tipoEvento
 * string, with an overload that also takes a PuntoVenta. It also declares one update on a
 * FechamentoCntcorrente chosen by its Long id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoCntcorrente;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.vo.integracao.FechamentoCntCorrenteVO;

import java.util.Date;
import java.util.List;

public interface SapDAO extends GenericDAO<FechamentoCntcorrente, Long> {
	
	public List<FechamentoCntCorrenteVO> obtenerTodosParaRemessa(Empresa empresa, Date fechaInicio, Date fechaFin, String tipoEvento);
	public List<FechamentoCntCorrenteVO> obtenerTodosParaRemessa(Empresa empresa, Date fechaInicio, Date fechaFin, String tipoEvento, PuntoVenta puntoVenta);

	/**
	 * Takes the Long id and an int movimiento, returns a primitive boolean and declares throws
	 * Exception.
	 */
	public boolean atualizaFechamento(Long fechamentId, int movimiento) throws Exception;
}
