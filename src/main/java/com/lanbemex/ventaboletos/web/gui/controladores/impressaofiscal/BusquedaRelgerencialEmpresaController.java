/*
 * Lists the active FiscalRelgerencialEmpresa records in a paged listbox and opens an editor window
 * for an existing or new record. doAfterCompose reads the logged-in user's companies, sets the row
 * renderer, adds a double-click handler and runs the first search. The search and refresh buttons
 * both re-run actualizaRelgerencialEmpresaList, which filters by the chosen company or else by all
 * of the user's companies, then loads the first page through the paged wrapper.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FiscalRelgerencialEmpresa;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.util.HashMap;
import java.util.List;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;

@Controller("busquedaRelgerencialEmpresaController")
@Scope("prototype")
public class BusquedaRelgerencialEmpresaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Paged wrapper that runs the search object and fills the listbox one page at a time, using
	 * the size set on pagingRelgerencialEmpresa.
	 */
	@Autowired private transient PagedListWrapper<FiscalRelgerencialEmpresa> plwRelgerencialEmpresa;
	
	private Paging pagingRelgerencialEmpresa;
	
	private Combobox cmbEmpresa;
	
	/**
	 * The logged-in user's companies, read in doAfterCompose. When no company is chosen, the
	 * search is limited to these.
	 */
	private List<Empresa> lsEmpresas;
	
	private MyListbox relgerencialEmpresaList;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);

		relgerencialEmpresaList.setItemRenderer(new RelgerencialEmpresaListItemRenderer());
		// A double-click opens the editor for the selected row. With nothing selected, getSelected
		// yields null and visualizaRelgerencialEmpresa does nothing.
		relgerencialEmpresaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener()
		{
			public void onEvent(Event event) throws Exception {
				FiscalRelgerencialEmpresa relgerencialEmpresa = (FiscalRelgerencialEmpresa) relgerencialEmpresaList.getSelected();
				visualizaRelgerencialEmpresa(relgerencialEmpresa);
			}
		});
		
		// The list is filled once as soon as the page is composed, before any button is pressed.
		actualizaRelgerencialEmpresaList();
	}
	private void visualizaRelgerencialEmpresa (FiscalRelgerencialEmpresa relgerencialEmpresa){
		if(relgerencialEmpresa == null) return;
		
		// The editor gets the record and also this listbox, so it has access to the list it was
		// opened from.
		Map args = new HashMap();
		args.put("relgerencialEmpresa", relgerencialEmpresa);
		args.put("relgerencialEmpresaList", relgerencialEmpresaList);
		openWindow("/gui/impressaofiscal/editarRelgerencialEmpresa.zul", Labels.getLabel("editarRelgerencialEmpresaController.window.title"), args,	MODAL);
	}
	
	public void onClick$btnPesquisa (Event ev) throws InterruptedException{
		actualizaRelgerencialEmpresaList();
	}
	
	public void onClick$btnRefresh (Event ev){
		actualizaRelgerencialEmpresaList();
	}
		
	public void onClick$btnNovo (Event ev){
		// A new, empty entity opens the same editor window in creation mode. It passes the null
		// check because it is never null.
		this.visualizaRelgerencialEmpresa(new FiscalRelgerencialEmpresa());
	}
	
	private void actualizaRelgerencialEmpresaList () {
		HibernateSearchObject<FiscalRelgerencialEmpresa> editarRelgerencialEmpresaBusqueda = new HibernateSearchObject<FiscalRelgerencialEmpresa>(FiscalRelgerencialEmpresa.class,pagingRelgerencialEmpresa.getPageSize());
		// Only records whose activo flag is true are listed.
		editarRelgerencialEmpresaBusqueda.addFilterEqual("activo", true);
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// A chosen company gives an equality filter. With none chosen, the filter is an IN over
		// the user's companies.
		if (itemEmpresa != null){
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			editarRelgerencialEmpresaBusqueda.addFilterEqual("empresa", empresa);
		}else{
			editarRelgerencialEmpresaBusqueda.addFilterIn("empresa", lsEmpresas);
		}
		
		plwRelgerencialEmpresa.init(editarRelgerencialEmpresaBusqueda, relgerencialEmpresaList, pagingRelgerencialEmpresa);
		// After the first page is loaded, an empty result shows a no-records message. An
		// interruption of that message box is ignored.
		if (relgerencialEmpresaList.getData().length == 0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("busquedaAidfController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> _lsEmpresas) {
		this.lsEmpresas = _lsEmpresas;
	}
	
}
