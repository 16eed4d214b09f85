package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.EmpresaContaBancaria;
import com.lanbemex.ventaboletos.entidad.InstiFinanceira;

import java.util.List;

/**
 * DAO for the financial institutions (InstiFinanceira), keyed by Integer.
 */
public interface InstiFinanceiraDAO extends GenericDAO<InstiFinanceira, Integer> {

	/**
	 * Active institutions with exactly this name.
	 */
	List<InstiFinanceira> buscar(String nome);

	/**
	 * Active bank accounts of the company.
	 */
	List<EmpresaContaBancaria> buscarContasBancariasPorIdEmpresa(Integer empresaId);

}
