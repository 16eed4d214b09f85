/*
 * Quartz job that fetches sapService by bean name and calls integracaoSapAutomatica. Any exception
 * from that call is logged and swallowed, so execute returns normally and the closing log line is
 * still written.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.job;

import com.lanbemex.ventaboletos.service.SapService;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.ApplicationContext;

public class IntegracaoSapJob implements Job {
	private static Logger log = LogManager.getLogger(IntegracaoSapJob.class);
	private SapService sapService;

	public SapService getSapService() {
		return sapService;
	}


	public void execute(JobExecutionContext jec) throws JobExecutionException {
		log.info("Inicio do job de integra\u00e7\u00e3o de boletos com o SAP.");
		ApplicationContext appContext = AppContext.getApplicationContext();
		SapService iss = (SapService) appContext.getBean("sapService");
        
		// Only the integration call is guarded; a failure during the bean lookup still propagates
		// to the scheduler.
		try{
		    iss.integracaoSapAutomatica();
		}catch(Exception e){
			// The exception object itself is passed as the log message.
			log.error(e);
		}
		log.info("Fim do job de integra\u00e7\u00e3o de boletos com o SAP.");
	}

}
