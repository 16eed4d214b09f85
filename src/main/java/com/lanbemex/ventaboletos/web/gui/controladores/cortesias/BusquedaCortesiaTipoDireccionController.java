/*
 * Lists courtesy shipping-address records, filtered by a validity date range, brand and service
 * class, and opens a modal editor for one of them. doAfterCompose loads the brand and
 * service-class lists, lets the superclass compose the page, installs the row renderer and a
 * double-click handler, sets cdsList to an empty list and runs a first search. The search and
 * refresh buttons call refreshLista, which rebuilds the query from the date boxes and combo boxes
 * and reloads the paged list through plwCortesiaDireccion. Double-click and the new button both go
 * through verCortesiaDireccion, which hands the record and the list box to the editor page.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.CortesiaDireccion;
import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.CortesiaDireccionService;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCortesiaDireccion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

/** Controlador para la busqueda de direcciones de envio
 * para el envío de formato de cortesía
 */

@Controller("busquedaCortesiaTipoDireccionController")
@Scope("prototype")
public class BusquedaCortesiaTipoDireccionController extends MyGenericForwardComposer {
	/**
	 * Paged loader that runs the search object and fills cortesiaDireccionList and
	 * pagingCortesiaDireccion; it is transient, so default serialization skips it.
	 */
	@Autowired
	private transient PagedListWrapper<CortesiaDireccion> plwCortesiaDireccion;
	@Autowired
	private MarcaService marcaService;
	@Autowired
	private ClaseServicioService claseServicioService;
	@Autowired
	private CortesiaDireccionService cortesiaDireccionService;
	
	/**
	 * Result list box; refreshLista reads its data after each load to decide whether to show the
	 * no-records message.
	 */
	private MyListbox cortesiaDireccionList;
	private List<Marca> marcaList;
	private List<ClaseServicio> claseServicioList;
	/**
	 * Starts as null and is replaced with a new empty list in doAfterCompose; otherwise only its
	 * getter and setter touch it.
	 */
	private List<CortesiaDireccion> cdsList;
	private Paging pagingCortesiaDireccion;
	private Combobox cmbMarca;
	private Combobox cmbClaseSer;
	/**
	 * Start and end of the validity range; refreshLista reads both on every search.
	 */
	private Datebox fecInicio;
	private Datebox fecFinal;
		
	public List<CortesiaDireccion> getCdsList() {
		return cdsList;
	}

	public void setCdsList(List<CortesiaDireccion> cdsList) {
		this.cdsList = cdsList;
	}

	public Datebox getFecFinal() {
		return fecFinal;
	}

	public void setFecFinal(Datebox fecFinal) {
		this.fecFinal = fecFinal;
	}

	public Datebox getFecInicio() {
		return fecInicio;
	}

	public void setFecInicio(Datebox fecInicio) {
		this.fecInicio = fecInicio;
	}

	public CortesiaDireccionService getCortesiaDireccionService() {
		return cortesiaDireccionService;
	}

	public void setCortesiaDireccionService(
			CortesiaDireccionService cortesiaDireccionService) {
		this.cortesiaDireccionService = cortesiaDireccionService;
	}

	public ClaseServicioService getClaseServicioService() {
		return claseServicioService;
	}

	public void setClaseServicioService(ClaseServicioService claseServicioService) {
		this.claseServicioService = claseServicioService;
	}

	public Combobox getCmbClaseSer() {
		return cmbClaseSer;
	}

	public void setCmbClaseSer(Combobox cmbClaseSer) {
		this.cmbClaseSer = cmbClaseSer;
	}

	public Combobox getCmbMarca() {
		return cmbMarca;
	}

	public void setCmbMarca(Combobox cmbMarca) {
		this.cmbMarca = cmbMarca;
	}

	public MyListbox getCortesiaDireccionList() {
		return cortesiaDireccionList;
	}

	public void setCortesiaDireccionList(MyListbox cortesiaDireccionList) {
		this.cortesiaDireccionList = cortesiaDireccionList;
	}

	public MarcaService getMarcaService() {
		return marcaService;
	}

	public void setMarcaService(MarcaService marcaService) {
		this.marcaService = marcaService;
	}

	public Paging getPagingCortesiaDireccion() {
		return pagingCortesiaDireccion;
	}

	public void setPagingCortesiaDireccion(Paging pagingCortesiaDireccion) {
		this.pagingCortesiaDireccion = pagingCortesiaDireccion;
	}

	public PagedListWrapper<CortesiaDireccion> getPlwCortesiaDireccion() {
		return plwCortesiaDireccion;
	}

	public void setPlwCortesiaDireccion(
			PagedListWrapper<CortesiaDireccion> plwCortesiaDireccion) {
		this.plwCortesiaDireccion = plwCortesiaDireccion;
	}

