/*
 * Search screen for loyalty-card generations (TarjetaFidelidad), filtered by description through a
 * paged listbox. The refresh and search buttons and the initial load all rebuild the same query
 * from txtNombre. A double-click on a row, or the new button, opens a modal editor that receives
 * both the card and the listbox.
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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaGeneracionTarjetaSAController")
@Scope("prototype")
public class BusquedaGeneracionTarjetaSAController extends MyGenericForwardComposer {
	
	@Autowired
	private transient PagedListWrapper<TarjetaFidelidad> plwTarjetaFidelidad;
	
	private MyListbox tarjetaFidelidadList;
	
	private Paging pagingTarjetaFidelidad;
	
	private Textbox txtNombre;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		tarjetaFidelidadList.setItemRenderer(new RenderTarjetaFidelidad());
		tarjetaFidelidadList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {			
			@Override
			public void onEvent(Event event) throws Exception {
				TarjetaFidelidad pa = (TarjetaFidelidad) tarjetaFidelidadList.getSelected();
				verGeneracionTarjetaSA(pa);
			}
		});
		// The list is loaded before focus moves to the name box, so the screen opens already
		// showing results.
		refreshLista();
		txtNombre.focus();
	}
	
	/**
	 * A null card, from a double-click with no selection, opens nothing.
	 */
	private void verGeneracionTarjetaSA(TarjetaFidelidad tf) {
		if (tf == null) {
			return;
		}
		Map<String, Object> args = new HashMap<String, Object>();
		args.put("tarjetaFidelidad", tf);
		args.put("tarjetaFidelidadList", tarjetaFidelidadList);
		
		openWindow("/gui/senda_amigo/editarGeneracionTarjetaSA.zul", Labels.getLabel("editarGeneracionTarjetaSAController.window.title"), args, MODAL);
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
	
	private void refreshLista() {
		// The page size comes from the paging component; the wrapper then fetches each page on
		// demand.
		HibernateSearchObject<TarjetaFidelidad> tarifaBusqueda = new HibernateSearchObject<TarjetaFidelidad>(TarjetaFidelidad.class, pagingTarjetaFidelidad.getPageSize());
		tarifaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// The trimmed text is wrapped as a contains pattern: "Gold" becomes "%Gold%". An empty box
		// gives "%%", which lists every active generation.
		tarifaBusqueda.addFilterLike("descGeneracion", "%" + txtNombre.getText().trim().concat("%"));
		tarifaBusqueda.addSortAsc("descGeneracion");
		
		plwTarjetaFidelidad.init(tarifaBusqueda, tarjetaFidelidadList, pagingTarjetaFidelidad);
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

	public void setPlwTarjetaFidelidad(
			PagedListWrapper<TarjetaFidelidad> plwTarjetaFidelidad) {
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
