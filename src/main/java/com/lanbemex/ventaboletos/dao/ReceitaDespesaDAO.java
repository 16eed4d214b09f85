/*
 * Declares four report queries that each take the same untyped parameter map, return
 * RelatorioFinanceiroReceitasDespesasBean rows and may fail with BusinessException.
 */
package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.relatorios.receitaDespesa.RelatorioFinanceiroReceitasDespesasBean;

import java.util.List;
import java.util.Map;

public interface ReceitaDespesaDAO {

	/**
	 * The compiler does not check the map's keys or value types, so the caller and the
	 * implementation must agree on them, and all four methods share this contract.
	 */
	public List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioDetalhado(Map<String, Object> parametros) throws BusinessException;

	public List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioSintetico(Map<String, Object> parametros) throws BusinessException;
	
	public List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioAgencia(Map<String, Object> parametros) throws BusinessException;

	public List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioEvento(Map<String, Object> parametros) throws BusinessException;

}
