/*
 * Data-access contract for PtovtaTitular entities with Integer keys, adding one list search by
 * primitive int id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaTitular;

import java.util.List;

public interface PtovtaTitularDAO extends GenericDAO<PtovtaTitular, Integer> {

	public List<PtovtaTitular> buscar(int idPuntoVenta);

}
