/*
 * Declares a standalone service that does not extend GenericService. It lists every
 * InstiFinanceira and looks up EmpresaContaBancaria entries by empresa id.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;

import java.util.List;

public interface InstiFinanceiraService {

	public List<InstiFinanceira> obtenerTodos();

	public List<EmpresaContaBancaria> buscarContasBancariasPorIdEmpresa(Integer idEmpresa);
}
