/*
 * Extends GenericService for CasetaPeaje with Integer keys, adding description search and
 * validation, an ordered listing, a bulk removal of exception records, and a combined
 * save-or-update.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.entidad.CasetaPeajeExcepcion;

import java.util.List;

public interface CasetaPeajeService extends GenericService<CasetaPeaje, Integer> {
	List<CasetaPeaje> buscar(String descricao);

	Boolean validarDescricaoCasetaPeaje(CasetaPeaje entidad);

	List<CasetaPeaje> buscarTodosOrdenadoPorDescricao();

	/**
	 * Takes CasetaPeajeExcepcion records rather than booths, so exceptions can be handled through
	 * this service as well as through CasetaPeajeExcepcionService.
	 */
	void deletarVigencias(List<CasetaPeajeExcepcion> casetasPeajeExcepcionesDeletados);

	CasetaPeaje suscribirOrActualizacion(CasetaPeaje entidad);

}
