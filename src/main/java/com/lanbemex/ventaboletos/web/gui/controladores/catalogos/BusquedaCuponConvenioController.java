/*
 * Manages the CuponConvenio catalogue screen. On composition it loads every TipoConvenio into
 * tipoConList, sets up CuponConvenioList and fills it through refreshLista, a paged query of
 * active coupons sorted by their type's description. The search button takes another path: it asks
 * cuponConService for coupons of the chosen type and puts the result straight into the list. A
 * double-click or the new button opens a modal editor with the coupon and the list.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.CuponConvenio;
import com.lanbemex.ventaboletos.entidad.TipoConvenio;
import com.lanbemex.ventaboletos.service.CuponConvenioService;
import com.lanbemex.ventaboletos.service.TipoConvenioService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCuponConvenio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;

@Controller("busquedaCuponConvenioController")
@Scope("prototype")
public class BusquedaCuponConvenioController extends MyGenericForwardComposer {

	/**
	 * refreshLista uses this wrapper to page results into CuponConvenioList. The search button
	 * does not use it.
	 */
	@Autowired
	private transient PagedListWrapper<CuponConvenio> plwCuponConvenio;
	@Autowired
	private TipoConvenioService tipoConService;
	@Autowired
	private CuponConvenioService cuponConService;

	private MyListbox CuponConvenioList;
	private Paging pagingCuponC;
	private Combobox cmbTipoConvenio;
	private List<TipoConvenio> tipoConList;

	public CuponConvenioService getCuponConService() {
		return cuponConService;
	}

	public void setCuponConService(CuponConvenioService cuponConService) {
		this.cuponConService = cuponConService;
	}

	public List<TipoConvenio> getTipoConList() {
		return tipoConList;
	}

	public void setTipoConList(List<TipoConvenio> tipoConList) {
		this.tipoConList = tipoConList;
	}

	public TipoConvenioService getTipoConService() {
		return tipoConService;
	}

	public void setTipoConService(TipoConvenioService tipoConService) {
		this.tipoConService = tipoConService;
	}

	public MyListbox getCuponConvenioList() {
		return CuponConvenioList;
	}

	public void setCuponConvenioList(MyListbox CuponConvenioList) {
		this.CuponConvenioList = CuponConvenioList;
	}

	public Combobox getCmbTipoConvenio() {
		return cmbTipoConvenio;
	}

	public void setCmbTipoConvenio(Combobox cmbTipoConvenio) {
		this.cmbTipoConvenio = cmbTipoConvenio;
	}

	public Paging getPagingCuponC() {
		return pagingCuponC;
	}

	public void setPagingCuponC(Paging pagingCuponC) {
		this.pagingCuponC = pagingCuponC;
	}

	public PagedListWrapper<CuponConvenio> getPlwCuponConvenio() {
		return plwCuponConvenio;
	}

	public void setPlwCuponConvenio(PagedListWrapper<CuponConvenio> plwCuponConvenio) {
		this.plwCuponConvenio = plwCuponConvenio;
	}

	/**
	 * With no type selected, a null TipoConvenio is passed to pesquisar, and the list shows
	 * whatever the service returns for it.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		TipoConvenio tipoConvenio = (cmbTipoConvenio.getSelectedItem() != null ? (TipoConvenio) cmbTipoConvenio.getSelectedItem()
				.getValue() : null);
		List<CuponConvenio> cuponConveniosList = cuponConService.pesquisar(tipoConvenio);
		// setData replaces the list contents in one go, without the paging wrapper. After a
		// search, the paging component no longer describes what is shown until refreshLista runs
		// again.
		CuponConvenioList.setData(cuponConveniosList);
	}

	/**
	 * Refresh ignores the type combobox and reloads the full paged list of active coupons.
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		verCuponConvenio(new CuponConvenio());
	}

	public void doAfterCompose(Component comp) throws Exception {
		// The type list is loaded before the superclass composes the page, so getTipoConList
		// already returns data for the whole of composition.
		this.tipoConList = tipoConService.obtenerTodos();
		super.doAfterCompose(comp);
		// The superclass call wires CuponConvenioList, pagingCuponC and cmbTipoConvenio by id, so
		// they are used only after it.
		this.CuponConvenioList.setItemRenderer(new RenderCuponConvenio());
		this.CuponConvenioList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				CuponConvenio cc = (CuponConvenio) CuponConvenioList.getSelected();
				verCuponConvenio(cc);
			}
		});
		refreshLista();
	}

	private void verCuponConvenio(CuponConvenio cc) {
		// A double-click with no selected row gives null, and then no editor opens. The new button
		// always passes a fresh coupon, so it gets past this check.
		if (cc == null)
			return;
		// The editor gets the coupon under "cc" and the list component under "CuponConvenioList".
		Map args = new HashMap();
		args.put("cc", cc);
		args.put("CuponConvenioList", CuponConvenioList);
		this.openWindow("/gui/catalogos/editarCuponConvenio.zul", Labels.getLabel("editarProductoServicioController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<CuponConvenio> cupon = new HibernateSearchObject<CuponConvenio>(CuponConvenio.class, pagingCuponC.getPageSize());
		cupon.addFilterEqual("activo", Boolean.TRUE);
		// Rows whose cuponConvenioID equals -1 are left out of the catalogue along with inactive
		// ones.
		cupon.addFilterNotEqual("cuponConvenioID", -1);
		// The sort follows the tipoConvenio association, so coupons come grouped by their type's
		// description.
		cupon.addSortAsc("tipoConvenio.descTipo");
		plwCuponConvenio.init(cupon, CuponConvenioList, pagingCuponC);
	}
}
