/*
 * Quartz job that retains the administrator commission for the previous day. It runs only when the
 * constant RETER_COMISSAO_ADM_FECHAMENTO_CAIXA is set and the cash-closing service authorizes that
 * date. Each run first looks up its three services in the Spring context by bean name and stores
 * them in fields. It then reads the constant, derives the cutoff date and asks the closing service
 * for authorization. Only after that does it call the retention, so retention never runs for a
 * date the closing check rejects.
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

import org.apache.log4j.Logger;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.springframework.context.ApplicationContext;

public class GeneracionRetencaoDiariaComissaoJob implements Job {
	private static Logger log = Logger.getLogger(GeneracionRetencaoDiariaComissaoJob.class);
	private CalculoComissaoService calculoComissaoService;
	private CtrlFechamentoCaixaService ctrlFechamentoCaixaService;
	private ConstanteService constanteService;
	
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		ApplicationContext appContext = AppContext.getApplicationContext();
		calculoComissaoService = (CalculoComissaoService)appContext.getBean("calculoComissaoService");
		ctrlFechamentoCaixaService = (CtrlFechamentoCaixaService)appContext.getBean("ctrlFechamentoCaixaService");
		constanteService = (ConstanteService)appContext.getBean("constanteService");	
		
		// Only the exact text "1" enables retention. A missing constant or a value such as "true"
		// or " 1" falls to the else branch, which only logs.
		Constante reterComissao = constanteService.buscarPorNomeConstante("RETER_COMISSAO_ADM_FECHAMENTO_CAIXA");
		
		if((reterComissao != null)&&("1".equals(reterComissao.getValorconstante()))){
			// The cutoff is the current moment minus one day, keeping the time of day.
			// Calendar.add rolls the month, so a run on 1 March yields the last day of February.
			Calendar cDataRetencao = Calendar.getInstance();
			cDataRetencao.add(Calendar.DATE, -1);
			Date feccorte = cDataRetencao.getTime();
			
			/*Realizar a retenção da comissao do adm somente se o fechamento dos caixas autorizar.*/
			log.info("Verificando fechamento dos caixas, data: " + DateUtil.getStringDate(feccorte, "dd/MM/yyyy"));			
			// When closing is not authorized for the cutoff, this run ends here without retaining
			// anything.
			if(!ctrlFechamentoCaixaService.autorizarExecutarRotinaRetencao(feccorte)){
				log.info("Fechamento dos caixas não disponiveis para retencao da comissao");
				return;
			}
			log.info("fechamento dos caixas concluido, executar rotina de retencao da comissao");
				
			log.info("Inicio Job retencao diaria da comissao");
			calculoComissaoService.retencaoAutomaticaComissao(feccorte);
			log.info("Fim Job retencao diaria da comissao");
		}else{
			log.info("Sistema nao configurado para reter a comissao diariamente apos o fechamento do caixa");
		}
	}

}
