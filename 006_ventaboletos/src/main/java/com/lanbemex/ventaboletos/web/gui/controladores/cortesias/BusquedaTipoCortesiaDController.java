/*
 * Runs a ZK search screen that lists active TipoCortesiaDescuento records, optionally narrowed to
 * the TipoCortesia picked in cmbTipoCortesia. doAfterCompose loads the courtesy types, sets the
 * row renderer and a double-click listener, then runs the first query. Each query goes through
 * refreshLista: it builds a HibernateSearchObject and hands it to the PagedListWrapper, which
 * fills tipoCortesiaDList and pagingTipoCortesiaD. The new button and a double-click on a row both
 * open the modal editTipoCortesiaD page through verTipoCortesiaD.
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
public class BusquedaTipoCortesiaDController extends MyGenericForwardComposer 
{
	
	/**
	 * Receives the search object built in refreshLista together with the listbox and paging, and
	 * is initialised again on every refresh.
	 */
	@Autowired
	private transient PagedListWrapper<TipoCortesiaDescuento> plwTipoCortesiaD;
	
	@Autowired
	private TipoCortesiaService tipoCortesiaService;
	
	@Autowired
	private TipoCortesiaDescuentoService tipoCortesiaDescuentoService;
	
	/**
	 * These component fields are used right after super.doAfterCompose with no other assignment,
	 * so that call must fill them.
	 */
	private MyListbox tipoCortesiaDList;
	private Paging pagingTipoCortesiaD;
	private Combobox cmbTipoCortesia;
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

	public void setPlwTipoCortesiaD(
			PagedListWrapper<TipoCortesiaDescuento> plwTipoCortesiaD) {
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
	 * The search and refresh buttons do the same thing: they re-run the query with whatever type
	 * is currently selected in the combobox.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * A fresh, non-null entity always gets past the null check in verTipoCortesiaD, so the editor
	 * opens for a new record.
	 */
	public void onClick$btnNovo(Event ev) {
		verTipoCortesiaD(new TipoCortesiaDescuento());
	}
	
	@Override
	public void doAfterCompose(Component comp) throws Exception
	{
		//Busca los tipos de cortesía
		tipoCortesiaList = tipoCortesiaService.obtenerTodos();
		
		// tipoCortesiaList is loaded before this call, so it is already set when the page
		// components are composed.
		super.doAfterCompose(comp);
		
		tipoCortesiaDList.setItemRenderer(new RenderTipoCortesiaD());
		tipoCortesiaDList.addEventListener("onDoubleClick",
				new EventListener() {
					public void onEvent(Event event) throws Exception {
						// getSelected can return null when no row is selected; verTipoCortesiaD
						// then does nothing.
						TipoCortesiaDescuento tcd = (TipoCortesiaDescuento) tipoCortesiaDList.getSelected();
						verTipoCortesiaD(tcd);
					}
				});
		
		refreshLista();
	}
	
	/**
	 * A null record is ignored. Otherwise the editor window gets both the record and the listbox
	 * it came from, as window arguments.
	 */
	private void verTipoCortesiaD(TipoCortesiaDescuento tcd) 
	{	
		if(tcd == null)
			return;
		Map args = new HashMap();
		args.put("tipoCortesiaD", tcd);
		args.put("tipoCortesiaDList", tipoCortesiaDList);
		openWindow("/gui/cortesias/editarTipoCortesiaD.zul", Labels
				.getLabel("editarTipoCortesiaDController.window.title"), args,
				MODAL);
	}
	
	@SuppressWarnings("unchecked")
	private void refreshLista()
	{
		// The page size comes from the paging component, so each query fetches one page of that
		// size.
		HibernateSearchObject<TipoCortesiaDescuento> claseServicioBusqueda = 
			new HibernateSearchObject<TipoCortesiaDescuento>(TipoCortesiaDescuento.class, pagingTipoCortesiaD.getPageSize());
		claseServicioBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// The selected item's value is cast to TipoCortesia. With no selection the type filter is
		// skipped, and every active record is listed.
		TipoCortesia tipoCortesia = (TipoCortesia)(cmbTipoCortesia.getSelectedItem() != null ? cmbTipoCortesia.getSelectedItem().getValue() : null);
		if (tipoCortesia != null)
			claseServicioBusqueda.addFilterEqual("tipoCortesia", tipoCortesia);
		// The results are ordered by the description of their courtesy type.
		claseServicioBusqueda.addSortAsc("tipoCortesia.desctipo");
		plwTipoCortesiaD.init(claseServicioBusqueda, tipoCortesiaDList, pagingTipoCortesiaD);
		
		// If the first page comes back empty, an information box says that no records were found.
		if (tipoCortesiaDList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
						.getLabel("busquedaTipoVentaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

}
