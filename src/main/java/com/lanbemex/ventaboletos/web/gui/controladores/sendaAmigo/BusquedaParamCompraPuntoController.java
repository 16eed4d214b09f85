/*
 * Backs a ZK search screen for point-purchase parameters filtered by a date range. On composition
 * it sets a renderer, hooks double-click to a modal editor and fills the listbox through the paged
 * wrapper with all active records. The search button swaps in the service result for the two
 * dates. The editor receives this controller itself, and refreshLista is public, so the editor can
 * use this controller to reload the list after a change.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.ParamCompraPunto;
import com.lanbemex.ventaboletos.service.ParamCompraPuntoService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSendaAmigoParamCompraPunto;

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
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Paging;

/**
 * Controlador para a busca de parâmetros de compra de pontos.
 */
@Controller("busquedaParamCompraPuntoController")
@Scope("prototype")
public class BusquedaParamCompraPuntoController extends MyGenericForwardComposer {

	/**
	 * Paged loader used only by refreshLista.
	 */
	@Autowired
	private transient PagedListWrapper<ParamCompraPunto> plwParamCompraPunto;

	@Autowired
	private ParamCompraPuntoService paramCompraPuntoService;
	
	/**
	 * Search buffer kept as one instance and refilled in place on each search.
	 */
	private List<ParamCompraPunto> lsParamCompraPunto;
	
	/**
	 * Start and end of the date range; their values may be null and are passed straight to the
	 * search.
	 */
	private Datebox ini;
	private Datebox fim;
	
	private MyListbox paramCompraPuntoList;
	
	private Paging pagingParamCompraPunto;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// The superclass call must come first, because the listbox and paging fields are used
		// right after it.
		super.doAfterCompose(comp);

		paramCompraPuntoList.setItemRenderer(new RenderSendaAmigoParamCompraPunto());
		paramCompraPuntoList.addEventListener("onDoubleClick", new EventListener(){

			public void onEvent(Event event) throws Exception {
				// getSelected may be null; verParamCompraPunto returns without opening anything in
				// that case.
				ParamCompraPunto pa = (ParamCompraPunto) paramCompraPuntoList.getSelected();
				verParamCompraPunto(pa);
				
			}
			
		});

		// Created before any search so the clear() in onClick$btnPesquisa never hits null.
		lsParamCompraPunto = new ArrayList<ParamCompraPunto>();
		
		refreshLista();
	}

	/**
	 * Botão que realiza a pesquisa.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {

		lsParamCompraPunto.clear();
		// The range goes in the order start, end; no other filter applies on this path.
		lsParamCompraPunto.addAll(paramCompraPuntoService.buscar(ini.getValue(),fim.getValue()));

		paramCompraPuntoList.setData(lsParamCompraPunto);

		// An empty result triggers an information box, and an interruption while it is shown is
		// ignored.
		if (paramCompraPuntoList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
						.getLabel("busquedaParamCompraPuntoController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {

		// A blank entity opens the same editor used for existing rows, so new records are created
		// there.
		verParamCompraPunto(new ParamCompraPunto());
	}

	/**
	 * Vê um parâmetro ParamCompraPunto.
	 * 
	 * @param pa
	 *            parâmetro.
	 */
	private void verParamCompraPunto(ParamCompraPunto pa) {

		// Guards the double-click path, where the selection may be empty.
		if (pa == null) {
			return;
		}

		Map<Object, Object> args = new HashMap<Object, Object>();
		// The controller itself is passed along with the entity and the listbox, giving the editor
		// access to this controller's public refreshLista.
		args.put("busquedaParamCompraPuntoController", this);
		args.put("paramCompraPunto", pa);
		args.put("paramCompraPuntoList", paramCompraPuntoList);
		
		openWindow("/gui/senda_amigo/editarParamCompraPunto.zul", 
				Labels.getLabel("busquedaParamCompraPuntoController.window.title"), 
				args, MODAL);
	}
	
	/**
	 * Public, unlike in the other two controllers, so an editor holding this controller can call
	 * it.
	 */
	public void refreshLista() {
		 
 	// The query's page size is taken from the paging control, so each page of the listbox equals
 	// one page of the query.
 	HibernateSearchObject<ParamCompraPunto> paramCompraPuntoBusqueda = 
 		new HibernateSearchObject<ParamCompraPunto>(ParamCompraPunto.class, pagingParamCompraPunto.getPageSize());
 	// Only the active flag filters this view, and no sort order is set.
 	paramCompraPuntoBusqueda.addFilterEqual("activo", Boolean.TRUE);
 	
 	plwParamCompraPunto.init(paramCompraPuntoBusqueda, paramCompraPuntoList, pagingParamCompraPunto);
 }



	public Paging getPagingParamCompraPunto() {
		return pagingParamCompraPunto;
	}



	public void setPagingParamCompraPunto(Paging pagingParamCompraPunto) {
		this.pagingParamCompraPunto = pagingParamCompraPunto;
	}



	public List<ParamCompraPunto> getLsParamCompraPunto() {
		return lsParamCompraPunto;
	}



	public void setLsParamCompraPunto(List<ParamCompraPunto> lsParamCompraPunto) {
		this.lsParamCompraPunto = lsParamCompraPunto;
	}



	public MyListbox getParamCompraPuntoList() {
		return paramCompraPuntoList;
	}



	public void setParamCompraPuntoList(MyListbox paramCompraPuntoList) {
		this.paramCompraPuntoList = paramCompraPuntoList;
	}



	public ParamCompraPuntoService getParamCompraPuntoService() {
		return paramCompraPuntoService;
	}



	public void setParamCompraPuntoService(
			ParamCompraPuntoService paramCompraPuntoService) {
		this.paramCompraPuntoService = paramCompraPuntoService;
	}



	public PagedListWrapper<ParamCompraPunto> getPlwParamCompraPunto() {
		return plwParamCompraPunto;
	}



	public void setPlwParamCompraPunto(
			PagedListWrapper<ParamCompraPunto> plwParamCompraPunto) {
		this.plwParamCompraPunto = plwParamCompraPunto;
	}



	public Datebox getFim() {
		return fim;
	}



	public void setFim(Datebox fim) {
		this.fim = fim;
	}



	public Datebox getIni() {
		return ini;
	}



	public void setIni(Datebox ini) {
		this.ini = ini;
	}
}
