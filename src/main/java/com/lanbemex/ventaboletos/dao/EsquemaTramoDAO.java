package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EsquemaCorrida;
import com.lanbemex.ventaboletos.entidad.EsquemaTramo;

import java.util.List;

/**
 * DAO for the legs of a run schema (EsquemaTramo), keyed by Integer.
 */
public interface EsquemaTramoDAO extends GenericDAO<EsquemaTramo, Integer> {

	/**
	 * The active legs of the run schema.
	 */
	public List<EsquemaTramo> obtenerPorEsquemaCorrida(EsquemaCorrida ec);

	/**
	 * The active legs of the run schema in sequence order.
	 */
	public List<EsquemaTramo> obtenerPorEsquemaCorridaOrderNumSec(EsquemaCorrida ec);

	/**
	 * The legs of the run schema, active or not.
	 */
	public List<EsquemaTramo> obtenerAtivosDesativosPorEsquemaCorrida(EsquemaCorrida esquemaCorrida);

	/**
	 * True when the run schema already has the leg.
	 */
	public Boolean verificarDuplicidadeEsquemaTramo(EsquemaTramo esquemaTramo);

}
