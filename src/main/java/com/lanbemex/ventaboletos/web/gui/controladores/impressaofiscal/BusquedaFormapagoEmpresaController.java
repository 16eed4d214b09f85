/*
 * Search screen for active FiscalFormapagoEmpresa records, restricted to the logged user's
 * empresas. doAfterCompose loads those empresas, sets the row renderer and a double-click handler,
 * and then fills the list. The search and refresh buttons both call actualizaFormapagoEmpresaList.
 * That method builds a paged HibernateSearchObject and hands it to the PagedListWrapper, which
 * loads the listbox and its Paging component. Double-click and the new button open the same modal
 * edit window, with the selected record or an empty entity.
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
public class BusquedaFormapagoEmpresaController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	//Services
	@Autowired
	private transient PagedListWrapper<FiscalFormapagoEmpresa> plwFormapagoEmpresa;
	
	//Controladores
	private Paging pagingFormapagoEmpresa;
	private Combobox cmbEmpresa;
	
	//Variables
	private List<Empresa> lsEmpresas;
	
	//Componentes
	private MyListbox formapagoEmpresaList;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The empresas are set before super.doAfterCompose, so getLsEmpresas already returns them
		// while the page's components are composed.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);
	
		// The renderer is installed before the first load, so the initial rows are built as cells.
		this.formapagoEmpresaList.setItemRenderer(new FormapagoEmpresaListItemRenderer());
		
		this.formapagoEmpresaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				 // With no row selected getSelected gives null, and visualizaFormapagoEmpresa
				 // returns without opening anything.
				 FiscalFormapagoEmpresa formapagoEmpresa = (FiscalFormapagoEmpresa)formapagoEmpresaList.getSelected();
				 visualizaFormapagoEmpresa(formapagoEmpresa);					
			}
		});
		
		this.actualizaFormapagoEmpresaList();
		
	}
	
	private void visualizaFormapagoEmpresa(FiscalFormapagoEmpresa formapagoEmpresa){
		if(formapagoEmpresa == null){
			return;
		}
		// The edit window gets the record and the listbox under these keys; unlike the aliquota
		// screen, no controller reference is passed.
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("formapagoEmpresa",formapagoEmpresa);
		args.put("formapagoEmpresaList",formapagoEmpresaList);
		openWindow("/gui/impressaofiscal/editarFormapagoEmpresa.zul",
				   Labels.getLabel("editarFormapagoEmpresaController.window.title"), args, MyGenericForwardComposer.MODAL);
		
	}
	
	
	// Botones
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		actualizaFormapagoEmpresaList();
	}
	
	public void onClick$btnRefresh(Event ev){
		actualizaFormapagoEmpresaList();
	}
	
	public void onClick$btnNovo(Event ev){
		// An empty entity opens the same edit window for creating a new record.
		this.visualizaFormapagoEmpresa(new FiscalFormapagoEmpresa());
	}
	
	
	
	//Funciones
	private void actualizaFormapagoEmpresaList(){
				
		// Page size comes from the Paging component, so only one page is fetched per query.
		HibernateSearchObject<FiscalFormapagoEmpresa>  editarFormapagoEmpresaBusqueda = new HibernateSearchObject<FiscalFormapagoEmpresa>(FiscalFormapagoEmpresa.class, pagingFormapagoEmpresa.getPageSize());
		
		editarFormapagoEmpresaBusqueda.addFilterEqual("activo", true);
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		// A selected empresa narrows the filter to that company. Otherwise the filter is empresa
		// IN the user's empresas, so unselected searches never reach other companies.
		if(itemEmpresa != null){
			Empresa empresa = (Empresa)itemEmpresa.getValue();
			editarFormapagoEmpresaBusqueda.addFilterEqual("empresa", empresa);
		}else{
			editarFormapagoEmpresaBusqueda.addFilterIn("empresa", lsEmpresas);
		}
					
		plwFormapagoEmpresa.init(editarFormapagoEmpresaBusqueda, formapagoEmpresaList, pagingFormapagoEmpresa);	
		// An empty result after init shows the "no records" message; the InterruptedException from
		// Messagebox.show is ignored.
		if(formapagoEmpresaList.getData().length == 0){
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaAidfController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
		}
	}
	
	//Getters and Setters
	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}

	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

}
