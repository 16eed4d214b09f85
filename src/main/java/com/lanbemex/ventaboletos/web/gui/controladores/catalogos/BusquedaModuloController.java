/*
 * Runs the search screen for active Modulo records, filtered by a description text box and sorted
 * by descricao. doAfterCompose sets the renderer, maps double-click to verModulo, loads the list
 * and focuses the filter. The search and refresh buttons both call refreshLista. The new button
 * sends an empty Modulo through the same verModulo path, which opens the edit page as a modal
 * window with the entity, the listbox and this controller.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Modulo;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderModulo;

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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@SuppressWarnings("rawtypes")
@Controller("busquedaModuloController")
@Scope("prototype")
public class BusquedaModuloController extends MyGenericForwardComposer
{
     /*****
     ***** ATRIBUTOS
     *****/
	
	private static final long serialVersionUID = 1L;
	
    /**
     * Paginacion
     */
        
     @Autowired
     private transient PagedListWrapper<Modulo> plwModulo;
     private MyListbox moduloList;
     private Paging pagingModulo;
    
    /**
     * FILTROS
     */
     private Textbox txtDesc;
          
    /*****
	  ***** GETTERS y SETTERS
	  *****/
	  
	  public Paging getPagingModulo() {
		return pagingModulo;
	  }
	
	  public void setPagingModulo(Paging pagingModulo) {
		this.pagingModulo = pagingModulo;
	}
	
	  public MyListbox getModuloList() {
		return moduloList;
	}
	
	  public void setModuloList(MyListbox moduloList) {
		this.moduloList = moduloList;
	}
	
	  public PagedListWrapper<Modulo> getPlwModulo() {
		return plwModulo;
	}
	
	  public void setPlwModulo(PagedListWrapper<Modulo> plwModulo) {
		this.plwModulo = plwModulo;
	}
	  
	  /**
	   * Same effect as the refresh button; both rerun the query with the current filter text.
	   */
	  public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		  refreshLista();		  
	  }
	      
	  public void onClick$btnRefresh(Event ev) {
		  refreshLista();
	  }
	  
	  public void onClick$btnNovo(Event ev) {
		  verModulo(new Modulo());
	  }
	
	  @Override
	  public void doAfterCompose(Component comp) throws Exception {
		// Must run before the fields below are used.
		super.doAfterCompose(comp);
		moduloList.setItemRenderer(new RenderModulo());
		moduloList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// A null selection is passed through and ignored by verModulo.
				Modulo c = (Modulo) moduloList.getSelected();
				verModulo(c);
			}
		});	
		
		// Loads the list before focus is set, so an empty table shows the no-records message right
		// away.
		refreshLista();
		
		txtDesc.focus();
	  }
	
	  private void verModulo(Modulo c) 
	  {
		  // Guard for a double-click with no selected row.
		  if (c == null) return;
		  
		  Map args = new HashMap();
		  args.put("modulo", c);
		  args.put("moduloList", moduloList);
		  args.put("busquedaModuloController", this);
		  openWindow("/gui/catalogos/editarModulo.zul", Labels.getLabel("editarModuloController.window.title"), args, MODAL);
	  }
	  
	  /**
	     * Metodo para actualizar la lista de Modulos y refrescar la página
	     */
	
	    public void refreshLista() 
	    {
		    // The query is sized to one page of the paging bar.
		    HibernateSearchObject<Modulo> moduloBusqueda = new HibernateSearchObject<Modulo>(Modulo.class, pagingModulo.getPageSize());
		    // " caja " becomes "%caja%", and an empty box gives "%%".
		    moduloBusqueda.addFilterLike("descricao", "%" + txtDesc.getText().trim().concat("%"));
		    moduloBusqueda.addFilterEqual("activo", Boolean.TRUE);
		    moduloBusqueda.addSortAsc("descricao");
		    
		    // Runs the query and loads moduloList and pagingModulo; the check below reads the
		    // loaded data.
		    plwModulo.init(moduloBusqueda, moduloList, pagingModulo);
		
		    if (moduloList.getData().length == 0) {
			    try {
				    // The InterruptedException declared by show is caught and ignored, so the
				    // refresh ends normally.
				    Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
				    Labels.getLabel("busquedaModuloController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			    } catch (InterruptedException e) {
				    ;
			    }
		    }
	    }
  
}
