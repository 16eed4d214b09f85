/*
 * Search screen for the active cancellation-reason equivalence records, filtered by external
 * commission agent, cancellation reason and equivalence text. doAfterCompose loads the agent and
 * reason lists, runs the composer setup, installs the renderer and a double-click handler, and
 * then does the first search. The search and refresh buttons both call refreshLista. That method
 * reads both comboboxes, adds one equality filter for each one that has a selection, adds the text
 * and active filters, and loads one page into the listbox. The new button and double-click both
 * open a modal editor through verMotivocancelacionEquivalencia. The editor receives the record and
 * the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.equivalencia;

import com.lanbemex.ventaboletos.entidad.ComisionistaExterno;
import com.lanbemex.ventaboletos.entidad.MotivoCancelacion;
import com.lanbemex.ventaboletos.entidad.MotivocancelacionEquivalencia;
import com.lanbemex.ventaboletos.service.ComisionistaExternoService;
import com.lanbemex.ventaboletos.service.MotivoCancelacionService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMotivocancelacionEquivalencia;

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
 * Prototype scope creates a new instance for each screen, so combobox state and loaded lists
 * belong to one view.
 */
@Controller("busquedaMotivocancelacionEquivalenciaController")
@Scope("prototype")
public class BusquedaMotivocancelacionEquivalenciaController extends
		MyGenericForwardComposer {
	
	/**
	 * Performs the paged query built in refreshLista and fills the listbox and paging control. A
	 * setter below allows it to be replaced.
	 */
	@Autowired
	private transient PagedListWrapper<MotivocancelacionEquivalencia> plwMotivocancelacionEquivalencia;
	@Autowired
	private ComisionistaExternoService comisionistaExternoService;
	@Autowired
	private MotivoCancelacionService motivoCancelacionService; 
	
	/**
	 * These UI components are assigned only through the setters shown. They are read only after
	 * super.doAfterCompose has run.
	 */
	private MyListbox motivoCancelacionEquivalenciaList;
	private Paging pagingMotivocancelacionEquivalencia;
	private Combobox cmbComissionestaExterno;
	private Combobox cmbMotivoCancelacion;
	private Textbox txtEquivalencia;
	
	/**
	 * Filled once in doAfterCompose and exposed through getters for the page's comboboxes.
	 */
	private List<ComisionistaExterno> lsComisionistaExterno;
	private List<MotivoCancelacion> lsMotivoCancelacion;

	public Combobox getCmbComissionestaExterno() {
		return cmbComissionestaExterno;
	}
	public void setCmbComissionestaExterno(Combobox cmbComissionestaExterno) {
		this.cmbComissionestaExterno = cmbComissionestaExterno;
	}
	
	/**
	 * This getter and getMotivoCancelacionEquivalenciaList below both return the same field. Their
	 * setters likewise write the same field, so either pair can be used.
	 */
	public MyListbox getMotivocancelacionEquivalenciaList() {
		return motivoCancelacionEquivalenciaList;
	}
	public void setMotivocancelacionEquivalenciaList(
			MyListbox motivoCancelacionEquivalenciaList) {
		this.motivoCancelacionEquivalenciaList = motivoCancelacionEquivalenciaList;
	}
	
	public List<ComisionistaExterno> getLsComisionistaExterno() {
		return lsComisionistaExterno;
	}

	public void setLsComisionistaExterno(List<ComisionistaExterno> lsComisionistaExterno) {
		this.lsComisionistaExterno = lsComisionistaExterno;
	}
	
	

	public Paging getPagingMotivocancelacionEquivalencia() {
		return pagingMotivocancelacionEquivalencia;
	}

	public void setPagingMotivocancelacionEquivalencia(
			Paging pagingMotivocancelacionEquivalencia) {
		this.pagingMotivocancelacionEquivalencia = pagingMotivocancelacionEquivalencia;
	}

	/**
	 * Search and refresh are the same action. Both rebuild the query from the current filter
	 * values.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * An empty new entity is sent to the same editor used for existing rows.
	 */
	public void onClick$btnNovo(Event ev) {
		verMotivocancelacionEquivalencia(new MotivocancelacionEquivalencia());
	}
	/**
	 * Accessors for the injected services and the paged-list wrapper. They allow these to be read
	 * or swapped after injection.
	 */
	public ComisionistaExternoService getComisionistaExternoService() {
		return comisionistaExternoService;
	}
	public void setComisionistaExternoService(
			ComisionistaExternoService comisionistaExternoService) {
		this.comisionistaExternoService = comisionistaExternoService;
	}
	public List<MotivoCancelacion> getLsMotivoCancelacion() {
		return lsMotivoCancelacion;
	}
	public void setLsMotivoCancelacion(List<MotivoCancelacion> lsMotivoCancelacion) {
		this.lsMotivoCancelacion = lsMotivoCancelacion;
	}
	public MyListbox getMotivoCancelacionEquivalenciaList() {
		return motivoCancelacionEquivalenciaList;
	}
	public void setMotivoCancelacionEquivalenciaList(
			MyListbox motivoCancelacionEquivalenciaList) {
		this.motivoCancelacionEquivalenciaList = motivoCancelacionEquivalenciaList;
	}
	public MotivoCancelacionService getMotivoCancelacionService() {
		return motivoCancelacionService;
	}
	public void setMotivoCancelacionService(
			MotivoCancelacionService motivoCancelacionService) {
		this.motivoCancelacionService = motivoCancelacionService;
	}
	public PagedListWrapper<MotivocancelacionEquivalencia> getPlwMotivocancelacionEquivalencia() {
		return plwMotivocancelacionEquivalencia;
	}
	public void setPlwMotivocancelacionEquivalencia(
			PagedListWrapper<MotivocancelacionEquivalencia> plwMotivocancelacionEquivalencia) {
		this.plwMotivocancelacionEquivalencia = plwMotivocancelacionEquivalencia;
	}

	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are loaded before super.doAfterCompose, so they are ready for anything it
		// reads through the getters.
		lsComisionistaExterno = comisionistaExternoService.obtenerTodos();
		lsMotivoCancelacion = motivoCancelacionService.obtenerTodos();
		
		super.doAfterCompose(comp);
		
		motivoCancelacionEquivalenciaList.setItemRenderer( new RenderMotivocancelacionEquivalencia() );
		// With nothing selected, getSelected yields null, and the handler then does nothing.
		motivoCancelacionEquivalenciaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				MotivocancelacionEquivalencia c = (MotivocancelacionEquivalencia) motivoCancelacionEquivalenciaList.getSelected();
				verMotivocancelacionEquivalencia(c);
			}

		});
		
		cmbMotivoCancelacion.focus();
		// Initial search with empty filters lists every active cancellation-reason equivalence.
		refreshLista();
	}
	
	/**
	 * Opens the editor modally. It passes the listbox along with the record, so the editor has
	 * access to the list it came from.
	 */
	private void verMotivocancelacionEquivalencia(MotivocancelacionEquivalencia ee) {
		if(ee==null) return;
		Map<String, Object> args = new HashMap<String, Object>();
	    args.put("motivoCancelacionEquivalencia", ee);
	    args.put("motivoCancelacionEquivalenciaList", motivoCancelacionEquivalenciaList);

		openWindow("/gui/equivalencia/editarMotivocancelacionEquivalencia.zul", 
				Labels.getLabel("editarMotivoCancelacionEquivalenciaController.window.title"), 
				args,
				MODAL);
	}
	
	private void refreshLista() {
		// The page size is taken from the paging control, so each query fetches one page.
		HibernateSearchObject<MotivocancelacionEquivalencia> motivocancelacionEquivalenciaBusqueda = new HibernateSearchObject<MotivocancelacionEquivalencia>(MotivocancelacionEquivalencia.class, pagingMotivocancelacionEquivalencia.getPageSize());
	     
		// Both selections are read before any filter is added. A combobox with no selection
		// contributes no condition.
		Comboitem ce = cmbComissionestaExterno.getSelectedItem();
		Comboitem mc = cmbMotivoCancelacion.getSelectedItem();
		
		// Conditions combine with AND. For example, agent P plus reason R returns only active rows
		// having both P and R. Choosing only R returns R rows for every agent.
		if (ce != null) {
			ComisionistaExterno comissionistaExterno = (ComisionistaExterno)ce.getValue();
			motivocancelacionEquivalenciaBusqueda.addFilterEqual("comisionistaExterno", comissionistaExterno);
		}
		
		if (mc != null) {
			MotivoCancelacion motCanc = (MotivoCancelacion)mc.getValue();
			motivocancelacionEquivalenciaBusqueda.addFilterEqual("motivoCancelacion", motCanc);
		}
		
		// An empty text box adds no equivalence filter. Otherwise equivalenciaId is matched
		// case-insensitively.
		if (!txtEquivalencia.getValue().equals("")){
			motivocancelacionEquivalenciaBusqueda.addFilterILike("equivalenciaId", txtEquivalencia.getValue());
		}
		
		// Always present, so inactive records are excluded regardless of the other filters.
		motivocancelacionEquivalenciaBusqueda.addFilterEqual("activo", true);
		// Sorts by the description of the related cancellation reason.
		motivocancelacionEquivalenciaBusqueda.addSortAsc("motivoCancelacion.descmotivo");
		
		plwMotivocancelacionEquivalencia.init( motivocancelacionEquivalenciaBusqueda, motivoCancelacionEquivalenciaList, pagingMotivocancelacionEquivalencia );

		// The count is taken after init fills the listbox. When no rows are found, an
		// informational message is shown. If that message box is interrupted, the exception is
		// swallowed and the search still ends normally.
		if (motivoCancelacionEquivalenciaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedamotivocancelacionEquivalenciaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
}
