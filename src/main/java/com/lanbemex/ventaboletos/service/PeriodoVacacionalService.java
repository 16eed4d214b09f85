package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PeriodoVacacional;

import java.util.Date;
import java.util.List;

/**
 * Interfaz donde se definen los metodos de implementacion para la entidad PeriodoVacacional
 *
 */
public interface PeriodoVacacionalService extends GenericService<PeriodoVacacional, Integer> {

	/**
	 * Searches for periods by a validity range given as a start date and an end date.
	 */
	public List<PeriodoVacacional> buscar(Date fechaVigenciaInicio, Date fechaVigenciaFin);
	/**
	 * Returns the periods whose dates overlap the given period, so a clashing entry can be caught
	 * before it is saved.
	 */
	public List<PeriodoVacacional> buscarFechaTraslapa(PeriodoVacacional periodoVac);
	
}
