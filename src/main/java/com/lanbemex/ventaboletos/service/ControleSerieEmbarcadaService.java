/*
 * Declares one call that returns the SerieEmbarcada for a given CtrlSerieEmbarcada.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.CtrlSerieEmbarcada;
import com.lanbemex.ventaboletos.vo.embarcada.SerieEmbarcada;

public interface ControleSerieEmbarcadaService {

	public SerieEmbarcada buscarSerieEmbarcada(CtrlSerieEmbarcada ctrlSerieEmbarcada);
}
