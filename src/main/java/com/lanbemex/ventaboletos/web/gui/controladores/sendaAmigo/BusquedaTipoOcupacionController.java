/*
 * Lists active occupation-type records in a paged ZK listbox, filtered by optional description and
 * code text boxes and sorted by description, and opens a modal editor for a picked or new record.
 * doAfterCompose sets the renderer and the double-click listener, runs the first load and focuses
 * the description box. The search, refresh and new buttons lead to refreshLista, or to
 * verTipoOcupacion with an empty record. refreshLista builds a new query from the text boxes on
 * every call, so filters never carry over between calls.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.TipoOcupacion;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoOcupacion;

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

/**
 * With prototype scope, each Spring lookup creates a new instance, so component fields are never
 * shared across pages.
 */
@Controller("busquedaTipoOcupacionController")
@Scope("prototype")
public class BusquedaTipoOcupacionController extends MyGenericForwardComposer
{

	@Autowired 
	private transient PagedListWrapper<TipoOcupacion> plwTipoOcupacion;
	
    private MyListbox tipoOcupacionList;

    private Paging pagingTipoOcupacion;
    private Textbox txtNome;
    private Textbox txtCve;
	
    
	public Paging getPagingTipoOcupacion() {
		return pagingTipoOcupacion;
	}

	public void setPagingTipoOcupacion(Paging pagingTipoOcupacion) {
		this.pagingTipoOcupacion = pagingTipoOcupacion;
	}

	public MyListbox getTipoOcupacionList() {
		return tipoOcupacionList;
	}

	public void setTipoOcupacionList(MyListbox tipoOcupacionList) {
		this.tipoOcupacionList = tipoOcupacionList;
	}

	public Textbox getTxtCve() {
		return txtCve;
	}

	public void setTxtCve(Textbox txtCve) {
		this.txtCve = txtCve;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception 
	{
        // The listbox, paging and text-box fields are used only once this call has returned, so it
        // must come before the setup below.
        super.doAfterCompose(comp);
        tipoOcupacionList.setItemRenderer(new RenderTipoOcupacion());
        // A double-click sends the selected row, cast to TipoOcupacion, to the editor, and a null
        // selection is stopped there.
        tipoOcupacionList.addEventListener("onDoubleClick", new EventListener() 
        {

            public void onEvent(Event event) throws Exception 
            {
            							TipoOcupacion tipoOcupacion = (TipoOcupacion)tipoOcupacionList.getSelected();
		            							verTipoOcupacion(tipoOcupacion);
            						
            }

        }
        );
        // Loads with whatever the boxes hold; when both are empty, only the active filter applies.
        refreshLista();
        txtNome.focus();
		
	}
	
    /**
     * A null record returns without opening a window; otherwise the window gets this controller,
     * the record and the listbox under these keys and opens modally.
     */
    private void verTipoOcupacion(TipoOcupacion tipoOcupacion)
    {
        if(tipoOcupacion == null)
        {
            return;
        } else
        {
            Map args = new HashMap();
            args.put("busquedaTipoOcupacionController", this);
            args.put("tipoOcupacion", tipoOcupacion);
            args.put("tipoOcupacionList", tipoOcupacionList);
            openWindow("/gui/senda_amigo/editarTipoOcupacion.zul", Labels.getLabel("editarTipoOcupacionController.window.title"), args, MODAL);
            return;
        }
    }
	
    @SuppressWarnings("unchecked")
	public void refreshLista()
    {
        HibernateSearchObject<TipoOcupacion> tipoOcupacionBusqueda = 
            new HibernateSearchObject<TipoOcupacion>(TipoOcupacion.class, pagingTipoOcupacion.getPageSize());
        // The raw text decides whether the filter is added, and the trimmed text builds it: "obra
        // " becomes "%obra%", while a box holding only spaces yields "%%" and matches every
        // description.
        if( !txtNome.getText().isEmpty())
        	tipoOcupacionBusqueda.addFilterLike("desctipo", "%"+txtNome.getText().trim().concat("%"));
        // The code must equal the typed text exactly, spaces included, since it is not trimmed.
        if( !txtCve.getText().isEmpty())
        	tipoOcupacionBusqueda.addFilterEqual("cvetipoocupacion", txtCve.getText());
        tipoOcupacionBusqueda.addSortAsc("desctipo");
        tipoOcupacionBusqueda.addFilterEqual("activo", Boolean.TRUE);
        plwTipoOcupacion.init(tipoOcupacionBusqueda, tipoOcupacionList, pagingTipoOcupacion);

        // An empty result shows the no-records notice; the InterruptedException declared by
        // Messagebox.show is caught and nothing else happens.
        if(tipoOcupacionList.getData().length == 0)
            try
            {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
                		Labels.getLabel("busquedaTipoOcupacionController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
            }
            catch(InterruptedException interruptedexception) { }
    }	
	
    /**
     * The search and refresh buttons both rerun the query with the current contents of the boxes.
     */
    public void onClick$btnPesquisa(Event ev)
    {
        refreshLista();
    }	
    
    public void onClick$btnRefresh(Event ev)
    {
        refreshLista();
    }

    /**
     * The new button opens the editor with a fresh record, so it always passes the null check in
     * verTipoOcupacion.
     */
    public void onClick$btnNovo(Event ev)
    {
        verTipoOcupacion(new TipoOcupacion());
    }

	
}
