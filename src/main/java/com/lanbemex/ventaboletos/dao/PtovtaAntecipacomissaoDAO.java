/*
 * Data-access contract for PtovtaAntecipacomissao entities with Integer keys.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaAntecipacomissao;

import java.util.List;

public interface PtovtaAntecipacomissaoDAO extends GenericDAO<PtovtaAntecipacomissao, Integer>{

	/**
	 * Takes a primitive int id, so a null id cannot be passed.
	 */
	public List<PtovtaAntecipacomissao> buscar(int idPuntoVenta);
	
}
