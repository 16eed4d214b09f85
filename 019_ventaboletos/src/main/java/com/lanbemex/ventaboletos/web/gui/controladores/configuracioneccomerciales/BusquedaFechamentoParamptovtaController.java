/*
 * Search screen for FechamentoParamptovta records. After the page is composed it loads the listbox
 * through the paged wrapper. It reloads on search or refresh and opens a modal edit window on
 * double-click or on New. The query is built from the company and point-of-sale comboboxes. When
 * either has no selection, the search falls back to the backing lists: the logged-in user's
 * companies and lsPuntoventa.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoParamptovta;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.FechamentoParamptovtaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;

import java.util.ArrayList;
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Comboitem;
import org.zkoss.zul.Paging;

@Controller("busquedaFechamentoParamptovtaController")
@Scope("prototype")
public class BusquedaFechamentoParamptovtaController extends MyGenericForwardComposer{
	
	private static final long serialVersionUID = 1L;
	
	@Autowired	
	private FechamentoParamptovtaService fechamentoParamptovtaService;
	
	@Autowired
	private transient PagedListWrapper<FechamentoParamptovta> plwParams;
	/**
	 * Its page size becomes the page size of every search, and it is handed to the wrapper
	 * together with the listbox on each reload.
	 */
	private Paging pagingParams;
	private MyListbox paramsList;
	
	private Combobox cmbEmpresa;	
	/**
	 * Companies of the logged-in user, read once at composition; they become the IN filter
	 * whenever no company is selected.
	 */
	private List<Empresa> lsEmpresas;	
	
	private Combobox cmbPuntoventa;	
	/**
	 * Set to an empty list at composition, and nothing in this class adds to it, so the
	 * point-of-sale fallback filter is skipped unless setLsPuntoventa replaces the list.
	 */
	private List<PuntoVenta> lsPuntoventa;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		
		// Both lists are assigned before super.doAfterCompose so they already hold values when the
		// page's components are wired to this controller; lsPuntoventa must not stay null because
		// actualizaParamsList calls isEmpty on it.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();	
		setLsPuntoventa( new ArrayList<PuntoVenta>());
		
		super.doAfterCompose(comp);
		// The renderer has to be in place before the first actualizaParamsList below, which fills
		// the listbox.
		paramsList.setItemRenderer(new FechamentoParamptovtaListItemRenderer());
		
		paramsList.addEventListener("onDoubleClick", new EventListener() {			
			@Override
			public void onEvent(Event event) throws Exception {
				// getSelected yields null when no row is selected, and visualizaParams then
				// returns without opening anything.
				FechamentoParamptovta params = (FechamentoParamptovta) paramsList.getSelected();
				visualizaParams(params);
			}

		});
		
		// On first load neither combobox has a selection, so this lists active rows of all the
		// user's companies with no point-of-sale filter.
		actualizaParamsList();
	}
	
	/**
	 * The edit window receives only the record id and the listbox, not the object, so values set
	 * on a new object here are not passed along as part of the arguments.
	 */
	private void visualizaParams(FechamentoParamptovta _params) {
		
		if (_params == null)
			return;
		
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("fechamentoparamptovtaId", _params.getFechamentoparamptovtaId());
		args.put("paramsList", paramsList);
		openWindow("/gui/configuraciones_comerciales/editarFechamentoParamptovta.zul", Labels.getLabel("editarFechamentoParamptovtaController.window.title"), args, MODAL);
	}
	
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		actualizaParamsList();
	}
	
	public void onClick$btnRefresh(Event ev) {
		actualizaParamsList();		
	}
	
	public void onClick$btnNovo(Event ev) {
		// A new record starts active and owned by the logged-in user before it goes to
		// visualizaParams.
		FechamentoParamptovta params = new FechamentoParamptovta();
		params.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		params.setActivo(Boolean.TRUE);
		visualizaParams(params);		
	}	
	
	
	/**
	 * Lists active rows only, newest id first. Each combobox without a selection falls back to an
	 * IN filter over its backing list; an empty point-of-sale list adds no filter.
	 */
	private void actualizaParamsList() {
		
		// A fresh search object is built on every call, so filters from earlier searches never
		// carry over.
		HibernateSearchObject<FechamentoParamptovta> paramsBusqueda = new HibernateSearchObject<FechamentoParamptovta>(FechamentoParamptovta.class, pagingParams.getPageSize());
		
		paramsBusqueda.addFilterEqual("activo", true);
		
		Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
		if (itemEmpresa != null) {
			Empresa empresa = (Empresa) itemEmpresa.getValue();
			paramsBusqueda.addFilterEqual("empresa", empresa);
		}
		else
			paramsBusqueda.addFilterIn("empresa", lsEmpresas);
		
		Comboitem itemPuntoventa = cmbPuntoventa.getSelectedItem();
		if (itemPuntoventa != null) {
			PuntoVenta puntoventa = (PuntoVenta) itemPuntoventa.getValue();
			paramsBusqueda.addFilterEqual("puntoventa", puntoventa);
		}	
		else if (!lsPuntoventa.isEmpty())
			paramsBusqueda.addFilterIn("puntoventa", lsPuntoventa);
		
		// Highest id first, so the most recently created rows appear on the first page.
		paramsBusqueda.addSortDesc("fechamentoparamptovtaId");
		plwParams.init(paramsBusqueda, paramsList, pagingParams);
		
		// getData reflects what the wrapper just loaded; zero rows shows the "no records" message
		// under this screen's title.
		if (paramsList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaFechamentoParamptovtaController.window.title"), Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
	
			}
		}
	}


	public MyListbox getParamsList() {
		return paramsList;
	}


	public void setParamsList(MyListbox paramsList) {
		this.paramsList = paramsList;
	}

	public Combobox getCmbEmpresa() {
		return cmbEmpresa;
	}


	public void setCmbEmpresa(Combobox cmbEmpresa) {
		this.cmbEmpresa = cmbEmpresa;
	}


	public List<Empresa> getLsEmpresas() {
		return lsEmpresas;
	}


	public void setLsEmpresas(List<Empresa> lsEmpresas) {
		this.lsEmpresas = lsEmpresas;
	}

	public List<PuntoVenta> getLsPuntoventa() {
		return lsPuntoventa;
	}

	public void setLsPuntoventa(List<PuntoVenta> lsPuntoventa) {
		this.lsPuntoventa = lsPuntoventa;
	}
}
