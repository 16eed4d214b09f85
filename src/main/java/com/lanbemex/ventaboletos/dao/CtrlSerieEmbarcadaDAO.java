/*
 * Manages CtrlSerieEmbarcada records keyed by Long. Besides the GenericDAO contract, it redeclares
 * suscribir, actualizacion and borrar and offers two Boolean checks. It also returns available
 * series as SerieEmbarcada value objects rather than entities.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;
import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcada;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Estado;
import com.lanbemex.ventaboletos.exception.SerieEmbarcadaNaoDisponivelException;
import com.lanbemex.ventaboletos.vo.embarcada.SerieEmbarcada;

import java.util.List;

public interface CtrlSerieEmbarcadaDAO extends GenericDAO<CtrlSerieEmbarcada, Long> {

	CtrlSerieEmbarcada suscribir(CtrlSerieEmbarcada ctrlSerieEmbarcada);
	CtrlSerieEmbarcada actualizacion(CtrlSerieEmbarcada ctrlSerieEmbarcada);
	void borrar(CtrlSerieEmbarcada ctrlSerieEmbarcada);
			
	Boolean validaDispositivoEmpresaEstadoCadastrado(DispositivoEmbarcada dispositivo, Empresa empresa, Estado estado);
	List<SerieEmbarcada>  buscarSeriesEmbarcadaDisponivel(Integer empresaId, Integer estadoId);
	/**
	 * Unlike the list variant above, this single-result lookup declares the checked
	 * SerieEmbarcadaNaoDisponivelException, so callers must catch or propagate it.
	 */
	SerieEmbarcada buscarSerieEmbarcadaDisponivel(Integer empresaId, Integer estadoId) throws SerieEmbarcadaNaoDisponivelException;
	
	/**
	 * The lookup by Long id declares the same checked exception, so its callers carry the same
	 * handling duty.
	 */
	CtrlSerieEmbarcada buscarCtrlSerieEmbarcada(Long ctrlSerieEmbarcadaId) throws SerieEmbarcadaNaoDisponivelException;
	Boolean validaPossuiDispositivo(Integer empresaId, Integer estadoId, String serie);



}
