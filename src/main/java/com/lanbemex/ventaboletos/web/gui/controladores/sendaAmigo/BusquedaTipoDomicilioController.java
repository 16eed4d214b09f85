/*
 * Lists active address-type records in a paged ZK listbox, filtered by optional description and
 * code text boxes and sorted by description, and opens a modal editor for a picked or new record.
 * doAfterCompose sets the renderer and the double-click listener, loads the list once, and focuses
 * the description box. The search and refresh buttons lead to refreshLista, and the new button
 * calls verTipoDomicilio with an empty record. Each refresh rebuilds the whole query from the
 * current text, so no filter state is kept between calls.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.TipoDomicilio;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoDomicilio;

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
 * Prototype scope gives each Spring lookup its own instance, so the component fields belong to one
 * page.
 */
@Controller("busquedaTipoDomicilioController")
@Scope("prototype")
public class BusquedaTipoDomicilioController extends MyGenericForwardComposer
{

	@Autowired 
	private transient PagedListWrapper<TipoDomicilio> plwTipoDomicilio;
	
    private MyListbox tipoDomicilioList;

    private Paging pagingTipoDomicilio;
    private Textbox txtNome;
    private Textbox txtCve;
	
    
	public Paging getPagingTipoDomicilio() {
		return pagingTipoDomicilio;
	}

	public void setPagingTipoDomicilio(Paging pagingTipoDomicilio) {
		this.pagingTipoDomicilio = pagingTipoDomicilio;
	}

	public MyListbox getTipoDomicilioList() {
		return tipoDomicilioList;
	}

	public void setTipoDomicilioList(MyListbox tipoDomicilioList) {
		this.tipoDomicilioList = tipoDomicilioList;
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
        // The listbox, paging and text-box fields are used only after this call, so it must come
        // first.
        super.doAfterCompose(comp);
        tipoDomicilioList.setItemRenderer(new RenderTipoDomicilio());
        // A double-click passes the selected row, cast to TipoDomicilio, to the editor, and a null
        // selection is stopped there.
        tipoDomicilioList.addEventListener("onDoubleClick", new EventListener() 
        {

            public void onEvent(Event event) throws Exception 
            {
            							TipoDomicilio tipoDomicilio = (TipoDomicilio)tipoDomicilioList.getSelected();
		            							verTipoDomicilio(tipoDomicilio);
            						
            }

        }
        );
        // Loads before the focus call; with both boxes empty, only the active filter applies.
        refreshLista();
        txtNome.focus();
		
	}
	
    /**
     * A null record returns without opening anything; otherwise the window gets this controller,
     * the record and the listbox under these keys and opens modally.
     */
    private void verTipoDomicilio(TipoDomicilio tipoDomicilio)
    {
        if(tipoDomicilio == null)
        {
            return;
        } else
        {
            Map args = new HashMap();
            args.put("busquedaTipoDomicilioController", this);
            args.put("tipoDomicilio", tipoDomicilio);
            args.put("tipoDomicilioList", tipoDomicilioList);
            openWindow("/gui/senda_amigo/editarTipoDomicilio.zul", Labels.getLabel("busquedaTipoDomicilioController.window.title"), args, MODAL);
            return;
        }
    }
	
    @SuppressWarnings("unchecked")
	public void refreshLista()
    {
        HibernateSearchObject<TipoDomicilio> tipoDomicilioBusqueda = 
            new HibernateSearchObject<TipoDomicilio>(TipoDomicilio.class, pagingTipoDomicilio.getPageSize());
        // Emptiness is checked on the raw text, but the pattern is built from the trimmed text:
        // "casa " becomes "%casa%", while a box holding only spaces passes the check and becomes
        // "%%", which matches any description.
        if( !txtNome.getText().isEmpty())
        	tipoDomicilioBusqueda.addFilterLike("desctipo", "%"+txtNome.getText().trim().concat("%"));
        // The code is compared exactly as typed, without trimming, so " 12" and "12" are different
        // filters.
        if( !txtCve.getText().isEmpty())
        	tipoDomicilioBusqueda.addFilterEqual("cvetipodomicilio", txtCve.getText());
        tipoDomicilioBusqueda.addSortAsc("desctipo");
        tipoDomicilioBusqueda.addFilterEqual("activo", Boolean.TRUE);
        plwTipoDomicilio.init(tipoDomicilioBusqueda, tipoDomicilioList, pagingTipoDomicilio);

        // An empty page shows the no-records notice; the InterruptedException declared by
        // Messagebox.show is caught and nothing else happens.
        if(tipoDomicilioList.getData().length == 0)
            try
            {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
                		Labels.getLabel("busquedaTipoDomicilioController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
            }
            catch(InterruptedException interruptedexception) { }
    }	
	
    /**
     * The search and refresh buttons both rerun the query with the current contents of the text
     * boxes.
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
     * The new button opens the same editor with a fresh, non-null record, so the null check in
     * verTipoDomicilio always passes here.
     */
    public void onClick$btnNovo(Event ev)
    {
        verTipoDomicilio(new TipoDomicilio());
    }

	
}
