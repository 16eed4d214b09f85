/*
 * Shows active AliasServico records in a paged listbox, filtered by origin, destination, route and
 * run id, and opens a modal editor for a chosen or new record. doAfterCompose loads lsRutas for
 * the logged-in user's companies before the parent composer runs, then sets the row renderer and
 * double-click handler and runs a first search. The search and refresh buttons both call
 * refreshLista, which rebuilds the query from the current filter widgets every time. Both the
 * double-click and the new button go through verAliasServico, which passes the record and the
 * listbox to the edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.AliasServico;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.EsquemaCorridaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAliasServico;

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
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives each composed view its own controller instance, so the component fields
 * and lsRutas are not shared between screens.
 */
@Controller("busquedaAliasServicoController")
@Scope("prototype")
public class BusquedaAliasServicoController extends MyGenericForwardComposer {
    
    private static final long serialVersionUID = 1L;

    /* Utilizados para el Listbox */
    @Autowired
    private transient PagedListWrapper<AliasServico> plwAliasServico;

    @Autowired
    private RutaService rutaService;

    @Autowired
    private EsquemaCorridaService esquemaCorridaService;
    
    /**
     * Routes for the logged-in user's companies; it is set before super.doAfterCompose, so it is
     * ready when the view is composed.
     */
    private List<Ruta> lsRutas;
    
    /* Componentes de la vista */
    private MyListbox aliasServicoList;
    private Paging pagingAliasServico;
    /**
     * These filter widgets are read afresh on each refreshLista call; a widget with no selection
     * or no value adds no condition to the query.
     */
    private Combobox cmbOrigen;
    private Combobox cmbDestino;
    private Combobox cmbRuta;
    private Intbox txtCorrida;
    
    public List<Ruta> getLsRutas() {
        return lsRutas;
    }
    
    public void setLsRutas(List<Ruta> lsRutas) {
        this.lsRutas = lsRutas;
    }
    
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        
        List<Empresa> lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
        // This runs before super.doAfterCompose, so the route list already exists when the page's
        // components are created and wired.
        lsRutas = this.rutaService.buscarRutasPorEmpresas(lsEmpresa);
        
        // The component fields such as aliasServicoList are used only after this call.
        super.doAfterCompose(comp);
        aliasServicoList.setItemRenderer(new RenderAliasServico());
        // Double-clicking a row opens it for editing; with no row selected getSelected yields null
        // and verAliasServico does nothing.
        aliasServicoList.addEventListener("onDoubleClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                AliasServico as = (AliasServico) aliasServicoList.getSelected();
                verAliasServico(as);
            }
        });
        
        // The first search has no user filters yet, so it lists every active record, one page at a
        // time.
        refreshLista();
    }
    
    private void verAliasServico(AliasServico as) {
        // A null record comes from a double-click with nothing selected; returning here avoids
        // opening an empty editor.
        if (as == null)
            return;
        
        // The editor receives the record under "aliasServico" and the listbox itself under
        // "aliasServicoList".
        Map args = new HashMap();
        args.put("aliasServico", as);
        args.put("aliasServicoList", aliasServicoList);
        openWindow("/gui/esquema_operacional/editarAliasServico.zul", Labels.getLabel("editarAliasServicoController.window.title"), args, MODAL);
    }
    
    private void refreshLista() {
        // The query fetches as many rows per page as the paging component shows.
        HibernateSearchObject<AliasServico> aliasServicoBusqueda = new HibernateSearchObject<AliasServico>(AliasServico.class, pagingAliasServico.getPageSize());

        aliasServicoBusqueda.addFilterEqual("activo", true);
        
        // Each combobox adds an equality filter on its selected item's value only; if nothing is
        // selected, that field is unfiltered.
        Comboitem cbiOrigem = cmbOrigen.getSelectedItem();
        if (cbiOrigem != null) {
            Parada origen = (Parada) cbiOrigem.getValue();
            aliasServicoBusqueda.addFilterEqual("origen", origen);    
        }
        
        Comboitem cbiDestino = cmbDestino.getSelectedItem();
        if (cbiDestino != null) {
            Parada destino = (Parada) cbiDestino.getValue();
            aliasServicoBusqueda.addFilterEqual("destino", destino);            
        }
        
        Comboitem cbiRuta = cmbRuta.getSelectedItem();
        if (cbiRuta != null) {
            Ruta ruta = (Ruta) cbiRuta.getValue();
            aliasServicoBusqueda.addFilterEqual("ruta", ruta);            
        }
        
        // Intbox returns null when it is blank, so the run-id filter is applied only when a number
        // has been entered.
        Integer corridaId = txtCorrida.getValue();
        if (corridaId != null) {
            aliasServicoBusqueda.addFilterEqual("corridaId", corridaId);   
        }

        // Sorting by id gives the pages a fixed order, so moving between pages neither repeats nor
        // skips rows.
        aliasServicoBusqueda.addSortAsc("aliasServicoId");

        // init runs the query and fills both the listbox and the paging control; the empty check
        // below relies on it having finished.
        plwAliasServico.init(aliasServicoBusqueda, aliasServicoList, pagingAliasServico);

        // With no matches the user gets an information box; an interruption while showing it is
        // ignored and the list stays empty.
        if (this.aliasServicoList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaAutobusController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException e) {
            }
        }
    }
    
    /**
     * onClick de "botao Pesquisa"
     * 
     * @param ev
     * @throws InterruptedException
     */
    public void onClick$btnPesquisa(Event ev) throws InterruptedException { 
        refreshLista();
    }
    
    /**
     * onClick de "btnRefresh"
     * 
     * @param ev
     */
    public void onClick$btnRefresh(Event ev) { 
        refreshLista();
    }
    
    /**
     * onClick de "btnNovo"
     * 
     * @param ev
     */
    public void onClick$btnNovo(Event ev) {
        // A new, unsaved AliasServico opens the same edit window in create mode, and the null
        // check is never hit.
        verAliasServico(new AliasServico());
    }
}
