/*
 * Lists active AsistenciaDeViajeEmpresa records sorted by company and opens a modal editor for
 * them. doAfterCompose sets the row renderer, wires a double-click that edits the selected row,
 * and runs the first search. The search and refresh buttons rerun refreshLista, and the new button
 * opens the editor with a fresh entity.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.AsistenciaDeViajeEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAsistenciaDeViajeEmpresa;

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
import org.zkoss.zul.Paging;

@Controller("busquedaAsistenciaDeViajeEmpresaController")
@Scope("prototype")
public class BusquedaAsistenciaDeViajeEmpresaController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;
	@Autowired
	private transient PagedListWrapper<AsistenciaDeViajeEmpresa> plwAsistenciaDeViajeEmpresa;
	private MyListbox asistenciaDeViajeEmpresaList;
    private Paging pagingAsistenciaDeViajeEmpresa;
	
	
	
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
	
		//list
		asistenciaDeViajeEmpresaList.setItemRenderer(new RenderAsistenciaDeViajeEmpresa());
		// Double-click edits the listbox's current selection; if getSelected returns null,
		// verAsistenciaDeViajeEmpresa returns without opening anything.
		asistenciaDeViajeEmpresaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				AsistenciaDeViajeEmpresa entity = (AsistenciaDeViajeEmpresa)asistenciaDeViajeEmpresaList.getSelected();
				verAsistenciaDeViajeEmpresa(entity);
			}});
		refreshLista();		
	}
	
	
	
	/**
	 * Opens editarAsistenciaDeViajeEmpresa.zul modally, passing both the entity and the listbox
	 * under fixed keys; a null entity opens nothing.
	 */
	private void verAsistenciaDeViajeEmpresa(AsistenciaDeViajeEmpresa entity) {
		if(entity == null)
    		return;
		Map args = new HashMap();
    	
    	args.put("asistenciaDeViajeEmpresa", entity);
    	args.put("asistenciaDeViajeEmpresaList", asistenciaDeViajeEmpresaList);
        openWindow("/gui/tarifas/editarAsistenciaDeViajeEmpresa.zul", Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.window.title"), args, MODAL);
		
	}



	/**
	 * Builds a fresh search each time with only the active filter and an ascending sort on
	 * empresa, so the search and refresh buttons give the same result.
	 */
	private void refreshLista(){
				
		HibernateSearchObject<AsistenciaDeViajeEmpresa> asistenciaDeViajeEmpresaBusqueda = new HibernateSearchObject<AsistenciaDeViajeEmpresa>(AsistenciaDeViajeEmpresa.class, pagingAsistenciaDeViajeEmpresa.getPageSize());
		
		asistenciaDeViajeEmpresaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		asistenciaDeViajeEmpresaBusqueda.addSortAsc("empresa");
		
		plwAsistenciaDeViajeEmpresa.init(asistenciaDeViajeEmpresaBusqueda, asistenciaDeViajeEmpresaList, pagingAsistenciaDeViajeEmpresa);

        // Checked after the wrapper has filled the listbox. When getData() is empty, an
        // information box reports that nothing was found, including on the first load from
        // doAfterCompose.
        if(asistenciaDeViajeEmpresaList.getData().length==0){
	        try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("busquedaAsistenciaDeViajeEmpresaController.window.title"), 
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
        }

		
	}

	public void onClick$btnPesquisa(Event ev){
        refreshLista();
    }
	
    public void onClick$btnRefresh(Event ev){
        refreshLista();
    }

	 /**
	  * Opens the same editor with a new, empty entity, so creating and editing share one window.
	  */
	 public void onClick$btnNovo(Event ev){
		 verAsistenciaDeViajeEmpresa(new AsistenciaDeViajeEmpresa());
	 }
	
	
}
