/*
 * Extends the generic service for EsquemaOperacional with two validity queries: one for a single
 * generation date and one overload for a date range.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EsquemaOperacional;

import java.util.Date;
import java.util.List;

public interface EsquemaOperacionalService extends GenericService<EsquemaOperacional, Integer> {
	List<EsquemaOperacional> dentroVigenciaEsquemaOperacional(Date dataGeracao);
	List<EsquemaOperacional> dentroVigenciaEsquemaOperacional(Date dataInicial, Date dataFinal);
}
