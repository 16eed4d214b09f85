/*
 * Search screen for active minimum fares. It loads the combobox option lists once when the page is
 * composed. Each search then builds a paged Hibernate query from whichever comboboxes have a value
 * and feeds the results to the listbox through the paging wrapper. Double-clicking a row, or
 * pressing the new button, opens the same modal edit window; the new button passes a blank fare.
 * The listbox is handed to that window along with the fare.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Plaza;
import com.lanbemex.ventaboletos.entidad.TarifaMinima;
import com.lanbemex.ventaboletos.entidad.VigenciaTarifa;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.service.OrgaoConcedenteService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.PlazaService;
import com.lanbemex.ventaboletos.service.TarifaMinimaService;
import com.lanbemex.ventaboletos.service.VigenciaTarifaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarifaMinima;

import java.util.ArrayList;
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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;

@Controller("busquedaTarifasMinimasController")
@Scope("prototype")
public class BusquedaTarifasMinimasController extends MyGenericForwardComposer {

	@Autowired
	private transient PagedListWrapper<TarifaMinima> plwTarifaMinima;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ParadaService paradaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private TarifaMinimaService tarifaMinimaService;
	@Autowired
	private PlazaService plazaService;
	@Autowired
	private OrgaoConcedenteService orgaoConcedenteService;
	@Autowired
	private VigenciaTarifaService vigenciaTarifaService;
	
	/**
	 * Brands of the logged user's company, with no null entry; refreshLista also uses the whole
	 * list as the brand filter when no brand is chosen.
	 */
	private List<Marca> lsMarcas;
	private List<ClaseServicio> lsClaseServico;
	private List<OrgaoConcedente> lsOrgaoConcedente;
	private List<Plaza> lsPlaza;
	private List<VigenciaTarifa> lsVigenciaTarifa;
	private MyListbox tarifaMinimaList;
	private Paging pagingTarifaMinima;
	private Combobox cmbMarca;
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	private Combobox cmbClaseServicio;
	private Combobox cmbOrgaoConcedente;
	private Combobox cmbVigencia;
	
	/**
	 * Wires rendering and double-click editing, fills the option lists and runs a first search, so
	 * the list already shows results when the page opens.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Runs first because the lines below use tarifaMinimaList and the comboboxes, which must
		// be set by then.
		super.doAfterCompose(comp);
		
		tarifaMinimaList.setItemRenderer(new RenderTarifaMinima());
		tarifaMinimaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
								 
												public void onEvent(Event event) throws Exception {
															// getSelected returns null when no row is selected;
															// verTarifaMinima ignores that case.
															TarifaMinima tf = ((TarifaMinima)tarifaMinimaList.getSelected());
															verTarifaMinima(tf);
												}
											}
		);
		
		lsMarcas=marcaService.buscarMarcaPorEmpresa(UsuarioLogado.getUsuarioLogado().getEmpresa());
		lsOrgaoConcedente = orgaoConcedenteService.obtenerTodos();
		
		// The class, place and validity lists begin with a null entry, so "no choice" is itself a
		// selectable value; refreshLista reads a null value as "don't filter on this field".
		lsClaseServico=new ArrayList<ClaseServicio>();
		lsClaseServico.add(null);
		lsClaseServico.addAll(claseServicioService.obtenerTodos());
		
		lsPlaza=new ArrayList<Plaza>();
		lsPlaza.add(null);
		lsPlaza.addAll(plazaService.obtenerTodos());
		
		lsVigenciaTarifa = new ArrayList<VigenciaTarifa>();
		lsVigenciaTarifa.add(null);
		lsVigenciaTarifa.addAll(vigenciaTarifaService.obtenerTodos());
		
		refreshLista();
	}
	
	/**
	 * Serves both editing an existing fare and creating a new one (onClick$btnNovo passes an empty
	 * TarifaMinima), since both cases open the same modal window.
	 */
	private void verTarifaMinima(TarifaMinima tf) {
		if (tf == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("tarifaMinima", tf);
		// The listbox goes to the edit window along with the fare, so that window has the list it
		// was opened from.
		args.put("tarifaMinimaList", tarifaMinimaList);

		openWindow("/gui/tarifas/editarTarifasMinimas.zul", Labels.getLabel("editarTarifaMinimaController.window.title"), args, MODAL);

	}

	/**
	 * Every filter is optional except two: fares must be active, and the brand must belong to the
	 * user's company. For example, choosing only an origin gives activo = true, origem = that
	 * stop, and marca in lsMarcas.
	 */
	private void refreshLista() {
		// The query's page size comes from the paging component, so the wrapper fetches one page
		// at a time.
		HibernateSearchObject<TarifaMinima> tarifaMinimaBusqueda = new HibernateSearchObject<TarifaMinima>(TarifaMinima.class, pagingTarifaMinima.getPageSize());

		tarifaMinimaBusqueda.addFilterEqual("activo", Boolean.valueOf(true));
		
		
		// A missing combo item and an item with a null value (the leading null option) both end up
		// as null here and add no filter.
		OrgaoConcedente orgaoConcedente = (OrgaoConcedente) (cmbOrgaoConcedente.getSelectedItem()!=null?cmbOrgaoConcedente.getSelectedItem().getValue():null);
		if(orgaoConcedente != null){
			tarifaMinimaBusqueda.addFilterEqual("orgaoConcedente", orgaoConcedente);
		}
		
		Parada origem = (Parada) (cmbOrigem.getSelectedItem()!=null?cmbOrigem.getSelectedItem().getValue():null);
		if(origem != null){
			tarifaMinimaBusqueda.addFilterEqual("origem", origem);
		}
		
		Parada destino = (Parada) (cmbDestino.getSelectedItem()!=null?cmbDestino.getSelectedItem().getValue():null);
		if(destino != null){
			tarifaMinimaBusqueda.addFilterEqual("destino", destino);
		}
		
		Marca marca = (Marca) (cmbMarca.getSelectedItem()!=null?cmbMarca.getSelectedItem().getValue():null);
		if(marca != null){
			tarifaMinimaBusqueda.addFilterEqual("marca", marca);
		}else{
			// With no brand picked, the search stays limited to the company's brands instead of
			// covering every brand.
			tarifaMinimaBusqueda.addFilterIn("marca", lsMarcas);
		}
		
		ClaseServicio claseServicio = (ClaseServicio) (cmbClaseServicio.getSelectedItem()!=null?cmbClaseServicio.getSelectedItem().getValue():null);
		if(claseServicio != null){
			tarifaMinimaBusqueda.addFilterEqual("claseServicio", claseServicio);
		}
		
		VigenciaTarifa vigenciaTarifa = (VigenciaTarifa) (cmbVigencia.getSelectedItem() != null?cmbVigencia.getSelectedItem().getValue():null);
		if(vigenciaTarifa != null){
			tarifaMinimaBusqueda.addFilterEqual("vigenciaTarifa", vigenciaTarifa);
		}
		
		// The wrapper runs the query and fills the listbox and the pager; getData below reads what
		// it loaded.
		plwTarifaMinima.init(tarifaMinimaBusqueda, tarifaMinimaList, pagingTarifaMinima);

		// An empty result only shows an information message. An interruption while the box is
		// shown is caught and ignored, so the refresh still finishes.
		if (tarifaMinimaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaTarifasMinimasController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {

			}
		}

	}
	
	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public List<Plaza> getLsPlaza() {
		return lsPlaza;
	}

	public void setLsPlaza(List<Plaza> lsPlaza) {
		this.lsPlaza = lsPlaza;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public Paging getPagingTarifaMinima() {
		return pagingTarifaMinima;
	}

	public void setPagingTarifaMinima(Paging pagingTarifaMinima) {
		this.pagingTarifaMinima = pagingTarifaMinima;
	}

	public PagedListWrapper<TarifaMinima> getPlwTarifaMinima() {
		return plwTarifaMinima;
	}

	public void setPlwTarifaMinima(
			PagedListWrapper<TarifaMinima> plwTarifaMinima) {
		this.plwTarifaMinima = plwTarifaMinima;
	}

	public MyListbox getTarifaMinimaList() {
		return tarifaMinimaList;
	}

	public void setTarifaMinimaList(MyListbox tarifaMinimaList) {
		this.tarifaMinimaList = tarifaMinimaList;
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

	public void setLsMarcas(List<Marca> lsMarcas) {
		this.lsMarcas = lsMarcas;
	}

	/**
	 * The search and refresh buttons both rerun refreshLista with the current combobox values, so
	 * they give the same result.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		verTarifaMinima(new TarifaMinima());
	}

	public List<OrgaoConcedente> getLsOrgaoConcedente() {
		return lsOrgaoConcedente;
	}

	public void setLsOrgaoConcedente(List<OrgaoConcedente> lsOrgaoConcedente) {
		this.lsOrgaoConcedente = lsOrgaoConcedente;
	}

	public Combobox getCmbOrgaoConcedente() {
		return cmbOrgaoConcedente;
	}

	public void setCmbOrgaoConcedente(Combobox cmbOrgaoConcedente) {
		this.cmbOrgaoConcedente = cmbOrgaoConcedente;
	}

	public List<VigenciaTarifa> getLsVigenciaTarifa() {
		return lsVigenciaTarifa;
	}

	public void setLsVigenciaTarifa(List<VigenciaTarifa> lsVigenciaTarifa) {
		this.lsVigenciaTarifa = lsVigenciaTarifa;
	}
	
}
