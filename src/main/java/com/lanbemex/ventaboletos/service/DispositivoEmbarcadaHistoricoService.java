/*
 * Declares listing, insert and update for DispositivoEmbarcadaHistorico, outside GenericService
 * and with no delete. It adds a history search by the Long id of a DispositivoEmbarcada.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.DispositivoEmbarcadaHistorico;

import java.util.List;

public interface DispositivoEmbarcadaHistoricoService {

	List<DispositivoEmbarcadaHistorico> obtenerTodos();
	DispositivoEmbarcadaHistorico suscribir(DispositivoEmbarcadaHistorico dispositivoEmbarcadaHistorico);
	DispositivoEmbarcadaHistorico actualizacion(DispositivoEmbarcadaHistorico dispositivoEmbarcadaHistorico);
	List<DispositivoEmbarcadaHistorico> buscarHistoricoDispositivoPorId( Long dispositivoEmbarcadaId );
	
}
