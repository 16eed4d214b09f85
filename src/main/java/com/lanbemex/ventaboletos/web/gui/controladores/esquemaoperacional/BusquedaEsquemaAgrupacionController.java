/*
 * Searches active EsquemaAgrupacion records by group number and description, newest first, and
 * opens editarEsquemaAgrupacion.zul modally for a chosen or new record. refreshLista builds a
 * HibernateSearchObject from the two fields and hands it to the PagedListWrapper, which fills the
 * listbox and paging. verPeriodo passes the record, this controller and the listbox to the modal
 * window, so that window can reach the list and the public refreshLista. The ...EsquemaCorrida
 * accessors and the ...EsquemaAgrupacion accessors read and write the same three fields.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.esquemaoperacional;

import com.lanbemex.ventaboletos.entidad.EsquemaAgrupacion;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderEsquemaAgrupacion;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Intbox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.api.Textbox;

@Controller("busquedaEsquemaAgrupacionController")
@Scope("prototype")
public class BusquedaEsquemaAgrupacionController extends MyGenericForwardComposer{

	/**
	 * Busqueda de Esquemas de Agrupacion
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Injected wrapper that runs each search and pages results into esquemaAgrupacionList.
	 */
	@Autowired
	private transient PagedListWrapper<EsquemaAgrupacion> plwEsquemaAgrupacion;
	
	private MyListbox esquemaAgrupacionList;
	
	private Paging pagingEsquemaAgrupacion;
	
	private Button btnPesquisa ;
	
	private Intbox intNumero;
	
	private Textbox txtDesc;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception{
		super.doAfterCompose(comp);
		esquemaAgrupacionList.setItemRenderer(new RenderEsquemaAgrupacion());
		// A double-click opens the selected row; verPeriodo returns at once when nothing is
		// selected.
		esquemaAgrupacionList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				EsquemaAgrupacion ea = (EsquemaAgrupacion) esquemaAgrupacionList.getSelected();
				verPeriodo(ea);
			}
		});
		btnPesquisa.focus();
		refreshLista();
	}
	
	
	/**
	 * Opens the editor modally for ea, or returns at once if ea is null.
	 */
	private void verPeriodo(EsquemaAgrupacion ea) {
		
		if (ea == null) return;
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("esquemaAgrupacion", ea);
		args.put("busquedaEsquemaAgrupacionController", this);
		args.put("esquemaAgrupacionList", esquemaAgrupacionList);
		openWindow("/gui/esquema_operacional/editarEsquemaAgrupacion.zul",
		Labels.getLabel("busquedaConfiguracionEsquemaAgrupacion.window.title"),
		args, MyGenericForwardComposer.MODAL);
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	public void onClick$btnNovo(Event ev) {
		verPeriodo(new EsquemaAgrupacion());
	}
	
	/**
	 * Public, unlike the private refreshLista of the other search screens, so outside callers such
	 * as the window opened by verPeriodo can reach it through the controller passed in its
	 * arguments.
	 */
	public void refreshLista() {
		HibernateSearchObject<EsquemaAgrupacion> esquemaAgrupacionBusqueda = new HibernateSearchObject<EsquemaAgrupacion>(
		EsquemaAgrupacion.class, pagingEsquemaAgrupacion.getPageSize());
		esquemaAgrupacionBusqueda.addFilterEqual("activo", true);
		Integer id = intNumero.getValue();
		
		// The number filter is added only when a number was entered.
		if (id != null) esquemaAgrupacionBusqueda.addFilterEqual("numagrupacion", id);
		
		// The description is not trimmed: empty text gives "%%", and "norte" gives "%norte%".
		String desc = txtDesc.getValue().equals("")?"%%": "%".concat(txtDesc.getValue()).concat("%");
		esquemaAgrupacionBusqueda.addFilterLike("descagrupacion", desc);
		esquemaAgrupacionBusqueda.addSortDesc("esquemaagrupacionId");

		plwEsquemaAgrupacion.init(esquemaAgrupacionBusqueda, esquemaAgrupacionList,
		pagingEsquemaAgrupacion);
		// When the first page is empty, an information box is shown; an interrupted dialog is
		// ignored.
		if (esquemaAgrupacionList.getData().length == 0)
		try {
		Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
		.getLabel("busquedaConfiguracionCorridaController.window.title"),
		Messagebox.OK, Messagebox.INFORMATION);
		} catch (InterruptedException e) {
		}
	}
	/**
	 * Returns the same field as getPlwEsquemaAgrupacion; the ...EsquemaCorrida accessor names
	 * refer to the agrupacion fields.
	 */
	public PagedListWrapper<EsquemaAgrupacion> getPlwEsquemaCorrida() {
		return plwEsquemaAgrupacion;
	}
	
	public void setPlwEsquemaCorrida(
	PagedListWrapper<EsquemaAgrupacion> plwEsquemaAgrupacion) {
		this.plwEsquemaAgrupacion = plwEsquemaAgrupacion;
	}
	
	public MyListbox getEsquemaCorridaList() {
		return esquemaAgrupacionList;
	}
	
	public void setEsquemaCorridaList(MyListbox esquemaAgrupacionList) {
		this.esquemaAgrupacionList = esquemaAgrupacionList;
	}
	
	public Paging getPagingEsquemaCorrida() {
		return pagingEsquemaAgrupacion;
	}
	
	public void setPagingEsquemaCorrida(Paging pagingEsquemaAgrupacion) {
		this.pagingEsquemaAgrupacion = pagingEsquemaAgrupacion;
	}
	
	public Button getBtnPesquisa() {
		return btnPesquisa;
	}
	
	public void setBtnPesquisa(Button btnPesquisa) {
		this.btnPesquisa = btnPesquisa;
	}
	
	public Intbox getIntNumero() {
		return intNumero;
	}
	
	public void setIntNumero(Intbox intNumero) {
		this.intNumero = intNumero;
	}


	public PagedListWrapper<EsquemaAgrupacion> getPlwEsquemaAgrupacion() {
		return plwEsquemaAgrupacion;
	}


	public void setPlwEsquemaAgrupacion(
			PagedListWrapper<EsquemaAgrupacion> plwEsquemaAgrupacion) {
		this.plwEsquemaAgrupacion = plwEsquemaAgrupacion;
	}


	public MyListbox getEsquemaAgrupacionList() {
		return esquemaAgrupacionList;
	}


	public void setEsquemaAgrupacionList(MyListbox esquemaAgrupacionList) {
		this.esquemaAgrupacionList = esquemaAgrupacionList;
	}


	public Paging getPagingEsquemaAgrupacion() {
		return pagingEsquemaAgrupacion;
	}


	public void setPagingEsquemaAgrupacion(Paging pagingEsquemaAgrupacion) {
		this.pagingEsquemaAgrupacion = pagingEsquemaAgrupacion;
	}


	public Textbox getTxtDesc() {
		return txtDesc;
	}


	public void setTxtDesc(Textbox txtDesc) {
		this.txtDesc = txtDesc;
	}
}
