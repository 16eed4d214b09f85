/*
 * Drives a search screen for MercadoCompetido records filtered by origin, destination and service
 * class. When the page is composed it sets the listbox renderer and double-click handler. It loads
 * every service class except the one with ID -1 into lsClaseServicio and runs a first search. Each
 * search reads the three comboboxes and builds a new HibernateSearchObject restricted to active
 * rows and sorted by class description. That object goes to the paged list wrapper, which fills
 * the listbox and paging bar. The new button and a double-click open the same modal edit window,
 * with a fresh entity or the selected one.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.ClaseServicio;
import com.lanbemex.ventaboletos.entidad.MercadoCompetido;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.service.ClaseServicioService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderMercadoCompetido;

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
import org.zkoss.zul.Paging;

@Controller("busquedaMercadoCompetidoController")
@Scope("prototype")
public class BusquedaMercadoCompetidoController extends MyGenericForwardComposer {

	@Autowired
	private transient PagedListWrapper<MercadoCompetido> plwMercadoCompetido;
	
    @Autowired
    private ClaseServicioService claseServicioService;
    @Autowired
    private ParadaService paradaService;

    /**
     * Service classes exposed through getLsClaseServicio; filled in doAfterCompose, minus the
     * class with ID -1 when that class exists.
     */
    private List<ClaseServicio> lsClaseServicio;
    private Combobox cmbClaseServicio;
    private Combobox cmbOrigem;	
    private Combobox cmbDestino;	
	private MyListbox mercadoCompetidoList;
	private Paging pagingMercadoCompetido;

	
    public List<ClaseServicio> getLsClaseServicio() {
		return lsClaseServicio;
	}

	public void setLsClaseServicio(List<ClaseServicio> lsClaseServicio) {
		this.lsClaseServicio = lsClaseServicio;
	}

	public Paging getPagingMercadoCompetido() {
		return pagingMercadoCompetido;
	}

	public void setPagingMercadoCompetido(Paging pagingMercadoCompetido) {
		this.pagingMercadoCompetido = pagingMercadoCompetido;
	}

	public Combobox getCmbClaseServicio() {
		return cmbClaseServicio;
	}

	public void setCmbClaseServicio(Combobox cmbClaseServicio) {
		this.cmbClaseServicio = cmbClaseServicio;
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


	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
        refreshLista();
    }

    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }
    
    public void onClick$btnNovo(Event ev) {
        verMercadoCompetido(new MercadoCompetido());
    }

	
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        // Must run before the listbox is touched, since the fields it uses are expected to be set
        // by the superclass step.
        super.doAfterCompose(comp);
        mercadoCompetidoList.setItemRenderer(new RenderMercadoCompetido());
        mercadoCompetidoList.addEventListener("onDoubleClick", new EventListener() {
            @Override
            public void onEvent(Event event) throws Exception {
                MercadoCompetido mc = (MercadoCompetido) mercadoCompetidoList.getSelected();
                verMercadoCompetido(mc);
            }
        });
        
    	// List.remove matches by equals, so the ID -1 entry is dropped only if an element of the
    	// loaded list equals the object fetched below.
    	lsClaseServicio = claseServicioService.obtenerTodos();
    	Short menosUm = -1;			// A classe de serviço de ID -1 não é exibida na lista
    	// The Short is widened to int for obtenerID. When the lookup returns null, the list is
    	// kept whole.
    	ClaseServicio cs = claseServicioService.obtenerID(menosUm.intValue());
    	if (cs != null) {
    		lsClaseServicio.remove(cs);
    	}

        // Runs after the renderer and listener are set so the first page is shown with them.
        refreshLista();        
    }
	
    /**
     * Opens the edit page modally with the entity and the listbox as arguments. The null guard
     * stops a double-click from opening the window when the selection is null.
     */
    private void verMercadoCompetido(MercadoCompetido mc) {
        if (mc == null) {
            return;
        }
        Map args = new HashMap();
        args.put("mercadoCompetido", mc);
        args.put("mercadoCompetidoList", mercadoCompetidoList);

        openWindow("/gui/tarifas/editarMercadoCompetido.zul",
        		Labels.getLabel("editarMercadoCompetidoController.window.title"), args, MODAL);
    }

    /**
     * Builds the query from scratch on each call, with the page size taken from the paging
     * component, then loads the first page and reports an empty result.
     */
    private void refreshLista() {
    	HibernateSearchObject<MercadoCompetido> tarifaBusqueda
    		= new HibernateSearchObject<MercadoCompetido>(MercadoCompetido.class, pagingMercadoCompetido.getPageSize());
        tarifaBusqueda.addFilterEqual("activo", Boolean.TRUE);

        // Each combobox gives its selected item's value, or null when nothing is selected. These
        // values are passed to addFilterEqual unchanged, without the null checks used in the
        // PrecioVentaja search.
        ClaseServicio claseServicio = (ClaseServicio) (cmbClaseServicio.getSelectedItem() != null  ? cmbClaseServicio.getSelectedItem().getValue() : null);
        Parada origem = (Parada) (cmbOrigem.getSelectedItem() != null  ? cmbOrigem.getSelectedItem().getValue() : null);
        Parada destino = (Parada) (cmbDestino.getSelectedItem() != null  ? cmbDestino.getSelectedItem().getValue() : null);
        tarifaBusqueda.addFilterEqual("origem", origem);
        tarifaBusqueda.addFilterEqual("destino", destino);
        tarifaBusqueda.addFilterEqual("claseServicio", claseServicio);
        // Sorts ascending by the description of the related service class, reached through the
        // claseServicio association.
        tarifaBusqueda.addSortAsc("claseServicio.descclase");

        // The empty check below reads the data this call loads, so the order must stay.
        plwMercadoCompetido.init(tarifaBusqueda, mercadoCompetidoList, pagingMercadoCompetido);

        if (mercadoCompetidoList.getData().length == 0) {
            try {
				// An interrupted message box is ignored and the list stays as loaded.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaMercadoCompetidoController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}            
        }
    }

	
}
