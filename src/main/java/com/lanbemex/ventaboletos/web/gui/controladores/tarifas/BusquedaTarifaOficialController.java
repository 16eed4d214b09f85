/*
 * Runs a ZK search screen over active official fares (TarifaOficial) and opens a modal editor for
 * one of them. doAfterCompose loads the lookup lists behind the filter widgets, sets the row
 * renderer and double-click handler, and runs a first search. The search and refresh buttons rerun
 * refreshLista. It reads every filter widget, rejects text typed without choosing a list item, and
 * builds a HibernateSearchObject. The paged wrapper then runs that query into tarifaList and
 * pagingTarifaOficial. The new button and a double-click both go through verTarifaOficial, which
 * passes the fare and the listbox to the editor window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.entidad.TarifaOficial;
import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaOficial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Listheader;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaTarifaOficialController")
@Scope("prototype")
public class BusquedaTarifaOficialController extends MyGenericForwardComposer {

	/**
	 * Sorts the route list so the null placeholder comes ahead of real routes; two non-null routes
	 * are ordered by their toString text, so routes named "B" and "A" end up as [null, "A", "B"].
	 */
	private static final Comparator<Ruta> RUTA_NULL_COMPARATOR = new Comparator<Ruta>() {
		@Override
		public int compare(Ruta lhs, Ruta rhs) {
			if (lhs == null) {
				return -1;
			} else if (rhs == null) {
				return 1;
			}
			return lhs.toString().compareTo(rhs.toString());
		}
	};

	/**
	 * Runs the paged query and fills tarifaList with the current page.
	 */
	@Autowired
	private transient PagedListWrapper<TarifaOficial> plwTarifaOficial;

	/**
	 * Its page size is also the page size of each query built in refreshLista.
	 */
	private Paging pagingTarifaOficial;

	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private RutaService rutaService;
	@Autowired
	private MonedaService monedaService;

	/**
	 * lsClaseServico, lsRuta, lsMonedas and lsVende each start with a null entry, which gives an
	 * empty choice; lsMarcas has no such entry and doubles as the brand filter when no brand is
	 * chosen.
	 */
	private List<Marca> lsMarcas;
	private List<ClaseServicio> lsClaseServico;
	private List<Ruta> lsRuta;
	private List<Tramo> lsTramos;
	private List<Moneda> lsMonedas;
	private List<String> lsVende;

	/**
	 * Origin and destination combos hold Parada values, read through getIfSelected like the other
	 * combos.
	 */
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	private Combobox cmbMarca;
	private Combobox cmbClaseServicio;
	private Combobox cmbRuta;
	private Textbox txbNumRuta;
	private Combobox cmbMoneda;
	private Combobox cmbVigenciaTarifaOficial;

	private MyListbox tarifaList;
	private Listheader listheaderTPP;

	private Combobox cmbVende;

	public Combobox getCmbVigenciaTarifaOficial() {
		return cmbVigenciaTarifaOficial;
	}

	public void setCmbVigenciaTarifaOficial(Combobox cmbVigenciaTarifaOficial) {
		this.cmbVigenciaTarifaOficial = cmbVigenciaTarifaOficial;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public Textbox getTxbNumRuta() {
		return txbNumRuta;
	}

	public void setTxbNumRuta(Textbox TxbNumRuta) {
		this.txbNumRuta = TxbNumRuta;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbMoneda() {
		return cmbMoneda;
	}

	public void setCmbMoneda(Combobox cmbMoneda) {
		this.cmbMoneda = cmbMoneda;
	}

	public List<ClaseServicio> getLsClaseServico() {
		return lsClaseServico;
	}

	public void setLsClaseServico(List<ClaseServicio> lsClaseServico) {
		this.lsClaseServico = lsClaseServico;
	}

	public List<Marca> getLsMarcas() {
		return lsMarcas;
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public void setLsMarcas(List<Marca> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}

	public List<Moneda> getLsMonedas() {
		return lsMonedas;
	}

	public void setLsMonedas(List<Moneda> lsMonedas) {
		this.lsMonedas = lsMonedas;
	}

	public List<Tramo> getLsTramos() {
		return lsTramos;
	}

	public void setLsTramos(List<Tramo> lsTramos) {
		this.lsTramos = lsTramos;
	}

	public MyListbox getTarifaOficialList() {
		return tarifaList;
	}

	public void setTarifaOficialList(MyListbox tarifaList) {
		this.tarifaList = tarifaList;
	}

	/**
	 * Search and refresh do the same thing: a full search from whatever the filter widgets hold
	 * now.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {

		refreshLista();

	}

	public void onClick$btnRefresh(Event ev) throws InterruptedException {

		refreshLista();

	}

	/**
	 * Opens the editor with a fresh, empty fare.
	 */
	public void onClick$btnNovo(Event ev) {

		verTarifaOficial(new TarifaOficial());
	}

	public List<String> getLsVende() {
		return lsVende;
	}

	public void setLsVende(List<String> lsVende) {
		this.lsVende = lsVende;
	}

	@SuppressWarnings("unused")
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Called first, before the widget fields below are used.
		super.doAfterCompose(comp);
		// The TPP column shows only when the EXIBE_TPP custom setting is enabled.
		listheaderTPP.setVisible(ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.EXIBE_TPP.getDescricao()));
		tarifaList.setItemRenderer(new RenderTarifaOficial());
		// Double-click opens the selected fare; with no selection the cast yields null and
		// verTarifaOficial returns at once.
		tarifaList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				TarifaOficial t = (TarifaOficial) tarifaList.getSelected();
				verTarifaOficial(t);
			}
		});
		// Limited to the brands of the logged-in user's company, so a search with no brand chosen
		// still covers only these brands.
		lsMarcas = marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsClaseServico = new ArrayList<ClaseServicio>();
		lsClaseServico.add(null);
		lsClaseServico.addAll(claseServicioService.obtenerTodos());
		lsRuta = new ArrayList<Ruta>();
		// The null placeholder is added before sorting; RUTA_NULL_COMPARATOR keeps it at the
		// front.
		lsRuta.add(0, null);
		for (Ruta ruta : rutaService.obtenerTodos()) {
			lsRuta.add(ruta);
		}
		Collections.sort(lsRuta, RUTA_NULL_COMPARATOR);
		lsMonedas = new ArrayList<Moneda>();
		lsMonedas.add(null);
		lsMonedas.addAll(monedaService.obtenerTodos());

		// Sale-status choices; returnStatusVende turns "Sim" into true and "NÃO" into false, and
		// the null entry means no sale filter.
		lsVende =  new ArrayList<String>();
		lsVende.add(null);
		lsVende.add("Sim");
		lsVende.add("NÃO");

		// Runs at open with every filter empty and vende null, so the query branch in refreshLista
		// is taken.
		refreshLista();
	}

	/**
	 * A null fare, from a double-click with nothing selected, opens nothing.
	 */
	private void verTarifaOficial(TarifaOficial t) {
		if (t == null) return;
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("tarifaOficial", t);
		args.put("tarifaOficialList", tarifaList);
		openWindow("/gui/tarifas/editarTarifaOficial.zul", Labels.getLabel("editarTarifaOficialController.window.title"), args, MODAL);
	}

	/**
	 * Empty text becomes null, matching how an unselected combo is read.
	 */
	private String getIfFilled(Textbox tb) {
		return tb.getValue().equals("") ? null : tb.getValue();
	}

	/**
	 * The unchecked cast means the caller's variable type decides T; an item value of another type
	 * fails with ClassCastException at the assignment.
	 */
	@SuppressWarnings("unchecked")
	private <T> T getIfSelected(Combobox cb) {
		return cb.getSelectedItem() == null ? null : (T) cb.getSelectedItem().getValue();
	}

	private void refreshLista() throws InterruptedException {
		Parada origem = getIfSelected(cmbOrigem);
		Parada destino = getIfSelected(cmbDestino);
		Marca marca = getIfSelected(cmbMarca);
		ClaseServicio claseServicio = getIfSelected(cmbClaseServicio);
		Ruta ruta = getIfSelected(cmbRuta);
		String numRuta = getIfFilled(txbNumRuta);
		Moneda moneda = getIfSelected(cmbMoneda);
		// The combo is read twice; the null placeholder or no selection leaves vende null.
		Boolean vende = getIfSelected(cmbVende) != null ? returnStatusVende((String)getIfSelected(cmbVende)) : null;

		// Each check catches text typed into a widget without a matching item chosen. For example,
		// typing "USD" without picking it leaves no selected item but non-empty text, so a warning
		// shows and the search stops. Only the first failing check is reported.
		if ((moneda == null) && (!cmbMoneda.getText().isEmpty())) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Moneda.", Labels.getLabel("editarTarifaOficialController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		if ((marca == null) && (!cmbMarca.getText().isEmpty())) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Marca.", Labels.getLabel("editarTarifaOficialController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		if ((claseServicio == null) && (!cmbClaseServicio.getText().isEmpty())) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Clase servicio.", Labels.getLabel("editarTarifaOficialController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		if ((origem == null) && (!cmbOrigem.getText().isEmpty())) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Origen.", Labels.getLabel("editarTarifaOficialController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		if ((destino == null) && (!cmbDestino.getText().isEmpty())) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Destino.", Labels.getLabel("editarTarifaOficialController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		if ((ruta == null) && (!cmbRuta.getText().isEmpty())) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Linea.", Labels.getLabel("editarTarifaOficialController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}

		if ((numRuta == null) && (!txbNumRuta.getText().isEmpty())) {
			Messagebox.show(Labels.getLabel("MSG.SELECCIONE.VALOR.CORRECTO") + " Número Linea.", Labels.getLabel("editarTarifaOficialController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);
			return;
		}
		
		// Filtering by sale status requires both origin and destination
		if(origem != null && destino != null || vende == null) {
			HibernateSearchObject<TarifaOficial> tarifaBusqueda = new HibernateSearchObject<TarifaOficial>(TarifaOficial.class, pagingTarifaOficial.getPageSize());
			// Only active fares are listed.
			tarifaBusqueda.addFilterEqual("activo", Boolean.TRUE);
			tarifaBusqueda.addFilterEqual("moneda", moneda);
			if (marca != null) {
				tarifaBusqueda.addFilterEqual("marca", marca);
			} else {
				// With no brand chosen, the search is limited to the company's brands loaded in
				// doAfterCompose.
				tarifaBusqueda.addFilterIn("marca", lsMarcas);
			}
			tarifaBusqueda.addFilterEqual("tramo.origem", origem);
			tarifaBusqueda.addFilterEqual("tramo.destino", destino);
			tarifaBusqueda.addFilterEqual("claseServicio", claseServicio);
			tarifaBusqueda.addFilterEqual("ruta", ruta);
			tarifaBusqueda.addFilterEqual("ruta.numRuta", numRuta);
			
			// The fare's route must have an active combination whose segment has the same origin
			// and destination and whose indventa equals vende. Origem and destino are both
			// non-null here because the outer condition requires them when vende is set.
			if(vende!=null) {
				tarifaBusqueda.addFetch("tramo");
				tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.indventa", vende);
				tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.tramo.origem", origem);
				tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.tramo.destino", destino);
				tarifaBusqueda.addFilterEqual("ruta.rutaCombinacionList.activo", Boolean.TRUE);
			}
	
			// Runs the query and fills both the listbox and the paging control.
			plwTarifaOficial.init(tarifaBusqueda, tarifaList, pagingTarifaOficial);
			// An empty first page shows the no-records message.
			if (tarifaList.getData().length == 0) {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("editarTarifaOficialController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		}else {
			Messagebox.show(Labels.getLabel("modificacionMasivaTarifasController.MSG.informarOrigemEDestino"), Labels.getLabel("editarTarifaOficialController.window.title"), Messagebox.OK, Messagebox.EXCLAMATION);	
		}
		
		
	}
	
	/**
	 * The match ignores case, so "SIM" or "sim" also give true; any other text gives false.
	 */
	private Boolean returnStatusVende(String stringVende) {
		if(stringVende.equalsIgnoreCase("sim")) {
			return true;
		}else {
			return false;
		}
		
	}

}
