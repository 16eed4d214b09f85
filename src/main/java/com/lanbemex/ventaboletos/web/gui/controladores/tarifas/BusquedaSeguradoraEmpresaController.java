/*
 * Lists active SeguradoraEmpresa records, sorted by empresa, in a paged listbox and opens a modal
 * editor for a chosen or new record. There are no search inputs, so refreshLista always runs the
 * same query and the search and refresh buttons do exactly the same thing. An information box
 * appears whenever the loaded list is empty.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.tarifas;

import com.lanbemex.ventaboletos.entidad.SeguradoraEmpresa;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSeguradoraEmpresa;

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
import org.zkoss.zul.Paging;

@Controller("busquedaSeguradoraEmpresaController")
@Scope("prototype")
public class BusquedaSeguradoraEmpresaController extends
		MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<SeguradoraEmpresa> plwSeguradoraEmpresa;

	private MyListbox seguradoraEmpresaList;
	private Paging pagingSeguradoraEmpresa;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		seguradoraEmpresaList.setItemRenderer(new RenderSeguradoraEmpresa());
		// A null selection makes verSeguradoraEmpresa return, so a double-click with nothing
		// selected does nothing.
		seguradoraEmpresaList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				SeguradoraEmpresa c = (SeguradoraEmpresa) seguradoraEmpresaList.getSelected();
				verSeguradoraEmpresa(c);
			}
		});
		refreshLista();
	}
	
	private void verSeguradoraEmpresa(SeguradoraEmpresa o) {
		if (o == null) {
			return;
		}
		Map args = new HashMap();
		// The record goes under the key SeguradoraEmpresa, with a capital S, while the list key
		// starts in lower case. The editor must read both spellings exactly as written here.
		args.put("SeguradoraEmpresa", o);
		args.put("seguradoraEmpresaList", seguradoraEmpresaList);
		openWindow("/gui/tarifas/editarSeguradoraEmpresa.zul", 
				Labels.getLabel("busquedaSeguradoraEmpresaController.window.title"),args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<SeguradoraEmpresa> seguradoraEmpresaBusqueda = new HibernateSearchObject<SeguradoraEmpresa>(
				SeguradoraEmpresa.class, pagingSeguradoraEmpresa.getPageSize());
		// Only active records are queried. The page size comes from the paging component, so the
		// search object and the paging bar use the same page length.
		seguradoraEmpresaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		seguradoraEmpresaBusqueda.addSortAsc("empresa");
		plwSeguradoraEmpresa.init(seguradoraEmpresaBusqueda, seguradoraEmpresaList, pagingSeguradoraEmpresa);
		if (seguradoraEmpresaList.getData().length == 0) {
			try {
				// InterruptedException from Messagebox.show is swallowed, leaving the list as
				// loaded.
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaSeguradoraEmpresaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
	
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		// A new SeguradoraEmpresa is never null, so the editor always opens for it.
		verSeguradoraEmpresa(new SeguradoraEmpresa());
	}
}
