/*
 * Lists point-accumulation parameters and opens a modal editor for one of them. After composition,
 * the list shows every active parameter sorted by validity start date, loaded page by page through
 * the paged wrapper. The search button replaces that content with the service's results for the
 * selected origin, destination and date range, and warns when nothing is found. Double-clicking a
 * row, or the new button, passes a parameter and the listbox to the editor window.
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

@SuppressWarnings("serial")
@Controller("busquedaAcumulacionPorVentaController")
@Scope("prototype")
public class BusquedaAcumulacionPorVentaController extends MyGenericForwardComposer {
	/**
	 * Fills paramAcumulaPuntoList one page at a time from a search object, using
	 * pagingParamAcumulaPunto for page size and navigation; it is transient, so Java serialization
	 * of the composer skips it.
	 */
	@Autowired
	private transient PagedListWrapper<ParamAcumulaPunto> plwParamAcumulaPunto;
	
	@Autowired	private ParamAcumulaPuntoService paramAcumulaPuntoService;
	
	@Autowired private ParadaService paradaService;
	
	/**
	 * Holds the result of the last explicit search; it is created once in doAfterCompose and then
	 * cleared and refilled, never reallocated.
	 */
	private List<ParamAcumulaPunto> lsParamAcumulaPunto;
	
	/**
	 * These components are used only after the superclass composition call, and are assigned under
	 * these names.
	 */
	private Combobox cmbOrigem;
	private Combobox cmbDestino;
	private Datebox fecInicio;
	private Datebox fecFinal;
	
	private MyListbox paramAcumulaPuntoList;
	private Paging pagingParamAcumulaPunto;
	
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Runs before any use of the listbox or paging fields below, which the code only reads
		// after this call.
		super.doAfterCompose(comp);
		paramAcumulaPuntoList.setItemRenderer(new RenderSendaAmigoParamAcumulaPunto());
		// A double-click with no selected row yields null, which verParamAcumulaPunto ignores.
		paramAcumulaPuntoList.addEventListener("onDoubleClick", new EventListener(){
			@Override
			public void onEvent(Event event) throws Exception {
				ParamAcumulaPunto pa = (ParamAcumulaPunto)paramAcumulaPuntoList.getSelected();
				verParamAcumulaPunto(pa);
			}});
		// Must exist before any click reaches onClick$btnPesquisa, which clears it instead of
		// creating it.
		lsParamAcumulaPunto = new ArrayList<ParamAcumulaPunto>();
		refreshLista();
		
	}
	
	/**
	 * Invoked for clicks on btnPesquisa through the onClick$ naming convention; it sets the
	 * service result straight into the list, not through the paged wrapper.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {

		// An empty combobox gives null, and that null goes to the service as the origin or
		// destination criterion.
		Parada origem = (Parada) ((cmbOrigem.getSelectedItem()!= null) ? cmbOrigem.getSelectedItem().getValue() : null);
		Parada destino = (Parada) ((cmbDestino.getSelectedItem()!= null) ? cmbDestino.getSelectedItem().getValue() : null);
		
		lsParamAcumulaPunto.clear();
		lsParamAcumulaPunto.addAll(paramAcumulaPuntoService.buscar(origem,destino,fecInicio.getValue(),fecFinal.getValue()));
		paramAcumulaPuntoList.setData(lsParamAcumulaPunto);
		// An InterruptedException from the message box is caught and dropped, so the handler still
		// returns normally.
		if (paramAcumulaPuntoList.getData().length==0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),Labels.getLabel("editarParamAcumulaPuntoController.window.title"), 
						Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
				
			}
		}
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		verParamAcumulaPunto(new ParamAcumulaPunto());
		
	}
	
	private void verParamAcumulaPunto(ParamAcumulaPunto pa) {
		// Guards against a double-click that has no selected row.
		if (pa == null){
			return;
		}
		Map args = new HashMap();
		args.put("paramAcumulaPunto", pa);
		// Passes the listbox itself, so the editor window has the list under the key
		// paramAcumulaPuntoList.
		args.put("paramAcumulaPuntoList", paramAcumulaPuntoList);
		openWindow("/gui/senda_amigo/editarParamAcumulaPunto.zul",Labels.getLabel("editarParamAcumulaPuntoController.window.title"),args,MODAL);
	}	


	private void refreshLista(){
		// Takes the page size from the paging component, so a query returns only as many rows as
		// one page shows.
		HibernateSearchObject<ParamAcumulaPunto> paramAcumulaPuntoBusqueda = new HibernateSearchObject<ParamAcumulaPunto>(ParamAcumulaPunto.class, pagingParamAcumulaPunto.getPageSize());
		paramAcumulaPuntoBusqueda.addFilterEqual("activo", true);
		paramAcumulaPuntoBusqueda.addSortAsc("feciniciovigencia");

		// Re-initializing the wrapper discards any earlier search result and shows active
		// parameters again, ordered by feciniciovigencia.
		plwParamAcumulaPunto.init(paramAcumulaPuntoBusqueda, paramAcumulaPuntoList, pagingParamAcumulaPunto);
		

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
