/*
 * Runs once when the ZK web application starts. It first registers the label locator and the
 * preferred date-format class. Then, unless this server's IP matches the exception constant, it
 * registers five Quartz jobs. Finally, outside the dev and consulta environments, it migrates the
 * database with Flyway and loads configuration and images into it. Daily job times come from
 * Constante rows read through the Spring-managed ConstanteService, and horaExecucion turns a row's
 * HH:MM value into an hour and minute. Each job method deletes any job with the same name,
 * schedules it again, stores the factory's scheduler in the shared sched field and starts it.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.FlyWay;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.web.gui.controladores.job.GeneracionConferenciaMovimentoJob;
import com.lanbemex.ventaboletos.web.gui.controladores.job.GeneracionCorridaJob;
import com.lanbemex.ventaboletos.web.gui.controladores.job.GeneracionRetencaoDiariaComissaoJob;
import com.lanbemex.ventaboletos.web.gui.controladores.job.IntegracaoSapJob;
import com.lanbemex.ventaboletos.web.gui.controladores.job.MonitoramentoCCFCRZJob;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletContext;
import javax.sql.DataSource;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.flywaydb.core.Flyway;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.SchedulerFactory;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.context.ApplicationContext;
import org.zkoss.lang.Library;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.WebApp;
import org.zkoss.zk.ui.util.WebAppInit;

public class MyAppInit implements WebAppInit
{
	/**
	 * Names of the Constante rows holding each daily job's time as HH:MM; when a row or its value
	 * is missing, the matching job is not scheduled.
	 */
	private static final String HORA_GENERACION_CORRIDA = "HORA_GENERACION_CORRIDA";
	private static final String HORA_EXEC_CONFERENCIA_MOVIMENTO = "HORA_EXEC_CONFERENCIA_MOVIMENTO";
	private static final String HORA_EXEC_MONITORAMENTO_REDUCAOZ = "HORA_EXEC_MONITORAMENTO_REDUCAOZ";
	private static final String HORA_INTEGRACAO_SAP = "HORA_INTEGRACAO_SAP";
	
	
	/**
	 * Compared with the lowercased ambiente system property; either value skips Flyway and both
	 * database loads at the end of init.
	 */
	private static final String AMBIENTE_DEV = "dev";
	private static final String AMBIENTE_CONSULTA = "consulta";
	private static Logger log = Logger.getLogger(MyAppInit.class);
	/**
	 * Every job method reassigns sched from this factory right before registering its job.
	 */
	SchedulerFactory schedFact = new StdSchedulerFactory();
	Scheduler sched;

	public Scheduler getSched() {
		return sched;
	}

	public void setSched(Scheduler sched) {
		this.sched = sched;
	}

	public SchedulerFactory getSchedFact() {
		return schedFact;
	}

	public void setSchedFact(SchedulerFactory schedFact) {
		this.schedFact = schedFact;
	}

	public void init(WebApp wapp) throws Exception
	{
		Labels.register(new MyLabelLocatorGeneral((ServletContext) wapp.getNativeContext()));
		Library.setProperty("org.zkoss.web.preferred.dateFormatInfo", "com.lanbemex.ventaboletos.web.utilerias.MyDateFormatInfo");	
		
		boolean ipBloqueadoGeracaoServico = ipBloqueadoGeracaoServico();
		
		log.info("ipBloqueadoGeracaoServico=" + ipBloqueadoGeracaoServico);
		
		// Jobs are registered only when the IP check returns false; the hourly commission job has
		// no time constant, so it is registered on every unblocked server unless a scheduler call
		// fails.
		if(!ipBloqueadoGeracaoServico){
			
			log.info("ip liberado");

			jobGeneracionCorridas();
			
			jobGeneracionConferenciaMovimento();
			
			jobMonitoramentoReducaoZ();
			
			jobGeneracionRetencaoDiariaComissao();
			
			jobIntegracaoSap();
			
		}
		
		// Fora dos ambientes dev e consulta executa o Flyway e carrega configuracoes e imagens na base
		String ambiente = System.getProperty("ambiente") != null && !System.getProperty("ambiente").isEmpty() ? System.getProperty("ambiente") : "";
		
		// An unset or empty property becomes the empty string, which matches neither value, so
		// migration runs; -Dambiente=DEV lowercases to dev and skips all three steps.
		if (!AMBIENTE_DEV.equals(ambiente.toLowerCase()) && !AMBIENTE_CONSULTA.equals(ambiente.toLowerCase())) {
			executeFlyway();
			customToDatabase();
			imageToDatabase();
		}
	}	
	
	

	private void executeFlyway() {
		// The FlyWay singleton gets the same dataSource bean and is started before the migration
		// below.
		FlyWay.getInstance().defineDataSource(getDataSoure());
		FlyWay.getInstance().start();
		log.info("Executando Flyway...");
		
		try {
			Flyway flyway = new Flyway();
			flyway.setDataSource(getDataSoure());
			// Checksum validation is off, applied migrations newer than any known script are
			// ignored, and out-of-order runs let a script with a lower version than the latest
			// applied one still be applied.
			flyway.setValidateOnMigrate(false);
			flyway.setIgnoreFutureMigrations(true);
			flyway.setOutOfOrder(true);
			// Permite cadastro inicial de uma base sem as tabelas do flyway.
			flyway.setBaselineOnMigrate(true); 

			flyway.migrate();
		} catch (Throwable t) {
			// Catching Throwable means a failed migration is only logged; startup goes on to
			// customToDatabase, and the completion message is logged either way.
			log.error("Erro ao executar o flyway", t);
		}
		log.info("Flyway executado.");
	}

	
	private void customToDatabase() {
		log.info("Executando customToDatabase...");

		ApplicationProperties.getInstance().readConfigurationToDatabase();

	}
	
	private void imageToDatabase() {

		log.info("Executando loadImageToDatabase...");

		ApplicationProperties.getInstance().loadImageToDatabase("empresa.png", false);
		ApplicationProperties.getInstance().loadImageToDatabase("empresa_generica.png", true);
		ApplicationProperties.getInstance().singletonImage();

	}

	
	/**
	 * 
	 * @return true caso o ip esteja bloqueado
	 */
	private boolean ipBloqueadoGeracaoServico(){

		// A missing row is read as an empty string, so it counts the same as a blank value below.
		Constante constanteServidorExclusivo = getConstanteService().buscarPorNomeConstante("SERVIDOR_GENERACION_CORRIDA_EXCLUSIVO");
		Constante constanteServidorException = getConstanteService().buscarPorNomeConstante("SERVIDOR_EXCEPCION_GENERACION_CORRIDA");

		String ipConstanteExcepcion = constanteServidorException == null ? "" : constanteServidorException.getValorconstante();
		String ipConstanteExclusivo = constanteServidorExclusivo == null ? "" : constanteServidorExclusivo.getValorconstante();
		
		log.info(" IP Constante Excepcion: " + ipConstanteExcepcion);
		log.info(" IP Constante Exclusivo: " + ipConstanteExclusivo);
		
		// With both values blank no IP lookup is done and the server is not blocked.
		if (StringUtils.isBlank(ipConstanteExclusivo) && StringUtils.isBlank(ipConstanteExcepcion))
			return false;
		
		List<String> lsIps = getListIp();

		// The exclusive check wins: a server holding the exclusive IP is not blocked even when the
		// exception IP also matches. The exception IP blocks only when it matches and the
		// exclusive one does not. An exclusive IP set to another machine does not block this one
		// by itself.
		if (StringUtils.isNotBlank(ipConstanteExclusivo) && lsIps.contains(ipConstanteExclusivo)) {
			
			log.info(" IP n\ufffdo bloqueado. Liberado exclusivamente. ");

			return false;

		} else if (StringUtils.isNotBlank(ipConstanteExcepcion) && lsIps.contains(ipConstanteExcepcion)) {

			log.info(" IP bloqueado. Bloqueado por excecao. ");

			return true;
		}
		
		return false;
	}
	
	private List<String> getListIp(){

		// Holds zero to two entries, the external AWS address and the local IP, skipping either
		// when null; an empty list makes both contains checks fail, so the server is not blocked.
		List<String> lsIps = new ArrayList<>();
		String ipExternalAWS  =  IPValidatorUtileria.getIpExternalAWS();
		
		log.info("ipExternalAWS: " + ipExternalAWS);
		
		String ip = IPValidatorUtileria.getIp();
		
		log.info("ip: " + ip);

		if(ipExternalAWS != null)
			lsIps.add(ipExternalAWS);
		
		if(ip != null)
			lsIps.add(ip);
		
		return lsIps;
	}
	
	/**
	 * @return Integer[] hora[0] e min[1], ou null se a constante nao estiver definida
	 */
	private Integer[] horaExecucion(String nombConstante)
	{
		// Returns null only when the row or its value is absent, which callers take as
		// do-not-schedule; any present value yields an array.
		Constante constante = getConstanteService().buscarPorNomeConstante(nombConstante);
		
		// Se esta constante eh nula nao geraremos automaticamente
		Integer[] arrayHoraMinuto = new Integer[2];
		arrayHoraMinuto[0] = 1;
		arrayHoraMinuto[1] = 0;

		int hora = 1;
		int minuto = 0;
		
		if (constante != null && constante.getValorconstante() != null)
		{
			try{
				// Hora vem no Ex.: 10:50
				String[] vlrContante = constante.getValorconstante().split(":"); 
				
				// Traces: "10:50" gives [10, 50]; "24:30" resets only the hour, giving [1, 30];
				// "10" has no second part, so the index error is caught and gives [1, 0]; "9:5x"
				// fails parseInt on the minute and gives [1, 0].
				hora = Integer.parseInt(vlrContante[0]);
				minuto = Integer.parseInt(vlrContante[1]);

				if (hora < 0 || hora > 23) 
				    hora = 1;
	
				if (minuto < 0 || minuto > 59) 
				    minuto=0;
				
				arrayHoraMinuto[0] = hora;
				arrayHoraMinuto[1] = minuto;
				
			}catch(Exception e){
				log.error("Param hora geracion corrida invalido : " + constante.getValorconstante());
				arrayHoraMinuto[0] = 1;
				arrayHoraMinuto[1] = 0;
			}			
		
			return arrayHoraMinuto;
		}
		
		return null;
	}

	/**
	 * Adiciona JOB de geracao de corridas para ser executado no horario da constante HORA_GENERACION_CORRIDA
	 */
	private void jobGeneracionCorridas() 
	{
		try
		{
			// The scheduler is fetched before the constant check, while the conferencia and
			// monitoramento methods return before touching it.
			sched = schedFact.getScheduler();

			JobDetail jobDetail = new JobDetail("GeneracionCorridas", null, GeneracionCorridaJob.class);

			// Trigger para executar o JOB
			// Nome para podermos remover o trigger
			// Por default vamos executar a corrida todo dia as 01:00
			
			Integer[] hora = horaExecucion(HORA_GENERACION_CORRIDA);
			
			// Null means the row or its value is missing and the job is not scheduled at all; the
			// 01:00 default noted above applies only when the value is unreadable or out of range.
			if (hora == null)
			{
				log.info("constante HORA_GENERACION_CORRIDA n\ufffdo habilitada.");
				return;
			}

			log.info("Horario de geracao de corrida : " + hora[0] + ":" + hora[1]);
			
			// Fires every day at the given hour and minute, so [10, 50] runs the job daily at
			// 10:50.
			Trigger trigger =  TriggerUtils.makeDailyTrigger ("generacionCorridasTrigger", hora[0], hora[1]);
			trigger.setName("generacionCorridasTrigger");
			
			// Removemos o Job se ele existir
			JobDetail job = sched.getJobDetail(jobDetail.getName(), jobDetail.getGroup());
			
			log.info("Job="+jobDetail.getName()+"."+jobDetail.getGroup());
			
			// A job left with this name from an earlier registration would make scheduleJob fail,
			// so it is deleted first, by name in the "DEFAULT" group.
			if (job != null) {
				log.info("Job ya existia");
				boolean deleted = sched.deleteJob(job.getName(), "DEFAULT");
				log.info("Deleted="+deleted);
			}

			// Both calls sit inside the try, so a SchedulerException leaves this job unregistered
			// and is only logged; init still goes on to the next job method.
			sched.scheduleJob(jobDetail, trigger);
			sched.start();

		} catch (SchedulerException ex)
		{
			log.error(ex);
		}
	}

	/**
	 * Same flow as jobGeneracionCorridas, keyed by HORA_INTEGRACAO_SAP.
	 */
	private void jobIntegracaoSap()
	{
		try
		{
			sched = schedFact.getScheduler();

			JobDetail jobDetail = new JobDetail("IntegracaoSap", null, IntegracaoSapJob.class);

			// Trigger para executar o JOB
			// Nome para podermos remover o trigger
			
			Integer[] hora = horaExecucion(HORA_INTEGRACAO_SAP);
			
			if (hora == null)
			{
				log.info("constante HORA_INTEGRACAO_SAP n\ufffdo habilitada.");
				return;
			}

			log.info("Horario de integra\ufffdao com sap : " + hora[0] + ":" + hora[1]);
			
			Trigger trigger =  TriggerUtils.makeDailyTrigger ("integracaoSapTrigger", hora[0], hora[1]);
			trigger.setName("integracaoSapTrigger");
			
			// Removemos o Job se ele existir
			JobDetail job = sched.getJobDetail(jobDetail.getName(), jobDetail.getGroup());
			
			log.info("Job="+jobDetail.getName()+"."+jobDetail.getGroup());
			
			if (job != null) {
				log.info("Job ya existia");
				boolean deleted = sched.deleteJob(job.getName(), "DEFAULT");
				log.info("Deleted="+deleted);
			}

			sched.scheduleJob(jobDetail, trigger);
			sched.start();

		} catch (SchedulerException ex)
		{
			log.error(ex);
		}
	}

	private void jobGeneracionConferenciaMovimento()
	{
		try
		{
			// Here the constant is checked before the scheduler is fetched, so a missing time
			// returns without touching sched.
			Integer[] hora = horaExecucion(HORA_EXEC_CONFERENCIA_MOVIMENTO);
			
			if (hora == null)
			{				
				log.info("N\ufffdo existe hora cadastrada para o job GeneracionConferenciaMovimentoJob. Verificar a constante " + HORA_EXEC_CONFERENCIA_MOVIMENTO);
				return;
			}
			
			log.info("In\ufffdcio cadastro do job GeneracionConferenciaMovimentoJob");
			
			sched = schedFact.getScheduler();

			JobDetail jobDetail = new JobDetail("GeneracionConferenciaMovimentoJob", null, GeneracionConferenciaMovimentoJob.class);
		
			Trigger trigger =  TriggerUtils.makeDailyTrigger ("generacionConferenciaMovimentoTrigger", hora[0], hora[1]);
			
			log.info("GeneracionConferenciaMovimentoJob hora execuc\ufffdo: " + hora[0] + ":" + hora[1]);
			
			trigger.setName("generacionConferenciaMovimentoTrigger");
		
			JobDetail job = sched.getJobDetail(jobDetail.getName(), jobDetail.getGroup());
			
			log.info("Job="+jobDetail.getName()+"."+jobDetail.getGroup());

			if (job != null) {
				
				log.info("Job j\ufffd existe");
				boolean deleted = sched.deleteJob(job.getName(), "DEFAULT");
				log.info("Deleted="+deleted);
			}
	
			sched.scheduleJob(jobDetail, trigger);
			sched.start();
			
			log.info("Fim cadastro do job GeneracionConferenciaMovimentoJob");
			
			
		} catch (SchedulerException ex)
		{
			log.error(ex);
		}
	}
	
	private void jobMonitoramentoReducaoZ()
	{
		try
		{
			// Same order as jobGeneracionConferenciaMovimento, keyed by
			// HORA_EXEC_MONITORAMENTO_REDUCAOZ.
			Integer[] hora = horaExecucion(HORA_EXEC_MONITORAMENTO_REDUCAOZ);
			
			if (hora == null)
			{				
				log.info("N\ufffdo existe hora cadastrada para o job MonitoramentoCCFCRZJob. Verificar a constante " + HORA_EXEC_MONITORAMENTO_REDUCAOZ);
				return;
			}
			
			log.info("In\ufffdcio cadastro do job MonitoramentoCCFCRZJob");
			
			sched = schedFact.getScheduler();

			JobDetail jobDetail = new JobDetail("MonitoramentoCCFCRZJob", null, MonitoramentoCCFCRZJob.class);
		
			Trigger trigger =  TriggerUtils.makeDailyTrigger ("monitoramentoCCFCRZJobTrigger", hora[0], hora[1]);
			
			log.info("MonitoramentoCCFCRZJob hora execuc\ufffdo: " + hora[0] + ":" + hora[1]);
			
			trigger.setName("monitoramentoCCFCRZJobTrigger");
		
			JobDetail job = sched.getJobDetail(jobDetail.getName(), jobDetail.getGroup());
			
			log.info("Job="+jobDetail.getName()+"."+jobDetail.getGroup());

			if (job != null) {
				
				log.info("Job j\ufffd existe"); 
				boolean deleted = sched.deleteJob(job.getName(), "DEFAULT");
				log.info("Deleted="+deleted);
			}
	
			sched.scheduleJob(jobDetail, trigger);
			sched.start();
			
			log.info("Fim cadastro do job MonitoramentoCCFCRZJob");
			
			
		} catch (SchedulerException ex)
		{
			log.error(ex);
		}
	}
	
	/**
	 * Adiciona JOB de geração de retenção diária de comissão para executar a cada 1 hora 
	 */
	private void jobGeneracionRetencaoDiariaComissao() {
		// No constant gates this job; the hourly trigger fires once an hour with no end.
		try {

			log.info("In\ufffdcio cadastro do job GeneracionRetencaoDiariaComissaoJob");
			
			sched = schedFact.getScheduler();
			// Trigger para executar o JOB a cada 1 hora 
			Trigger trigger = TriggerUtils.makeHourlyTrigger("generacionRetencaoDiariaComissaoTrigger");
			JobDetail jobDetail = new JobDetail("GeneracionRetencaoDiariaComissaoJob", null, GeneracionRetencaoDiariaComissaoJob.class);
			
			log.info("GeneracionRetencaoDiariaComissaoJob em execuc\ufffdo a cada hora");
			
			trigger.setName("generacionRetencaoDiariaComissaoTrigger");
			
			// Removemos o Job se ele existir
			JobDetail job = sched.getJobDetail(jobDetail.getName(), jobDetail.getGroup());
			
			log.info("Job="+jobDetail.getName()+"."+jobDetail.getGroup());
			if (job != null) {
				
				log.info("Job j\ufffd existe");
				boolean deleted = sched.deleteJob(job.getName(), "DEFAULT");
				log.info("Deleted="+deleted);
			}
			sched.scheduleJob(jobDetail, trigger);
			sched.start();
			
			log.info("Fim cadastro do job GeneracionRetencaoDiariaComissaoJob");
			
		} catch (SchedulerException ex) {
			log.error(ex);
		}
	}
	private DataSource getDataSoure() {
	
		// Looks up the "dataSource" bean by name on every call, so executeFlyway does two lookups.
		ApplicationContext appContext = AppContext.getApplicationContext();
		BeanFactory factory = appContext;
		DataSource ds = (DataSource) factory.getBean("dataSource");
		
			
		return ds;
	}

	private ConstanteService getConstanteService(){
		
		// A fresh bean lookup per call: ipBloqueadoGeracaoServico does two, and horaExecucion one
		// per job.
		ApplicationContext appContext = AppContext.getApplicationContext();
		BeanFactory factory = appContext;
		ConstanteService cs = (ConstanteService) factory.getBean("constanteService");
		
		return cs;
	}
}
