/*
 * Backs a search screen for bank company records: it turns two code text boxes into a paged query,
 * shows the results in a listbox and opens a modal edit window for a chosen or new record.
 * doAfterCompose attaches the row renderer and the double-click listener, runs a first search and
 * focuses the company code box. The search and refresh buttons both rerun refreshLista with
 * whatever the boxes hold, and the edit window receives both the record and the listbox that the
 * search filled.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.CompaniaBancaria;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCompaniaBancaria;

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

/**
 * Prototype scope makes Spring hand out a new controller each time one is requested, so the
 * component fields below are not shared between screens.
 */
@SuppressWarnings({ "unchecked", "rawtypes" })
@Controller("busquedaCompaniaBancaria")
@Scope("prototype")
public class BusquedaCompaniaBancaria extends MyGenericForwardComposer {

    // Wire variables
    @Autowired
    private transient PagedListWrapper<CompaniaBancaria> plwCompaniaBancaria;
    
	// Filled one page at a time by plwCompaniaBancaria; its selected row is what a double-click
	// opens.
	private MyListbox companiaBancariaList;
	private Paging pagingCompaniaBancaria;
	private Textbox txtCVECompania;
	private Textbox txtCVESucursal;
	
	
	/**
	 * @return the companiaBancariaList
	 */
	public MyListbox getCompaniaBancariaList() {
		return companiaBancariaList;
	}

	/**
	 * @param companiaBancariaList the companiaBancariaList to set
	 */
	public void setCompaniaBancariaList(MyListbox companiaBancariaList) {
		this.companiaBancariaList = companiaBancariaList;
	}

	/**
	 * @return the pagingCompaniaBancaria
	 */
	public Paging getPagingCompaniaBancaria() {
		return pagingCompaniaBancaria;
	}

	/**
	 * @param pagingCompaniaBancaria the pagingCompaniaBancaria to set
	 */
	public void setPagingCompaniaBancaria(Paging pagingCompaniaBancaria) {
		this.pagingCompaniaBancaria = pagingCompaniaBancaria;
	}

	/**
	 * @return the txtCVECompania
	 */
	public Textbox getTxtCVECompania() {
		return txtCVECompania;
	}

	/**
	 * @param txtCVECompania the txtCVECompania to set
	 */
	public void setTxtCVECompania(Textbox txtCVECompania) {
		this.txtCVECompania = txtCVECompania;
	}

	/**
	 * @return the txtCVESucursal
	 */
	public Textbox getTxtCVESucursal() {
		return txtCVESucursal;
	}

	/**
	 * @param txtCVESucursal the txtCVESucursal to set
	 */
	public void setTxtCVESucursal(Textbox txtCVESucursal) {
		this.txtCVESucursal = txtCVESucursal;
	}

    @Override
	public void doAfterCompose(Component comp) throws Exception {
        // Called first so the composer's components are in place before the renderer, the listener
        // and the search use them.
        super.doAfterCompose(comp);

        companiaBancariaList.setItemRenderer(new RenderCompaniaBancaria());
        companiaBancariaList.addEventListener("onDoubleClick", new EventListener() {
            @Override
            public void onEvent(Event event) throws Exception {
                // getSelected can yield null when no row is selected; verCompaniaBancaria then
                // returns without opening anything.
                CompaniaBancaria s = (CompaniaBancaria) companiaBancariaList.getSelected();
                verCompaniaBancaria(s);
            }
        });

        // At start-up both code boxes are usually empty, so only the active filter and the sort
        // apply and every active record is listed.
        refreshLista();
        txtCVECompania.focus();
    }
    
    private void verCompaniaBancaria(CompaniaBancaria c){
    	
    	// Null means nothing is selected, so no window opens.
    	if (c==null) {
    		return;
    	}
    	
    	 // open the edit form in modal mode
        final Map args = new HashMap();
        args.put("companiaBancaria", c);
        args.put("companiaBancariaList", companiaBancariaList);
        
        openWindow("/gui/seguridad/editarCompaniaBancaria.zul", Labels.getLabel("editarCompaniaBancariaController.window.title"), args, MODAL);
    }

    
    private void refreshLista() {

        // The page size comes from the paging component, so each query fetches one page of exactly
        // the size the pager shows.
        final HibernateSearchObject<CompaniaBancaria> companiaBancariaBusqueda =
        	new HibernateSearchObject(CompaniaBancaria.class, pagingCompaniaBancaria.getPageSize());

        // An empty box adds no filter at all; for example company "12" with an empty branch box
        // searches cvecompania = "12" and activo = true, sorted by cvecompania.
        if (!txtCVECompania.getValue().isEmpty())
            companiaBancariaBusqueda.addFilterEqual("cvecompania", txtCVECompania.getValue());
        if (!txtCVESucursal.getValue().isEmpty())
            companiaBancariaBusqueda.addFilterEqual("cvesucursal", txtCVESucursal.getValue());
        
        companiaBancariaBusqueda.addSortAsc("cvecompania");
        companiaBancariaBusqueda.addFilterEqual("activo", Boolean.TRUE);
        plwCompaniaBancaria.init(companiaBancariaBusqueda, companiaBancariaList, pagingCompaniaBancaria);

        // Read after init, so the empty check sees the result of this search; on no rows an
        // information box is shown and an interruption is ignored.
        if (companiaBancariaList.getData().length == 0)
            try {
                Messagebox.show(
                        Labels.getLabel("MSG.ningunRegistro"), 
                        Labels.getLabel("busquedaCompaniaBancaria.window.title"),
                        Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException e) {
            }
    }

    public void onClick$btnPesquisa(Event ev) {
        refreshLista();
    }

    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }

    public void onClick$btnNovo(Event ev) {
    	// A new, non-null instance always passes the null check, so the same edit window opens in
    	// creation mode.
    	verCompaniaBancaria(new CompaniaBancaria());
    }

}
