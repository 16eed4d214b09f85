/*
 * Search screen for active FiscalAliquotaEmpresa records, restricted to the logged user's
 * empresas. doAfterCompose loads those empresas, sets the row renderer and a double-click handler,
 * and then fills the list. The search and refresh buttons rerun refreshLista. That method builds a
 * paged HibernateSearchObject and hands it to the PagedListWrapper, which loads the listbox and
 * its Paging component. Double-click and the new button both open the same modal edit window:
 * double-click passes the selected record, the new button passes an empty entity.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.impressaofiscal;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FiscalAliquotaEmpresa;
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

@Controller("busquedaAliquotaECFController")
@Scope("prototype")
public class BusquedaAliquotaECFController extends MyGenericForwardComposer {
	
	private static final long serialVersionUID = 1L;
	
	//Services
	@Autowired
	private transient PagedListWrapper<FiscalAliquotaEmpresa> plwFiscalAliquotaEmpresa;
	
	//Controladores
	private Paging pagingFiscalAliquotaEmpresa;
	private Combobox cmbEmpresa;
	
	
	//Variables
	private List<Empresa> lsEmpresas;
	
	//Componentes
	private MyListbox fiscalAliquotaEmpresaList;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The empresas are set before super.doAfterCompose, so the list is already available
		// through getLsEmpresas while the page's components are composed.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		super.doAfterCompose(comp);
	
		// The renderer must be set before refreshLista loads data, so that rows are built as
		// cells.
		this.fiscalAliquotaEmpresaList.setItemRenderer(new AliquotaECFListItemRenderer());
		
		this.fiscalAliquotaEmpresaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				 // getSelected yields null when no row is selected; visualizaFiscalAliquotaEmpresa
				 // then does nothing.
				 FiscalAliquotaEmpresa fiscalAliquotaEmpresa = (FiscalAliquotaEmpresa)fiscalAliquotaEmpresaList.getSelected();
				 visualizaFiscalAliquotaEmpresa(fiscalAliquotaEmpresa);					
			}
		});
		
		refreshLista();
		
	}
	
	private void visualizaFiscalAliquotaEmpresa(FiscalAliquotaEmpresa fiscalAliquotaEmpresa){
		if(fiscalAliquotaEmpresa == null){
			return;
		}
		// The edit window receives the record, the listbox and this controller through these
		// argument keys.
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("fiscalAliquotaEmpresa",fiscalAliquotaEmpresa);
		args.put("fiscalAliquotaEmpresaList",fiscalAliquotaEmpresaList);
		args.put("busquedaAliquotaECFController",this);
		
		openWindow("/gui/impressaofiscal/editarAliquotaECF.zul",
				   Labels.getLabel("editarAliquotaECFController.window.title"), args, MyGenericForwardComposer.MODAL);
		
	}
	
	// Botones
	public void onClick$btnPesquisa(Event ev) throws InterruptedException{
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev){
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev){
		// An unsaved empty entity opens the same edit window, so creating a record reuses the
		// editing screen.
		this.visualizaFiscalAliquotaEmpresa(new FiscalAliquotaEmpresa());
	}

	//Funciones
	public void refreshLista(){
				
		// Page size comes from the Paging component, so each query fetches one page of that size.
		HibernateSearchObject<FiscalAliquotaEmpresa>  fiscalAliquotaEmpresaBusqueda = new HibernateSearchObject<FiscalAliquotaEmpresa>(FiscalAliquotaEmpresa.class, pagingFiscalAliquotaEmpresa.getPageSize());
		// Only records with activo true are ever listed.
		fiscalAliquotaEmpresaBusqueda.addFilterEqual("activo", true);
		
		Comboitem itemEmpresa = this.cmbEmpresa.getSelectedItem();
		// With no empresa chosen, the filter falls back to all of the user's empresas. For
		// example, a user with empresas A and B gets empresa IN (A, B), never another company's
		// rows.
		if(itemEmpresa != null){
			Empresa empresa = (Empresa)itemEmpresa.getValue();
			fiscalAliquotaEmpresaBusqueda.addFilterEqual("empresa", empresa);
		}else{
			fiscalAliquotaEmpresaBusqueda.addFilterIn("empresa", lsEmpresas);
		}
			
		plwFiscalAliquotaEmpresa.init(fiscalAliquotaEmpresaBusqueda, fiscalAliquotaEmpresaList, pagingFiscalAliquotaEmpresa);
		// After init the listbox holds the fetched page; an empty page shows the "no records"
		// message.
		if(fiscalAliquotaEmpresaList.getData().length == 0){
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
