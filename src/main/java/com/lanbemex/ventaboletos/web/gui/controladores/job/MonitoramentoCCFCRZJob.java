/*
 * Quartz job that sets inicio to midnight of the previous day and runs two steps with it. First
 * the CCF service gets the printer map for that date and records it with a date five days earlier.
 * Then each result of the CRZ service's buscaQuebraCRZ for that date is saved through suscribir.
 * Both services are fetched by bean name on each run, which overwrites the @Autowired fields, and
 * both steps read the shared inicio field, so they must run after it is set.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.job;

import com.lanbemex.ventaboletos.entidad.MonitoramentoCRZ;
import com.lanbemex.ventaboletos.service.MonitoramentoCCFService;
import com.lanbemex.ventaboletos.service.MonitoramentoCRZService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;

public class MonitoramentoCCFCRZJob implements Job {
	private static Logger log = LogManager.getLogger(MonitoramentoCCFCRZJob.class);
	
	private Calendar inicio;
	
	@Autowired
	private MonitoramentoCCFService monitoramentoCCFService;

	@Autowired
	private MonitoramentoCRZService monitoramentoCRZService;

	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		log.info("Inicio do job de Monitoramento CCF CRZ...");
		
		ApplicationContext appContext = AppContext.getApplicationContext();
        
		monitoramentoCCFService = (MonitoramentoCCFService) appContext.getBean("monitoramentoCCFService");
		monitoramentoCRZService = (MonitoramentoCRZService) appContext.getBean("monitoramentoCRZService");
		
		// For example, a run at 03:15 on the 10th sets inicio to 00:00:00 on the 9th. Milliseconds
		// are not reset, so they keep the current clock value.
		this.inicio = Calendar.getInstance();
		this.inicio.add(Calendar.DATE, -1);
		this.inicio.set(Calendar.HOUR_OF_DAY, 0);
		this.inicio.set(Calendar.MINUTE, 0);
		this.inicio.set(Calendar.SECOND, 0);
		
		this.gravaCCFsQuebrados();
		this.gravaCRZsQuebradas();
		
		log.info("Fim do job de Monitoramento CCF CRZ.");
	}

	/**
	 * Exceptions are not caught here, so a failing save propagates to the scheduler after the CCF
	 * step has finished, and the closing log line is skipped.
	 */
	private void gravaCRZsQuebradas() {
		log.info("Gravando CRZs quebradas...");
		for (MonitoramentoCRZ m : this.buscaQuebraCRZ()) {
			this.monitoramentoCRZService.suscribir(m);
		}
	}

	private void gravaCCFsQuebrados() {
		try {
			// The connection is opened and closed inside the try block. If any step throws,
			// closeConnection is not reached, the error is only logged, and execute continues with
			// the CRZ step.
			this.monitoramentoCCFService.openConnection();
			log.info("Gravando CCFs quebrados...");
			Map<String, Integer> impressoras = this.monitoramentoCCFService.obterImpressorasComCCFInicial(inicio.getTime());
			
			Calendar c = Calendar.getInstance();
			c.setTime(this.inicio.getTime());
			
			// The date passed for recording is five days before inicio, for example the 4th at
			// 00:00 when inicio is the 9th.
			c.add(Calendar.DATE, -5);
			
			this.monitoramentoCCFService.gravarListaCCFQuebrados(impressoras, c.getTime());
			this.monitoramentoCCFService.closeConnection();
			
		} catch (Exception e) {
			log.error("", e);
		}
	}

	/**
	 * This method reads inicio, which stays null until execute sets it, so it must be called after
	 * execute.
	 */
	public List<MonitoramentoCRZ> buscaQuebraCRZ() {
		return this.monitoramentoCRZService.buscaQuebraCRZ(this.inicio.getTime());
	}
}
