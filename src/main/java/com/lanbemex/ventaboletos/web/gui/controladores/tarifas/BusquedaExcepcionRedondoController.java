/*
 * Drives a search screen for ExcepcionRedondo records. After the page is composed it gives the
 * listbox a row renderer and a double-click handler, preselects type A and runs a first search.
 * Each search builds a fresh HibernateSearchObject from the origin and destination comboboxes and
 * the type string txtIndtipo. It then hands that object to the paged list wrapper, which fills the
 * listbox and paging bar. The radio handlers only change txtIndtipo, so a new type takes effect at
 * the next search or refresh. Double-clicking a row or pressing the new button opens the same
 * modal edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.ExcepcionRedondo;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderExcepcionRedondo;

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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Radio;

/**
 * Prototype scope makes Spring create a new instance on each lookup, so the filter fields and
 * txtIndtipo are not shared between instances.
 */
@Controller("busquedaExceptionRedondoController")
@Scope("prototype")
public class BusquedaExcepcionRedondoController extends MyGenericForwardComposer {

	@Autowired
	private transient PagedListWrapper<ExcepcionRedondo> plwExcepcionRedondo;
	
    @Autowired
    private ParadaService paradaService;

    private Combobox cmbOrigem;	
    private Combobox cmbDestino;
	/**
	 * Type filter that refreshLista reads each time it builds the query: it starts empty, becomes
	 * A in doAfterCompose, and the radio handlers switch it between A and C.
	 */
	private String txtIndtipo = "";
	private MyListbox excepcionRedondoList;
	private Paging pagingExcepcionRedondo;
	private Radio radioA;
	private Radio radioC;
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
        refreshLista();
    }

    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }
    
    public void onClick$btnNovo(Event ev) {
        verExceptionRedondo(new ExcepcionRedondo());
    }

    public Radio getRadioA() {
		return radioA;
	}

	public void setRadioA(Radio radioA) {
		this.radioA = radioA;
	}

	public Radio getRadioC() {
		return radioC;
	}

	public void setRadioC(Radio radioC) {
		this.radioC = radioC;
	}

	public String getTxtIndtipo() {
		return txtIndtipo;
	}

	public void setTxtIndtipo(String txtIndtipo) {
		this.txtIndtipo = txtIndtipo;
	}

	@Override
    public void doAfterCompose(Component comp) throws Exception {
        // The superclass call runs first because the listbox, radio and paging fields are used
        // right after it and must already be set.
        super.doAfterCompose(comp);
        excepcionRedondoList.setItemRenderer(new RenderExcepcionRedondo());
        excepcionRedondoList.addEventListener("onDoubleClick", new EventListener() {
            @Override
            public void onEvent(Event event) throws Exception {
            	ExcepcionRedondo excepcionRedondo = (ExcepcionRedondo) excepcionRedondoList.getSelected();
                verExceptionRedondo(excepcionRedondo);
            }
        });
        
        // Radio A is checked and its type set before the first search, so the list opens with
        // type A rows.
        radioA.setChecked(true);
        txtIndtipo = "A";
        
        // Runs last so the renderer and double-click listener are in place before the first page
        // is loaded.
        refreshLista();       
        
    }
	
    /**
     * Opens the edit page modally, passing the entity and the listbox under fixed argument keys. A
     * null entity opens nothing, which covers a null selection.
     */
    private void verExceptionRedondo(ExcepcionRedondo er) {
        if (er == null) {
            return;
        }
        Map args = new HashMap();
        args.put("excepcionRedondo", er);
        args.put("excepcionRedondoList", excepcionRedondoList);

        openWindow("/gui/tarifas/editarExceptionRedondo.zul",
        		Labels.getLabel("editarExceptionRedondoController.window.title"), args, MODAL);
    }

    /**
     * Rebuilds the paged query from the current filters; an empty origin or destination combobox
     * adds an equality filter on null, which the search ignores, so any stop matches.
     */
    private void refreshLista() {
    	// A new search object on every call, sized to the paging component's page size, so
    	// criteria from an earlier search never carry over.
    	HibernateSearchObject<ExcepcionRedondo> excepcionRedondoBusqueda
    		= new HibernateSearchObject<ExcepcionRedondo>(ExcepcionRedondo.class, pagingExcepcionRedondo.getPageSize());
        // Only rows with activo set to TRUE are listed.
        excepcionRedondoBusqueda.addFilterEqual("activo", Boolean.TRUE);

        Parada origem = (Parada) (cmbOrigem.getSelectedItem() != null  ? cmbOrigem.getSelectedItem().getValue() : null);
        Parada destino = (Parada) (cmbDestino.getSelectedItem() != null  ? cmbDestino.getSelectedItem().getValue() : null);
        excepcionRedondoBusqueda.addFilterEqual("origem", origem);
        excepcionRedondoBusqueda.addFilterEqual("destino", destino);
        
        // Example: after radioC is clicked and search is pressed, indTipo is C and the query asks
        // for activo TRUE, the selected stops and indtipo C. The empty branch is reached only if
        // the setter stored an empty string, because initialization and both handlers store A or
        // C.
        String indTipo = txtIndtipo;
        // An empty type is sent as a null filter, which the search ignores, so every type
        // matches.
        if(indTipo.isEmpty()){
        	excepcionRedondoBusqueda.addFilterEqual("indtipo", null);
        }else{
        	excepcionRedondoBusqueda.addFilterEqual("indtipo", indTipo);
        }
        excepcionRedondoBusqueda.addSortAsc("indtipo");

        // The wrapper runs the query and loads the listbox and paging bar; the empty check below
        // reads the data it loaded, so it must follow this call.
        plwExcepcionRedondo.init(excepcionRedondoBusqueda, excepcionRedondoList, pagingExcepcionRedondo);

        if (excepcionRedondoList.getData().length == 0) {
            // An interrupted message box is ignored and the list stays as loaded.
            try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaExceptionRedondoController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}            
        }
    }

	/**
	 * Only stores the type; nothing is reloaded until the next search or refresh.
	 */
	public void onClick$radioA(Event ev){
		txtIndtipo = "A";
	}
	
	public void onClick$radioC(Event ev){
		txtIndtipo = "C";
	}	
	
}
