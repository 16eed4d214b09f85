/*
 * Data-access contract for PtovtaEstoque entities with Integer keys, adding one list search by
 * primitive int id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaEstoque;

import java.util.List;

public interface PtovtaEstoqueDAO extends GenericDAO<PtovtaEstoque, Integer>{

	public List<PtovtaEstoque> buscar(int idPuntoVenta);
	
}
