/*
 * Data access for MotivoCancelVendaPacote keyed by Integer: a search by description and type, a
 * listing by motive type and a fetch by an array of ids.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.MotivoCancelVendaPacote;

import java.util.List;

public interface MotivoCancelVendaPacoteDAO extends GenericDAO<MotivoCancelVendaPacote, Integer> {

	List<MotivoCancelVendaPacote> buscar(String descmotivocancel, String tipomotivocancel);

	List<MotivoCancelVendaPacote> obtenerTodosTipoMotivoCancel();

	List<MotivoCancelVendaPacote> obtenerTodosEspecificos(Integer[] motivocancelvendapacoteIds);
}
