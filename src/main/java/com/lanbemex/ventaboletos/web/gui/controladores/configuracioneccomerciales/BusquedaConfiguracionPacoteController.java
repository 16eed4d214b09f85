/*
 * Lists Pacote records in a paged listbox filtered by name and sorted by name, and opens a modal
 * editor for a new or double-clicked package. doAfterCompose sets the renderer and the
 * double-click listener, loads the first page and then focuses the name box. btnPesquisa and
 * btnRefresh rerun refreshLista, and btnNovo and the double-click both go through
 * selecionarPacote. refreshLista builds a HibernateSearchObject from the name box and hands it to
 * the injected PagedListWrapper, which fills pacoteList and pagingPacote together; this query adds
 * no activo filter.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Pacote;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionPacote;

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

@SuppressWarnings("unchecked")
@Controller("busquedaConfiguracionPacoteController")
@Scope("prototype")
public class BusquedaConfiguracionPacoteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Reinitialized by refreshLista with a new search object, the listbox and the paging control
	 * on every search.
	 */
	@Autowired
	private transient PagedListWrapper<Pacote> plwPacote;
		
	private MyListbox pacoteList;
	private Paging pagingPacote;
	private Textbox txtNombre;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must come first because pacoteList, pagingPacote and txtNombre are read right after it
		// and are not assigned in this class.
		super.doAfterCompose(comp);

		pacoteList.setItemRenderer(new RenderConfiguracionPacote());
		pacoteList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// With no row selected this is null, which selecionarPacote ignores.
				Pacote p = (Pacote) pacoteList.getSelected();
				selecionarPacote(p);
			}
		});
		
		// Runs while the name box is still empty, so the pattern is "%%" and the first page of all
		// packages is shown before focus moves to txtNombre.
		refreshLista();

		txtNombre.focus();
	}

	/******************************************************************************************************************
	 * Metodos de manejo de eventos
	 *****************************************************************************************************************/

	/**
	 * Metodo disparado al clicar sobre el boton "btnPesquisa"
	 * - Inicia el listado de registros con los filtros configurados.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

    /**
    * Metodo disparado al clicar sobre el boton "btnRefresh"
    * - Refresca el listado de registros con los filtros configurados.
    */
    public void onClick$btnRefresh(Event ev) {
        refreshLista();
    }

    /**
     * Metodo disparado al clicar sobre el boton "btnNovo"
     * - Abre la ventana para el ingreso de registros.
     */
    public void onClick$btnNovo(Event ev) {
    	selecionarPacote(new Pacote());
    }

	/******************************************************************************************************************
	 * Metodos de apoyo
	 *****************************************************************************************************************/	

    // Metodo para refrescar la lista de Pacote con los filtros de busqueda 
    private void refreshLista() {
        // Page size is taken from pagingPacote so the query and the paging control agree on rows
        // per page.
        HibernateSearchObject<Pacote> pacoteBusqueda = new HibernateSearchObject<Pacote>(Pacote.class,pagingPacote.getPageSize());
        // concat binds before +, giving "%" + text + "%": " gold " becomes "%gold%", and empty
        // text becomes "%%", which matches every name.
        pacoteBusqueda.addFilterLike("nompacote", "%" + txtNombre.getText().trim().concat("%"));
        pacoteBusqueda.addSortAsc("nompacote");    
        plwPacote.init(pacoteBusqueda, pacoteList, pagingPacote);
        
        // getData is checked after init so the test reflects the freshly loaded page; an
        // interruption of the message box is ignored and the empty list stays as loaded.
        if (pacoteList.getData().length == 0){
           try {
                Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaConfiguracionPacoteController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
            
           } catch (InterruptedException e) {
            
           }
        }
    }

    // Abre la ventana de edicion del pacote seleccionado
    private void selecionarPacote(Pacote p) {
        // A null package, as from a double-click with no selection, opens nothing.
        if (p == null) {
            return;
        }
        
        // Both a new Pacote and the selected one reach the same edit window; pacoteList is passed
        // so that window has the list it was opened from.
        final Map args = new HashMap();
        args.put("pacote", p);
        args.put("pacoteList", pacoteList);
        openWindow("/gui/configuraciones_comerciales/editarConfiguracionPacote.zul", Labels.getLabel("editarConfiguracionPacoteController.window.title"), args, MODAL);
    }	
	

	/******************************************************************************************************************
	 * Getters and setters
	 *****************************************************************************************************************/	

	public PagedListWrapper<Pacote> getPlwPacote() {
		return plwPacote;
	}
	public void setPlwPacote(PagedListWrapper<Pacote> plwPacote) {
		this.plwPacote = plwPacote;
	}
	
	public MyListbox getPacoteList() {
		return pacoteList;
	}
	public void setPacoteList(MyListbox pacoteList) {
		this.pacoteList = pacoteList;
	}
	
	public Paging getPagingPacote() {
		return pagingPacote;
	}
	public void setPagingPacote(Paging pagingPacote) {
		this.pagingPacote = pagingPacote;
	}

	
}
