/*
 * Declares a single save operation for EmpresaContaBancaria outside GenericService, which can
 * throw BusinessException.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.exception.BusinessException;

public interface EmpresaContaBancariaService {

	public EmpresaContaBancaria suscribirActualizacion( EmpresaContaBancaria empresaContaBancaria ) throws BusinessException;

}
