/*
 * Runs the search screen for toll exceptions (ExcepcionPeaje) and opens a modal editor for a
 * chosen or new record. After the page is composed, it loads every route and every exception,
 * sorts the exceptions and shows them. Origin and destination each have a name combobox and a code
 * combobox, and selecting in either copies the same Parada into its partner. A search builds a
 * paged Hibernate query from the active flag, the id box and whichever route, origin and
 * destination are selected, newest id first. The query fills the listbox through the injected
 * PagedListWrapper, and an empty result raises a notice.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ExcepcionPeaje;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.ExcepcionPeajeService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxParadaCve;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderExcepcionPeaje;

import java.util.Collections;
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
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.ComboitemRenderer;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives each page its own controller, so the component fields and loaded lists
 * belong to one screen.
 */
@Controller("busquedaExcepcionPeajeController")
@Scope("prototype")
public class BusquedaExcepcionPeajeController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Runs the paged query in refreshLista and pushes the result into excepcionPeajeList and
	 * pagingExcepcionPeaje.
	 */
	@Autowired
	private transient PagedListWrapper<ExcepcionPeaje> plwExcepcionPeaje;
	
	private MyComboboxParada cmbParadaOrigem;
	private MyComboboxParadaCve cmbParadaOrigemCve;
	private MyComboboxParada cmbParadaDestino;
	private MyComboboxParadaCve cmbParadaDestinoCve;
	/**
	 * Routes loaded once in doAfterCompose; nothing here reloads them.
	 */
	private List<Ruta> lsRuta;
	private Combobox cmbRuta;
	
	@Autowired
	private RutaService rutaService;
	
	@Autowired
	private ExcepcionPeajeService excepcionPeajeService;
	
	private Paging pagingExcepcionPeaje;
	private MyListbox excepcionPeajeList;
	/**
	 * Exceptions loaded at compose time; they are handed to the editor window along with the
	 * listbox.
	 */
	private List<ExcepcionPeaje> lsExcepcionPeaje;
	private Intbox txtId;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception{
		// Must run first, because it wires the page components into the fields used below; before
		// it the comboboxes and listbox are still null.
		super.doAfterCompose(comp);
		lsRuta = rutaService.obtenerTodos();
		// The code comboboxes show the stop's code (getCveparada) as the label but keep the whole
		// Parada as the value, so the sync handlers can pass the entity across.
		cmbParadaOrigemCve.setItemRenderer(new ComboitemRenderer() {
			
			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
				
			}
		});
		cmbParadaDestinoCve.setItemRenderer(new ComboitemRenderer() {
			
			@Override
			public void render(Comboitem cmbtm, Object o) throws Exception {
				Parada parada = (Parada) o;
				cmbtm.setLabel(parada.getCveparada());
				cmbtm.setValue(parada);
			}
		});
		
		excepcionPeajeList.setItemRenderer(new RenderExcepcionPeaje());
		// The initial fill comes straight from obtenerTodos with no filter from this class, while
		// later searches go through refreshLista and its active-only filter.
		lsExcepcionPeaje = excepcionPeajeService.obtenerTodos();
		// Sorting relies on ExcepcionPeaje's own natural ordering.
		Collections.sort(lsExcepcionPeaje);
		excepcionPeajeList.setData(lsExcepcionPeaje);
		
		// getSelected returns null when no row is selected; verExcepcionPeaje then returns without
		// opening anything.
		excepcionPeajeList.addEventListener("onDoubleClick", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				ExcepcionPeaje ep = (ExcepcionPeaje) excepcionPeajeList.getSelected();
				verExcepcionPeaje(ep, true);
			}
		});

	}
	
	/**
	 * Mirrors the code-combobox choice into the name combobox. refreshLista reads only the name
	 * comboboxes, so a stop picked by code still filters the search. The null check skips the case
	 * where the selection was cleared.
	 */
	public void onSelect$cmbParadaOrigemCve(Event ev){
		if (cmbParadaOrigemCve.getSelectedItem() != null) {
			cmbParadaOrigem.setComboItemByParada((Parada) cmbParadaOrigemCve.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaOrigem(Event ev){
		if (cmbParadaOrigem.getSelectedItem() != null) {
			cmbParadaOrigemCve.setComboItemByParada((Parada) cmbParadaOrigem.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaDestinoCve(Event ev){
		if (cmbParadaDestinoCve.getSelectedItem() != null) {
			cmbParadaDestino.setComboItemByParada((Parada) cmbParadaDestinoCve.getSelectedItem().getValue());
		}
	}
	
	public void onSelect$cmbParadaDestino(Event ev){
		if (cmbParadaDestino.getSelectedItem() != null) {
			cmbParadaDestinoCve.setComboItemByParada((Parada) cmbParadaDestino.getSelectedItem().getValue());
		}
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

	public Paging getPagingExcepcionPeaje() {
		return pagingExcepcionPeaje;
	}

	public void setPagingExcepcionPeaje(Paging pagingExcepcionPeaje) {
		this.pagingExcepcionPeaje = pagingExcepcionPeaje;
	}

	public MyListbox getExcepcionPeajeList() {
		return excepcionPeajeList;
	}

	public void setExcepcionPeajeList(MyListbox excepcionPeajeList) {
		this.excepcionPeajeList = excepcionPeajeList;
	}
	
	/**
	 * isEdicao is true for an existing row opened by double-click and false for a new record from
	 * btnNovo.
	 */
	private void verExcepcionPeaje(ExcepcionPeaje ep, boolean isEdicao) {
		if (ep == null) {
			return;
		}		

		Map args = new HashMap();
		args.put("excepcionPeaje", ep);
		args.put("excepcionPeajeList", excepcionPeajeList);
		args.put("lsExcepcionPeaje", lsExcepcionPeaje);
		args.put("isEdicao", isEdicao);
		// Opens the editor as a modal window; the title comes from the label bundle.
		openWindow(
				"/gui/configuraciones_comerciales/editarExcepcionPeaje.zul", 
				Labels.getLabel("editarExcepcionPeajeController.window.title"), args, MODAL);
	}
	
	public void onClick$btnNovo(Event ev){
		verExcepcionPeaje(new ExcepcionPeaje(), false);
	}
	
	public void refreshLista(){
		// Each page of the query is sized from the paging component.
		HibernateSearchObject<ExcepcionPeaje> busquedaExcepcionPeaje = new HibernateSearchObject<ExcepcionPeaje>(ExcepcionPeaje.class, pagingExcepcionPeaje.getPageSize());

		busquedaExcepcionPeaje.addFilterEqual("activo", Boolean.TRUE);
		
		// The id filter is added whatever the box holds, whereas route, origin and destination
		// filters are added only when an item is selected.
		Integer id = txtId.getValue();
		busquedaExcepcionPeaje.addFilterEqual("excepcionPeajeId", id);
		
		Comboitem cbiRuta = cmbRuta.getSelectedItem();
		Ruta ruta = null;
		if (cbiRuta != null) {
			ruta = (Ruta) cbiRuta.getValue();
			busquedaExcepcionPeaje.addFilterEqual("ruta", ruta);
		}
		
		Comboitem cbiOrigem = cmbParadaOrigem.getSelectedItem();
		Parada origen = null;
		if (cbiOrigem != null) {
			origen = (Parada) cbiOrigem.getValue();
			busquedaExcepcionPeaje.addFilterEqual("origem", origen);
		}
		
		Comboitem cbiDestino = cmbParadaDestino.getSelectedItem();
		Parada destino = null;
		if (cbiDestino != null) {
			destino = (Parada) cbiDestino.getValue();
			busquedaExcepcionPeaje.addFilterEqual("destino", destino);
		}
		
		
		// Sorts by descending id, so the most recently numbered exceptions come first.
		busquedaExcepcionPeaje.addSortDesc("excepcionPeajeId");
		plwExcepcionPeaje.init(busquedaExcepcionPeaje, excepcionPeajeList, pagingExcepcionPeaje);

		// Checked after init, so it reflects what the wrapper just loaded into the listbox.
		if (excepcionPeajeList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("busquedaExcepcionPeajeController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
		
	}
	
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) throws InterruptedException{
		refreshLista();
	}

}
