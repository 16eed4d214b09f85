/*
 * Lists active rounding-control records (RedondeoCtrl) in a paged listbox and opens a modal editor
 * for a chosen record or a new one. doAfterCompose loads the brand list, installs the renderer and
 * the double-click handler, then fills the list with every active record through refreshLista. The
 * search button builds the same query but narrows it with values from three decimal boxes and the
 * brand combobox. The refresh button leaves those filters out. Both paths show an information box
 * when the loaded list is empty.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.Marca;
import com.lanbemex.ventaboletos.entidad.RedondeoCtrl;
import com.lanbemex.ventaboletos.service.MarcaService;
import com.lanbemex.ventaboletos.utilerias.UsuarioLogado;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextboxDecimal;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderRedondeoCtrl;
import com.trg.search.Filter;

import java.math.BigDecimal;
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
import org.zkoss.zul.Checkbox;
import org.zkoss.zul.Combobox;
import org.zkoss.zul.Paging;

@Controller("busquedaRedondeoController")
@Scope("prototype")
public class BusquedaRedondeoController extends MyGenericForwardComposer {

	@Autowired
	private transient PagedListWrapper<RedondeoCtrl> plwRedondeo;

	@Autowired
	private MarcaService marcaService;
	
	private MyListbox redondeoCtrlList;
	private Paging pagingCtrlRedondeo;
	/**
	 * These are optional search criteria. When getValueDecimal returns null, the value adds no
	 * filter.
	 */
	private MyTextboxDecimal txtValorinicial;
	private MyTextboxDecimal txtValorfinal;
	private MyTextboxDecimal txtValorredondeo;
	private Checkbox chkIndaplicadescuento;
	private Checkbox chkIndaplicapricing;
	private Combobox cmbMarca;	
	private List<Marca> lsMarca;
	
	
	public Checkbox getChkIndaplicadescuento() {
		return chkIndaplicadescuento;
	}

	public void setChkIndaplicadescuento(Checkbox chkIndaplicadescuento) {
		this.chkIndaplicadescuento = chkIndaplicadescuento;
	}

	public Checkbox getChkIndaplicapricing() {
		return chkIndaplicapricing;
	}

	public void setChkIndaplicapricing(Checkbox chkIndaplicapricing) {
		this.chkIndaplicapricing = chkIndaplicapricing;
	}

	/**
	 * The accessor names differ from the field names, so property-based access sees pagingRedondeo
	 * and redondeoList rather than pagingCtrlRedondeo and redondeoCtrlList.
	 */
	public Paging getPagingRedondeo() {
		return pagingCtrlRedondeo;
	}

	public void setPagingRedondeo(Paging pagingCtrlRedondeo) {
		this.pagingCtrlRedondeo = pagingCtrlRedondeo;
	}

	public MyListbox getRedondeoList() {
		return redondeoCtrlList;
	}

	public void setRedondeoList(MyListbox redondeoCtrlList) {
		this.redondeoCtrlList = redondeoCtrlList;
	}

	public List<Marca> getLsMarca() {
		return lsMarca;
	}

	public void setLsMarca(List<Marca> lsMarca) {
		this.lsMarca = lsMarca;
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// The list is filled before super.doAfterCompose, so it is already set while the base
		// composer runs. The logged-in user and a one-element Integer array are passed to
		// buscarTodosExceto.
		lsMarca = marcaService.buscarTodosExceto(UsuarioLogado.getUsuarioLogado(),new Integer[] { -1 });
		
		super.doAfterCompose(comp);
		redondeoCtrlList.setItemRenderer(new RenderRedondeoCtrl());
		// A double-click edits the selected row. If the selection is null, verRedondo returns
		// without opening anything.
		redondeoCtrlList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				RedondeoCtrl rc = (RedondeoCtrl) redondeoCtrlList.getSelected();
				verRedondo(rc);
			}
		});
		refreshLista();
	}

	/**
	 * The record and the listbox itself both go into the argument map, so the editor window
	 * receives the list it was opened from. btnNovo uses this same path with an empty
	 * RedondeoCtrl.
	 */
	private void verRedondo(RedondeoCtrl r) {
		if (r == null) {
			return;
		}
		
		Map args = new HashMap();
		args.put("redondeoCtrl", r);
		args.put("redondeoCtrlList", redondeoCtrlList);
		
		openWindow("/gui/tarifas/editarRedondeo.zul", Labels.getLabel("editarRedondeoController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<RedondeoCtrl> redondeoCtrlBusqueda = new HibernateSearchObject<RedondeoCtrl>(RedondeoCtrl.class,	pagingCtrlRedondeo.getPageSize());
		redondeoCtrlBusqueda.addFilterEqual("activo", Boolean.TRUE);
		
		plwRedondeo.init(redondeoCtrlBusqueda, redondeoCtrlList,  pagingCtrlRedondeo);
			
		// The check runs after init, so the message reflects the result just loaded.
		// InterruptedException from Messagebox.show is swallowed and the list stays as loaded.
		if (redondeoCtrlList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),	Labels.getLabel("editarRedondeoController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}		
	}
	
	private void refreshListaPesquisa() {
		HibernateSearchObject<RedondeoCtrl> redondeoCtrlBusqueda = new HibernateSearchObject<RedondeoCtrl>(RedondeoCtrl.class,	pagingCtrlRedondeo.getPageSize());
		redondeoCtrlBusqueda.addFilterEqual("activo", Boolean.TRUE);

		BigDecimal vlrIni = txtValorinicial.getValueDecimal();
		BigDecimal vlrFin = txtValorfinal.getValueDecimal();
		BigDecimal vlrRed = txtValorredondeo.getValueDecimal();
		
		// Each value gets its own addFilterSome on redondeoList. A record matches when some
		// element holds that value, and different values may be met by different elements. For
		// example, initial 10 and final 20 match a record holding the ranges 10–15 and 18–20.
		if(vlrIni != null)
			redondeoCtrlBusqueda.addFilterSome("redondeoList", Filter.equal("valorinicial", vlrIni));

		if(vlrFin != null)
			redondeoCtrlBusqueda.addFilterSome("redondeoList", Filter.equal("valorfinal", vlrFin));
		
		if(vlrRed != null)
			redondeoCtrlBusqueda.addFilterSome("redondeoList", Filter.equal("valorredondeo", vlrRed));
		
		// With no selection there is no brand filter. A selected item's value is cast to Marca and
		// matched against any element of redondeoMarcaList.
		Marca marca = (Marca) (cmbMarca.getSelectedItem() != null ? cmbMarca.getSelectedItem().getValue() : null);
		if(marca != null)
			redondeoCtrlBusqueda.addFilterSome("redondeoMarcaList", Filter.equal("marca", marca));
		
		plwRedondeo.init(redondeoCtrlBusqueda, redondeoCtrlList,  pagingCtrlRedondeo);
			
		if (redondeoCtrlList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),	Labels.getLabel("editarRedondeoController.window.title"),
								Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}		
	}
	
	/**
	 * btnPesquisa applies the box and combobox filters. btnRefresh ignores them, even though the
	 * boxes keep their contents.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshListaPesquisa();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		verRedondo(new RedondeoCtrl());
	}

}
