/*
 * Data-access contract for PtovtaComissao entities with Integer keys, adding three searches.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaComissao;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;

import java.util.List;

public interface PtovtaComissaoDAO extends GenericDAO<PtovtaComissao, Integer>{

	/**
	 * Takes a primitive int, so a null id cannot reach it.
	 */
	public List<PtovtaComissao> buscar(int idPuntoVenta);

	/**
	 * Takes the PuntoVenta entity instead of its id.
	 */
	public List<PtovtaComissao> buscarByPuntaVenta(PuntoVenta pontoVenta);
	
	/**
	 * Returns one PtovtaComissao, not a list, for the pair of Integer ids.
	 */
	public PtovtaComissao buscarPuntaVentaEmpresa(Integer idPuntoVenta, Integer idEmpresa);
}
