/*
 * Contract for PtovtaHorario entities with Integer keys, plus a lookup by ptovtaId.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaHorario;

import java.util.List;

public interface PtovtaHorarioService extends GenericService<PtovtaHorario, Integer> {

	List<PtovtaHorario> buscar(int ptovtaId);

}
