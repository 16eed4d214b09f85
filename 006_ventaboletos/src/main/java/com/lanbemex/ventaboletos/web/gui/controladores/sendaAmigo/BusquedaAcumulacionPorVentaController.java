/*
 * Search screen for point-accumulation parameters (ParamAcumulaPunto), showing them in a paged
 * listbox with add and edit. On load, and again on refresh, the listbox is bound through
 * plwParamAcumulaPunto to a paged query of the active rows. The search button instead asks
 * paramAcumulaPuntoService for rows matching origin, destination and a date range, and loads that
 * result into the same listbox. A double-click on a row, or the new button, opens a modal editor
 * that receives both the entity and the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.ParamAcumulaPunto;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.ParamAcumulaPuntoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSendaAmigoParamAcumulaPunto;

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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

@Controller("busquedaAcumulacionPorVentaController")
@Scope("prototype")
public class BusquedaAcumulacionPorVentaController extends MyGenericForwardComposer {
	
	@Autowired
	private transient PagedListWrapper<ParamAcumulaPunto> plwParamAcumulaPunto;
	
	@Autowired
	private ParamAcumulaPuntoService paramAcumulaPuntoService;
	
	@Autowired
	private ParadaService paradaService;
	
	/**
	 * Reused holder for the search-button result: it is cleared and refilled on each search, then
	 * handed to the listbox.
	 */
	private List<ParamAcumulaPunto> lsParamAcumulaPunto;
	
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	private Datebox fecInicio;
	private Datebox fecFinal;
	
	private MyListbox paramAcumulaPuntoList;
	private Paging pagingParamAcumulaPunto;

	/**
	 * The listbox is used only after the superclass step, so the field is set before the renderer
	 * and double-click listener are attached.
	 */
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		paramAcumulaPuntoList.setItemRenderer(new RenderSendaAmigoParamAcumulaPunto());
		paramAcumulaPuntoList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {			
			@Override
			public void onEvent(Event event) throws Exception {
				// With no row selected this is null, and verParamAcumulaPunto then does nothing.
				ParamAcumulaPunto pa = (ParamAcumulaPunto) paramAcumulaPuntoList.getSelected();
				verParamAcumulaPunto(pa);
			}
		});
		
		// Created before refreshLista so that a later search always has a list to clear.
		lsParamAcumulaPunto = new ArrayList<ParamAcumulaPunto>();
		refreshLista();
	}
	
	/**
	 * The service filters directly on origin, destination and the two dates. An empty combobox
	 * yields a null stop, and an empty datebox a null date. This path bypasses the paged wrapper,
	 * so the listbox shows the service result as one list.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		Parada origem = (Parada) (cmbOrigem.getSelectedItem() != null ? cmbOrigem.getSelectedItem().getValue() : null);
		Parada destino = (Parada) (cmbDestino.getSelectedItem() != null ? cmbDestino.getSelectedItem().getValue() : null);
		lsParamAcumulaPunto.clear();
		lsParamAcumulaPunto.addAll(paramAcumulaPuntoService.buscar(origem, destino, fecInicio.getValue(), fecFinal.getValue()));
		paramAcumulaPuntoList.setData(lsParamAcumulaPunto);
		// A search that finds nothing still clears the grid before this notice is shown.
		if(paramAcumulaPuntoList.getData().length == 0){
			
			try{ 
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("editarParamAcumulaPuntoController.window.title"), 1, "z-msgbox z-msgbox-information"); 
			} catch ( InterruptedException e1) { 
				
			}
		}
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		verParamAcumulaPunto(new ParamAcumulaPunto());
	}
	
	/**
	 * Shared by double-click (an existing row) and the new button (a fresh entity). Null, from a
	 * double-click with no selection, opens nothing.
	 */
	private void verParamAcumulaPunto(ParamAcumulaPunto pa) {
		if (pa == null) {
			return;
		}
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("paramAcumulaPunto", pa);
		args.put("paramAcumulaPuntoList", paramAcumulaPuntoList);
		
		openWindow("/gui/senda_amigo/editarParamAcumulaPunto.zul", Labels.getLabel("editarParamAcumulaPuntoController.window.title"), args, MODAL);
	}

	
	/**
	 * Ignores the combo and date fields and always pages through every active row, oldest start of
	 * validity first. The page size comes from the paging component.
	 */
	private void refreshLista() {
		HibernateSearchObject<ParamAcumulaPunto> tarifaBusqueda = new HibernateSearchObject<ParamAcumulaPunto>(ParamAcumulaPunto.class, pagingParamAcumulaPunto.getPageSize());
		tarifaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		tarifaBusqueda.addSortAsc("feciniciovigencia");
		
		plwParamAcumulaPunto.init(tarifaBusqueda, paramAcumulaPuntoList, pagingParamAcumulaPunto);
	}
	
	public Paging getPagingParamAcumulaPunto() {
		return pagingParamAcumulaPunto;
	}

	public void setPagingParamAcumulaPunto(Paging pagingParamAcumulaPunto) {
		this.pagingParamAcumulaPunto = pagingParamAcumulaPunto;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}
}