	public List<ClaseServicio> getClaseServicioList() {
		return claseServicioList;
	}

	public void setClaseServicioList(List<ClaseServicio> claseServicioList) {
		this.claseServicioList = claseServicioList;
	}

	public List<Marca> getMarcaList() {
		return marcaList;
	}

	public void setMarcaList(List<Marca> marcaList) {
		this.marcaList = marcaList;
	}

	/**
	 * Does the same as the search button: both rebuild the query from the current widgets, so
	 * refresh does not clear any filter.
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * btnNovo.onClick
	 * 
	 * @param ev
	 */
	public void onClick$btnNovo(Event ev) {
		// A new, empty CortesiaDireccion goes through the same editor path as a double-clicked
		// row, so creating and editing share one window.
		verCortesiaDireccion(new CortesiaDireccion());
	}
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Loaded before super.doAfterCompose, so getMarcaList and getClaseServicioList already
		// return data during that step.
		marcaList = marcaService.buscarDescricaoIdMarca();
		claseServicioList = claseServicioService.obtenerTodos();
		
		super.doAfterCompose(comp);
		cortesiaDireccionList.setItemRenderer( new RenderCortesiaDireccion() );
		cortesiaDireccionList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// getSelected is null when no row is selected, and verCortesiaDireccion then opens
				// nothing.
				CortesiaDireccion cd = (CortesiaDireccion) cortesiaDireccionList.getSelected();
				verCortesiaDireccion(cd);
			}
		});
		
		// Set before the first refresh, so getCdsList returns an empty list rather than null once
		// the page is up.
		cdsList = new ArrayList<CortesiaDireccion>();
		refreshLista();
	}
	
	/**
	 * btnPesquisa.onClick
	 * 
	 * @param ev
	 * @throws InterruptedException
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	/**
	 * Abre la ventana para ver los datos de una dirección de cortesía
	 * @param cd
	 */
	private void verCortesiaDireccion( CortesiaDireccion cd) {
		if( cd == null )
			return;
	    final Map<String, Object> args = new HashMap<String, Object>();
	    args.put("cortesiaDireccion", cd);
	    // The list box travels with the record, so the modal editor gets a reference to the list
	    // it came from.
	    args.put("cortesiaDireccionList", cortesiaDireccionList);
	    openWindow("/gui/cortesias/editarCortesiaTipoDireccion.zul", Labels.getLabel("editarCortesiaTipoDireccionController.window.title"), args, MODAL);
	}
		
	/**
	 * Refresca la lista de direcciones de cortesía
	 */
	private void refreshLista() {
		
		// Page size comes from the paging control, so each query fetches one page of that size.
		HibernateSearchObject<CortesiaDireccion> cortesiaDireccionBusqueda =
			new HibernateSearchObject<CortesiaDireccion>(CortesiaDireccion.class, pagingCortesiaDireccion.getPageSize());
		cortesiaDireccionBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Unlike the brand and class filters, the date filters are added on every search. A record
		// passes only if fecInicioV is on or after the start box and fecFinV is on or before the
		// end box, so its whole validity period must fall inside the chosen range. A record valid
		// from day 5 to day 20 shows for a range of day 1 to day 30, but not for day 10 to day 30.
		cortesiaDireccionBusqueda.addFilterGreaterOrEqual("fecInicioV",fecInicio.getValue());
		cortesiaDireccionBusqueda.addFilterLessOrEqual("fecFinV",fecFinal.getValue());
		// Brand and service class filter only when an item is selected; the combo item's value is
		// cast to the entity and compared as a whole.
		Comboitem cbiMarca = cmbMarca.getSelectedItem();
		Marca marca = null;
		if( cbiMarca != null ) {
			marca = (Marca)cbiMarca.getValue();
			cortesiaDireccionBusqueda.addFilterEqual("marca",marca);
		}
		Comboitem cbiClaseServicio = cmbClaseSer.getSelectedItem();
		ClaseServicio claseServicio = null;
		if( cbiClaseServicio != null ) {
			claseServicio = (ClaseServicio)cbiClaseServicio.getValue();
			cortesiaDireccionBusqueda.addFilterEqual("claseServicio",claseServicio);
		}
		// init runs the query and fills both the list box and the pager. The empty check below
		// reads the list box, so it must follow this call.
		plwCortesiaDireccion.init(cortesiaDireccionBusqueda, cortesiaDireccionList, pagingCortesiaDireccion);
		
		// Only an empty result shows the information box. Its InterruptedException is caught and
		// ignored, so a refresh never throws to the button handlers or to doAfterCompose.
		if (cortesiaDireccionList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("editarCortesiaTipoDireccionController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}
	}
	

}
