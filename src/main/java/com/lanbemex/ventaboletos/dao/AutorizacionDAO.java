/*
 * GenericDAO for Autorizacion with Integer keys, plus a search on descricao and descautorizacion
 * strings.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.Autorizacion;

import java.util.List;

public interface AutorizacionDAO extends GenericDAO<Autorizacion, Integer> {

	public List<Autorizacion> buscar(String descricao, String descautorizacion);

}
