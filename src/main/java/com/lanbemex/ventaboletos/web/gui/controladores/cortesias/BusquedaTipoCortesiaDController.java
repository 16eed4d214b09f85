/*
 * Search screen for courtesy discount records. It lists the active ones, optionally narrowed to a
 * single courtesy type picked in a combobox, paged in a listbox and ordered by the name of their
 * courtesy type. Startup, search and refresh all call refreshLista, which builds a new query from
 * the combobox each time. New and double-clicked records open a modal editor page that also
 * receives the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.cortesias;

import com.lanbemex.ventaboletos.entidad.TipoCortesia;
import com.lanbemex.ventaboletos.entidad.TipoCortesiaDescuento;
import com.lanbemex.ventaboletos.service.TipoCortesiaDescuentoService;
import com.lanbemex.ventaboletos.service.TipoCortesiaService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoCortesiaD;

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

@Controller("busquedaTipoCortesiaDController")
@Scope("prototype")
public class BusquedaTipoCortesiaDController extends MyGenericForwardComposer {

	/**
	 * Pages the query results into tipoCortesiaDList through pagingTipoCortesiaD. Being transient
	 * keeps it out of the composer's serialized state.
	 */
	@Autowired
	private transient PagedListWrapper<TipoCortesiaDescuento> plwTipoCortesiaD;
	@Autowired
	private TipoCortesiaService tipoCortesiaService;
	@Autowired
	private TipoCortesiaDescuentoService tipoCortesiaDescuentoService;
	
	private MyListbox tipoCortesiaDList;
	private Paging pagingTipoCortesiaD;

	private Combobox cmbTipoCortesia;	
	
	/**
	 * All courtesy types, fetched once in doAfterCompose and exposed through a getter. The search
	 * itself reads the combobox, not this list.
	 */
	private List<TipoCortesia> tipoCortesiaList;

	
	public MyListbox getTipoCortesiaDList() {
		return tipoCortesiaDList;
	}

	public void setTipoCortesiaDList(MyListbox tipoCortesiaDList) {
		this.tipoCortesiaDList = tipoCortesiaDList;
	}

	public Paging getPagingTipoCortesiaD() {
		return pagingTipoCortesiaD;
	}

	public void setPagingTipoCortesiaD(Paging pagingTipoCortesiaD) {
		this.pagingTipoCortesiaD = pagingTipoCortesiaD;
	}

	public PagedListWrapper<TipoCortesiaDescuento> getPlwTipoCortesiaD() {
		return plwTipoCortesiaD;
	}

	public void setPlwTipoCortesiaD(PagedListWrapper<TipoCortesiaDescuento> plwTipoCortesiaD) {
		this.plwTipoCortesiaD = plwTipoCortesiaD;
	}

	public Combobox getCmbTipoCortesia() {
		return cmbTipoCortesia;
	}

	public void setCmbTipoCortesia(Combobox cmbTipoCortesia) {
		this.cmbTipoCortesia = cmbTipoCortesia;
	}

	public List<TipoCortesia> getTipoCortesiaList() {
		return tipoCortesiaList;
	}

	public void setTipoCortesiaList(List<TipoCortesia> tipoCortesiaList) {
		this.tipoCortesiaList = tipoCortesiaList;
	}

	public TipoCortesiaService getTipoCortesiaService() {
		return tipoCortesiaService;
	}

	public void setTipoCortesiaService(TipoCortesiaService tipoCortesiaService) {
		this.tipoCortesiaService = tipoCortesiaService;
	}

	public TipoCortesiaDescuentoService getTipoCortesiaDescuentoService() {
		return tipoCortesiaDescuentoService;
	}

	public void setTipoCortesiaDescuentoService(
			TipoCortesiaDescuentoService tipoCortesiaDescuentoService) {
		this.tipoCortesiaDescuentoService = tipoCortesiaDescuentoService;
	}

	
	/**
	 * Both buttons rerun the query with the combobox's current selection.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * A blank entity goes to the same editor used for existing records.
	 */
	public void onClick$btnNovo(Event ev) {
		verTipoCortesiaD(new TipoCortesiaDescuento());
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Fetched before the superclass call, so the list already holds its values during that
		// call. The component fields are only used after it.
		tipoCortesiaList = tipoCortesiaService.obtenerTodos();
		
		super.doAfterCompose(comp);
		// Rows are drawn by the custom renderer. A double click sends the selected row to the
		// editor, or does nothing when no row is selected.
		tipoCortesiaDList.setItemRenderer(new RenderTipoCortesiaD());
		tipoCortesiaDList.addEventListener("onDoubleClick", new EventListener(){
			public void onEvent(Event event) throws Exception {
				TipoCortesiaDescuento tcd = (TipoCortesiaDescuento) tipoCortesiaDList.getSelected();
				verTipoCortesiaD(tcd);
			}			
		});
		refreshLista();	
	}
	

	/**
	 * Does nothing for null. Otherwise it opens the edit page as a modal window, passing the
	 * record under 'tipoCortesiaD' and the listbox under 'tipoCortesiaDList'.
	 */
	private void verTipoCortesiaD(TipoCortesiaDescuento tcd) {
		if (tcd == null) {
			return;
		}
		Map args = new HashMap();
		args.put("tipoCortesiaD", tcd);
		args.put("tipoCortesiaDList", tipoCortesiaDList);
		openWindow("/gui/cortesias/editarTipoCortesiaD.zul",
				Labels.getLabel("editarTipoCortesiaDController.window.title"), args, MODAL);
	}

	
	private void refreshLista() {
		// The search is built with the paging component's page size, so it matches what the
		// listbox shows per page.
		HibernateSearchObject<TipoCortesiaDescuento> tipoCortesiaDescuentoBusqueda = new HibernateSearchObject<TipoCortesiaDescuento>(TipoCortesiaDescuento.class, pagingTipoCortesiaD.getPageSize());
		tipoCortesiaDescuentoBusqueda.addFilterEqual("activo", true);
		// The selected combobox item's value is taken as the courtesy type. With nothing selected
		// it is null and the type filter is skipped, so active records of every type are searched.
		TipoCortesia tipoCortesia = (TipoCortesia) (cmbTipoCortesia.getSelectedItem() != null? cmbTipoCortesia.getSelectedItem().getValue():null);
		if(tipoCortesia != null){
			tipoCortesiaDescuentoBusqueda.addFilterEqual("tipoCortesia", tipoCortesia);
		}
		// Sorting follows the description of the linked courtesy type, so records sharing a type
		// appear together, in that type's name order.
		tipoCortesiaDescuentoBusqueda.addSortAsc("tipoCortesia.desctipo");
		plwTipoCortesiaD.init(tipoCortesiaDescuentoBusqueda, tipoCortesiaDList, pagingTipoCortesiaD);
		// An empty listbox after loading means no record matched, and an information box reports
		// it. An interruption while showing the box is ignored.
		if (tipoCortesiaDList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaTipoVentaController.window.title"),	Messagebox.OK, "z-msgbox z-msgbox-information");
			} catch (InterruptedException e) {
			}
		}
	}
}
