/*
 * Pass-through for the revenue and expense report. Each of the four methods hands the caller's
 * parameter map unchanged to the matching ReceitaDespesaDAO query and returns its list of
 * RelatorioFinanceiroReceitasDespesasBean rows. No parameters are checked or defaulted here, and
 * none of the methods is marked transactional. The bean is registered under the name
 * receitaDespesaService through @Repository.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.ReceitaDespesaDAO;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.relatorios.receitaDespesa.RelatorioFinanceiroReceitasDespesasBean;
import com.lanbemex.ventaboletos.service.ReceitaDespesaService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;

@Repository("receitaDespesaService")
public class ReceitaDespesaServiceImpl implements ReceitaDespesaService {
	
	@Autowired
	ReceitaDespesaDAO receitaDespesaoDAO;

	@Override
	public List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioDetalhado(Map<String, Object> parametros) throws BusinessException {
		// A BusinessException thrown by the DAO reaches the caller unchanged; the same holds for
		// the three other report methods.
		return receitaDespesaoDAO.getRelatorioDetalhado(parametros);
	}

	@Override
	public List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioSintetico(Map<String, Object> parametros) throws BusinessException {
		return receitaDespesaoDAO.getRelatorioSintetico(parametros);
	}

	@Override
	public List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioAgencia(Map<String, Object> parametros) throws BusinessException {
		return receitaDespesaoDAO.getRelatorioAgencia(parametros);
	}

	@Override
	public List<RelatorioFinanceiroReceitasDespesasBean> getRelatorioEvento(Map<String, Object> parametros) throws BusinessException {
		return receitaDespesaoDAO.getRelatorioEvento(parametros);
	}
}
