/*
 * Lists active stop types on a paged listbox, keeping those whose description contains the text in
 * txtNombre and sorting them by that same description. After composition it attaches the renderer
 * and a double-click handler, runs a first query and moves focus to the name box. Double-clicking
 * a row or pressing the new button opens one modal edit window, which also receives the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.TipoParada;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoParada;

import java.util.HashMap;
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
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaTipoParadaController")
@Scope("prototype")
public class BusquedaTipoParadaController extends MyGenericForwardComposer{

	
	@Autowired
	private transient PagedListWrapper<TipoParada> plwTipoParada;
	private MyListbox tipoParadaList;
	private Paging pagingTipoParada; 
	private Textbox txtNombre;
	
	/**
	 * Declares InterruptedException because refreshLista lets the one from Messagebox.show pass
	 * up.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		this.refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) throws InterruptedException{
		this.refreshLista();
	}
	
	public void onClick$btnNovo(Event ev){
		this.verTipoParada(new TipoParada());
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		this.tipoParadaList.setItemRenderer(new RenderTipoParada());
		this.tipoParadaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				TipoParada c = (TipoParada) tipoParadaList.getSelected();
				verTipoParada(c);
			}			
		});
		this.refreshLista();
		this.txtNombre.focus();
	}
	
	/**
	 * A null selection opens nothing; the edit window takes its title from the same label this
	 * screen uses for its no-records box.
	 */
	private void verTipoParada(TipoParada c){
		if(c==null)
			return;
		
		Map args = new HashMap();
		args.put("tipoParada", c);
		args.put("tipoParadaList", this.tipoParadaList);

		this.openWindow("/gui/esquema_operacional/editarTipoParada.zul",
				Labels.getLabel("busquedaTipoParadaController.window.title"), args, this.MODAL);
	}
	
	/**
	 * Rebuilt on each call: " ab " becomes "%ab%" on desctipo, an empty box gives "%%", and only
	 * active rows are kept.
	 */
	private void refreshLista() throws InterruptedException{
		//Chama a lógica de pegar a lista de tipos de parada
		HibernateSearchObject<TipoParada> tipoParadaBusqueda = new HibernateSearchObject<TipoParada>(TipoParada.class, this.pagingTipoParada.getPageSize());
		
		//aplicar filtros
		tipoParadaBusqueda.addFilterLike("desctipo", "%"+ this.txtNombre.getText().trim().concat("%"));
		tipoParadaBusqueda.addFilterEqual("activo", true);
		
		tipoParadaBusqueda.addSortAsc("desctipo");
		
		this.plwTipoParada.init(tipoParadaBusqueda, this.tipoParadaList, this.pagingTipoParada);
		
		// Zero rows on the loaded page shows an informational box, including on first open.
		if(this.tipoParadaList.getData().length == 0){
			Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaTipoParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
		}
	}
}
