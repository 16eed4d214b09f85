/*
 * Edits one GP_PricingOcupaAntecipa rule of a pricing in a popup. The caller passes in the rule,
 * the shared rule list, two listboxes and its own window through the execution arguments. On open,
 * the rule is swapped for the equal element of the list, and both listboxes are rebuilt from the
 * list through the service. Saving or deleting does the following: it writes through the service,
 * updates the shared list and refreshes the listboxes, then records history by comparing the
 * pricing with a clone taken at open. Every exit, including a plain close, goes through
 * closeWindow, which reopens the parent editor with the same arguments.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import ch.stfo.zk.component.Colorbox;

import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingClasseTarifaria;
import com.lanbemex.ventaboletos.entidad.GP_PricingOcupaAntecipa;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.service.GP_PricingClasseTarifariaService;
import com.lanbemex.ventaboletos.service.GP_PricingHistoricoService;
import com.lanbemex.ventaboletos.service.GP_PricingOcupaAntecipaService;
import com.lanbemex.ventaboletos.utilerias.MoneyHelper;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaLegendaVO;
import com.lanbemex.ventaboletos.vo.pricing.GP_PricingOcupaAntecipaVO;
import com.lanbemex.ventaboletos.web.utilerias.ConstraintPorcentagem;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Intbox;

@Controller("editarGP_PricingOcupaAntecipaController")
@Scope("prototype")
public class EditarGP_PricingOcupaAntecipaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	private static Logger log = Logger
			.getLogger(EditarGP_PricingOcupaAntecipaController.class);
	
	@Autowired
	private GP_PricingOcupaAntecipaService pricingOcupaAntecipaService;

	private GP_PricingOcupaAntecipa pricingOcupaAntecipa;
	
	private MyListbox pricingOcupaAntecipaList;
	
	private MyListbox pricingOcupaAntecipaLegendaList;
	
	private Intbox ocupacioninicial;
	private Intbox ocupacionfinal;
	
	private Intbox cantdiasmin;
	private Intbox cantdiasmax;
	
	private Intbox cantasientosmin;
	private Intbox cantasientosmax;
	
	private MyTextboxDecimal porcentaje;
	private MyTextboxDecimal importe;
	
	private List<GP_PricingOcupaAntecipa> lsPricingOcupaAntecipa;
	private List<GP_PricingOcupaAntecipaVO> lsPricingOcupaAntecipaVO;
	private List<GP_PricingOcupaAntecipaLegendaVO> lsPricingOcupaAntecipaLegenda;
	
	private ConstraintPorcentagem ct;
	
	private Colorbox colorChoose;

	@Autowired
	private GP_PricingClasseTarifariaService pricingClasseTarifariaService;

	private List<GP_PricingClasseTarifaria> lsClasseTarifarias;
	
	private Combobox cmbPricingClasseTarifaria;
	
	private MyGenericForwardComposer parentWindow;
	private Map argParentWindow;
	
	@Autowired
	private GP_PricingHistoricoService pricingHistoricoService;
	
	private GP_Pricing pricing;
	private GP_Pricing pricingOriginal;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		ct = new ConstraintPorcentagem();
		
		// Runs before super.doAfterCompose, so the rule, list and listboxes are taken from the
		// execution arguments first.
		updateEntidad();
		
		super.doAfterCompose(comp);
		
		parentWindow = (MyGenericForwardComposer) Executions.getCurrent()
				.getArg().get("parentWindow");
		argParentWindow = (Map) Executions.getCurrent().getArg()
				.get("argParentWindow");
		
		// Full tariff class list, exposed through getLsClasseTarifarias.
		lsClasseTarifarias = pricingClasseTarifariaService.obtenerTodos();
		
		// The rule's current tariff class is added as an extra item and selected, so the combobox
		// shows it on open. The object is stored both as the value attribute and as the item
		// value.
		if (pricingOcupaAntecipa.getPricingClasseTarifaria() != null) {
			Comboitem ci = new Comboitem(pricingOcupaAntecipa.getPricingClasseTarifaria().toString());
			ci.setAttribute("value", pricingOcupaAntecipa.getPricingClasseTarifaria());
			ci.setValue(pricingOcupaAntecipa.getPricingClasseTarifaria());
			ci.setParent(cmbPricingClasseTarifaria);
			cmbPricingClasseTarifaria.setSelectedItem(ci);
		}
		
		if (pricingOcupaAntecipa != null) {
			pricing = pricingOcupaAntecipa.getPricing();
			// Snapshot taken before any edit; compararAlteracoesESalvarHistorico compares the
			// current pricing against it.
			pricingOriginal = pricing.clonar();
		}
		
		if (pricingOcupaAntecipa.getCor() != null) {
			colorChoose.setStyle(" background: #FFFFFF; font-style: oblique;");
			colorChoose.setValue(pricingOcupaAntecipa.getCor());
		}
	}


	/**
	 * Reads the rule and both listboxes from the arguments only while no rule is set yet. Each
	 * call rereads the shared list, and when the list holds an equal rule it switches to that
	 * element. Later edits and indexOf/set then act on the list's own instance. Finally both
	 * listboxes are rebuilt.
	 */
	private void updateEntidad() {
		
		if (pricingOcupaAntecipa == null) {
			pricingOcupaAntecipa = (GP_PricingOcupaAntecipa) Executions
					.getCurrent().getArg().get("pricingOcupaAntecipa");
			
			pricingOcupaAntecipaList = (MyListbox) Executions.getCurrent()
					.getArg().get("pricingOcupaAntecipaListVO");

			pricingOcupaAntecipaLegendaList = (MyListbox) Executions.getCurrent()
					.getArg().get("pricingOcupaAntecipaLegendaList");
		}
		
		
		lsPricingOcupaAntecipa = (List<GP_PricingOcupaAntecipa>) Executions.getCurrent().getArg().get("lsPricingOcupaAntecipa");
		if (lsPricingOcupaAntecipa != null && lsPricingOcupaAntecipa.contains(pricingOcupaAntecipa)) {
			pricingOcupaAntecipa = lsPricingOcupaAntecipa.get(lsPricingOcupaAntecipa.indexOf(pricingOcupaAntecipa));
		}
		carregarDadosGraficoPricing(lsPricingOcupaAntecipa);
	}
	
	
	/**
	 * Closing the window follows the same path as the close button: resync with the list, then
	 * reopen the parent editor.
	 */
	public void onClose$winEditarPricingOcupaAntecipa(Event e) {
		updateEntidad();
		closeWindow();
	}
	
	public void onClick$btnCerrar(Event ev) throws Exception {
		updateEntidad();
		closeWindow();
	}
	
	/**
	 * The outer test passes only when the seat range or the occupancy range is left wholly empty.
	 * For example, seats 10..20 with occupancy empty passes, while seats 10..20 with occupancy
	 * 50..80 falls through to the centoPorCant message at the end.
	 */
	public void onClick$btnAdicionarOcupaAntecipa(Event ev) throws Exception {
		
		
		if ((cantasientosmin.getValue() == null && cantasientosmax.getValue() == null ||
			ocupacioninicial.getValue() == null && ocupacionfinal.getValue() == null)) {
			// Rejects a form where all three ranges (seats, occupancy, days) are empty.
			if(cantasientosmin.getValue() == null && 
					cantasientosmax.getValue() == null && 
					cantasientosmin.getValue() == null &&
					cantasientosmax.getValue() == null && 
					ocupacioninicial.getValue() == null && 
					ocupacionfinal.getValue() == null && 
					ocupacioninicial.getValue() == null && 
					ocupacionfinal.getValue() == null &&
					cantdiasmin.getValue() == null && 
					cantdiasmax.getValue() == null && 
					cantdiasmin.getValue() == null && 
					cantdiasmax.getValue() == null){
				Messagebox.show(Labels.getLabel("editarPricingController.ocupacionErrada.ocAnt"),
						Labels.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}else if((cantasientosmin.getValue() == null && cantasientosmax.getValue() != null) || 
					(cantasientosmin.getValue() != null && cantasientosmax.getValue() == null) ||  
					(ocupacioninicial.getValue() == null && ocupacionfinal.getValue() != null) ||
					(ocupacioninicial.getValue() != null && ocupacionfinal.getValue() == null) ||
					(cantdiasmin.getValue() == null && cantdiasmax.getValue() != null) || 
					(cantdiasmin.getValue() != null && cantdiasmax.getValue() == null)){
				// Reached when some range has exactly one bound filled, e.g. cantdiasmin 5 with
				// cantdiasmax empty.
				Messagebox.show(Labels.getLabel("editarPricingController.ocupacionErrada.MinMax"),
						Labels.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}
			
			// The tariff class is copied onto the rule before the amount check, so it stays on the
			// rule even if that check rejects the form.
			Comboitem cbiClasseTarifaria = cmbPricingClasseTarifaria.getSelectedItem();
			if (cbiClasseTarifaria != null) {
				GP_PricingClasseTarifaria pct = (GP_PricingClasseTarifaria)cbiClasseTarifaria.getValue();
				pricingOcupaAntecipa.setPricingClasseTarifaria(pct);
			}
			
			// Exactly one of percentage and amount must be filled; both filled or both empty give
			// the same message.
			if(porcentaje.getValueDecimal() != null 
					&& importe.getValueDecimal() != null){
				Messagebox.show(Labels.getLabel("editarPricingController.ocupacionErrada.centoDin"),
						Labels.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}else if(porcentaje.getValueDecimal() == null 
					&& importe.getValueDecimal() == null){
				Messagebox.show(Labels.getLabel("editarPricingController.ocupacionErrada.centoDin"),
						Labels.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
						Messagebox.EXCLAMATION);
				return;
			}
			
			try {
				colorChoose.getValue();
				// A chosen colour is first spread to the other rules with the same percentage,
				// which are persisted at once, before this rule itself is saved.
				if (colorChoose.getValue() != null) {
					pricingOcupaAntecipa.setCor(colorChoose.getValue());
					ajustarCorMesmoPercentual(pricingOcupaAntecipa);
				}
				
				// A rule with an id is updated and written back at its equal element's position in
				// the list; a rule without one is inserted and appended.
				if (pricingOcupaAntecipa.getPricingocupaantecipaId() != null) {
					pricingOcupaAntecipaService.actualizacion(pricingOcupaAntecipa);
					lsPricingOcupaAntecipa.set(lsPricingOcupaAntecipa.indexOf(pricingOcupaAntecipa), pricingOcupaAntecipa);
				} else {

					pricingOcupaAntecipaService.suscribir(pricingOcupaAntecipa);
					lsPricingOcupaAntecipa.add(pricingOcupaAntecipa);
				}
				carregarDadosGraficoPricing(lsPricingOcupaAntecipa);
				
				// History is written after the list refresh; its failures are only logged and do
				// not stop the close.
				compararAlteracoesESalvarHistorico();
				
				closeWindow();

			} catch (Exception e) {
				// Any save failure is logged and shown, and the window stays open so the form can
				// be corrected.
				log.error(e.getMessage(), e);
				Messagebox.show(e.getLocalizedMessage(),Labels.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			}
			return;
		}
		
		// Reached only when both the seat range and the occupancy range hold values.
		Messagebox.show(Labels.getLabel("editarPricingController.ocupacionErrada.centoPorCant"),
				Labels.getLabel("editarPricingController.windowOcupacion.title"), Messagebox.OK,
				Messagebox.EXCLAMATION);
	}
    
	/**
	 * Reloads the pricing's rules from the service so the comparison sees persisted state, then
	 * hands the original and the current pricing to the history service. Exceptions are logged and
	 * swallowed.
	 */
	private void compararAlteracoesESalvarHistorico() {
		try {
			pricing.setPricingOcupaAntecipaList(pricingOcupaAntecipaService.obtenerTodoPorPricing(pricing));
			pricingHistoricoService.compararESalvar(pricingOriginal, pricing);
		} catch (Exception e) {
			log.error("Erro ao salvar historico do Pricing Rapido: ", e);
		}
		
	}


	/**
	 * Each listed rule whose id differs from this rule's id and whose percentage
	 * MoneyHelper.isIgual judges equal gets this rule's colour and is persisted. Rules with the
	 * same percentage thus share one colour. A rule without an id differs from every listed id.
	 */
	private void ajustarCorMesmoPercentual(GP_PricingOcupaAntecipa pricingOcupaAntecipa) throws BusinessException {
		for(GP_PricingOcupaAntecipa prOA2 : lsPricingOcupaAntecipa){
			if(!prOA2.getPricingocupaantecipaId().equals(pricingOcupaAntecipa.getPricingocupaantecipaId()) 
					&& MoneyHelper.isIgual(prOA2.getPorcentaje(), pricingOcupaAntecipa.getPorcentaje())){
				
				prOA2.setCor(pricingOcupaAntecipa.getCor());
				pricingOcupaAntecipaService.actualizacion(prOA2);
				
			}
		}
		
	}


	/**
	 * A null list leaves the listboxes untouched. Otherwise the service builds row VOs and legend
	 * VOs from the whole list, and both listboxes are refilled.
	 */
	private void carregarDadosGraficoPricing(List<GP_PricingOcupaAntecipa> lsPricingOcupaAntecipa) {
		if (lsPricingOcupaAntecipa != null) {
			lsPricingOcupaAntecipaVO = pricingOcupaAntecipaService.carregarPricingOcupaAntecipaVO(lsPricingOcupaAntecipa);
			lsPricingOcupaAntecipaLegenda = pricingOcupaAntecipaService.carregarPricingOcupaAntecipaLegenda(lsPricingOcupaAntecipa);
			pricingOcupaAntecipaList.setData(lsPricingOcupaAntecipaVO);
		    pricingOcupaAntecipaLegendaList.setData(lsPricingOcupaAntecipaLegenda);
		}
	}

	
	public GP_PricingOcupaAntecipa getPricingOcupaAntecipa() {
		return pricingOcupaAntecipa;
	}
	
	public void setPricingOcupacion(GP_PricingOcupaAntecipa pricingOcupaAntecipa) {
		this.pricingOcupaAntecipa = pricingOcupaAntecipa;
	}

	public MyListbox getPricingOcupacionList() {
		return pricingOcupaAntecipaList;
	}

	public void setPricingOcupacionList(MyListbox pricingOcupaAntecipaList) {
		this.pricingOcupaAntecipaList = pricingOcupaAntecipaList;
	}


	public ConstraintPorcentagem getCt() {
		return ct;
	}

	public void setCt(ConstraintPorcentagem ct) {
		this.ct = ct;
	}

	public List<GP_PricingClasseTarifaria> getLsClasseTarifarias() {
		return lsClasseTarifarias;
	}
	
	@Override
	public void closeWindow() {
		// gravarNovo tells the reopened editor whether the pricing is unsaved: true when the rule
		// has no pricing or the pricing has no id.
		argParentWindow.put("gravarNovo", (pricingOcupaAntecipa.getPricing() == null  || pricingOcupaAntecipa.getPricing().getPricingId()== null));
		argParentWindow.put("isSelecionarTabOcupaAntecipa", true);
		// The parent window is closed and reopened on its editor page with the same arguments,
		// with the OcupaAntecipa tab flag set; only then does this window close.
		parentWindow.closeWindow();
		parentWindow.openWindow("/gui/gestao_pricing/editarGP_Pricing.zul", Labels.getLabel("editarPricingController.windowOcupacion.title"),
		argParentWindow);
		super.closeWindow();
	}


	/**
	 * Deletion removes the rule from the shared list before the service delete, then refreshes,
	 * records history and closes. Answering no to the prompt leaves everything unchanged.
	 */
	public void onClick$btnApagarOcupaAntecipa(Event ev) throws Exception {
		if (pricingOcupaAntecipa != null) {
			int resp = Messagebox
					.show(Labels.getLabel("editarPricingController.MSG.borrarPerguntaOcupacion"),
							Labels.getLabel("editarPricingController.windowOcupacion.title"),
							Messagebox.YES | Messagebox.NO,
							Messagebox.QUESTION);
			if (resp == Messagebox.YES) {
				lsPricingOcupaAntecipa.remove(pricingOcupaAntecipa);
				pricingOcupaAntecipaService.borrar(pricingOcupaAntecipa);
				carregarDadosGraficoPricing(lsPricingOcupaAntecipa);
				compararAlteracoesESalvarHistorico();
				this.closeWindow();
			}

		} else {
			Messagebox.show(
					Labels.getLabel("editarPricingController.MSG.selectItem"),
					Labels.getLabel("editarPricingController.window.title"),
					Messagebox.OK, Messagebox.EXCLAMATION);
		}
	}

}
