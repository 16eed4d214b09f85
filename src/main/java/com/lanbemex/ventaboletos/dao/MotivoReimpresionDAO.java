/*
 * Declares MotivoReimpresion persistence keyed by Integer, with one extra search by description
 * string.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.MotivoReimpresion;

import java.util.List;

public interface MotivoReimpresionDAO extends GenericDAO<MotivoReimpresion, Integer> {
	List<MotivoReimpresion> buscar(String descripcion);
}
