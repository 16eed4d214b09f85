package com.lanbemex.ventaboletos.dao;

import com.lanbemex.ventaboletos.entidad.LogDespesaReceitaDiversa;

import java.util.Date;
import java.util.List;

/**
 * DAO for the log of the miscellaneous revenues and expenses export, keyed by Long.
 */
public interface LogDespesaReceitaDivDAO extends GenericDAO<LogDespesaReceitaDiversa, Long> {

	/**
	 * Runs executed between the day of inicio and the end of the day of fim; an empty bound is
	 * left open.
	 */
	public List<LogDespesaReceitaDiversa> obterPorPeriodo(Date inicio, Date fim);
}
