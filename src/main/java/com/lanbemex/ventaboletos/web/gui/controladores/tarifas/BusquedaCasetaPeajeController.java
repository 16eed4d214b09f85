/*
 * Searches active CasetaPeaje toll booths whose description contains the text typed in
 * txtDescPracaPedagio, and opens a modal editor for them. doAfterCompose sets RenderCasetaPeaje
 * and a double-click handler on the listbox, then runs the first search. The search and refresh
 * buttons rerun refreshLista, and the new button opens the editor with an empty booth.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.CasetaPeaje;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCasetaPeaje;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaCasetaPeajeController")
@Scope("prototype")
public class BusquedaCasetaPeajeController extends MyGenericForwardComposer{

	/**
	 * Loads search pages into pracaPedagioList; because it is transient, it is not part of the
	 * controller's serialized state.
	 */
	@Autowired 
	private transient PagedListWrapper<CasetaPeaje> plwPracaPedagio;
	private Paging pagingPracaPedagio;
	private MyListbox pracaPedagioList;
	private Textbox txtDescPracaPedagio;
	/**
	 * @return the pagingPracaPedagio
	 */
	public Paging getPagingPracaPedagio() {
		return pagingPracaPedagio;
	}
	/**
	 * @param pagingPracaPedagio the pagingPracaPedagio to set
	 */
	public void setPagingPracaPedagio(Paging pagingPracaPedagio) {
		this.pagingPracaPedagio = pagingPracaPedagio;
	}
	/**
	 * @return the pracaPedagioList
	 */
	public MyListbox getPracaPedagioList() {
		return pracaPedagioList;
	}
	/**
	 * @param pracaPedagioList the pracaPedagioList to set
	 */
	public void setPracaPedagioList(MyListbox pracaPedagioList) {
		this.pracaPedagioList = pracaPedagioList;
	}
	/**
	 * @return the txtDescPracaPedagio
	 */
	public Textbox getTxtDescPracaPedagio() {
		return txtDescPracaPedagio;
	}
	/**
	 * @param txtDescPracaPedagio the txtDescPracaPedagio to set
	 */
	public void setTxtDescPracaPedagio(Textbox txtDescPracaPedagio) {
		this.txtDescPracaPedagio = txtDescPracaPedagio;
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev){
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev){
		verPracaPedagio(new CasetaPeaje());
	}
	
	/**
	 * Opens editarPracaPedagio.zul modally with the booth and the listbox under the keys
	 * casetaPeaje and casetaPeajeList. A null booth, as from a double-click with no selection,
	 * opens nothing.
	 */
	private void verPracaPedagio(CasetaPeaje casetaPeaje){
		if(casetaPeaje == null)
			return;
		
		Map<String, Object> argsOpenWindow = new HashMap<String, Object>();
		argsOpenWindow.put("casetaPeaje", casetaPeaje);
		argsOpenWindow.put("casetaPeajeList", pracaPedagioList);
		openWindow("/gui/tarifas/editarPracaPedagio.zul", Labels.getLabel("editarPracaPedagioController.window.title"), argsOpenWindow, MODAL);
	}
	
	/**
	 * Builds a new search on each call, so only the current text filter applies.
	 */
	private void refreshLista(){
		HibernateSearchObject<CasetaPeaje> pesquisaPracaPedagio = new HibernateSearchObject<CasetaPeaje>(CasetaPeaje.class, pagingPracaPedagio.getPageSize());
		pesquisaPracaPedagio.addFilterEqual("activo", Boolean.TRUE);
		// Trims the typed text and wraps it in % on both sides for a case-insensitive contains
		// match. For example, "  Norte " becomes "%Norte%" and matches any description containing
		// norte in any case.
		pesquisaPracaPedagio.addFilterILike("desccaseta", "%"+(txtDescPracaPedagio.getValue().trim().concat("%")));

		pesquisaPracaPedagio.addSortAsc("desccaseta");
		plwPracaPedagio.init(pesquisaPracaPedagio, pracaPedagioList, pagingPracaPedagio);
		
		// After the wrapper fills the list, an empty result shows an information box; this also
		// runs on the first load from doAfterCompose.
		if (pracaPedagioList.getData().length == 0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaPracaPedagioController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The superclass runs first; only then is the listbox configured and the first search run.
		super.doAfterCompose(comp);
		pracaPedagioList.setItemRenderer(new RenderCasetaPeaje());
		pracaPedagioList.addEventListener("onDoubleClick", new EventListener(){
			@Override
			public void onEvent(Event arg0) throws Exception {
				CasetaPeaje pracaPedagio = (CasetaPeaje) pracaPedagioList.getSelected();
				verPracaPedagio(pracaPedagio);
			}
		});
		refreshLista();
	}
	
	
}
