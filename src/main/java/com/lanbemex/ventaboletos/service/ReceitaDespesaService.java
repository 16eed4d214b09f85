/*
 * Declares four report builders. Each takes a Map of named parameters and returns a list of
 * RelatorioFinanceiroReceitasDespesasBean rows. Each one can throw BusinessException. The keys the
 * map must carry are set by the implementation, not by this contract.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.relatorios.receitaDespesa.RelatorioFinanceiroReceitasDespesasBean;

import java.util.List;
import java.util.Map;

public interface ReceitaDespesaService {

	List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioDetalhado(Map<String, Object> parametros) throws BusinessException;
	
	List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioSintetico(Map<String, Object> parametros) throws BusinessException;
	
	List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioAgencia(Map<String, Object> parametros) throws BusinessException;
	
	List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioEvento(Map<String, Object> parametros) throws BusinessException;
	
}
