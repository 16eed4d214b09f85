/*
 * Runs a search screen that lists the active links between companies and points of sale
 * (PtovtaEmpresa). doAfterCompose loads the logged user's companies and every point of sale, lets
 * the superclass wire the page, installs the row renderer and a double-click handler, and then
 * runs a first search. refreshLista turns the two combobox choices into a HibernateSearchObject,
 * and PagedListWrapper uses it to fill the listbox and its paging bar. The new button and a
 * double-click both open the same modal edit window through verPeriodo.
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
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;

/**
 * Prototype scope gives each request for this bean a fresh controller, so the wired components and
 * loaded lists belong to a single screen.
 */
@Controller("busquedaPtovtaEmpresaController") 
@Scope("prototype")
public class BusquedaPtovtaEmpresaController extends MyGenericForwardComposer{
	
	@Autowired
	private transient PagedListWrapper<PtovtaEmpresa> plwPtovtaEmpresa;
	private MyListbox ptovtaEmpresaList;
	private Paging pagingPtovtaEmpresa;
	@Autowired
	private EmpresaService empresaService;
	@Autowired
	private PuntoVentaService puntoVentaService;
	private List<Empresa>lsEmpresa;
	private List<PuntoVenta>lsPuntoVenta;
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

	public void setPlwPtovtaEmpresa(
			PagedListWrapper<PtovtaEmpresa> plwPtovtaEmpresa) {
		this.plwPtovtaEmpresa = plwPtovtaEmpresa;
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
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

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Both lists are filled before super.doAfterCompose. The component fields such as
		// ptovtaEmpresaList are used only after that call, which is why the renderer setup comes
		// after it.
		lsEmpresa = UsuarioLogado.getUsuarioLogado().getEmpresa();
		lsPuntoVenta = puntoVentaService.obtenerTodos();
		super.doAfterCompose(comp);
					

		ptovtaEmpresaList.setItemRenderer(new RenderPtovtaEmpresa());
		// A double-click opens the selected row for editing. If no row is selected, getSelected
		// gives nothing to cast and verPeriodo returns without opening a window.
		ptovtaEmpresaList.addEventListener("onDoubleClick",
				new EventListener() {
					@Override
					public void onEvent(Event event) throws Exception {
						PtovtaEmpresa c = (PtovtaEmpresa) ptovtaEmpresaList
								.getSelected();
						verPeriodo(c);
					}
				});

		refreshLista();
	}
	
	/**
	 * A null argument does nothing. Otherwise the modal window gets the entity under
	 * "ptovtaEmpresa" and this listbox under "ptovtaEmpresaList".
	 */
	private void verPeriodo(PtovtaEmpresa c) {
		if (c == null) {
			return;
		}
		Map args = new HashMap<>();
		args.put("ptovtaEmpresa", c);
		args.put("ptovtaEmpresaList", ptovtaEmpresaList);
		openWindow("/gui/catalogos/editarPtovtaEmpresa.zul",Labels.getLabel("editarPtovtaEmpresaController.window.title"), args, MODAL);
	}
	
	private void refreshLista() {
		// Each query is limited to the page size currently set on the paging component.
		HibernateSearchObject<PtovtaEmpresa> ptovtaEmpresa = new HibernateSearchObject<PtovtaEmpresa>(PtovtaEmpresa.class, pagingPtovtaEmpresa.getPageSize());
		Empresa empresa = (cmbEmpresa.getSelectedItem() != null)?(Empresa)cmbEmpresa.getSelectedItem().getValue():null;
		PuntoVenta puntoVenta = (cmbPuntoVenta.getSelectedItem() != null)?(PuntoVenta)cmbPuntoVenta.getSelectedItem().getValue():null;

		// With no company chosen, the filter widens to all companies of the logged user. On the
		// first search from doAfterCompose nothing is selected yet, so a user with companies A and
		// B sees the links for both. Choosing A narrows the list to A only.
		if (empresa != null)			
			ptovtaEmpresa.addFilterEqual("empresa", empresa);
		else
			ptovtaEmpresa.addFilterIn("empresa", UsuarioLogado.getUsuarioLogado().getEmpresa());
		
		if (puntoVenta != null)
			ptovtaEmpresa.addFilterEqual("puntoVenta", puntoVenta);
		
		// Inactive links are always left out, whatever the other filters are.
		ptovtaEmpresa.addFilterEqual("activo", Boolean.TRUE);
				
		// init runs the query and fills the listbox and the paging bar.
		plwPtovtaEmpresa.init(ptovtaEmpresa, ptovtaEmpresaList, pagingPtovtaEmpresa);
						
		// An empty result shows an information box instead of leaving a silent blank list.
		if (ptovtaEmpresaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaPtovtaEmpresaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
		}
	}
}
