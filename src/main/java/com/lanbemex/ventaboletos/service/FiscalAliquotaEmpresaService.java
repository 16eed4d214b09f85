/*
 * Declares standalone list, get-by-Integer-id, save and delete operations for
 * FiscalAliquotaEmpresa, without extending the generic service.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.FiscalAliquotaEmpresa;
import com.lanbemex.ventaboletos.exception.BusinessException;

import java.util.List;

public interface FiscalAliquotaEmpresaService {

	List<FiscalAliquotaEmpresa> obtenerTodos();

	FiscalAliquotaEmpresa obtenerID(Integer id ); 
	
	/**
	 * Only save declares the checked BusinessException.
	 */
	FiscalAliquotaEmpresa suscribirActualizar(FiscalAliquotaEmpresa faliquota) throws BusinessException ; 
	
	void borrar(FiscalAliquotaEmpresa faliquota)  ;  	
	
	
}
