/*
 * Quartz job that fetches the corridaService bean by name from the Spring context held by
 * AppContext and calls generarCorridaAutomatica on it, logging before and after the call.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.job;

import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.ApplicationContext;

public class GeneracionCorridaJob implements Job {
	private static Logger log = LogManager
			.getLogger(GeneracionCorridaJob.class);

	@Override
	public void execute(JobExecutionContext jec) throws JobExecutionException {
		log.info("Inicio do job de gera\ufffd\ufffdo de corridas.");
		ApplicationContext appContext = AppContext.getApplicationContext();
		// The service is looked up on every run instead of being injected; an exception from the
		// lookup or the generation is not caught, so it reaches the scheduler and the closing log
		// line is skipped.
		CorridaService cs = (CorridaService) appContext.getBean("corridaService");
		cs.generarCorridaAutomatica();
		log.info("Fim do job de gera\ufffd\ufffdo de corridas.");
	}

}
