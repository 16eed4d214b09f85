/*
 * Monitors CCF breaks per printer serial through an Integer-keyed service, with connection open
 * and close declared as separate calls, so pairing them falls to the caller.
 */
package com.lanbemex.ventaboletos.service;

import com.lanbemex.ventaboletos.entidad.MonitoramentoCCF;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface MonitoramentoCCFService  extends GenericService<MonitoramentoCCF, Integer> {
	
	
	List<MonitoramentoCCF> buscaQuebraCCF(String numserie20, Date data, Integer ccfInicial);
	
	public void gravarListaCCFQuebrados(Map<String, Integer> impressoras, Date data);
	
	/**
	 * Returns the same String-to-Integer map shape that gravarListaCCFQuebrados accepts, for one
	 * date.
	 */
	Map<String, Integer> obterImpressorasComCCFInicial(Date fecha);
	
	public void openConnection();
	
	public void closeConnection();
}
