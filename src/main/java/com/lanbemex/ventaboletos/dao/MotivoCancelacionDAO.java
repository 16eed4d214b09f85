/*
 * Data access for MotivoCancelacion keyed by Integer: a search by description and type, listings
 * by type and by ids, and a single lookup by system key.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;

import java.util.List;

public interface MotivoCancelacionDAO extends GenericDAO<MotivoCancelacion, Integer> {

	List<MotivoCancelacion> buscar(String descmotivo, String tipomotivo);

	List<MotivoCancelacion> obtenerTodosTipoMotivoB();

	List<MotivoCancelacion> obtenerTodosEspecificos(Integer[] motivocancelacionIds);

	MotivoCancelacion findByCveSistema(String cveSistema);
}
