/*
 * Lists active Constante records in a paged listbox, filtered by name and description text and
 * sorted by name, and opens a modal editor for a new or double-clicked record. doAfterCompose
 * installs the row renderer and the double-click listener, then runs the first search. The search
 * and refresh buttons rerun the same query, while the new button and the double-click both go
 * through verPeriodo. refreshLista builds a HibernateSearchObject from the text boxes and hands it
 * to the injected PagedListWrapper, which fills constanteList and pagingConstante together.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderConfiguracionGeneral;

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
@Controller("busquedaConfiguracionGeneralController")
@Scope("prototype")
public class BusquedaConfiguracionGeneralController extends MyGenericForwardComposer {

	/**
	 * refreshLista passes this helper a newly built search object on every call, together with the
	 * listbox and paging control it should fill.
	 */
	@Autowired
	private transient PagedListWrapper<Constante> plwConstante;

	private MyListbox constanteList;
	private Paging pagingConstante;
	private Textbox txtNombre;
	private Textbox txtDesc;
		
	public Paging getPagingConstante() {
		return pagingConstante;
	}
	
	public void setPagingConstante(Paging pagingConstante) {
		this.pagingConstante = pagingConstante;
	}
	
	public MyListbox getConstanteList() {
		return constanteList;
	}

	public void setConstanteList(MyListbox constanteList) {
		this.constanteList = constanteList;
	}

	public PagedListWrapper<Constante> getPlwConstante() {
		return plwConstante;
	}

	public void setPlwConstante(PagedListWrapper<Constante> plwConstante) {
		this.plwConstante = plwConstante;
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
    	verPeriodo(new Constante());
    }

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run first because the listbox, paging and text box fields are read right after it
		// and are never assigned in this class.
		super.doAfterCompose(comp);

		constanteList.setItemRenderer(new RenderConfiguracionGeneral());
		constanteList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// getSelected gives null when no row is selected, and verPeriodo then returns
				// without opening anything.
				Constante c = (Constante) constanteList.getSelected();
				verPeriodo(c);
			}
		});
		
		// The first load uses the empty text boxes, so both LIKE patterns become "%%" and every
		// active record is listed.
		refreshLista();

		txtNombre.focus();
	}	
	
	/**
	 * Both "new" (a fresh Constante) and "edit" (the selected row) go through here; the listbox is
	 * passed along so the modal window has the list it was opened from.
	 */
	private void verPeriodo(Constante c) {
		if (c == null) {
			return;
		}
		final Map args = new HashMap();
		args.put("constante", c);
		args.put("constanteList", constanteList);
		openWindow("/gui/configuraciones_comerciales/editarConfiguracionGeneral.zul", Labels.getLabel("editarConfiguracionGeneralController.window.title"), args, MODAL);
	}
	

	private void refreshLista() {
		// Page size is taken from the paging component, so the query and the paging control agree
		// on rows per page.
		HibernateSearchObject<Constante> constanteBusqueda = new HibernateSearchObject<Constante>(Constante.class, pagingConstante.getPageSize());
		// Text is trimmed and wrapped in wildcards, so " iva " becomes "%iva%" and matches names
		// containing "iva"; empty text gives "%%".
		constanteBusqueda.addFilterLike("nombconstante", "%".concat(txtNombre.getText().trim()).concat("%"));
		constanteBusqueda.addFilterLike("descconstante", "%".concat(txtDesc.getText().trim()).concat("%"));
		constanteBusqueda.addFilterEqual("activo", Boolean.TRUE);
		constanteBusqueda.addSortAsc("nombconstante");

		plwConstante.init(constanteBusqueda, constanteList, pagingConstante);

		// Checked after init so the count reflects the page just loaded; the notice is
		// informational, and an interrupted message box is ignored so the empty list stays.
		if (constanteList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaConfiguracionGeneralController.window.title"), 
		                Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
}
