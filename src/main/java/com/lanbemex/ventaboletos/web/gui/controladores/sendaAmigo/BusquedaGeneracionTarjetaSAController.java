/*
 * Lists active loyalty cards whose generation description contains the typed text and opens a
 * modal editor for a chosen or new card. doAfterCompose sets the renderer and the double-click
 * handler, loads the list and focuses the name box. The refresh and search buttons both rerun the
 * same filtered query through the paged wrapper.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.sendaAmigo;

import com.lanbemex.ventaboletos.entidad.TarjetaFidelidad;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTarjetaFidelidad;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@SuppressWarnings("serial")
@Controller("busquedaGeneracionTarjetaSAController")
@Scope("prototype")
public class BusquedaGeneracionTarjetaSAController extends MyGenericForwardComposer {
	/**
	 * Runs the search object and fills tarjetaFidelidadList page by page through
	 * pagingTarjetaFidelidad.
	 */
	@Autowired
	private transient PagedListWrapper<TarjetaFidelidad> plwTarjetaFidelidad;
	
	private MyListbox tarjetaFidelidadList;
	private Paging pagingTarjetaFidelidad;
	
	private Textbox txtNombre;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		tarjetaFidelidadList.setItemRenderer(new RenderTarjetaFidelidad());
		tarjetaFidelidadList.addEventListener("onDoubleClick", new EventListener(){
			@Override
			public void onEvent(Event event) throws Exception {
				TarjetaFidelidad pa = (TarjetaFidelidad)tarjetaFidelidadList.getSelected();
				verGeneracionTarjetaSA(pa);
			}});
		refreshLista();
		// Focus is set after the first load, so the user can type a filter at once.
		txtNombre.focus();
		
	};
	

	private void verGeneracionTarjetaSA(TarjetaFidelidad tf) {
		// A double-click with no selected row gives null, which is ignored here.
		if (tf == null){
			return;
		}
		Map<String,Object> args = new HashMap<String,Object>();
		args.put("tarjetaFidelidad", tf);
		// The listbox goes to the editor under tarjetaFidelidadList, so that window has the list.
		args.put("tarjetaFidelidadList", tarjetaFidelidadList);
		openWindow("/gui/senda_amigo/editarGeneracionTarjetaSA.zul",Labels.getLabel("editarGeneracionTarjetaSAController.window.title"),args,MODAL);
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		verGeneracionTarjetaSA(new TarjetaFidelidad());
		
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	private void refreshLista(){
		HibernateSearchObject<TarjetaFidelidad> tarjetaFidelidadBusqueda = new HibernateSearchObject<TarjetaFidelidad>(TarjetaFidelidad.class, pagingTarjetaFidelidad.getPageSize());
		tarjetaFidelidadBusqueda.addFilterEqual("activo", true);
		// The trimmed text is wrapped in wildcards: "  Gen " becomes "%Gen%", and an empty box
		// becomes "%%", which matches any non-null description.
		tarjetaFidelidadBusqueda.addFilterLike("descGeneracion", "%" +txtNombre.getText().trim().concat("%"));
		tarjetaFidelidadBusqueda.addSortAsc("descGeneracion");
		// Re-initializing the wrapper resets the list to the first page of the new query.
		plwTarjetaFidelidad.init(tarjetaFidelidadBusqueda, tarjetaFidelidadList, pagingTarjetaFidelidad);

	}


	public Paging getPagingTarjetaFidelidad() {
		return pagingTarjetaFidelidad;
	}


	public void setPagingTarjetaFidelidad(Paging pagingTarjetaFidelidad) {
		this.pagingTarjetaFidelidad = pagingTarjetaFidelidad;
	}


	public PagedListWrapper<TarjetaFidelidad> getPlwTarjetaFidelidad() {
		return plwTarjetaFidelidad;
	}


	public void setPlwTarjetaFidelidad(PagedListWrapper<TarjetaFidelidad> plwTarjetaFidelidad) {
		this.plwTarjetaFidelidad = plwTarjetaFidelidad;
	}


	public MyListbox getTarjetaFidelidadList() {
		return tarjetaFidelidadList;
	}


	public void setTarjetaFidelidadList(MyListbox tarjetaFidelidadList) {
		this.tarjetaFidelidadList = tarjetaFidelidadList;
	}


	public Textbox getTxtNombre() {
		return txtNombre;
	}


	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}


}
