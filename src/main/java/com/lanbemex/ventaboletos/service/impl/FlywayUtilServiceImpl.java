/*
 * Wraps two DAO queries about executed Flyway scripts so that no exception reaches the caller. Any
 * Throwable is logged with an empty message and a fixed fallback value is returned.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.FlywayUtilDAO;
import com.lanbemex.ventaboletos.service.FlywayUtilService;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("flywayUtilService")
public class FlywayUtilServiceImpl implements FlywayUtilService {
	
	private static Logger log = Logger.getLogger(FlywayUtilServiceImpl.class);
	
	@Autowired
	private FlywayUtilDAO flywayUtilDAO;
	
	@Override
	public boolean existeErroExecucaoScript() {
		// Starts true, so a failed query is reported as an error in script execution.
		boolean existeErro = true;
		try {
		 	existeErro = flywayUtilDAO.existeErroExecucaoScript();
		}catch (Throwable t) {
			log.error("", t);
		}
		return existeErro;
	}

	@Override
	public boolean isExisteScriptExecutado(String nomeScript) {
		// Starts false, so a failed query reports the script as not executed.
		boolean existeScript = false;
		try {
		 	existeScript = flywayUtilDAO.isExisteScriptExecutado(nomeScript);
		}catch (Throwable t) {
			log.error("", t);
		}
		return existeScript;
	}

	
}
