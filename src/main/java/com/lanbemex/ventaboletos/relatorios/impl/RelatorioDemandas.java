/*
 * A report with no query of its own: the constructor only hands the parameters and connection to
 * Relatorio, processaParametros does nothing, and mesclarDataHora merges a time of day into a
 * date.
 */
package com.lanbemex.ventaboletos.relatorios.impl;

import com.lanbemex.ventaboletos.relatorios.utilitarios.Relatorio;

import java.sql.Connection;
import java.util.Calendar;
import java.util.Map;

public class RelatorioDemandas extends Relatorio {

	public RelatorioDemandas(Map<String, Object> parametros, Connection conexao) throws Exception {
		super(parametros, conexao);
	}	

	/**
	 * Changes pData in place: it takes the hour, minute and second of pHora, while keeping its own
	 * date and milliseconds.
	 */
	protected void mesclarDataHora(Calendar pData, Calendar pHora) {

		pData.set(Calendar.HOUR_OF_DAY, pHora.get(Calendar.HOUR_OF_DAY));
		pData.set(Calendar.MINUTE, pHora.get(Calendar.MINUTE));
		pData.set(Calendar.SECOND, pHora.get(Calendar.SECOND));
		
	}


	@Override
	protected void processaParametros() throws Exception {		
		
	}

}
