/*
 * Drives the search screen for active FechamentoParamptovta records. The records are narrowed by
 * the company and sales point chosen in two comboboxes and listed highest id first through the
 * injected PagedListWrapper. doAfterCompose fills the company list from the logged user before the
 * base composition, then sets up the renderer and double-click editing and loads the list. The
 * search and refresh buttons rerun actualizaParamsList. Editing and creation both pass through
 * visualizaParams, which opens a modal edit window with the record id and this listbox.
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
public class BusquedaFechamentoParamptovtaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private FechamentoParamptovtaService fechamentoParamptovtaService;
	
	/**
	 * Injected by Spring and marked transient, so it is left out of serialization. init binds each
	 * search to paramsList and pagingParams.
	 */
	@Autowired
	private transient PagedListWrapper<FechamentoParamptovta> plwParams;

	private Paging pagingParams;
	private MyListbox paramsList;
	private Combobox cmbEmpresa;
	/**
	 * Holds the companies of the logged user, set in doAfterCompose. actualizaParamsList falls
	 * back to an IN filter over them when no company is picked.
	 */
	private List<Empresa> lsEmpresas;
	private Combobox cmbPuntoventa;
	/**
	 * Starts as an empty list in doAfterCompose and is replaced only through its setter.
	 */
	private List<PuntoVenta> lsPuntoventa;

	// ~ ==================================================================================
	// ~ AREA CONTROLADORES
	// ~ ==================================================================================
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are set before super.doAfterCompose, so they already exist when the base
		// composition runs and anything it reads through the getters sees them.
		lsEmpresas = UsuarioLogado.getUsuarioLogado().getEmpresa();
		setLsPuntoventa (new ArrayList<PuntoVenta>());
		super.doAfterCompose(comp);

		// Rows are drawn by FechamentoParamptovtaListItemRenderer. Double-clicking a row opens
		// that record for editing.
		paramsList.setItemRenderer(new FechamentoParamptovtaListItemRenderer());
		paramsList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				FechamentoParamptovta params = (FechamentoParamptovta) paramsList.getSelected();
				visualizaParams(params);
			}
		});
		actualizaParamsList();
	}

	private void visualizaParams(FechamentoParamptovta _params) {
		// Returns without opening a window when no record is given, for example when nothing is
		// selected.
		if (_params == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();
		// Only the id is passed, not the object itself. The listbox goes along so the edit window
		// can reach this search's list.
		args.put("fechamentoparamptovtaId", _params.getFechamentoparamptovtaId());
		args.put("paramsList", paramsList);
		openWindow("/gui/configuraciones_comerciales/editarFechamentoParamptovta.zul",
				Labels.getLabel("editarFechamentoParamptovtaController.window.title"), args, MODAL);
	}

	// ~ ==================================================================================
	// ~ AREA BOTONES Y FUNCIONALIDADES
	// ~ ==================================================================================
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		actualizaParamsList();
	}

	public void onClick$btnRefresh(Event ev) {
		actualizaParamsList();
	}

	public void onClick$btnNovo(Event ev) {
		// A new record is filled in with the current user's id and marked active before the edit
		// window opens.
		FechamentoParamptovta novo = new FechamentoParamptovta();
		novo.setUsuarioId(UsuarioLogado.getUsuarioLogado().getUsuarioId());
		novo.setActivo(true);
		visualizaParams(novo);
	}

	// ~ ==================================================================================
	// ~ AREA MANIPULACION DE OBJETOS
	// ~ ==================================================================================
	private void actualizaParamsList() {
		HibernateSearchObject<FechamentoParamptovta> paramsBusqueda = new HibernateSearchObject<FechamentoParamptovta>(FechamentoParamptovta.class, pagingParams.getPageSize());
		// Inactive records never appear, whatever the combobox choices are.
		paramsBusqueda.addFilterEqual("activo", true);
		
	    // A chosen company narrows the search to that company. With none chosen, the IN over
	    // lsEmpresas keeps results within the user's companies. For example, a user with companies
	    // A and B who picks none sees only records of A or B.
	    Comboitem itemEmpresa = cmbEmpresa.getSelectedItem();
	    if (itemEmpresa != null) {
	    	Empresa empresa = (Empresa) itemEmpresa.getValue();
	    	paramsBusqueda.addFilterEqual("empresa", empresa);
	    } else {
	    	paramsBusqueda.addFilterIn("empresa", lsEmpresas);
	    }
	    Comboitem itemPuntoventa = cmbPuntoventa.getSelectedItem();
	    if (itemPuntoventa != null) {
	    	PuntoVenta puntoventa = (PuntoVenta) itemPuntoventa.getValue();
	    	paramsBusqueda.addFilterEqual("puntoventa", puntoventa);
	    } else {
	    	// With no sales point chosen, the filter is an IN over lsPuntoventa, applied only
	    	// when that list holds entries.
	    	if (lsPuntoventa != null && !lsPuntoventa.isEmpty()) {
	    		paramsBusqueda.addFilterIn("puntoventa", lsPuntoventa);
	    	}
	    }
        
	    // Descending order on the id puts the highest ids on the first page.
	    paramsBusqueda.addSortDesc("fechamentoparamptovtaId");

		// The page size comes from pagingParams, so one page of rows is fetched per query.
		plwParams.init(paramsBusqueda, paramsList, pagingParams);

		// This check comes after init, so it sees the newly loaded page. An empty result shows an
		// information box, and an interruption while showing it is ignored.
		if (paramsList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaFechamentoParamptovtaController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
				// Nothing to do
			}
		}
	}
	
	/* USO INTERNO */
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
