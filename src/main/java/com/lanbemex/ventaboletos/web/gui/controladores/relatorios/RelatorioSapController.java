/*
 * Lists FechamentoCntCorrenteVO records for sending through SapService, lets the user tick rows,
 * and either sends them or starts IntegracaoSapJob on a Quartz scheduler. doAfterCompose fills the
 * company combo and installs a row renderer whose checkbox listener flags the matching record and
 * keeps qtdEnviar as a count of ticks. The search handler rebuilds the list from the filters and
 * resets that count. The send handler passes the list to SapService and compares the number it
 * reports as integrated with the count. The reintegrate handler schedules the job to run once,
 * immediately.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.SapService;
import com.lanbemex.ventaboletos.vo.integracao.FechamentoCntCorrenteVO;
import com.lanbemex.ventaboletos.web.gui.controladores.job.IntegracaoSapJob;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderFechamentoCntcorrente;

import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.quartz.JobDetail;
import org.quartz.Scheduler;
import org.quartz.SchedulerException;
import org.quartz.Trigger;
import org.quartz.TriggerUtils;
import org.quartz.impl.StdSchedulerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.CheckEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

@Controller("relatorioSapController")
@Scope("prototype")
public class RelatorioSapController extends MyGenericForwardComposer {
	private static final String TITULO = "relatorioSap.window.title";
	
	private static final long serialVersionUID = -6110350409404675022L;
	private static Logger log = LogManager.getLogger(RelatorioSapController.class);

	private MyListbox 									boletoFechamentoList; 
	private List<Empresa> 								lsEmpresas ;
	private List<FechamentoCntCorrenteVO>				lsFechamentoCntcorrente; 
	
	private Empresa										empresa; 
	private PuntoVenta 									puntoVenta;
	/**
	 * Running count of ticked rows. The row listener raises or lowers it, each search resets it to
	 * 0, and the send handler compares it with the number of integrated records.
	 */
	private int qtdEnviar = 0;

	/**
	 * Comma-separated status codes 0 to 3, built from the four checkboxes on each search.
	 */
	private String status;

	// filtros
	private Combobox 						cmbEmpresa;
	private MyComboboxPuntoVenta			cmbPuntoVenta;
	private Datebox							fecBoletoIni;
	private Datebox							fecBoletoFin;
	private Checkbox						chkIntegrado;
	private Checkbox						chkNaoEnviado;
	private Checkbox 						chkPendente;
	private Checkbox 						chkRecusado;

	@Autowired
	private EmpresaService					empresaService;
	
	@Autowired
	private SapService sapService;

	@Override
	public void doAfterCompose(Component comp) throws Exception {

		lsEmpresas = empresaService.obtenerTodos();

		super.doAfterCompose(comp);

		// The items are added after super.doAfterCompose, because cmbEmpresa is only available
		// once the page is composed.
		for (Empresa e : lsEmpresas) {
			Comboitem comboItem = new Comboitem(e.getNombempresa());
			comboItem.setValue(e);
			comboItem.setParent(cmbEmpresa);
		}
		
		boletoFechamentoList.setItemRenderer(new RenderFechamentoCntcorrente((new EventListener() {

			public void onEvent(Event event) throws Exception {
				// The row's record is read from its "data" attribute and matched by equals against
				// the listbox data. Only the first equal record is flagged, because the loop
				// breaks on a match.
				FechamentoCntCorrenteVO registro = (FechamentoCntCorrenteVO) event.getTarget().getAttribute("data");
				for(Object obj : boletoFechamentoList.getListData()) {
					FechamentoCntCorrenteVO fechamento = (FechamentoCntCorrenteVO) obj;
					if(fechamento.equals(registro)) {
						fechamento.setEnviar(((CheckEvent)event).isChecked());
						// Each check event moves the count by one. For example, ticking three rows
						// and unticking one leaves qtdEnviar at 2.
						if(((CheckEvent)event).isChecked()) {
							qtdEnviar++;
						} else {
							qtdEnviar--;
						}
						break;
					}
					
				}
			}})));
			
		// All status boxes start unchecked, so a search without ticks sends an empty status
		// string.
		chkIntegrado.setChecked(Boolean.FALSE);
		chkNaoEnviado.setChecked(Boolean.FALSE);
		chkPendente.setChecked(Boolean.FALSE);
		chkRecusado.setChecked(Boolean.FALSE);
	}
	
	public void onClick$btnPesquisar(Event ev) throws Exception {
		// A company is required, and returning here leaves the current list and count untouched.
		if(this.cmbEmpresa.getSelectedItem() == null) {
			Messagebox.show(
					Labels.getLabel("relatorioSapController.MGS.erroSemEmpresa"), 
					Labels.getLabel(TITULO),
					Messagebox.CANCEL, Messagebox.ERROR
				);
			return;
		}
		
		empresa = (Empresa) cmbEmpresa.getSelectedItem().getValue();
		if(cmbPuntoVenta.getSelectedItem() != null) {
			puntoVenta = (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue();
		} else {
			puntoVenta = null;
		}

		// With Integrado and Pendente ticked, status becomes "0,2," and then "0,2" once the
		// trailing comma is cut. With none ticked it stays "".
		status = "";

		status += (this.chkIntegrado.isChecked() ? "0," : "");
		status += (this.chkNaoEnviado.isChecked() ? "1," : "");
		status += (this.chkPendente.isChecked() ? "2," : "");
		status += (this.chkRecusado.isChecked() ? "3," : "");
		
		if (status.endsWith(",")) {
			status = status.substring(0, status.length() - 1);
		}
		
		lsFechamentoCntcorrente = sapService.obtenerTodosParaRemessa(empresa,
				fecBoletoIni.getValue(), fecBoletoFin.getValue(), status, puntoVenta);
		// The count is reset because earlier ticks belonged to the previous list.
		qtdEnviar = 0;
		boletoFechamentoList.setData(lsFechamentoCntcorrente);
		
		// The grid has already been replaced, so an empty result clears it before the alert
		// appears.
		if (lsFechamentoCntcorrente.isEmpty() == true) {
			Messagebox.show(Labels.getLabel("relatorioSapController.MGS.alertaCNABSemItens"), Labels.getLabel(TITULO),
			Messagebox.CANCEL, Messagebox.ERROR);
		}
	}
	
	public void onClick$btnExecutarRemessa(Event ev) throws Exception {
		// Returns silently when nothing has been searched or the last search found nothing.
		if (lsFechamentoCntcorrente == null || lsFechamentoCntcorrente.isEmpty() == true) {
			return;
		}
		try {
			// The whole list is passed, ticked rows or not.
			int integrados = sapService.remessa(lsFechamentoCntcorrente, true);
			// Worked example with 5 rows ticked: 0 integrated shows the not-integrated message, 3
			// shows the partial message, and 5 shows the integrated message. A result above
			// qtdEnviar shows no message.
			if(integrados == 0) {
				Messagebox.show(Labels.getLabel("relatorioSapController.MGS.erroNaoIntegrado"), Labels.getLabel(TITULO),
						Messagebox.OK, Messagebox.ERROR);
			} else if(integrados < qtdEnviar) {
				Messagebox.show(Labels.getLabel("relatorioSapController.MGS.erroIntegradoParcial"), Labels.getLabel(TITULO),
						Messagebox.OK, Messagebox.ERROR);
			} else if(integrados == qtdEnviar) {
				Messagebox.show(Labels.getLabel("relatorioSapController.MGS.erroIntegrado"), Labels.getLabel(TITULO),
						Messagebox.OK, Messagebox.ERROR);
			}
		} catch (Exception e) {
			Messagebox.show(e.getMessage(), Labels.getLabel(TITULO),
					Messagebox.OK, Messagebox.ERROR);
		}
	}
	
	@SuppressWarnings("deprecation")
	public void onClick$btnReintegrar(Event ev) throws Exception {
		try {
			// The standard factory builds its scheduler from the Quartz configuration and hands
			// back the existing one if it is already registered.
			Scheduler sched = new StdSchedulerFactory().getScheduler();

			// cria um job
			JobDetail jobDetail = new JobDetail(("IntegracaoSap"), null, IntegracaoSapJob.class);
			
			log.info(Labels.getLabel("relatorioSapController.MGS.erroIntegraManual"));
			// Trigger
			Trigger trigger;
			// Quartz 1.x API: a one-shot immediate trigger, with repeat count 0 and 1000 ms
			// interval.
			trigger = TriggerUtils.makeImmediateTrigger("integracaoSapTrigger", 0, 1000);
			trigger.setName("integracaoSapTrigger");

			// agendando o job
			JobDetail job = sched.getJobDetail(jobDetail.getName(), jobDetail.getGroup());
			log.info("Job="+jobDetail.getName()+"."+jobDetail.getGroup());
			if (job != null) {
				log.info("Job ya existia");
				boolean deleted = sched.deleteJob(job.getName(), "DEFAULT");
				log.info("Deleted="+deleted);
			}
			sched.scheduleJob(jobDetail, trigger);
			sched.start();
			
			Messagebox.show(Labels.getLabel("relatorioSapController.MGS.rotinaIniciada"),
					Labels.getLabel(TITULO), Messagebox.OK, Messagebox.INFORMATION);
		} catch (SchedulerException ex) {
			log.error(ex);
		} catch(RuntimeException e) {
			Messagebox.show(e.getMessage(), Labels.getLabel(TITULO),
					Messagebox.OK, Messagebox.ERROR);
		}
	}

	/**
	 * Holds the company chosen in the last successful search.
	 */
	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

}
