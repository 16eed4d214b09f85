/*
 * Searches Parada records that are active and have indDisponibleTotalBus false, filtered by name,
 * key, ANTT code and city, shown in a paged listbox. doAfterCompose lets the parent composer wire
 * the components, then sets the renderer and the double-click handler, focuses the name box and
 * runs a first search. The search and refresh buttons both call refreshLista, which reads every
 * filter widget again to build the query. Double-click and the new button both go through
 * verPeriodo, which opens the modal edit window with the Parada and the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.web.utilerias.MyComboboxCiudad;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCatalogoDeParadas;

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
import org.zkoss.zul.api.Intbox;

@Controller("busquedaCatalogoDeCentroPobladoController")
@Scope("prototype")
public class BusquedaCatalogoDeCentroPobladoController extends MyGenericForwardComposer {
    
    private static final long serialVersionUID = 1L;
    
    /* Utilizados para o Listbox */
    @Autowired
    private transient PagedListWrapper<Parada> plwParada;
    
    /* Componentes de tela */
    private MyListbox paradaList;
    private Paging pagingParada;
    private Textbox txtNombre;
    private Textbox txtCVE;
    /**
     * This is the org.zkoss.zul.api interface type of Intbox, not the org.zkoss.zul class.
     */
    private Intbox txtCodANTT;
    private MyComboboxCiudad cmbCiudad;
    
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
        // A new Parada opens the edit window for creating a record; the null check in verPeriodo
        // does not stop it.
        verPeriodo(new Parada());
    }
    
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        
        super.doAfterCompose(comp);
        paradaList.setItemRenderer(new RenderCatalogoDeParadas());
        // Double-clicking opens the selected stop; getSelected gives null when no row is selected,
        // and verPeriodo then returns.
        paradaList.addEventListener("onDoubleClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                Parada c = (Parada) paradaList.getSelected();
                verPeriodo(c);
            }
        });
        
        // The name box gets focus before the first search, ready for the user to type a filter.
        this.txtNombre.focus();
        
        refreshLista();
    }
    
    private void verPeriodo(Parada c) {
        
        // Skips the null that a double-click with no selection produces.
        if (c == null) {
            return;
        }
        
        // The editor receives the stop as "parada" and the listbox as "paradaList".
        Map args = new HashMap();
        args.put("parada", c);
        args.put("paradaList", paradaList);
        openWindow("/gui/esquema_operacional/editarCentroPoblado.zul",
                Labels.getLabel("editarCatalogoDeCentroPobladoController.window.title"), args, MODAL);
        
    }
    
    private void refreshLista() {
        HibernateSearchObject<Parada> parada = new HibernateSearchObject<Parada>(Parada.class, pagingParada.getPageSize());
        
        // The city filter needs both non-empty text and a selected item, so clearing the text
        // removes the city filter even if an item is still selected.
        if (cmbCiudad.getValue() != null && !cmbCiudad.getValue().isEmpty() && cmbCiudad.getSelectedItem() != null) {
            parada.addFilterEqual("ciudad", cmbCiudad.getSelectedItem().getValue());
        }
        // Name and key are contains matches on trimmed text; " Sur" gives "%Sur%", and an empty
        // box gives "%%", which does not narrow the results.
        parada.addFilterLike("descparada", "%" + txtNombre.getText().trim() + "%");
        parada.addFilterLike("cveparada", "%" + txtCVE.getText().trim() + "%");
        // Checking the raw text first means a blank box adds no code filter, so getValue is only
        // used when something was typed.
        if (!txtCodANTT.getText().isEmpty()) {
            parada.addFilterEqual("codantt", txtCodANTT.getValue());
        }
        parada.addFilterEqual("activo", Boolean.TRUE);
        // Only stops whose indDisponibleTotalBus is false are listed, together with the activo
        // filter above.
        parada.addFilterEqual("indDisponibleTotalBus", Boolean.FALSE);
        // The record with id -1 is kept out of the list and cannot be opened from here.
        parada.addFilterNotEqual("paradaId", -1);
        // Sorting by description keeps page order fixed between requests.
        parada.addSortAsc("descparada");
        plwParada.init(parada, paradaList, pagingParada);
        
        // No results shows an information message; an interrupted dialog is ignored.
        if (paradaList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
                        Labels.getLabel("busquedaCatalogoDeParadaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException e) {
            }
        }
        
    }
    
    /**
     * These accessors expose the injected wrapper and the wired components; they only read and
     * write the fields.
     */
    public PagedListWrapper<Parada> getPlwParada() {
        return plwParada;
    }
    
    public void setPlwParada(PagedListWrapper<Parada> plwParada) {
        this.plwParada = plwParada;
    }
    
    public MyListbox getParadaList() {
        return paradaList;
    }
    
    public void setParadaList(MyListbox paradaList) {
        this.paradaList = paradaList;
    }
    
    public Paging getPagingParada() {
        return pagingParada;
    }
    
    public void setPagingParada(Paging pagingParada) {
        this.pagingParada = pagingParada;
    }
    
    public Textbox getTxtNombre() {
        return txtNombre;
    }
    
    public void setTxtNombre(Textbox txtNombre) {
        this.txtNombre = txtNombre;
    }
    
    public Textbox getTxtCVE() {
        return txtCVE;
    }
    
    public void setTxtCVE(Textbox txtCVE) {
        this.txtCVE = txtCVE;
    }
    
    public Intbox getTxtCodANTT() {
        return txtCodANTT;
    }
    
    public void setTxtCodANTT(Intbox txtCodANTT) {
        this.txtCodANTT = txtCodANTT;
    }
    
    public MyComboboxCiudad getCmbCiudad() {
        return cmbCiudad;
    }
    
    public void setCmbCiudad(MyComboboxCiudad cmbCiudad) {
        this.cmbCiudad = cmbCiudad;
    }
    
}
