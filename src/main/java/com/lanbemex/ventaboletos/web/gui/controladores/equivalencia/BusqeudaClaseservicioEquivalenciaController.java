/*
 * Lists the active class-of-service equivalence records for a search screen and opens an editor
 * window for a chosen or new record. Filters come from a class-of-service combobox, an external
 * commission agent combobox and an equivalence text box, and refreshLista turns them into a paged
 * query. doAfterCompose first loads both combobox lists, then runs the composer setup, attaches
 * the row renderer and the double-click handler, and does the first search. The search buttons and
 * the refresh button all go through refreshLista. The new button and a double-click both go
 * through verClaseservicioEquivalencia.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.equivalencia;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.ClaseservicioEquivalencia;
import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderClaseservicioEquivalencia;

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
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

/**
 * Prototype scope gives each use of the controller its own instance, so the filter components and
 * loaded lists are never shared between screens.
 */
@Controller("busqeudaClaseservicioEquivalenciaController")
@Scope("prototype")
public class BusqeudaClaseservicioEquivalenciaController extends
		MyGenericForwardComposer {
	
	/**
	 * Runs the paged query built in refreshLista and fills both the listbox and the paging control
	 * with the result.
	 */
	@Autowired
	private transient PagedListWrapper<ClaseservicioEquivalencia> plwClaseservicioEquivalencia;
	@Autowired
	private ComisionistaExternoService comisionistaExternoService;
	@Autowired
	private ClaseServicioService claseServicioService; 
	
	
	/**
	 * These UI components are assigned only through the setters shown here. The code reads them
	 * only after super.doAfterCompose has run.
	 */
	private MyListbox claseServicioEquivalenciaList;
	private Paging pagingClaseServicioEquivalencia;
	private Combobox cmbClaseServicio;
	private Combobox cmbComissionestaExterno;
	private Textbox txtEquivalencia;
	
	/**
	 * Loaded once per screen and exposed through getters, so the page can read them for the
	 * comboboxes.
	 */
	private List<ComisionistaExterno> lsComisionistaExterno;
	private List<ClaseServicio> lsClaservicio;

	public MyListbox getClaseServicioEquivalenciaList() {
		return claseServicioEquivalenciaList;
	}
	public void setClaseServicioEquivalenciaList(
			MyListbox claseServicioEquivalenciaList) {
		this.claseServicioEquivalenciaList = claseServicioEquivalenciaList;
	}
	
	public Combobox getCmbComissionestaExterno() {
		return cmbComissionestaExterno;
	}
	public void setCmbComissionestaExterno(Combobox cmbComissionestaExterno) {
		this.cmbComissionestaExterno = cmbComissionestaExterno;
	}
	
	public List<ComisionistaExterno> getLsComisionistaExterno() {
		return lsComisionistaExterno;
	}

	public void setLsComisionistaExterno(List<ComisionistaExterno> lsComisionistaExterno) {
		this.lsComisionistaExterno = lsComisionistaExterno;
	}
	
	

	public Paging getPagingClaseServicioEquivalencia() {
		return pagingClaseServicioEquivalencia;
	}

	public void setPagingClaseServicioEquivalencia(
			Paging pagingClaseServicioEquivalencia) {
		this.pagingClaseServicioEquivalencia = pagingClaseServicioEquivalencia;
	}

	/**
	 * Search and refresh behave the same. Each rebuilds the query from whatever the filters hold
	 * at click time.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * A fresh, unsaved entity opens the same editor used for existing rows.
	 */
	public void onClick$btnNovo(Event ev) {
		verClaseservicioEquivalencia(new ClaseservicioEquivalencia());
	}
	
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are set before super.doAfterCompose, so anything it reads through the getters
		// already has data.
		lsComisionistaExterno = comisionistaExternoService.obtenerTodos();
		lsClaservicio = claseServicioService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		claseServicioEquivalenciaList.setItemRenderer( new RenderClaseservicioEquivalencia() );
		// getSelected can be null if nothing is selected. verClaseservicioEquivalencia then
		// returns without opening a window.
		claseServicioEquivalenciaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				ClaseservicioEquivalencia c = (ClaseservicioEquivalencia) claseServicioEquivalenciaList.getSelected();
				verClaseservicioEquivalencia(c);
			}

		});
		
		cmbClaseServicio.focus();
		// Runs the first search with empty filters, so the screen opens showing all active
		// records.
		refreshLista();
	}
	
	/**
	 * Passes the listbox along with the entity, which gives the modal editor a reference to the
	 * list it came from.
	 */
	private void verClaseservicioEquivalencia(ClaseservicioEquivalencia ce) {
		if(ce==null) return;
		Map<String, Object> args = new HashMap<String, Object>();
	    args.put("claseservicioEquivalencia", ce);
	    args.put("claseServicioEquivalenciaList", claseServicioEquivalenciaList);

		openWindow("/gui/equivalencia/editarClaseServicioEquivalencia.zul", 
				Labels.getLabel("editarClaseservicioEquivalenciaController.window.title"), 
				args,
				MODAL);
	}
	
	private void refreshLista() {
		// The page size comes from the paging component, so the query returns exactly one page at
		// a time.
		HibernateSearchObject<ClaseservicioEquivalencia> claseservicioEquivalenciaBusqueda = new HibernateSearchObject<ClaseservicioEquivalencia>(ClaseservicioEquivalencia.class, pagingClaseServicioEquivalencia.getPageSize());
	     
		
		// Each chosen filter adds its own condition, and all conditions must match together. For
		// example, class X selected with text "AB" returns only active rows whose class is X and
		// whose equivalenciaId case-insensitively matches "AB".
		if (cmbClaseServicio.getSelectedItem() != null){
			claseservicioEquivalenciaBusqueda.addFilterEqual("claseservicio", (ClaseServicio)cmbClaseServicio.getSelectedItem().getValue());
		}
		
		Comboitem ce = cmbComissionestaExterno.getSelectedItem();
		if (ce != null) {
			ComisionistaExterno c = (ComisionistaExterno)ce.getValue();
			claseservicioEquivalenciaBusqueda.addFilterEqual("comisionistaExterno", c);
		}
		
		// An empty text box adds no equivalence filter.
		if (!txtEquivalencia.getValue().equals("")){
			claseservicioEquivalenciaBusqueda.addFilterILike("equivalenciaId", txtEquivalencia.getValue());
		}
		
		// This is always added, so inactive rows never appear whatever the other filters hold.
		claseservicioEquivalenciaBusqueda.addFilterEqual("activo", true);
		// Sorts on the description of the related class of service, not on a column of the
		// equivalence itself.
		claseservicioEquivalenciaBusqueda.addSortAsc("claseservicio.descclase");
		
		plwClaseservicioEquivalencia.init( claseservicioEquivalenciaBusqueda, claseServicioEquivalenciaList, pagingClaseServicioEquivalencia );

		// The row count is checked after init has filled the listbox. An InterruptedException from
		// the message box is swallowed, so the search still completes without the notice.
		if (claseServicioEquivalenciaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busqeudaClaseservicioEquivalenciaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	public List<ClaseServicio> getLsClaservicio() {
		return lsClaservicio;
	}
	public void setLsClaservicio(List<ClaseServicio> lsClaservicio) {
		this.lsClaservicio = lsClaservicio;
	}
}
