/*
 * Data-access contract for PtovtaHorario entities with Integer keys, adding one list search by
 * primitive int id.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PtovtaHorario;

import java.util.List;

public interface PtovtaHorarioDAO extends GenericDAO<PtovtaHorario, Integer> {

	public List<PtovtaHorario> buscar(int idPuntoVenta);

}
