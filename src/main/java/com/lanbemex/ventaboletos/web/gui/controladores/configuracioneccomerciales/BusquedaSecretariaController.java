/*
 * Drives a search screen for Secretaria records. After the page is composed it sets the row
 * renderer, makes a double-click open an edit window and runs a first search. refreshLista builds
 * a Hibernate search from the three text boxes and passes it, with the listbox and pager, to
 * plwSecretaria to fill the list; an empty result brings up an information message. The search and
 * refresh buttons both rerun that search, and the new button opens the same edit window with a
 * blank Secretaria.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Secretaria;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSecretaria;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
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

/**
 * Prototype scope makes Spring create a new controller on each lookup, so the component fields
 * below belong to one screen only.
 */
@Controller("busquedaSecretariaController")
@Scope("prototype")
public class BusquedaSecretariaController extends MyGenericForwardComposer {

    /**
     * Injected by Spring; transient keeps it out of Java serialization of the controller.
     */
    @Autowired
    private transient PagedListWrapper<Secretaria> plwSecretaria;
    private MyListbox secretariaList;
    private Paging pagingSecretaria;
    private Textbox txtDescSecretaria;
    private Textbox txtCveSecretaria;
    private Textbox txtCnpj;
    public Paging getPagingSecretaria() {
        return pagingSecretaria;
    }
    public void setPagingSecretaria(Paging pagingSecretaria) {
        this.pagingSecretaria = pagingSecretaria;
    }
    public MyListbox getSecretariaList() {
        return secretariaList;
    }
    public void setSecretariaList(MyListbox secretariaList) {
        this.secretariaList = secretariaList;
    }
    public Textbox getTxtCveSecretaria() {
        return txtCveSecretaria;
    }
    public void setTxtCveSecretaria(Textbox txtCveSecretaria) {
        this.txtCveSecretaria = txtCveSecretaria;
    }
    public Textbox getTxtDescSecretaria() {
        return txtDescSecretaria;
    }
    public void setTxtDescSecretaria(Textbox txtDescSecretaria) {
        this.txtDescSecretaria = txtDescSecretaria;
    }
    @Override
    public void doAfterCompose(Component comp) throws Exception {
        super.doAfterCompose(comp);
        // The renderer is set before refreshLista fills the list, so the first page of rows is
        // already drawn with it.
        secretariaList.setItemRenderer(new RenderSecretaria());
        secretariaList.addEventListener("onDoubleClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                Secretaria c = (Secretaria) secretariaList.getSelected();
                verSecretaria(c);
            }
        });
        refreshLista();
        txtDescSecretaria.focus();
    }
    private void verSecretaria(Secretaria s) {
        // With no entity to show, no window opens.
        if (s == null) {
            return;
        }
        // The listbox is sent with the entity under its own key, so the edit window receives both.
        Map args = new HashMap();
        args.put("secretaria", s);
        args.put("secretariaList", secretariaList);
        openWindow("/gui/configuraciones_comerciales/editarSecretaria.zul", Labels.getLabel("busquedaSecretariaController.window.title"), args, MODAL);
    }
    private void refreshLista() {
        // The pager's page size sets how many rows each fetched page holds.
        HibernateSearchObject<Secretaria> secretariaBusqueda = new HibernateSearchObject(Secretaria.class, pagingSecretaria.getPageSize());
        secretariaBusqueda.addFilterEqual("activo", true);
        // CNPJ is matched exactly and untrimmed, and only when the box holds non-blank text.
        if (StringUtils.isNotBlank(txtCnpj.getText())) {
            secretariaBusqueda.addFilterEqual("cnpj", txtCnpj.getText());
        }
        // Description and key are always added as contains matches on trimmed text: concat runs
        // before +, so "  abc " becomes "%abc%" and an empty box gives "%%".
        secretariaBusqueda.addFilterLike("descsecretaria", "%" + txtDescSecretaria.getText().trim().concat("%"));
        secretariaBusqueda.addFilterLike("cvesecretaria", "%" + txtCveSecretaria.getText().trim().concat("%"));     
        secretariaBusqueda.addSortAsc("descsecretaria");
        
        
        plwSecretaria.init(secretariaBusqueda, secretariaList, pagingSecretaria);
        // Checked after init, so the message reflects the rows just loaded.
        if (secretariaList.getData().length == 0) {
            try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaSecretariaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            } catch (InterruptedException ex) {
            }
        }
    }
    public void onClick$btnPesquisa(Event ev) {
        refreshLista();
    }
    /**
     * Same effect as the search button: both rebuild the query from the current box contents.
     */
    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }
    public void onClick$btnNovo(Event ev) {
        // A fresh entity lets the edit window serve for creating a record as well.
        verSecretaria(new Secretaria());
    }
}
