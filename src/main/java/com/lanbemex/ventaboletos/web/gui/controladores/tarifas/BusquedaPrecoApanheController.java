/*
 * Lists every active PrecoApanhe record in a paged listbox, with no user criteria. When the page
 * is composed it attaches the row renderer and a double-click listener, then loads the first page.
 * The search and refresh buttons both rebuild the same query. The new button and a double-click
 * open a modal edit window that receives the entity and the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.PrecoApanhe;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPrecoApanhe;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Paging;

@Scope("prototype")
@Controller("busquedaPrecoApanheController")
public class BusquedaPrecoApanheController extends MyGenericForwardComposer {

    private static final long serialVersionUID = 1L;
	
    private static final Logger log = LoggerFactory.getLogger(BusquedaPrecoApanheController.class);

    @Autowired
	private transient PagedListWrapper<PrecoApanhe> plwPrecoApanhe;
	/**
	 * Listbox that the wrapper fills with query results and that the edit window receives as an
	 * argument.
	 */
	private MyListbox     						precoApanheList;

	/**
	 * Supplies the page size for each query and receives the paging state from the wrapper.
	 */
	private Paging								pagingPrecoApanhe;

    @Override
    public void doAfterCompose(Component comp) throws Exception {
        // Runs first so the listbox and paging fields are ready for the renderer and the initial
        // load.
        super.doAfterCompose(comp);
        
        precoApanheList.setItemRenderer(new RenderPrecoApanhe());
        precoApanheList.addEventListener("onDoubleClick", new EventListener() {
            @Override
            public void onEvent(Event event) throws Exception {
                PrecoApanhe a = (PrecoApanhe) precoApanheList.getSelected();
                verPrecoApanhe(a);
            }

        });
       
        // Loads the first page once the renderer and listener are attached.
        refreshLista();
    }

    /**
     * A null entity opens nothing; otherwise the edit page opens modally with the entity and the
     * listbox.
     */
    private void verPrecoApanhe(PrecoApanhe t) {
        if (t == null) {
            return;
        }
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("precoApanhe", t);
        args.put("precoApanheList", precoApanheList);

        openWindow("/gui/tarifas/editarPrecoApanhe.zul",
        		Labels.getLabel("editarPrecoApanheController.window.title"), args, MODAL);
    }

    /**
     * The only criterion is activo TRUE, so every call runs the same query and differs only in the
     * data present at that time.
     */
    private void refreshLista() {
    	HibernateSearchObject<PrecoApanhe> precoApanhes = new HibernateSearchObject<PrecoApanhe>(
    			PrecoApanhe.class, pagingPrecoApanhe.getPageSize());
    	precoApanhes.addFilterEqual("activo", Boolean.TRUE);

    	// The empty check below reads the data this call loads, so the order must stay.
    	plwPrecoApanhe.init(precoApanhes, precoApanheList, pagingPrecoApanhe);

        if (precoApanheList.getData().length == 0) {
            try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaPrecoApanheController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// Logs the exception's message together with its cause; the list stays as loaded.
				log.error(e.getMessage(), e.getCause());
			}
        }

    }

    public void onClick$btnPesquisa(Event ev) {
        refreshLista();
    }

    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }
    
    /**
     * Opens the edit window for a new, empty entity.
     */
    public void onClick$btnNovo(Event ev) {
        verPrecoApanhe(new PrecoApanhe());
    }

	public MyListbox getPrecoApanheList() {
		return precoApanheList;
	}

	public void setPrecoApanheList(MyListbox precoApanheList) {
		this.precoApanheList = precoApanheList;
	}

	public Paging getPagingPrecoApanhe() {
		return pagingPrecoApanhe;
	}

	public void setPagingPrecoApanhe(Paging pagingPrecoApanhe) {
		this.pagingPrecoApanhe = pagingPrecoApanhe;
	}

}
