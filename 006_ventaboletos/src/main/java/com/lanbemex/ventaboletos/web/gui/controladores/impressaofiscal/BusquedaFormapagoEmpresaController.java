/*
 * Lists active fiscal payment-form records in a paged listbox, filtered by the company picked in
 * cmbEmpresa or, when none is picked, by every company of the logged-in user. doAfterCompose loads
 * those companies, sets the row renderer and a double-click handler, then runs the first search.
 * The search and refresh buttons rerun the same query. A double-click on a row, or the new button,
 * opens the edit window modally, handing it the record and the listbox itself.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FiscalFormapagoEmpresa;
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

@Controller("busquedaFormapagoEmpresaController")
@Scope("prototype")
public class BusquedaFormapagoEmpresaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<FiscalFormapagoEmpresa> plwFormapagoEmpresa;

	private Paging pagingFormapagoEmpresa;
	private Combobox cmbEmpresa;
	private List<Empresa> lsEmpresas;
	private MyListbox formapagoEmpresaList;

	@Override
	public void doAfterCompose(Component comp) throws Exception{
		
		// The user's companies are read before super.doAfterCompose, so lsEmpresas is already set
		// while the page components are wired. It is also the fallback filter in
		// actualizaFormapagoEmpresaList.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		// super.doAfterCompose wires fields such as formapagoEmpresaList and
		// pagingFormapagoEmpresa from the page, so the calls below need it to run first.
		super.doAfterCompose(comp);
		
		formapagoEmpresaList.setItemRenderer(new FormapagoEmpresaListItemRenderer());
		
		formapagoEmpresaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// getSelected can return null when no row is selected; visualizaFormapagoEmpresa
				// then does nothing.
				FiscalFormapagoEmpresa formapagoEmpresa = (FiscalFormapagoEmpresa) formapagoEmpresaList.getSelected();
				visualizaFormapagoEmpresa(formapagoEmpresa);
			}
		});
		
		actualizaFormapagoEmpresaList();
	}

	/**
	 * Shared by edit and create: a null record is ignored, while an existing or fresh entity opens
	 * the same modal edit page with the record and the listbox as arguments.
	 */
	private void visualizaFormapagoEmpresa(FiscalFormapagoEmpresa formapagoEmpresa) {
		
		if (formapagoEmpresa == null) {
			return;
		}
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("formapagoEmpresa", formapagoEmpresa);
		args.put("formapagoEmpresaList", formapagoEmpresaList);
		openWindow("/gui/impressaofiscal/editarFormapagoEmpresa.zul", Labels.getLabel("editarFormapagoEmpresaController.window.title"), args, MODAL);
		
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		actualizaFormapagoEmpresaList();
	}
	
	public void onClick$btnRefresh(Event ev) {
		actualizaFormapagoEmpresaList();
	}
	
	public void onClick$btnNovo(Event ev) {
		// A new, empty entity goes down the same path as an edit, so creating and editing use one
		// window.
		visualizaFormapagoEmpresa(new FiscalFormapagoEmpresa());
	}
	
	private void actualizaFormapagoEmpresaList() {
		
		// The page size comes from the paging component, so the query fetches one page at a time.
		HibernateSearchObject<FiscalFormapagoEmpresa> editarFormapagoEmpresaBusqueda = new HibernateSearchObject<FiscalFormapagoEmpresa>(FiscalFormapagoEmpresa.class, pagingFormapagoEmpresa.getPageSize());
		
		editarFormapagoEmpresaBusqueda.addFilterEqual("activo", true);
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		
		// With company X selected, only X's rows match. With no selection, the filter becomes
		// "empresa in lsEmpresas", which covers all of the user's companies.
		if(itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			editarFormapagoEmpresaBusqueda.addFilterEqual("empresa", empresa);
		} else {
			editarFormapagoEmpresaBusqueda.addFilterIn("empresa", lsEmpresas);
		}
		
		plwFormapagoEmpresa.init(editarFormapagoEmpresaBusqueda, formapagoEmpresaList, pagingFormapagoEmpresa);
		
		// The listbox data is read after init, so this relies on init having filled it. An empty
		// result shows an information box, and an interrupt while showing it is ignored.
		if (formapagoEmpresaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaAidfController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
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
