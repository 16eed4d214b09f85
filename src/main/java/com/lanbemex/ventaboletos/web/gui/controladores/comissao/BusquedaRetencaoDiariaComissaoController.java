/*
 * Recalculates daily commission for one sales point, or for all of a company's sales points, over
 * a date range picked in a ZK window. A click on btnCalcular runs verificarCampos, which checks
 * the selections and the date range. If every check passes, processarRecalculoComissao walks the
 * range one day at a time. For each day it calls calculoComissaoService.registrarCalculoComissao
 * once per sales point. The combobox and datebox fields are shared by both steps and are read from
 * the screen again in each one. Errors from either step are logged and shown in a Messagebox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.ComissaoException;
import com.lanbemex.ventaboletos.service.CalculoComissaoService;
import com.lanbemex.ventaboletos.service.ComissaoService;
import com.lanbemex.ventaboletos.service.ConstanteService;
import com.lanbemex.ventaboletos.utilerias.DateUtil;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxPuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.WrongValueException;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;

/**
 * Prototype scope gives each window its own instance, which matters because the fields hold that
 * window's components.
 */
@Scope("prototype")
@Controller("busquedaRetencaoDiariaComissaoController")
public class BusquedaRetencaoDiariaComissaoController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	private static Logger log = LogManager.getLogger(BusquedaRetencaoDiariaComissaoController.class);

	@Autowired
	private CalculoComissaoService calculoComissaoService;
	
	@Autowired
	private ConstanteService constanteService;
	
	@Autowired
	private ComissaoService comissaoService;
	
	/**
	 * The ZK composer fills these component fields from the components of the page with the same
	 * id.
	 */
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	/**
	 * Starts as an empty list. Sales points are picked through cmbPuntoVenta rather than taken
	 * from this list.
	 */
	private List<PuntoVenta> lsPuntoVenta;
	private MyComboboxPuntoVenta  cmbPuntoVenta;
	private Datebox dataInicial;
	private Datebox dataFinal;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);		
		
		// The company choices are limited to the companies of the logged user.
		this.setLsEmpresas(UsuarioLogado.getUsuarioLogado().getEmpresa());
		this.setLsPuntoVenta(new ArrayList<PuntoVenta>());
	}
	
	/**
	 * Runs the checks in a fixed order. The first rule that fails shows its own dialog and returns
	 * false, so only one message appears per click. It returns true only when all checks pass.
	 */
	private boolean verificarCampos() throws Exception {
		
		PuntoVenta puntoVenta = cmbPuntoVenta.getSelectedItem() != null 
				? (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue() 
				: null;

		Empresa empresa = cmbEmpresa.getSelectedItem() != null 
				? (Empresa) cmbEmpresa.getSelectedItem().getValue() 
				: null;

		// An id of -1 is treated like no selection. processarRecalculoComissao then recalculates
		// every sales point returned for the company, so this choice needs the all-agencies
		// permission.
		if ((puntoVenta == null || puntoVenta.getPuntoventaId().intValue() == -1) && !isPermissaoCalculoDiarioComissaoTodasAsAgencias()) {
			Messagebox.show(Labels.getLabel("busquedaRetencaoDiariaComissaoController.error.puntoventa")
					, Labels.getLabel("busquedaRetencaoDiariaComissaoController.window.title")
					, Messagebox.OK
					, Messagebox.ERROR);
			return false;
		}

		// The company is required because both the all-agencies lookup and each calculation use
		// it.
		if (empresa == null || (empresa.getEmpresaId().intValue() == -1)) {
			Messagebox.show(Labels.getLabel("busquedaRetencaoDiariaComissaoController.error.empresa")
					, Labels.getLabel("busquedaRetencaoDiariaComissaoController.window.title")
					, Messagebox.OK
					, Messagebox.ERROR);
			return false;
		}
		
		// Equal dates pass, so a single-day range is allowed.
		if(dataInicial.getValue().after(dataFinal.getValue())){
			Messagebox.show(Labels.getLabel("MSG.Error.invalida.dataInicialDepoisDataFinal")
					, Labels.getLabel("busquedaRetencaoDiariaComissaoController.window.title")
					, Messagebox.OK
					, Messagebox.ERROR);
			
			return false;
		}
	
		Calendar cal = Calendar.getInstance();
		cal.setTime(dataInicial.getValue());
		int monthInicial = cal.get(Calendar.MONTH);
		int yearInicial = cal.get(Calendar.YEAR);
		cal.setTime(dataFinal.getValue());
		int monthFinal = cal.get(Calendar.MONTH);
		int yearFinal = cal.get(Calendar.YEAR);
		
		// Both dates must fall in the same month of the same year. For example, the 30th of one
		// month to the 2nd of the next is rejected even when it is within the day limit.
		if(monthInicial != monthFinal || yearFinal != yearInicial){
			Messagebox.show(Labels.getLabel("MSG.Error.invalida.dataInicialFinalMesDiferente")
					, Labels.getLabel("busquedaRetencaoDiariaComissaoController.window.title")
					, Messagebox.OK
					, Messagebox.ERROR);
			
			return false;
		}
		
		//Pegando a quantidade maxima de dias que pode ser salvo a informacao diaria
		Integer qtdeMaxDias = 1;
		// The limit defaults to 1 when the constant is missing or blank. A value that is not a
		// number throws NumberFormatException, which onClick$btnCalcular catches and shows.
		Constante constante = constanteService.buscarPorNomeConstante("QTDE_MAX_DIAS_RETENCAO_DIARIA_COMISSAO");
		if(constante != null && StringUtils.isNotBlank(constante.getValorconstante())){
			qtdeMaxDias = Integer.valueOf(constante.getValorconstante());
		}
		
		// The comparison is strict, so a range whose elapsed count equals qtdeMaxDias still
		// passes.
		if(DateUtil.getElapsedDias(dataInicial.getValue(), dataFinal.getValue()) > qtdeMaxDias){
			Messagebox.show(Labels.getLabel("busquedaRetencaoDiariaComissaoController.info.qtdeMaxDias", new Object[]{qtdeMaxDias})
					, Labels.getLabel("busquedaRetencaoDiariaComissaoController.window.title")
					, Messagebox.OK
					, Messagebox.EXCLAMATION);
			
			return false;
		}

		return true;
	}
	
	/**
	 * Bound by ZK naming to the click of btnCalcular. The success message appears only after every
	 * day and agency has been processed.
	 */
	public void onClick$btnCalcular(Event ev) throws InterruptedException {

		try {
			if (verificarCampos()) {
				
				processarRecalculoComissao();
								
				Messagebox.show(Labels.getLabel("busquedaRetencaoDiariaComissaoController.info.comissao")
						, Labels.getLabel("busquedaRetencaoDiariaComissaoController.window.title")
						, Messagebox.OK
						, Messagebox.INFORMATION);
			}
		} catch (ComissaoException ce) {
			log.error(ce.getMessage(), ce);
			Messagebox.show(ce.getMessage(), Labels.getLabel("busquedaRetencaoDiariaComissaoController.window.title"), Messagebox.OK, Messagebox.ERROR);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			Messagebox.show(e.getMessage(), Labels.getLabel("busquedaRetencaoDiariaComissaoController.window.title"), Messagebox.OK, Messagebox.ERROR);
		} 

	}
	
	/**
	 * Reads the selections again instead of taking them from verificarCampos. When called from
	 * onClick$btnCalcular, the company is already known to be non-null.
	 */
	private void processarRecalculoComissao() throws WrongValueException, ComissaoException, BusinessException {

		PuntoVenta puntoVenta = cmbPuntoVenta.getSelectedItem() != null 
				? (PuntoVenta) cmbPuntoVenta.getSelectedItem().getValue() 
				: null;
		Empresa empresa = cmbEmpresa.getSelectedItem() != null 
				? (Empresa) cmbEmpresa.getSelectedItem().getValue() 
				: null;
		
		List<PuntoVenta> puntoventas = null;
		// A real selection gives a one-element list. Otherwise the company's sales points with
		// commission set up are used.
		if (puntoVenta != null && puntoVenta.getPuntoventaId().intValue() != -1) {
			puntoventas = Arrays.asList(puntoVenta);
		} else {
			puntoventas = comissaoService.buscaPuntoVentasEmpresaComComissaoParametrizada(empresa.getEmpresaId());
		}
		
		Calendar cDataAtual = Calendar.getInstance();
		cDataAtual.setTime(dataInicial.getValue());
		Date dataInicioCalculo = new Date();
		
		log.info("Inicio Recalculo");
		// The loop continues while the current day is not after the final date, so the final date
		// is included. For example, days 3 to 5 with 10 agencies make 30 calculation calls.
		while (DateUtil.compareOnlyDate(cDataAtual.getTime(), dataFinal.getValue()) <= 0) {
			// Reset each day so the log shows a position such as "4/10" within that day's
			// agencies.
			int qtde = 0;
			Date dataInicioDia = new Date();
			
			for (PuntoVenta pv : puntoventas) {
				
				log.info("Inicio Recalculo Comissao Agencia: " + pv.getNombpuntoventa());
				log.info("Empresa: " + empresa.getNombempresa());
				log.info("Data: " + DateUtil.getStringDate(cDataAtual.getTime()) + " - Agencia: " + (++qtde) + "/" + puntoventas.size());	
				Date dataInicioCalculoAgencia = new Date();
				// The same date is passed as start and end, so each call covers a single day for a
				// single agency.
				calculoComissaoService.registrarCalculoComissao(pv, empresa, cDataAtual.getTime(), cDataAtual.getTime(), UsuarioLogado.getUsuarioLogado().getUsuarioId());
				log.info("Data/Hora Inicio: " + DateUtil.getStringDate(dataInicioCalculoAgencia, "dd/MM/yyyy HH:mm:ss") + " - Data/Hora Fim: " +  DateUtil.getStringDate(new Date(), "dd/MM/yyyy HH:mm:ss"));
				log.info("Fim Recalculo Comissao Agencia: " + pv.getNombpuntoventa());
				log.info("-----------------------------");
			}
			
			log.info("Tempo processamento data: " + DateUtil.getStringDate(cDataAtual.getTime()) + 
					" - Hora Inicio recalculo: " + DateUtil.getStringDate(dataInicioDia, "dd/MM/yyyy HH:mm:ss") + 
					" - Fim recalculo: " +  DateUtil.getStringDate(new Date(), "dd/MM/yyyy HH:mm:ss"));				
			
			// Moves to the next day. Calendar rolls the month as needed, but the same-month check
			// keeps the range inside one month.
			cDataAtual.add(Calendar.DAY_OF_MONTH, 1);		
		}	
		
		log.info("Recalculo total Data/Hora Inicio: " + DateUtil.getStringDate(dataInicioCalculo, "dd/MM/yyyy HH:mm:ss") + " - Data/Hora Fim: " +  DateUtil.getStringDate(new Date(), "dd/MM/yyyy HH:mm:ss"));				
		
		log.info("Fim Recalculo");			

	}
	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}

	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}

	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	public MyComboboxPuntoVenta getCmbPuntoVenta() {
		return cmbPuntoVenta;
	}

	public void setCmbPuntoVenta(MyComboboxPuntoVenta cmbPuntoVenta) {
		this.cmbPuntoVenta = cmbPuntoVenta;
	}
	/**
	 * True when the logged user holds the permission key that allows recalculating all agencies at
	 * once.
	 */
	public Boolean isPermissaoCalculoDiarioComissaoTodasAsAgencias(){
		return UsuarioLogado.getUsuarioLogado().isPermisoClave("COM.LANBEMEX.ADM.CALCULODIARIOCOMISSAO.AUTORIZACAOCALCULOTODASAGENCIAS");
	}
}
