/*
 * Quartz job that, on each run, fetches the corridaService bean from the Spring application
 * context and calls its automatic run generation, logging before and after.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.job;

import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.ApplicationContext;

public class GeneracionCorridaJob implements Job {

	private static Logger log = Logger
			.getLogger(GeneracionCorridaJob.class);

	private CorridaService corridaService;

	public CorridaService getCorridaService() {
		return corridaService;
	}

	public void setCorridaService(CorridaService corridaService) {
		this.corridaService = corridaService;
	}

	@Override
	public void execute(JobExecutionContext jec)
			throws JobExecutionException {
		log.info("Inicio do job de geração de corridas.");
		
		// The service is looked up by bean name at run time rather than read from the field. If no
		// such bean exists, getBean throws and generation never starts.
		ApplicationContext appContext = AppContext.getApplicationContext();
		CorridaService cs = (CorridaService)appContext.getBean("corridaService");
		cs.generarCorridaAutomatica();
		
		log.info("Fim do job de geração de corridas.");
	}
}
