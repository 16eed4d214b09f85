/*
 * Drives a search screen for PrecioVentaja records. When the page is composed it loads the routes
 * and gives the route combobox its own renderer. It also sets the listbox renderer and
 * double-click handler, then runs a first search. Each search reads origin, destination, route and
 * a numeric corrida ID. Each of these becomes an equality filter only when it is set, alongside
 * the fixed activo filter. The paged list wrapper then fills the listbox and paging bar. A
 * double-click or the new button opens the modal edit window.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.entidad.PrecioVentaja;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.service.CorridaService;
import com.lanbemex.ventaboletos.service.ParadaService;
import com.lanbemex.ventaboletos.service.RutaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.MyComboRutaRenderer;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPrecioVentaja;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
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

@Controller("busquedaPrecioVentajaController")
@Scope("prototype")
public class BusquedaPrecioVentajaController extends MyGenericForwardComposer {
	private static final long			serialVersionUID		= 1L;

	@Autowired
	private transient PagedListWrapper<PrecioVentaja> plwPrecioVentaja;
	/**
	 * Supplies the page size for each search and is handed to the wrapper together with the
	 * listbox.
	 */
	private Paging											pagingPrecioVentaja;

	private static Logger										log				= Logger.getLogger(BusquedaPrecioVentajaController.class);
	
    @Autowired
    private RutaService rutaService;
    @Autowired
    private CorridaService corridaService;
    @Autowired
    private ParadaService paradaService;

    private MyListbox precioVentajaList;
    private Combobox cmbOrigem;
    private Combobox cmbDestino;
    private Intbox itxCorrida;
    private List<Ruta> lsRuta;
    private Combobox cmbRuta;

    public MyListbox getPrecioVentajaList() {
		return precioVentajaList;
	}

	public void setPrecioVentajaList(MyListbox precioVentajaList) {
		this.precioVentajaList = precioVentajaList;
	}

	public Combobox getCmbOrigem() {
		return cmbOrigem;
	}

	public void setCmbOrigem(Combobox cmbOrigem) {
		this.cmbOrigem = cmbOrigem;
	}

	public Combobox getCmbDestino() {
		return cmbDestino;
	}

	public void setCmbDestino(Combobox cmbDestino) {
		this.cmbDestino = cmbDestino;
	}

	public Intbox getItxCorrida() {
		return itxCorrida;
	}

	public void setItxCorrida(Intbox itxCorrida) {
		this.itxCorrida = itxCorrida;
	}

	@Override
    public void doAfterCompose(Component comp) throws Exception {
        // The superclass step runs first; the route combobox and listbox are used right after it.
        super.doAfterCompose(comp);

        // The routes are exposed through getLsRuta, and cmbRuta renders its items with
        // MyComboRutaRenderer.
        lsRuta = rutaService.obtenerTodos();
        cmbRuta.setItemRenderer(new MyComboRutaRenderer());
        
    	precioVentajaList.setItemRenderer(new RenderPrecioVentaja());
    	precioVentajaList.addEventListener("onDoubleClick", new EventListener() {
            @Override
            public void onEvent(Event event) throws Exception {
            	PrecioVentaja precioVentaja = (PrecioVentaja) precioVentajaList.getSelected();
                verPrecioVentaja(precioVentaja);
            }
        });
        
        // Runs after the renderer and listener are attached so the first page uses them.
        refreshLista();
    }
    
	/**
	 * Opens the edit window for a new, empty entity, using the same path as a double-click.
	 */
	public void onClick$btnNovo() {
		verPrecioVentaja(new PrecioVentaja());
	}

	/**
	 * Passes the entity and the listbox to the edit page under fixed keys and opens it modally. A
	 * null entity returns without opening anything.
	 */
	private void verPrecioVentaja(PrecioVentaja precioVentaja) {
		if (precioVentaja == null) {
			return;
		}
		Map args = new HashMap();
		args.put("precioVentaja", precioVentaja);
		args.put("precioVentajaList", precioVentajaList);

		openWindow("/gui/tarifas/editarPrecioVentaja.zul", Labels.getLabel("editarPrecioVentajaController.window.title"),
				args, MODAL);
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	/**
	 * Each criterion is added only when it has a value, so an empty combobox or Intbox leaves that
	 * column unconstrained. Unlike the other search screens, no sort order is set here.
	 */
	private void refreshLista() {
        Parada origem = (Parada) (cmbOrigem.getSelectedItem() != null  ? cmbOrigem.getSelectedItem().getValue() : null);
        Parada destino = (Parada) (cmbDestino.getSelectedItem() != null  ? cmbDestino.getSelectedItem().getValue() : null);
    	// An empty Intbox yields null, so the corrida filter is skipped.
    	Integer corridaId = itxCorrida.getValue() != null  ? itxCorrida.getValue() : null;
    	
    	// The selected route item may be absent, and its value is cast to Ruta only when it is
    	// present.
    	Comboitem cbiRuta = cmbRuta.getSelectedItem();
    	Ruta ruta = cbiRuta != null ? (Ruta) cbiRuta.getValue() : null;
    	
		HibernateSearchObject<PrecioVentaja> precioVentajaBusqueda = new HibernateSearchObject<PrecioVentaja>(
				PrecioVentaja.class, pagingPrecioVentaja.getPageSize());
		precioVentajaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Example: a selected origin stop, no destination or route, and 15 in the Intbox give
		// filters activo TRUE, origenOriginalId equal to that stop, and corridaId 15.
		if (origem != null) {
			precioVentajaBusqueda.addFilterEqual("origenOriginalId", origem);
		}
		if (destino != null) {
			precioVentajaBusqueda.addFilterEqual("destinoOriginalId", destino);
		}
		if (ruta != null) {
			precioVentajaBusqueda.addFilterEqual("rutaOriginalId", ruta);
		}
		if (corridaId != null) {
			precioVentajaBusqueda.addFilterEqual("corridaId", corridaId);
		}
		
		// The empty check below depends on the data this call loads.
		plwPrecioVentaja.init(precioVentajaBusqueda, precioVentajaList, pagingPrecioVentaja);

		if (precioVentajaList.getData().length == 0) {
			try {
				Messagebox.show(
						Labels.getLabel("busquedaPrecioVentajaController.MSG.ningunRegistro"),
						Labels.getLabel("editarPrecioVentajaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException ex) {
				// An interrupted message box is only logged; the list stays as loaded.
				log.error(ex);
			}
		}
	}

	/**
	 * Rebuilds the query from the current inputs, the same as the search button.
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public List<Ruta> getLsRuta() {
		return lsRuta;
	}

	public void setLsRuta(List<Ruta> lsRuta) {
		this.lsRuta = lsRuta;
	}

	public Combobox getCmbRuta() {
		return cmbRuta;
	}

	public void setCmbRuta(Combobox cmbRuta) {
		this.cmbRuta = cmbRuta;
	}

}
