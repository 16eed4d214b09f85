/*
 * Quartz job that runs the daily commission retention for the previous day once cash closings
 * allow it. It fetches three services by bean name and checks the
 * RETER_COMISSAO_ADM_FECHAMENTO_CAIXA constant. It then asks ctrlFechamentoCaixaService whether
 * the cutoff date is authorised, and only after both checks pass does it call
 * retencaoAutomaticaComissao for that date. A failed check logs a message and ends the run
 * normally, without throwing.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.job;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.service.CalculoComissaoService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.service.CtrlFechamentoCaixaService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.web.utilerias.spring.AppContext;

import java.util.Calendar;
import java.util.Date;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.ApplicationContext;

public class GeneracionRetencaoDiariaComissaoJob implements Job {
	private static Logger log = LogManager
			.getLogger(GeneracionRetencaoDiariaComissaoJob.class);
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		ApplicationContext appContext = AppContext.getApplicationContext();
		CalculoComissaoService calculoComissaoService = 
				(CalculoComissaoService) appContext.getBean("calculoComissaoService");
		CtrlFechamentoCaixaService ctrlFechamentoCaixaService = 
				(CtrlFechamentoCaixaService) appContext.getBean("ctrlFechamentoCaixaService");
		ConstanteService constanteService = 
				(ConstanteService)  appContext.getBean("constanteService");
		
		Constante reterComissao = 
				constanteService.buscarPorNomeConstante("RETER_COMISSAO_ADM_FECHAMENTO_CAIXA");
		
		// Only the exact string "1" enables the job; a missing constant, a null value, or any
		// other value such as "0" or " 1" returns early.
		if (reterComissao == null || !"1".equals( reterComissao.getValorconstante() ) ) {
			log.info("Sistema nao configurado para reter a comissao diariamente apos o fechamento do caixa");
			return;
		}
		
		Calendar cDataRetencao = Calendar.getInstance();
		//A rotina e executada no dia seguinte da data de corte
		cDataRetencao.add(Calendar.DATE, -1);
		
		// Only the date moves back and the time of day is kept: a run at 02:00 on the 10th gives
		// the 9th at 02:00, and that full timestamp goes to both services.
		Date feccorte = cDataRetencao.getTime();
		log.info("Verificando fechamento dos caixas, data: " + DateUtil.getStringDate(feccorte, "dd/MM/yyyy"));
		// Each run computes its own previous day, so a date refused here is not revisited by a
		// later run of this job.
		if (! ctrlFechamentoCaixaService.autorizarExecutarRotinaRetencao(feccorte) ) {
			log.info("Fechamento dos caixas n\ufffdo disponiveis para retencao da comissao");
			return;			
		} 
		log.info("fechamento dos caixas concluido, executar rotina de retencao da comissao");
		
		log.info("Inicio Job retencao diaria da comissao");
		calculoComissaoService.retencaoAutomaticaComissao(feccorte);
		log.info("Fim Job retencao diaria da comissao");
	}
}
