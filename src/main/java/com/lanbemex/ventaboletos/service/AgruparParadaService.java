/*
 * Declares a standalone AgrupamentoParada contract with Integer ids that does not build on
 * GenericService; of its operations, only suscribirActualizar declares the checked
 * BusinessException that callers must handle.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.AgrupamentoParada;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface AgruparParadaService {
	
	AgrupamentoParada obtenerID(Integer agrupamentoId);
	
	List<AgrupamentoParada> obtenerTodos();
	
	AgrupamentoParada suscribirActualizar(AgrupamentoParada agrupamentoParada) throws BusinessException;
	
	void borrar(AgrupamentoParada agrupamentoParada);

}
