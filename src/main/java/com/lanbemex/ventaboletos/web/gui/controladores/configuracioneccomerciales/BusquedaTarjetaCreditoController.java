/*
 * Drives a search screen for TarjetaCredito records. On composition it sets the renderer, makes a
 * double-click open the edit window, runs a first search and puts the focus on the description
 * box. refreshLista keeps only active cards, narrows them by a description prefix, sorts them by
 * description and lets plwTarjetaCredito fill the paged list, then shows a message when no rows
 * came back. The search and refresh buttons rerun it, and the new button opens the edit window
 * with an empty TarjetaCredito.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.TarjetaCredito;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarjetaCredito;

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
import org.zkoss.zul.Textbox;

@Controller("busquedaTarjetaCreditoController")
@Scope("prototype")
public class BusquedaTarjetaCreditoController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;
    /**
     * Injected by Spring; transient keeps it out of Java serialization of the controller.
     */
    @Autowired
    private transient PagedListWrapper<TarjetaCredito> plwTarjetaCredito;
    private MyListbox tarjetaCreditoList;
    private Paging pagingTarjetaCredito;
    private Textbox txtDescTarjetaCredito;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        // Set before the first search so the first rows shown are drawn by this renderer.
        tarjetaCreditoList.setItemRenderer(new RenderTarjetaCredito());
        tarjetaCreditoList.addEventListener("onDoubleClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                TarjetaCredito tarjetaCredito = (TarjetaCredito) tarjetaCreditoList.getSelected();
                verTarjetaCredito(tarjetaCredito);
            }
        });

        refreshLista();
        txtDescTarjetaCredito.focus();
    }

    private void verTarjetaCredito(TarjetaCredito tarjetaCredito) {
        // A null card opens nothing.
        if (tarjetaCredito == null) {
            return;
        }
        Map args = new HashMap();
        args.put("tarjetaCredito", tarjetaCredito);
        // The listbox goes along with the card, so the edit window receives both.
        args.put("tarjetaCreditoList", tarjetaCreditoList);
        openWindow("/gui/configuraciones_comerciales/editarTarjetaCredito.zul", Labels.getLabel("editarTarjetaCreditoController.window.title"), args, MODAL);
    }

    private void refreshLista() {
        HibernateSearchObject<TarjetaCredito> tarjetaCreditoBusqueda = new HibernateSearchObject(TarjetaCredito.class, pagingTarjetaCredito.getPageSize());

        // The prefix filter is skipped for an empty box; the text is not trimmed, so "VI" becomes
        // "VI%" while " VI" keeps its leading space.
        if (!txtDescTarjetaCredito.getText().isEmpty()) {
            tarjetaCreditoBusqueda.addFilterLike("descTarjetaCredito", txtDescTarjetaCredito.getText() + "%");
        }
        // The active filter applies whether or not a description was typed.
        tarjetaCreditoBusqueda.addFilterEqual("activo", true);
        tarjetaCreditoBusqueda.addSortAsc("descTarjetaCredito");

        plwTarjetaCredito.init(tarjetaCreditoBusqueda, tarjetaCreditoList, pagingTarjetaCredito);
        // Read after init, so an empty first page after this search triggers the message.
        if (tarjetaCreditoList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaEmpresaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException ex) {
            }
        }
    }

    public void onClick$btnPesquisa(Event ev) throws InterruptedException {

        // Reruns the search with whatever the description box now holds.
        refreshLista();
    }

    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }

    public void onClick$btnNovo(Event ev) {
        // An empty card reuses the edit window for creating a record.
        verTarjetaCredito(new TarjetaCredito());
    }
}
