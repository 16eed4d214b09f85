/*
 * Declares OperadorEmbarcada persistence keyed by Long: list all operators, fetch one by Long id
 * or by Integer user id, and build a PuntoVentaVO.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.OperadorEmbarcada;
import com.lanbemex.ventaboletos.entidad.PuntoVentaVO;

import java.util.List;

public interface OperadorEmbarcadaDAO extends GenericDAO<OperadorEmbarcada, Long> {
	public List<OperadorEmbarcada> buscarTodosOperadores();
	public OperadorEmbarcada burcarOperadorPorId(Long operadorEmbarcadaId);	
	public OperadorEmbarcada buscarOperadorEmbarcadaPorUsuario(Integer usuarioId);
	/**
	 * Takes an Integer operator id, not the Long key used by burcarOperadorPorId.
	 */
	public PuntoVentaVO getPuntoVentaVO(Integer operador);
}
