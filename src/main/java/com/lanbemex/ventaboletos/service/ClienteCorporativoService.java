/*
 * Standalone service contract for ClienteCorporativo with Long identifiers; it declares its own
 * list, lookup, suscribirActualizar and borrar methods rather than extending GenericService, plus
 * existe and temMovimentacao checks and a like-search.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.ClienteCorporativo;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface ClienteCorporativoService {
	List<ClienteCorporativo> obtenerTodos();
	
	ClienteCorporativo obtenerID(Long id);

	/**
	 * Declares BusinessException, the only method here that does.
	 */
	ClienteCorporativo suscribirActualizar(ClienteCorporativo clienteCorporativo) throws BusinessException;
		
	void borrar(ClienteCorporativo clienteCorporativo);

	boolean existe(Integer empresa, Long identificacao, Long clientecorporativoId);
	
	boolean temMovimentacao(Long idClienteCorporativo);

	List<ClienteCorporativo> buscaLike(String strClienteCorporativo, Integer empresaId);
}
