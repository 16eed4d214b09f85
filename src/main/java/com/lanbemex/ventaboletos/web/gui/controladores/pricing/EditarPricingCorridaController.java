/*
 * Lets the user search trips and attach the selected ones to a pricing handed over by the opening
 * window. doAfterCompose takes the pricing, its current trip list and the opener's listbox from
 * the creation arguments. btnPesquisa validates the filters and fills corridaList through
 * refreshLista. btnAdicionarCorrida turns the selected trips into PricingCorrida entries, skipping
 * trips already on the pricing, then refreshes the opener's listbox and closes. Changes stay on
 * the in-memory pricing; no method here calls a service to save them.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.pricing;

import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Pricing;
import com.lanbemex.ventaboletos.entidad.PricingCorrida;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CorridaCtrlService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.PricingCorridaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEditarPricingCorrida;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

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
import org.zkoss.zul.Timebox;

@Controller("editarPricingCorridaController")
@Scope("prototype")
public class EditarPricingCorridaController	extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired private PricingCorridaService pricingCorridaService;
	@Autowired private CorridaCtrlService corridaCtrlService;
	@Autowired private CorridaService corridaService;
	@Autowired private ClaseServicioService claseServicioService;

	/**
	 * Service classes other than the one with id -1, loaded once at compose and exposed through
	 * getLsClaseServicio.
	 */
	private List<ClaseServicio> lsClaseServicio;
	/**
	 * Pricing received from the opening window; its trip list is read and replaced here.
	 */
	private Pricing pricing;
	/**
	 * Listbox passed in by the opening window, refilled with the pricing's trip list after trips
	 * are added.
	 */
	private MyListbox pricingCorridaList;
	private MyListbox corridaList;
	private Intbox idCorrida;
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;
	private Combobox cmbTipoServicio;
	private Timebox timeInicio;
	private Timebox timeFin;
	private static Logger log = Logger.getLogger(EditarPricingCorridaController.class);
	@Autowired private ConstanteDAO constanteDAO;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Loaded before the parent's doAfterCompose, so the list is already set while that step
		// runs.
		this.lsClaseServicio = this.claseServicioService.buscarTodosExceto(new Integer[] { -1 });
		super.doAfterCompose(comp);
		// The constant's value goes through Boolean.valueOf, so only a case-insensitive "true"
		// allows 9-digit trip ids; any other value, null included, limits the field to 7.
		this.idCorrida.setMaxlength(Boolean.valueOf(this.constanteDAO.buscarPorNomeConstante("NUM_VIAJE_9_DIGITOS").getValorconstante()).booleanValue() ? 9 : 7);

		this.pricing = (Pricing)Executions.getCurrent().getArg().get("pricing");
		// The "lsCorridas" argument replaces whatever trip list the pricing held.
		this.pricing.setPricingCorridaList((List<PricingCorrida>)Executions.getCurrent().getArg().get("lsCorridas"));
		// If reading the list back throws, the pricing gets an empty list instead, so later code
		// can append to it.
		try {
			this.pricing.getPricingCorridaList();
		} catch(Exception e) {
			this.pricing.setPricingCorridaList(new ArrayList());
		}

		this.pricingCorridaList = ((MyListbox)Executions.getCurrent().getArg().get("pricingCorridaList"));
		this.corridaList.setItemRenderer(new RenderEditarPricingCorrida());
	}
	
	/**
	 * Reads the optional filters (an unselected combobox gives null) and replaces corridaList's
	 * rows with the result of buscarDistinct. The times and the trip id are passed as read and may
	 * be null. An information message is shown when nothing matches.
	 */
	private void refreshLista() throws InterruptedException {
		Comboitem cbiOrigem = this.cmbParadaOrigem.getSelectedItem();
		Parada origem = null;
		if(cbiOrigem != null)
			origem = (Parada)cbiOrigem.getValue();
		
		Comboitem cbiDestino = this.cmbParadaDestino.getSelectedItem();
		Parada destino = null;
		if(cbiDestino != null)
			destino = (Parada)cbiDestino.getValue();
		
		Comboitem cbiTipoServicio = this.cmbTipoServicio.getSelectedItem();
		ClaseServicio claseServicio = null;
		if(cbiTipoServicio != null)
			claseServicio = (ClaseServicio)cbiTipoServicio.getValue();

		this.corridaList.setData(this.corridaService.buscarDistinct(origem, destino, this.timeInicio.getValue(), this.timeFin.getValue(), claseServicio, this.idCorrida.getValue()));
		if(this.corridaList.getData().length == 0)
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
				Labels.getLabel("busquedaPricingController.window.title"), 
				Messagebox.OK, Messagebox.INFORMATION);
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		// Clears errors left by an earlier search before validating again.
		this.cmbParadaOrigem.clearErrorMessage();
		this.cmbParadaDestino.clearErrorMessage();
		this.cmbTipoServicio.clearErrorMessage();

		// With no trip id, origin, destination and service type become mandatory. Reading an empty
		// one below throws ZK's WrongValueException, so refreshLista is never reached. With a trip
		// id, those filters may stay empty.
		if(this.idCorrida.getValue() == null) {
			this.cmbParadaOrigem.setConstraint("no empty");
			this.cmbParadaDestino.setConstraint("no empty");
			this.cmbTipoServicio.setConstraint("no empty");

			// reading the values triggers the constraint validation
			this.cmbParadaOrigem.getValue();
			this.cmbParadaDestino.getValue();
			this.cmbTipoServicio.getValue();
		}
		
		
		this.refreshLista();
	}
	
	/**
	 * When no trip is selected nothing happens and the window stays open.
	 */
	public void onClick$btnAdicionarCorrida(Event ev) throws Exception {
		// New entries are appended to this list: the pricing's own list, or a fresh one when that
		// is null.
		List<PricingCorrida> lsPricingViagem = this.pricing.getPricingCorridaList() == null ? new ArrayList<PricingCorrida>() : this.pricing.getPricingCorridaList();
		List ls = this.corridaList.getSelectedsItens();
		if(!ls.isEmpty()) {
			for(Iterator<Corrida> it = ls.iterator() ; it.hasNext() ;) {
				Boolean achou = Boolean.FALSE;
				Corrida corrida = it.next();

				// A trip without a control record gets one looked up by its trip id. If none
				// exists the trip is skipped.
				if(corrida.getCorridaCtrl() == null) {
					CorridaCtrl cc = this.corridaCtrlService.obtenerID(corrida.getId().getCorridaId());
					if(cc != null) corrida.setCorridaCtrl(cc);
					else continue;
				}

				// Each trip is compared by corridaId against every entry, including ones added
				// earlier in this loop. Example: the list holds trip 100 and the user selects 100
				// and 200; 100 is found and skipped, and only 200 gets a new entry.
				for(Iterator<PricingCorrida> itPC = lsPricingViagem.iterator() ; itPC.hasNext() ;) {
					PricingCorrida pc = itPC.next();
					if(pc.getCorridaCtrl().getCorridaId().equals(corrida.getCorridaCtrl().getCorridaId()))
						achou = Boolean.TRUE;
				}
				
				if(!achou) {
					// New entry is active, stamped with the current time and the logged-in user,
					// and linked back to this pricing.
					PricingCorrida p = new PricingCorrida();
					p.setActivo(Pricing.ATIVO);
					p.setCorridaCtrl(corrida.getCorridaCtrl());
					p.setFecmodif(Calendar.getInstance().getTime());
					p.setPricing(this.pricing);
					p.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
					lsPricingViagem.add(p);
				}
			}
			// Reassigns the list, which matters when it started as a fresh one, before refreshing
			// the opener's listbox.
			this.pricing.setPricingCorridaList(lsPricingViagem);
			this.pricingCorridaList.setData(this.pricing.getPricingCorridaList());
			this.closeWindow();
		}
	}

	public MyListbox getPricingCorridaList() {
		return this.pricingCorridaList;
	}

	public void setPricingCorridaList(MyListbox pricingCorridaList) {
		this.pricingCorridaList = pricingCorridaList;
	}

	public PricingCorridaService getPricingCorridaService() {
		return this.pricingCorridaService;
	}

	public void setPricingCorridaService(PricingCorridaService pricingCorridaService) {
		this.pricingCorridaService = pricingCorridaService;
	}

	public CorridaCtrlService getCorridaCtrlService() {
		return this.corridaCtrlService;
	}

	public void setCorridaCtrlService(CorridaCtrlService corridaCtrlService) {
		this.corridaCtrlService = corridaCtrlService;
	}

	public Intbox getIdCorrida() {
		return this.idCorrida;
	}

	public void setIdCorrida(Intbox idCorrida) {
		this.idCorrida = idCorrida;
	}

	public Combobox getCmbParadaDestino() {
		return this.cmbParadaDestino;
	}

	public void setCmbParadaDestino(Combobox cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}

	public Combobox getCmbParadaOrigem() {
		return this.cmbParadaOrigem;
	}

	public void setCmbParadaOrigem(Combobox cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}

	public MyListbox getCorridaList() {
		return this.corridaList;
	}

	public void setCorridaList(MyListbox corridaList) {
		this.corridaList = corridaList;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return this.lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public Combobox getCmbTipoServicio() {
		return this.cmbTipoServicio;
	}

	public void setCmbTipoServicio(Combobox cmbTipoServicio) {
		this.cmbTipoServicio = cmbTipoServicio;
	}

	public Timebox getTimeFin() {
		return this.timeFin;
	}

	public void setTimeFin(Timebox timeFin) {
		this.timeFin = timeFin;
	}

	public Timebox getTimeInicio() {
		return this.timeInicio;
	}

	public void setTimeInicio(Timebox timeInicio) {
		this.timeInicio = timeInicio;
	}
}
