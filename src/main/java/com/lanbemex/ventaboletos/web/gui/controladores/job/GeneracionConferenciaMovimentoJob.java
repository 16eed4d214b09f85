/*
 * Quartz job that fetches conferenciaComissaoService by bean name from the Spring context and
 * calls generacionAutomaticaConferencia, logging at the start and end of each run.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.job;

import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.ApplicationContext;

public class GeneracionConferenciaMovimentoJob implements Job {
	private static Logger log = LogManager
			.getLogger(GeneracionConferenciaMovimentoJob.class);
	private CorridaService corridaService;
	private ConferenciaComissaoService conferenciaComissaoService;
	

	public CorridaService getCorridaService() {
		return corridaService;
	}

	public void setCorridaService(CorridaService corridaService) {
		this.corridaService = corridaService;
	}

	public void execute(JobExecutionContext jec) throws JobExecutionException {
		log.info("Inicio do job de gera\u00e7\u00e3o de Confer\u00eancia de Momvimento.");
		ApplicationContext appContext = AppContext.getApplicationContext();
		// The lookup result replaces the field's value on every run. Exceptions from the lookup or
		// from the generation are not caught, so they reach the scheduler and the closing log line
		// is skipped.
		conferenciaComissaoService = (ConferenciaComissaoService) appContext.getBean("conferenciaComissaoService");
		conferenciaComissaoService.generacionAutomaticaConferencia();
         
		log.info("Fim do job de gera\u00e7\u00e3o de Confer\u00eancia de Momvimento..");
	}

}
