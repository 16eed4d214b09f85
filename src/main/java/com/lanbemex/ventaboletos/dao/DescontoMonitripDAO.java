/*
 * Extends GenericDAO for DescontoMonitrip with Integer keys. One lookup returns a single record
 * for a tipo and dis pair, and the other returns a list for a dis alone.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.DescontoMonitrip;

import java.util.List;

public interface DescontoMonitripDAO extends GenericDAO<DescontoMonitrip, Integer>{
	
	public DescontoMonitrip buscar(String tipo, String dis);
	
	public List<DescontoMonitrip> buscarPorDis(String dis);

}
