/*
 * Declares PeriodoVacacional persistence keyed by Integer. It searches by a start and end date, or
 * through buscarFechaTraslapa, which takes a whole period as input.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.PeriodoVacacional;

import java.util.Date;
import java.util.List;

public interface PeriodoVacacionalDAO extends GenericDAO<PeriodoVacacional, Integer> {

	public List<PeriodoVacacional> buscar(Date fechaInicial, Date fechaFinal);
	public List<PeriodoVacacional> buscarFechaTraslapa(PeriodoVacacional periodoVacacional);
}
