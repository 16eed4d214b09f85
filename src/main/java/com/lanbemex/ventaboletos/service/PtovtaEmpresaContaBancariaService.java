/*
 * Contract for PtovtaEmpresaContaBancaria entities with Integer keys, which adds borrarFisico
 * beside the operations inherited from GenericService.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.PtovtaEmpresaContaBancaria;

public interface PtovtaEmpresaContaBancariaService extends GenericService<PtovtaEmpresaContaBancaria, Integer> {

	public void borrarFisico(PtovtaEmpresaContaBancaria cuentaBancaria);
	
}
