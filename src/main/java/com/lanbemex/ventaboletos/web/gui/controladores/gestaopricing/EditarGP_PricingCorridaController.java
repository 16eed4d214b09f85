/*
 * Lets a user search trips by origin stop, destination stop, service class, time window or trip
 * id, and attach the selected trips to a pricing record handed in by the opening window.
 * doAfterCompose reads that pricing, its current trip list and the caller's listbox from the
 * execution arguments. onClick$btnPesquisa checks the filters and calls refreshLista, which fills
 * corridaList through corridaService.buscarDistinct. onClick$btnAdicionarCorrida turns the
 * selected trips into GP_PricingCorrida entries, skipping ones already present, writes them to the
 * shared pricing and the caller's listbox, and closes the window; no service save call is made in
 * this class.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.gestaopricing;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.CorridaCtrl;
import com.lanbemex.ventaboletos.entidad.GP_Pricing;
import com.lanbemex.ventaboletos.entidad.GP_PricingCorrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CorridaCtrlService;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.GP_PricingCorridaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEditarPricingCorrida;

import java.util.ArrayList;
import java.util.Calendar;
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

/**
 * Prototype scope gives each lookup a new instance, so the per-window fields below are not shared
 * between windows.
 */
@Controller("editarGP_PricingCorridaController")
@Scope("prototype")
public class EditarGP_PricingCorridaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private GP_PricingCorridaService pricingCorridaService;

	@Autowired
	private CorridaCtrlService corridaCtrlService;

	@Autowired
	private CorridaService corridaService;

	@Autowired
	private ClaseServicioService claseServicioService;
	
	/**
	 * Service classes offered as a search filter, exposed through getLsClaseServicio.
	 */
	private List<ClaseServicio> lsClaseServicio;

	/**
	 * Pricing shared with the opening window; trips added here land in its pricing-trip list.
	 */
	private GP_Pricing pricing;
	/**
	 * Listbox owned by the opening window, refreshed from the pricing's trip list after adding.
	 */
	private MyListbox pricingCorridaList;
	/**
	 * Search results listbox whose rows are Corrida objects, drawn by RenderEditarPricingCorrida.
	 */
	private MyListbox corridaList;

	private Intbox idCorrida;
	private Combobox cmbParadaOrigem;
	private Combobox cmbParadaDestino;
	private Combobox cmbTipoServicio;
	private Timebox timeInicio;
	private Timebox timeFin;
	
	private static Logger log = Logger.getLogger(EditarGP_PricingCorridaController.class);

	public void doAfterCompose(final Component comp) throws Exception {
		
		// Every service class except id -1 is loaded before super.doAfterCompose, so the list is
		// already set while the page is composed.
		lsClaseServicio = claseServicioService.buscarTodosExceto(new Integer[] { -1 });
		super.doAfterCompose(comp);

		// The caller must pass a 'pricing' argument, since it is dereferenced on the next line.
		pricing = (GP_Pricing) Executions.getCurrent().getArg().get("pricing");
		// The trip list is replaced by the caller's 'lsCorridas' argument, which may be null;
		// onClick$btnAdicionarCorrida substitutes an empty list in that case.
		pricing.setPricingCorridaList((List<GP_PricingCorrida>) Executions
				.getCurrent().getArg().get("lsCorridas"));
		try {
			pricing.getPricingCorridaList();
		} catch (Exception e) {
			pricing.setPricingCorridaList(new ArrayList<GP_PricingCorrida>());
		}
		pricingCorridaList = (MyListbox) Executions.getCurrent().getArg()
				.get("pricingCorridaList");

		// Set after composition because corridaList is only wired once the superclass has run.
		corridaList.setItemRenderer(new RenderEditarPricingCorrida());
	}

	/**
	 * Each filter combobox yields its selected value or null when nothing is chosen, and
	 * corridaList's data is replaced by the search result; an empty result shows an information
	 * box instead of leaving the user with a silent empty list.
	 */
	private void refreshLista() throws InterruptedException {

		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		Parada origem = null;
		if (cbiOrigem != null) {
			origem = (Parada) cbiOrigem.getValue();
		}

		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		Parada destino = null;
		if (cbiDestino != null) {
			destino = (Parada) cbiDestino.getValue();
		}
		Comboitem cbiTipoServicio = cmbTipoServicio.getSelectedItem();
		ClaseServicio claseServicio = null;
		if (cbiTipoServicio != null) {
			claseServicio = (ClaseServicio) cbiTipoServicio.getValue();
		}
		
		corridaList.setData(corridaService.buscarDistinct(origem, destino, timeInicio
				.getValue(), timeFin.getValue(), claseServicio, idCorrida.getValue()));
		if (corridaList.getData().length == 0) {
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
					.getLabel("busquedaPricingController.window.title"),
					Messagebox.OK, Messagebox.INFORMATION);
		}
	}

	/**
	 * Old error markers are cleared first so a new search starts without stale messages.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		cmbParadaOrigem.clearErrorMessage();
		cmbParadaDestino.clearErrorMessage();
		cmbTipoServicio.clearErrorMessage();
		// With a trip id the other filters are optional; without one, origin, destination and
		// service type become required.
		if (idCorrida.getValue() == null) {
			cmbParadaOrigem.setConstraint("no empty");
			cmbParadaDestino.setConstraint("no empty");
			cmbTipoServicio.setConstraint("no empty");
			// reading the values triggers the constraint validation
			cmbParadaOrigem.getValue();
			cmbParadaDestino.getValue();
			cmbTipoServicio.getValue();
		}

		// Reached only when validation passed, because a failing 'no empty' constraint makes
		// getValue throw a WrongValueException and ends the handler.
		refreshLista();
	}

	/**
	 * With nothing selected nothing changes and the window stays open. Each selected trip without
	 * a CorridaCtrl gets one fetched by its trip id and is skipped if none exists; a trip whose
	 * CorridaCtrl id is already listed is skipped; the rest become active entries stamped with the
	 * current user and time.
	 */
	public void onClick$btnAdicionarCorrida(Event ev) throws Exception {

		// A null list is replaced by a new one, which is stored back on the pricing after the
		// loop.
		List<GP_PricingCorrida> lsPricingViagem = pricing
				.getPricingCorridaList() == null ? new ArrayList<GP_PricingCorrida>()
				: pricing.getPricingCorridaList();
		List<Object> ls = corridaList.getSelectedsItens();
		if (!ls.isEmpty()) {
			for (Object o : ls) {
				Boolean achou = Boolean.FALSE;
				Corrida corrida = (Corrida) o;
				if (corrida.getCorridaCtrl() == null) {
					CorridaCtrl cc = corridaCtrlService.obtenerID(corrida
							.getId().getCorridaId());
					if (cc != null) {
						corrida.setCorridaCtrl(cc);
					} else {
						continue;
					}
				}
				// Duplicates are found by CorridaCtrl id: if the pricing already holds ids 10 and
				// 12, a selected trip with id 12 is skipped and one with id 15 is added.
				for (GP_PricingCorrida pc : lsPricingViagem) {
					if (pc.getCorridaCtrl().getCorridaId().equals(
							corrida.getCorridaCtrl().getCorridaId())) {
						achou = Boolean.TRUE;
					}
				}
				if (!achou) {
					GP_PricingCorrida p = new GP_PricingCorrida();
					p.setActivo(GP_Pricing.ATIVO);
					p.setCorridaCtrl(corrida.getCorridaCtrl());
					p.setFecmodif(Calendar.getInstance().getTime());
					p.setPricing(pricing);
					p.setUsuarioId(UsuarioLogado.getUsuarioLogado()
							.getUsuarioId());
					lsPricingViagem.add(p);
				}
			}
			pricing.setPricingCorridaList(lsPricingViagem);
			// The caller's listbox is reset from the pricing's list so both show the same entries.
			pricingCorridaList.setData(pricing.getPricingCorridaList());
			closeWindow();
		}
	}

	public MyListbox getPricingCorridaList() {
		return pricingCorridaList;
	}

	public void setPricingCorridaList(MyListbox pricingCorridaList) {
		this.pricingCorridaList = pricingCorridaList;
	}

	public GP_PricingCorridaService getPricingCorridaService() {
		return pricingCorridaService;
	}

	public void setPricingCorridaService(
			GP_PricingCorridaService pricingCorridaService) {
		this.pricingCorridaService = pricingCorridaService;
	}

	public CorridaCtrlService getCorridaCtrlService() {
		return corridaCtrlService;
	}

	public void setCorridaCtrlService(CorridaCtrlService corridaCtrlService) {
		this.corridaCtrlService = corridaCtrlService;
	}

	public Intbox getIdCorrida() {
		return idCorrida;
	}

	public void setIdCorrida(Intbox idCorrida) {
		this.idCorrida = idCorrida;
	}

	public Combobox getCmbParadaDestino() {
		return cmbParadaDestino;
	}

	public void setCmbParadaDestino(Combobox cmbParadaDestino) {
		this.cmbParadaDestino = cmbParadaDestino;
	}

	public Combobox getCmbParadaOrigem() {
		return cmbParadaOrigem;
	}

	public void setCmbParadaOrigem(Combobox cmbParadaOrigem) {
		this.cmbParadaOrigem = cmbParadaOrigem;
	}

	public MyListbox getCorridaList() {
		return corridaList;
	}

	public void setCorridaList(MyListbox corridaList) {
		this.corridaList = corridaList;
	}

	public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public Combobox getCmbTipoServicio() {
		return cmbTipoServicio;
	}

	public void setCmbTipoServicio(Combobox cmbTipoServicio) {
		this.cmbTipoServicio = cmbTipoServicio;
	}

	public Timebox getTimeFin() {
		return timeFin;
	}

	public void setTimeFin(Timebox timeFin) {
		this.timeFin = timeFin;
	}

	public Timebox getTimeInicio() {
		return timeInicio;
	}

	public void setTimeInicio(Timebox timeInicio) {
		this.timeInicio = timeInicio;
	}

}
