/*
 * Lists active authorizations, filtered by partial name and description and sorted by description.
 * The search and refresh buttons both rerun the same query from the text boxes. Double-clicking a
 * row opens the edit window for that row; the new button opens it with an empty Autorizacion.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.Autorizacion;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAutorizacion;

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
import org.zkoss.zul.Textbox;

@Controller("busquedaAutorizacionController")
@Scope("prototype")
public class BusquedaAutorizacionController extends MyGenericForwardComposer {

	/**
	 * Fills autorizacionList from the search object, using pagingAutorizacion for paging.
	 */
	@Autowired
	private transient PagedListWrapper<Autorizacion> plwAutorizacion;

	private MyListbox autorizacionList;

	private Paging pagingAutorizacion;

	private Textbox txtNombAutorizacion;

	private Textbox txtDescAutorizacion;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		autorizacionList.setItemRenderer(new RenderAutorizacion());
		autorizacionList.addEventListener("onDoubleClick", new EventListener() {

			@Override
			public void onEvent(Event event) throws Exception {
				Autorizacion s = (Autorizacion) autorizacionList.getSelected();
				verAutorizacion(s);
			}
		});

		// carga la lista de autorizacion
		refreshLista();

		txtNombAutorizacion.focus();

	}

	/**
	 * Opens the edit window modally and passes both the record and the listbox itself as
	 * arguments. A double-click with no selection does nothing.
	 */
	private void verAutorizacion(Autorizacion s) {
		if (s == null)
			return;
		Map args = new HashMap();
		args.put("autorizacion", s);
		args.put("autorizacionList", autorizacionList);
		openWindow("/gui/seguridad/editarAutorizacion.zul", Labels
				.getLabel("editarAutorizacionController.window.title"), args,
				MODAL);
	}

	/**
	 * Each text is trimmed and wrapped in % for a contains-style LIKE. For example, "adm " becomes
	 * "%adm%", and an empty box gives "%%", which accepts any non-null value in that column.
	 */
	private void refreshLista() {
		HibernateSearchObject<Autorizacion> autorizacionBusqueda = new HibernateSearchObject<Autorizacion>(
				Autorizacion.class, pagingAutorizacion.getPageSize());
		autorizacionBusqueda.addFilterLike("nombautorizacion", "%"+txtNombAutorizacion.getText().trim()
				.concat("%"));
		autorizacionBusqueda.addFilterLike("descautorizacion", "%"+txtDescAutorizacion.getText().trim()
				.concat("%"));
		autorizacionBusqueda.addSortAsc("descautorizacion");
		// Inactive authorizations never appear, whatever the text filters hold.
		autorizacionBusqueda.addFilterEqual("activo", Boolean.TRUE);
		plwAutorizacion.init(autorizacionBusqueda, autorizacionList, pagingAutorizacion);
		// An empty first page brings up the no-records notice; an InterruptedException from the
		// message box is ignored.
		if (autorizacionList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels
						.getLabel("busquedaAutorizacionController.window.title"), Messagebox.OK,
						"z-msgbox z-msgbox-information");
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
		verAutorizacion(new Autorizacion());
	}

}
