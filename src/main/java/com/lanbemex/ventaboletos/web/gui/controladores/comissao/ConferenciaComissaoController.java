/*
 * Shows a monthly commission check grid with one row per sales point and one column per day of the
 * competencia month. The window arguments (competencia "MM/yyyy", empresa, puntoVenta and the
 * closed-points flag) are read before super.doAfterCompose, and the columns are built at that
 * point too. getColumns also builds them lazily if they are still null. carregarDados loads the
 * rows into lsConferenciaComissao. A double-click on a cell is turned into an agency id and a day,
 * and verDiaConferencia looks up the matching row and day in that list. It then opens the day
 * window as a modal.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.enums.comissao.CoresConferencia;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.ConferenciaComissaoService;
import com.lanbemex.ventaboletos.utilerias.LocaleUtil;
import com.lanbemex.ventaboletos.vo.comissao.ConferenciaComissaoVO;
import com.lanbemex.ventaboletos.vo.comissao.DiaConferenciaComissaoVO;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConferenciaComissao;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zul.Messagebox;

/**
 * Controller para {@link ConferenciaComissao}
 * 
 *
 */
@Scope("prototype")
@Controller("conferenciaComissaoController")
public class ConferenciaComissaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = LogManager.getLogger(ConferenciaComissaoController.class);

	@Autowired
	private ConferenciaComissaoService conferenciaComissaoService;
	
	private String competencia;
	private Empresa empresa;
	private PuntoVenta puntoVenta;
	/**
	 * A missing argument leaves this false.
	 */
	private boolean isDesconsideraPtVendaFechados;
	private List<ConferenciaComissaoVO> lsConferenciaComissao;
	
	private MyListbox conferenciaList;
	private List<String> columns;

	
	public void doAfterCompose(Component comp) throws Exception {
		
		competencia = (String) Executions.getCurrent().getArg().get("competencia");
		empresa = (Empresa) Executions.getCurrent().getArg().get("empresa");
		puntoVenta = (PuntoVenta) Executions.getCurrent().getArg().get("puntoVenta");	
		isDesconsideraPtVendaFechados = Executions.getCurrent().getArg().get("isDesconsideraPtVendaFechados") != null ?
				(Boolean) Executions.getCurrent().getArg().get("isDesconsideraPtVendaFechados") : false;
		
		carregarColunas();
		
		super.doAfterCompose(comp);
		
		conferenciaList.setItemRenderer(new RenderConferenciaComissao());
		// Only ForwardEvent is handled. The id of the original target must have the form
		// "agencyId-day". For example, "123-7" opens day 7 of agency 123. A non-numeric part
		// throws NumberFormatException.
		conferenciaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener(){
			public void onEvent(Event event) throws Exception {
				if (event instanceof ForwardEvent) {
			         ForwardEvent forwardEvent = (ForwardEvent) event;
			         String[] vet = forwardEvent.getOrigin().getTarget().getId().split("-");
			         Integer puntoventaId = Integer.valueOf(vet[0]);
			         Integer dia = Integer.valueOf(vet[1]);
			         verDiaConferencia(puntoventaId, dia);
				}
			}
		});
		
		carregarDados();
	}
	
	/**
	 * Reads competencia straight from the arguments, so it works even before the field is set. Any
	 * failure is only logged and leaves columns unset or partly filled.
	 */
	private void carregarColunas(){
		try {
			String[] vetCompetencia = ((String) Executions.getCurrent().getArg().get("competencia")).split("/");
			Calendar cal = Calendar.getInstance(LocaleUtil.getLocale());
			// dia 1 para o mes nao avancar quando o dia atual nao existe no mes da competencia
			cal.set(Calendar.DATE, 1);
			// Calendar months are zero-based, so month "04" becomes 3.
			cal.set(Calendar.MONTH, Integer.valueOf(vetCompetencia[0]) - 1);
			cal.set(Calendar.YEAR, Integer.valueOf(vetCompetencia[1]));
			
			columns = new ArrayList<String>();
			// getActualMaximum gives the length of that month. Month 4 gives columns "1" to "30",
			// and month 2 gives 28 or 29 depending on the year.
			for (int i = 1; i <= cal.getActualMaximum(Calendar.DATE); i++) {
				columns.add(i + "");
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}
	
	
	/**
	 * Shows the id of the original target of a forwarded double-click in a message box.
	 */
	public void onDoubleClick(Event event) {

		if (event instanceof ForwardEvent) {
			try {
				ForwardEvent ev = (ForwardEvent) event;				
				Messagebox.show(ev.getOrigin().getTarget().getId());		
			} catch (Exception e) {
				log.error(e.getMessage(), e);
			}
		}

	}

	public List<String> getColumns() {
		if(columns == null){
			carregarColunas();
		}
			
		return columns;
	}

	
	public String getCompetencia() {
		return competencia;
	}

	public void setCompetencia(String competencia) {
		this.competencia = competencia;
	}

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa empresa) {
		this.empresa = empresa;
	}

	public PuntoVenta getPuntoVenta() {
		return puntoVenta;
	}

	public void setPuntoVenta(PuntoVenta puntoVenta) {
		this.puntoVenta = puntoVenta;
	}
	
	/**
	 * Keeps the rows in lsConferenciaComissao for the lookups in verDiaConferencia. A
	 * BusinessException is only logged, and the previous list stays in place, null on the first
	 * load.
	 */
	private void carregarDados(){
		try {
			lsConferenciaComissao = conferenciaComissaoService.carregarConferenciaComissao(competencia, empresa, puntoVenta, null, isDesconsideraPtVendaFechados);
			
			conferenciaList.setData(lsConferenciaComissao);
		} catch (BusinessException e) {
			log.error(e.getMessage(), e);
		}
	}

	private void verDiaConferencia(Integer puntoventaId, Integer dia) {
		// indexOf uses equals, so a probe VO built from the agency id and competencia finds that
		// agency's row. The day entry is found the same way on the next line.
		ConferenciaComissaoVO conferenciaComissao = lsConferenciaComissao.get(lsConferenciaComissao.indexOf(new ConferenciaComissaoVO(puntoventaId, competencia)));
		
		DiaConferenciaComissaoVO diaConferenciaComissao = conferenciaComissao.getDias().get(conferenciaComissao.getDias().indexOf(new DiaConferenciaComissaoVO(dia)));

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("conferenciaId", diaConferenciaComissao.getConferenciaId());
		
		args.put("puntoventaId", puntoventaId);
				
		args.put("nombpuntoventa", conferenciaComissao.getNombpuntoventa());
		args.put("numPuntoVenta", conferenciaComissao.getNumPuntoVenta());
		args.put("empresaId", empresa.getEmpresaId());
		args.put("nombempresa", empresa.getNombempresa());
		// The day window reads the company and the single-day mode from these two arguments.
		args.put("empresa", empresa);
		args.put("isPeriodo", false);
		args.put("puntovendaFiltro", puntoVenta != null ? puntoVenta : null);
		// The day is padded to two digits and prefixed to competencia. Day 7 gives "07/" followed
		// by competencia.
		args.put("datamovimento", StringUtils.leftPad(String.valueOf(dia), 2, "0") + "/" + competencia );
		args.put("conferenciaList", conferenciaList);			
		args.put("conferenciaComissao", conferenciaComissao);		
		
		this.openWindow("/gui/comissao/conferencia.zul", Labels.getLabel("conferenciaController.window.title"), args, MODAL);
	}
	
	/**
	 * These getters expose the URL of each CoresConferencia color to the page, one getter per
	 * color.
	 */
	public String getAmarelo() {
		return CoresConferencia.AMARELO.getUrl();
	}

	public String getAzul() {
		return CoresConferencia.AZUL.getUrl();
	}
	
	public String getPreto() {
		return CoresConferencia.PRETO.getUrl();
	}
	
	public String getBranco() {
		return CoresConferencia.BRANCO.getUrl();
	}
	
	public String getLaranja() {
		return CoresConferencia.LARANJA.getUrl();
	}
	
	public String getVermelho() {
		return CoresConferencia.VERMELHO.getUrl();
	}
	
	

}
