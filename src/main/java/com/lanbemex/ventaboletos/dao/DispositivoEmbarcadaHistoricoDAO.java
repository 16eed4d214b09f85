/*
 * Extends the Long-keyed GenericDAO for DispositivoEmbarcadaHistorico with a list lookup by a Long
 * dispositivoId.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcadaHistorico;

import java.util.List;

public interface DispositivoEmbarcadaHistoricoDAO extends GenericDAO<DispositivoEmbarcadaHistorico, Long>{

	List<DispositivoEmbarcadaHistorico> buscarHistoricoDispositivoPorId(Long dispositivoId);
		
}
