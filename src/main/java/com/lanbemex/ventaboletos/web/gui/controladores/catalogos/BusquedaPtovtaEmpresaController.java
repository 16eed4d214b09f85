/*
 * Searches active links between points of sale and companies, optionally narrowed by a company and
 * a point of sale picked in two comboboxes, and opens a modal editor for the selected link. Before
 * the base composer runs, doAfterCompose loads the logged user's companies and all points of sale
 * into lists exposed by getters. Afterwards it sets the renderer and a double-click handler and
 * runs the first search. When no company is chosen, each search is limited to the logged user's
 * companies.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PtovtaEmpresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.service.EmpresaService;
import com.lanbemex.ventaboletos.service.PuntoVentaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderPtovtaEmpresa;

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
import org.zkoss.zul.Paging;

@Controller("busquedaPtovtaEmpresaController")
@Scope("prototype")
public class BusquedaPtovtaEmpresaController extends MyGenericForwardComposer {

	@Autowired
	private transient PagedListWrapper<PtovtaEmpresa> plwPtovtaEmpresa;

	private MyListbox ptovtaEmpresaList;
	private Paging pagingPtovtaEmpresa;
	
	@Autowired
	private EmpresaService empresaService;

	@Autowired
	private PuntoVentaService puntoVentaService;

	/**
	 * Filled once in doAfterCompose from the logged user, but refreshLista reads the user's
	 * companies again rather than using this list.
	 */
	private List<Empresa> lsEmpresa;
	/**
	 * All points of sale from puntoVentaService.obtenerTodos(), loaded once per controller
	 * instance.
	 */
	private List<PuntoVenta> lsPuntoVenta;

	/**
	 * refreshLista casts the values of the selected items to Empresa and PuntoVenta, so an item's
	 * value must be of that type.
	 */
	private Combobox cmbEmpresa;
	private Combobox cmbPuntoVenta;

	public Paging getPagingPtovtaEmpresa() {
		return pagingPtovtaEmpresa;
	}

	public void setPagingPtovtaEmpresa(Paging pagingPtovtaEmpresa) {
		this.pagingPtovtaEmpresa = pagingPtovtaEmpresa;
	}

	public MyListbox getPtovtaEmpresaList() {
		return ptovtaEmpresaList;
	}

	public void setPtovtaEmpresaList(MyListbox ptovtaEmpresaList) {
		this.ptovtaEmpresaList = ptovtaEmpresaList;
	}

	public PagedListWrapper<PtovtaEmpresa> getPlwPtovtaEmpresa() {
		return plwPtovtaEmpresa;
	}

	public void setPlwPtovtaEmpresa(PagedListWrapper<PtovtaEmpresa> plwPtovtaEmpresa) {
		this.plwPtovtaEmpresa = plwPtovtaEmpresa;
	}

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {		
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		// A new PtovtaEmpresa is not null, so the editor always opens, with an empty record.
		verPeriodo(new PtovtaEmpresa());
	}

	public List<Empresa> getLsEmpresa() {
		return lsEmpresa;
	}

	public void setLsEmpresa(List<Empresa> lsEmpresa) {
		this.lsEmpresa = lsEmpresa;
	}

	public List<PuntoVenta> getLsPuntoVenta() {
		return lsPuntoVenta;
	}

	public void setLsPuntoVenta(List<PuntoVenta> lsPuntoVenta) {
		this.lsPuntoVenta = lsPuntoVenta;
	}

	/**
	 * Metodo principal
	 * */
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are filled before super.doAfterCompose, so they are already set while the
		// base composer builds the page.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		
		lsPuntoVenta = puntoVentaService.obtenerTodos();
		
		super.doAfterCompose(comp);
		ptovtaEmpresaList.setItemRenderer(new RenderPtovtaEmpresa());
		ptovtaEmpresaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				PtovtaEmpresa c = (PtovtaEmpresa)ptovtaEmpresaList.getSelected();
				verPeriodo(c);
			}
		});
		// With no combobox selection, this first search lists active links for all of the user's
		// companies and any point of sale.
		refreshLista();
	}
	
	private void verPeriodo(PtovtaEmpresa c) {
		// A double-click with no selected row passes null here, and nothing opens.
		if (c == null) return;
		
		Map args = new HashMap();		
		args.put("ptovtaEmpresa", c);
		args.put("ptovtaEmpresaList", ptovtaEmpresaList);
		
		openWindow("/gui/catalogos/editarPtovtaEmpresa.zul", Labels.getLabel("editarPtovtaEmpresaController" +".window.title"), args, MODAL);	
	}
	
	/**
	 * Atualiza lista conforme os parametros desejados
	 * */
	private void refreshLista() {
		HibernateSearchObject<PtovtaEmpresa> ptovtaEmpresa = new HibernateSearchObject<PtovtaEmpresa>(PtovtaEmpresa.class, pagingPtovtaEmpresa.getPageSize());		

		// A combobox with no selected item yields null, which drops that filter below.
		Empresa empresa = cmbEmpresa.getSelectedItem() != null ? (Empresa)cmbEmpresa.getSelectedItem().getValue() : null;
		PuntoVenta puntoVenta = cmbPuntoVenta.getSelectedItem() != null ? (PuntoVenta)cmbPuntoVenta.getSelectedItem().getValue() : null;
		
		// With a company chosen, only its links are listed. With none chosen, the filter is
		// membership in the logged user's company list, so a user with two companies sees the
		// links of both.
		if (empresa != null) {
			ptovtaEmpresa.addFilterEqual("empresa", empresa);
		} else {
			ptovtaEmpresa.addFilterIn("empresa", UsuarioLogado.getUsuarioLogado().getEmpresa());
		}

		// The point-of-sale filter applies only when one is chosen; otherwise any point of sale
		// matches.
		if (puntoVenta != null) {
			ptovtaEmpresa.addFilterEqual("puntoVenta", puntoVenta);
		}

		ptovtaEmpresa.addFilterEqual("activo", Boolean.TRUE);		
		// No sort order is added here, so rows come in whatever order the query returns.
		plwPtovtaEmpresa.init(ptovtaEmpresa, ptovtaEmpresaList, pagingPtovtaEmpresa);

		// Reads the rows that init placed in the listbox, and shows the no-record message when
		// there are none.
		if (ptovtaEmpresaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaPtovtaEmpresaController" +".window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
		}
	}
}
