/*
 * Declares the LogDespesaReceitaDiversa service keyed by Long, plus a lookup between two dates.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.LogDespesaReceitaDiversa;

import java.util.Date;
import java.util.List;

public interface LogDespesasReceitasDivService extends GenericService<LogDespesaReceitaDiversa, Long> {

	public List<LogDespesaReceitaDiversa> obterPorPeriodo(Date dataInicial, Date dataFinal);
}
