/*
 * Runs once when the ZK web application starts: it registers a label locator and a date format
 * class, then uses two Constante records and this host's addresses to decide whether this server
 * may register the scheduled Quartz jobs. If it may, it registers up to five jobs in the scheduler
 * taken from schedFact. Unless the ambiente system property is dev or consulta in any case, it
 * then migrates the database with Flyway and only afterwards writes configuration and images into
 * it. Company licences are updated last, on every server and in every environment. Services and
 * the data source come by bean name from the Spring context held by AppContext, so that context
 * must exist before init runs.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.FlyWay;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.EmpresaService;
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

public class MyAppInit implements WebAppInit {

	/**
	 * Names of Constante records whose value is a time "H:mm"; horaExecucion reads them, and a
	 * missing record leaves the matching daily job unregistered.
	 */
	private static final String HORA_GENERACION_CORRIDA = "HORA_GENERACION_CORRIDA";
	
	private static final String HORA_EXEC_CONFERENCIA_MOVIMENTO = "HORA_EXEC_CONFERENCIA_MOVIMENTO";
	
	private static final String HORA_EXEC_MONITORAMENTO_REDUCAOZ = "HORA_EXEC_MONITORAMENTO_REDUCAOZ";
	
	private static final String HORA_INTEGRACAO_SAP = "HORA_INTEGRACAO_SAP";
	
	/**
	 * Compared with the lower-cased ambiente property; either value skips executeFlyway,
	 * customToDatabase and imageToDatabase.
	 */
	private static final String AMBIENTE_DEV = "dev";
	
	private static final String AMBIENTE_CONSULTA = "consulta";
	
	private static Logger log = Logger.getLogger(MyAppInit.class);
	
	/**
	 * Each job method overwrites sched with this factory's scheduler, so a factory replaced
	 * through setSchedFact before init decides where the jobs are registered.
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


	public void init(WebApp wapp) throws Exception {
        
        Labels.register(new MyLabelLocatorGeneral((ServletContext) wapp.getNativeContext()));
        Library.setProperty("org.zkoss.web.preferred.dateFormatInfo","com.lanbemex.ventaboletos.web.utilerias.MyDateFormatInfo");

        // Computed once; when true none of the five jobs is registered on this server, but the
        // migration and licence steps below still run.
        boolean ipBloqueadoGeracaoServico = ipBloqueadoGeracaoServico();
        log.info("ipBloqueadoGeracaoServico="+ipBloqueadoGeracaoServico);
        
        if (!ipBloqueadoGeracaoServico) {
        	
        	log.info("ip liberado");
        	
        	//agendadores
        	jobGeneracionCorridas();
        	
        	jobGeneracionConferenciaMovimento();
        	
        	jobMonitoramentoReducaoZ();

        	jobGeneracionRetencaoDiariaComissao();
        	
        	jobIntegracaoSap();
        }
        
        // Executa o flyway pra atualizar o banco se o ambiente não for dev nem consulta
        String ambiente = System.getProperty("ambiente") != null && !System.getProperty("ambiente").isEmpty() ? System.getProperty("ambiente") : "";
        
        // Migration comes first so the property and image writes that follow act on the migrated
        // schema; a Flyway failure is only logged, so those writes still run.
        if(!AMBIENTE_DEV.equals(ambiente.toLowerCase()) && !AMBIENTE_CONSULTA.equals(ambiente.toLowerCase())) {
	        //Executa o flyway para atualizar a base
	        executeFlyway();
	        
	        // Atualiza as properties no banco
	        //Carga a imagen a partir de arquivo
	        customToDatabase();
	
	        imageToDatabase();
        }
        
        // Runs on every start regardless of IP blocking or environment; the returned count is only
        // logged.
        atualizarLicencaPrimeiraVez();
    }
	
	/**
	 * The project's FlyWay singleton gets the same data source and is started before a separate
	 * org.flywaydb Flyway instance migrates. Validation is off, applied versions newer than any
	 * local script are tolerated, lower versions missing from the history are still applied, and a
	 * schema without a history table is baselined instead of rejected. Any Throwable is logged and
	 * swallowed so startup goes on, and the closing log line appears even after a failure.
	 */
	private void executeFlyway() {
		
        FlyWay.getInstance().defineDataSource(getDataSoure());
		FlyWay.getInstance().start();
		log.info("Executando Flyway...");
		try {
			Flyway flyway = new Flyway();
			flyway.setDataSource(getDataSoure());
			flyway.setValidateOnMigrate(false);
			flyway.setIgnoreFutureMigrations(true);
			flyway.setOutOfOrder(true);
			flyway.setBaselineOnMigrate(true);
			flyway.migrate();
		} catch (Throwable t) {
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
	 * Returns true when this server must not register jobs. The exclusive constant wins: if it is
	 * set, the server is free only when one of its addresses equals it exactly, whatever the
	 * exception constant holds. Otherwise the server is blocked only when an address equals the
	 * exception constant. Both blank means free without fetching addresses. Example: exclusivo set
	 * to A, excepcion set to B, host addresses [B] returns true at the exclusive check and never
	 * reaches the exception check.
	 */
	private boolean ipBloqueadoGeracaoServico(){
		Constante constanteServidorExclusivo = getConstanteService().buscarPorNomeConstante("SERVIDOR_GENERACION_CORRIDA_EXCLUSIVO");
		Constante constanteServidorException = getConstanteService().buscarPorNomeConstante("SERVIDOR_EXCEPCION_GENERACION_CORRIDA");

		String ipConstanteExcepcion = constanteServidorException == null ? "" : constanteServidorException.getValorconstante();
		String ipConstanteExclusivo = constanteServidorExclusivo == null ? "" : constanteServidorExclusivo.getValorconstante(); 
		
		log.info(" IP Constante Excepcion: " + ipConstanteExcepcion);
		log.info(" IP Constante Exclusivo: " + ipConstanteExclusivo);
		
		if (StringUtils.isBlank(ipConstanteExclusivo) && StringUtils.isBlank(ipConstanteExcepcion)) {
			return false;
		}
			
		// Addresses are fetched only when at least one constant is set; an empty list matches
		// nothing, so a set exclusive constant then blocks.
		List<String> lsIps = getListIp();
		
		if (StringUtils.isNotBlank(ipConstanteExclusivo)) {
			
			if (lsIps.contains(ipConstanteExclusivo)) {	
				log.info(" IP Nao bloqueado. Liberado exclusivamente. ");
				return false; //nao bloqueado, porque o ip pode gerar corrida
			}
			
			log.info(" IP bloqueado. Nao é o ip exclusivamente liberado. ");
			return true; //bloqueia, porque nao é o ip que pode gerar corrida
		}
				
		
		if (StringUtils.isNotBlank(ipConstanteExcepcion)) {
			if (lsIps.contains(ipConstanteExcepcion)) {
				log.info(" IP bloqueado. Bloqueado por excecao. ");
				return true; //bloqueia por excecao
			}
		}

		return false; //nao bloqueado
	}
	
	/**
	 * Holds at most two addresses, the external one first, skipping any the helper returns as
	 * null; a duplicate pair does not affect the contains checks.
	 */
	private List<String> getListIp() {
		
		List<String> lsIps = new ArrayList<String>();
		
		String ipExternalAWS = IPValidatorUtileria.getIpExternalAWS();
		log.info("ipExternalAWS: "+ipExternalAWS);
		
		String ip = IPValidatorUtileria.getIp();
		log.info("ip: "+ip);
		
		if (ipExternalAWS != null) {
			lsIps.add(ipExternalAWS);
		}
		
		if (ip != null) {
			lsIps.add(ip);
		}
		
		return lsIps;
	}


	/**
	 * Returns {hour, minute} from the constant's "H:mm" value, or null when the record or its
	 * value is missing, which callers treat as the job being disabled. Out-of-range parts fall
	 * back independently: "25:30" gives {1, 30}, "7:75" gives {7, 0}. A value without a colon
	 * ("7") or with non-digits throws inside the try and yields {1, 0}; parts after the minute are
	 * ignored, so "7:30:15" gives {7, 30}.
	 */
	private Integer[] horaExecucion(String nombConstante) {
		
		Constante constante = getConstanteService().buscarPorNomeConstante(nombConstante);
		
		Integer arrayHoraMinuto[] = new Integer[2];
		
		//hora inicial default
		arrayHoraMinuto[0] = 1; 
		arrayHoraMinuto[1] = 0;
		
		if (constante!=null && constante.getValorconstante()!=null){
			
			int hora = 1, minuto = 0;
			
			try {
				String vlrContante[] = constante.getValorconstante().split(":");
				hora = Integer.parseInt(vlrContante[0]);
				minuto = Integer.parseInt(vlrContante[1]);
				
				if (hora < 0 || hora > 23) {
					hora = 1;
				}
				
				if (minuto < 0 || minuto > 59) {
					minuto = 0;
				}
				
				arrayHoraMinuto[0] = hora; //seta a hora definida
				arrayHoraMinuto[1] = minuto;
				
			} catch (Exception e) {
				log.error("Param hora geracion corrida invalido : "+constante.getValorconstante());
				
				//seta a hora default
				arrayHoraMinuto[0] = 1; 
				arrayHoraMinuto[1] = 0;
			}	
			
			return arrayHoraMinuto;
		}
		
		return null;
	}

	/**
	 * Registers GeneracionCorridaJob to fire once a day at the HORA_GENERACION_CORRIDA time. The
	 * scheduler is fetched before the time check, so when the constant is missing this method
	 * fetches it but does not start it. A SchedulerException is logged and swallowed so the
	 * remaining jobs in init are still attempted.
	 */
	private void jobGeneracionCorridas(){
		
		try{
		sched = schedFact.getScheduler();

		//1:Creo el job GeneracionCorridas
		JobDetail jobDetail = new JobDetail("GeneracionCorridas", null, GeneracionCorridaJob.class);

		/*hora para geracao de corrida*/
		Integer[] hora = horaExecucion(HORA_GENERACION_CORRIDA);
		
		if (hora == null) {
			 log.info("constante "+HORA_GENERACION_CORRIDA+" Não habilitada.");
			 return;
		}
		
		log.info("Horario de geracao de corrida : "+hora[0]+":"+hora[1]);
		
		//EJECUCION ES A CADA DIA, SOLO UNA VEZ EN EL HORARIO DEFINIDO EN hora
				
		Trigger trigger = TriggerUtils.makeDailyTrigger("generacionCorridasTrigger",hora[0],hora[1]);		
		trigger.setName("generacionCorridasTrigger");
		
		// A job left under the same name is deleted first because Quartz's scheduleJob rejects a
		// job name that already exists; deleting the job also drops its old trigger.
		JobDetail job = sched.getJobDetail( jobDetail.getName(), jobDetail.getGroup() );
		log.info("Job=" + jobDetail.getName() + "." + jobDetail.getGroup());
        if ( job != null ){
            log.info("Job ya existia");
            boolean deleted = sched.deleteJob( job.getName(), "DEFAULT" );
            log.info("Deleted=" + deleted);
        }
        
		sched.scheduleJob(jobDetail, trigger);

		// Starting here means this job's trigger can fire while init is still registering the
		// other jobs.
		sched.start();
		}catch(SchedulerException ex){
			log.error(ex);
		}
	
	}
	
	/**
	 * Same steps as jobGeneracionCorridas for IntegracaoSapJob, timed by HORA_INTEGRACAO_SAP; it
	 * is the last job registered by init.
	 */
	private void jobIntegracaoSap(){

		try{
		sched = schedFact.getScheduler();

		//1:Creo el job IntegracaoSap
		JobDetail jobDetail = new JobDetail("IntegracaoSap", null, IntegracaoSapJob.class);

		/*hora para funcao*/
		Integer[] hora = horaExecucion(HORA_INTEGRACAO_SAP);

		if (hora == null) {
			 log.info("constante "+HORA_INTEGRACAO_SAP+" Não habilitada.");
			 return;
		}

		log.info("Horario de integração com sap : "+hora[0]+":"+hora[1]);

	
		Trigger trigger = TriggerUtils.makeDailyTrigger("integracaoSapTrigger",hora[0],hora[1]);		
		trigger.setName("integracaoSapTrigger");

		JobDetail job = sched.getJobDetail( jobDetail.getName(), jobDetail.getGroup() );
		log.info("Job=" + jobDetail.getName() + "." + jobDetail.getGroup());
        if ( job != null ){
            log.info("Job ya existia");
            boolean deleted = sched.deleteJob( job.getName(), "DEFAULT" );
            log.info("Deleted=" + deleted);
        }

		sched.scheduleJob(jobDetail, trigger);

		sched.start();
		}catch(SchedulerException ex){
			log.error(ex);
		}

	}
	
	/**
	 * Unlike jobGeneracionCorridas, the time is checked before the scheduler is fetched, so a
	 * missing HORA_EXEC_CONFERENCIA_MOVIMENTO leaves the scheduler untouched.
	 */
	private void jobGeneracionConferenciaMovimento(){
		
		try {

		Integer[] hora = horaExecucion(HORA_EXEC_CONFERENCIA_MOVIMENTO);
		
		if (hora == null) {
			 log.info("Não existe hora cadastrada para o job GeneracionConferenciaMovimentoJob. Verificar a constante "+HORA_EXEC_CONFERENCIA_MOVIMENTO);
			 return;
		}

		log.info("Início cadastro do job GeneracionConferenciaMovimentoJob");
		
		sched = schedFact.getScheduler();

		//1:Creo el job ConferenciaMovimento
		JobDetail jobDetail = new JobDetail("GeneracionConferenciaMovimentoJob", null, GeneracionConferenciaMovimentoJob.class);
		
		Trigger trigger = TriggerUtils.makeDailyTrigger("generacionConferenciaMovimentoTrigger",hora[0],hora[1]);		

		log.info("GeneracionConferenciaMovimentoJob hora execução: "+hora[0]+":"+hora[1]);

		trigger.setName("generacionConferenciaMovimentoTrigger");	
		
		JobDetail job = sched.getJobDetail( jobDetail.getName(), jobDetail.getGroup() );
		log.info("Job=" + jobDetail.getName() + "." + jobDetail.getGroup());
        if ( job != null ){
            log.info("Job já existe");
            boolean deleted = sched.deleteJob( job.getName(), "DEFAULT" );
            log.info("Deleted=" + deleted);
        }
        
		sched.scheduleJob(jobDetail, trigger);

		sched.start();
		
		log.info("Fim cadastro do job GeneracionConferenciaMovimentoJob");
			
		} catch (SchedulerException ex) {
			log.error(ex);
		}
		
	}
	
	/**
	 * Same pattern for MonitoramentoCCFCRZJob with HORA_EXEC_MONITORAMENTO_REDUCAOZ; a missing
	 * constant only logs and skips the job.
	 */
	private void jobMonitoramentoReducaoZ(){
		
		try {

			
		Integer[] hora = horaExecucion(HORA_EXEC_MONITORAMENTO_REDUCAOZ);
		
		if (hora == null) {
			log.info("Não existe hora cadastrada para o job MonitoramentoCCFCRZJob. Verificar a constante "+HORA_EXEC_MONITORAMENTO_REDUCAOZ);
			 return;
		}

		log.info("Início cadastro do job MonitoramentoCCFCRZJob");
	
		sched = schedFact.getScheduler();

		//1:Creo el job Monitoramento
		JobDetail jobDetail = new JobDetail("MonitoramentoCCFCRZJob", null, MonitoramentoCCFCRZJob.class);
	
		Trigger trigger = TriggerUtils.makeDailyTrigger("monitoramentoCCFCRZJobTrigger",hora[0],hora[1]);		

		log.info("MonitoramentoCCFCRZJob hora execução: "+hora[0]+":"+hora[1]);

		trigger.setName("monitoramentoCCFCRZJobTrigger");	
		
		JobDetail job = sched.getJobDetail( jobDetail.getName(), jobDetail.getGroup() );
		log.info("Job=" + jobDetail.getName() + "." + jobDetail.getGroup());
        if ( job != null ){
            log.info("Job já existe");
            boolean deleted = sched.deleteJob( job.getName(), "DEFAULT" );
            log.info("Deleted=" + deleted);
        }
        
		sched.scheduleJob(jobDetail, trigger);

		sched.start();
		
		log.info("Fim cadastro do job MonitoramentoCCFCRZJob");
			
		} catch (SchedulerException ex) {
			log.error(ex);
		}
		
	}
		
	/**
	 * The only job with no Constante gate: whenever the server is not blocked,
	 * GeneracionRetencaoDiariaComissaoJob is registered with an hourly trigger that repeats
	 * without a limit.
	 */
	private void jobGeneracionRetencaoDiariaComissao(){
		
		try {
			
		log.info("Início cadastro do job GeneracionRetencaoDiariaComissaoJob");
		
		sched = schedFact.getScheduler();
		
		//Executa a cada hora
		Trigger trigger = TriggerUtils.makeHourlyTrigger("generacionRetencaoDiariaComissaoTrigger");		
		
		JobDetail jobDetail = new JobDetail("GeneracionRetencaoDiariaComissaoJob", null, GeneracionRetencaoDiariaComissaoJob.class);
	
		log.info("GeneracionRetencaoDiariaComissaoJob em execução a cada hora");
		
		trigger.setName("generacionRetencaoDiariaComissaoTrigger");	

		JobDetail job = sched.getJobDetail( jobDetail.getName(), jobDetail.getGroup() );
		log.info("Job=" + jobDetail.getName() + "." + jobDetail.getGroup());
        if ( job != null ){
            log.info("Job já existe");
            boolean deleted = sched.deleteJob( job.getName(), "DEFAULT" );
            log.info("Deleted=" + deleted);
        }
        
		sched.scheduleJob(jobDetail, trigger);

		sched.start();
		
		log.info("Fim cadastro do job GeneracionRetencaoDiariaComissaoJob");
			
		} catch (SchedulerException ex) {
			log.error(ex);
		}
		
	}
	
	/**
	 * Looks the bean named dataSource up again on each call; the cast to BeanFactory holds because
	 * every ApplicationContext extends it.
	 */
	private DataSource getDataSoure(){
	    
		ApplicationContext appContext  = AppContext.getApplicationContext();  
	    BeanFactory factory = (BeanFactory) appContext; 
	    
	    DataSource ds = (DataSource) factory.getBean("dataSource");
	    return ds;
	}
	
	private ConstanteService getConstanteService(){
	    
		ApplicationContext appContext  = AppContext.getApplicationContext();  
	    BeanFactory factory = (BeanFactory) appContext; 
	    
	    ConstanteService cs = (ConstanteService) factory.getBean("constanteService");
	    
	    return cs;
	}
	
	/**
	 * Asks EmpresaService to update company licences on first start and logs the count it returns;
	 * the %s format prints "null" for a null count.
	 */
	private void atualizarLicencaPrimeiraVez() {
		ApplicationContext appContext = AppContext.getApplicationContext();  
		BeanFactory factory = (BeanFactory) appContext; 

		EmpresaService es = (EmpresaService) factory.getBean("empresaService");
		Integer cantLicencaEmpresasPrimeiraVez = es.atualizarLicencaEmpresasPrimeiraVez();
		log.info(String.format("cantLicencaEmpresasPrimeiraVez: %s", cantLicencaEmpresasPrimeiraVez));
	}
}
