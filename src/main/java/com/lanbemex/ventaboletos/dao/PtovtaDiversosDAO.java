/*
 * Data-access contract for PtovtaDiversos entities with Integer keys, adding one list search by
 * primitive int id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaDiversos;

import java.util.List;

public interface PtovtaDiversosDAO extends GenericDAO<PtovtaDiversos, Integer> {

	public List<PtovtaDiversos> buscar(int idPuntoVenta);

}
