/*
 * Drives a search screen for TipoCambioCtrl records, filtered by amount, origin and destination
 * Moneda, city and an inclusive range on fecaplicacion. On composition it loads every Moneda
 * through monedaService into lsMoneda, then sets the renderer, makes a double-click open the edit
 * window, runs a first search and focuses the start-date box. refreshLista turns the decimal box,
 * the selected combo items and the two date boxes into filters, keeps active records only, and
 * gives the search to plwTipoCambioCiudad together with the listbox and pager. The search and
 * refresh buttons rerun it, and the new button opens the editor with a blank TipoCambioCtrl.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Ciudad;
import com.lanbemex.ventaboletos.entidad.Moneda;
import com.lanbemex.ventaboletos.entidad.TipoCambioCtrl;
import com.lanbemex.ventaboletos.service.MonedaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoCambioCtrl;
import com.trg.search.Filter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Datebox;
import org.zkoss.zul.Decimalbox;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

@Controller("busquedaTipoCambioCiudadController")
@Scope("prototype")
public class BusquedaTipoCambioCiudadController extends MyGenericForwardComposer {

    /**
     * Injected by Spring; transient keeps it out of Java serialization of the controller.
     */
    @Autowired
    private transient PagedListWrapper<TipoCambioCtrl> plwTipoCambioCiudad;
    /**
     * Supplies the Moneda list that is loaded once for each composed screen.
     */
    @Autowired
    private MonedaService monedaService;
    private MyListbox tipoCambioCiudadList;
    private Paging pagingTipoCambioCiudad;
    private Combobox cmbMonedaOrigen;
    private Combobox cmbMonedaDestino;
    private Combobox cmbCiudad;
    /**
     * Holds the Moneda objects from obtenerTodos and is reachable through getLsMoneda; it is
     * filled before the first search runs.
     */
    private List<Moneda> lsMoneda;
    private Decimalbox decImportecambio;
    private Datebox dtFecaplicacionAte;
    private Datebox dtFecaplicacionDe;
    

    public Combobox getCmbMonedaDestino() {
        return cmbMonedaDestino;
    }

    public void setCmbMonedaDestino(Combobox cmbMonedaDestino) {
        this.cmbMonedaDestino = cmbMonedaDestino;
    }

    public Combobox getCmbMonedaOrigen() {
        return cmbMonedaOrigen;
    }

    public void setCmbMonedaOrigen(Combobox cmbMonedaOrigen) {
        this.cmbMonedaOrigen = cmbMonedaOrigen;
    }

    public Decimalbox getDecImportecambio() {
        return decImportecambio;
    }

    public void setDecImportecambio(Decimalbox decImportecambio) {
        this.decImportecambio = decImportecambio;
    }

    public List<Moneda> getLsMoneda() {
        return lsMoneda;
    }

    public void setLsMoneda(List<Moneda> lsMoneda) {
        this.lsMoneda = lsMoneda;
    }

    public Paging getPagingTipoCambioCiudad() {
        return pagingTipoCambioCiudad;
    }

    public void setPagingTipoCambioCiudad(Paging pagingTipoCambioCiudad) {
        this.pagingTipoCambioCiudad = pagingTipoCambioCiudad;
    }

    public MyListbox getTipoCambioCiudadList() {
        return tipoCambioCiudadList;
    }

    public void setTipoCambioCiudadList(MyListbox tipoCambioCiudadList) {
        this.tipoCambioCiudadList = tipoCambioCiudadList;
    }

    public Datebox getDtFecaplicacionAte() {
		return dtFecaplicacionAte;
	}

	public void setDtFecaplicacionAte(Datebox dtFecaplicacionAte) {
		this.dtFecaplicacionAte = dtFecaplicacionAte;
	}

	public Datebox getDtFecaplicacionDe() {
		return dtFecaplicacionDe;
	}

	public void setDtFecaplicacionDe(Datebox dtFecaplicacionDe) {
		this.dtFecaplicacionDe = dtFecaplicacionDe;
	}
	
	@Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        // Loaded ahead of the renderer setup and the initial search.
        lsMoneda = monedaService.obtenerTodos();

        tipoCambioCiudadList.setItemRenderer(new RenderTipoCambioCtrl());
        tipoCambioCiudadList.addEventListener("onDoubleClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                TipoCambioCtrl c = (TipoCambioCtrl) tipoCambioCiudadList.getSelected();
                verTipoCambioCiudad(c);
            }
        });
        refreshLista();
        dtFecaplicacionDe.focus();
    }

    private void verTipoCambioCiudad(TipoCambioCtrl c) {
        if (c == null) {
            return;
        }
        Map args = new HashMap();
        args.put("tipoCambioCtrl", c);
        // The listbox is sent with the record, so the edit window receives both.
        args.put("tipoCambioCiudadList", tipoCambioCiudadList);
        openWindow("/gui/configuraciones_comerciales/editarTipoCambioCiudad.zul", Labels.getLabel("busquedaTipoCambioCiudadController.window.title"), args, MODAL);
    }

    private void refreshLista() {
        HibernateSearchObject<TipoCambioCtrl> tipoCambioCidadBusqueda = new HibernateSearchObject(TipoCambioCtrl.class, pagingTipoCambioCiudad.getPageSize());
        // This filter is added on every search with whatever value the decimal box holds, unlike
        // the combo filters below, which depend on a selection.
        tipoCambioCidadBusqueda.addFilterEqual("importecambio", decImportecambio.getValue());
        
        Comboitem itemMonedaOrigen = cmbMonedaOrigen.getSelectedItem();
        // With nothing selected no origin filter is added; a selected item must hold a Moneda as
        // its value or the cast fails.
        if (itemMonedaOrigen != null) {
            Moneda monedaOrigen = (Moneda) itemMonedaOrigen.getValue();
            tipoCambioCidadBusqueda.addFilterEqual("monedaOrigen", monedaOrigen);
        }
        Comboitem itemMonedaDestino = cmbMonedaDestino.getSelectedItem();
        // Same rule for the destination currency.
        if (itemMonedaDestino != null) {
            Moneda monedaDestino = (Moneda) itemMonedaDestino.getValue();
            tipoCambioCidadBusqueda.addFilterEqual("monedaDestino", monedaDestino);
        }
        Comboitem itemCiudad = cmbCiudad.getSelectedItem();
        // With no city chosen the search spans all cities; a chosen item must hold a Ciudad.
        if (itemCiudad != null) {
            Ciudad ciudad = (Ciudad) itemCiudad.getValue();
            // Keeps records whose tipoCambioCiudadList has at least one element with this city id;
            // for id 7, a record linked to cities 3 and 7 matches.
            tipoCambioCidadBusqueda.addFilterSome("tipoCambioCiudadList", Filter.equal("ciudad.ciudadId", ciudad.getCiudadId()));

        }
        // Both date bounds are inclusive and are added on every search, so a record dated exactly
        // on the De or Ate date is kept.
        tipoCambioCidadBusqueda.addFilterGreaterOrEqual("fecaplicacion", dtFecaplicacionDe.getValue());
        tipoCambioCidadBusqueda.addFilterLessOrEqual("fecaplicacion", dtFecaplicacionAte.getValue());
        tipoCambioCidadBusqueda.addFilterEqual("activo", true);
        // Sorts by a city name reached through the linked collection, not by a field of
        // TipoCambioCtrl itself.
        tipoCambioCidadBusqueda.addSortAsc("tipoCambioCiudadList.ciudad.nombciudad");

        plwTipoCambioCiudad.init(tipoCambioCidadBusqueda, tipoCambioCiudadList, pagingTipoCambioCiudad);
        // Checked after init, so the message reflects the rows just loaded.
        if (tipoCambioCiudadList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaTipoCambioCiudadController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException ex) {
            }
        }
    }

    public void onClick$btnPesquisa(Event ev) {
        refreshLista();
    }

    public void onClick$btnRefresh(Event ev) {
        // Same effect as the search button: both rebuild the query from the current inputs.
        refreshLista();
    }

    public void onClick$btnNovo(Event ev) {
        // A blank record lets the edit window serve for creating one.
        verTipoCambioCiudad(new TipoCambioCtrl());
    }
}
