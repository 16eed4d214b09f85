/*
 * Extends the GenericDAO contract for EsquemaAgrupacion with Integer keys by three lookups: by an
 * example entity, by a group number, and a yes-or-no answer for a group number.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;

import java.util.List;

/**
 * Interface DAO EsquemaAgrupacion
 */
public interface EsquemaAgrupacionDAO extends GenericDAO<EsquemaAgrupacion, Integer> {

	public List<EsquemaAgrupacion> buscar(EsquemaAgrupacion esquemaAgrupacion);

	public EsquemaAgrupacion obtenerByEsquemaAgrupacion(Integer numAgrupacion);

	public boolean buscarNumAgrupacion(Integer numAgrupacion);
}
