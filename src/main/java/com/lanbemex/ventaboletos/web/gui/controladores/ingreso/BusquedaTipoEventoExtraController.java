/*
 * Drives a search screen for active TipoEventoExtra records, built like the bank search.
 * doAfterCompose sets the renderer and the double-click listener, runs the first search and
 * focuses the name box. The search and refresh buttons rerun refreshLista, which filters by
 * description and gives the query to plwTipoEventoExtra to fill the list and pager. On
 * double-click, records that carry a cveSistema are refused with a message, and other records open
 * in the modal editor together with the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.ingreso;

import com.lanbemex.ventaboletos.entidad.TipoEventoExtra;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderTipoEventoExtra;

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

@Controller("busquedaTipoEventoExtraController")
@Scope("prototype")
public class BusquedaTipoEventoExtraController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	@Autowired
	private transient PagedListWrapper<TipoEventoExtra> plwTipoEventoExtra;

	private MyListbox tipoEventoExtraList;
	
	private Paging pagingTipoEventoExtra;
	
	private Textbox txtNombre;

	

	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// The new, empty record passes the null check in verEventoExtra, so the editor always
		// opens for it.
		verEventoExtra(new TipoEventoExtra());
	}


	@Override 
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);


		tipoEventoExtraList.setItemRenderer(new RenderTipoEventoExtra());


		// A double-click with no selection falls through to verEventoExtra, whose null check stops
		// it.
		tipoEventoExtraList.addEventListener("onDoubleClick", new EventListener() {

			public void onEvent(Event event) throws Exception {

				TipoEventoExtra tipoEventoExtra = (TipoEventoExtra) tipoEventoExtraList.getSelected();
				
				// Any record with a non-null cveSistema is blocked from editing; the message box
				// uses the editarCategoriaController title label.
				if (tipoEventoExtra != null && tipoEventoExtra.getCveSistema() != null) {
					Messagebox.show(Labels.getLabel("MSG.noEditabled"),
							Labels.getLabel("editarCategoriaController.window.title"), 
							Messagebox.OK, Messagebox.INFORMATION);
					return;
				}

				verEventoExtra(tipoEventoExtra);
			}
		});
		
		
		refreshLista();

		
		txtNombre.focus();
	}

	/**
	 * Passes the record and the listbox to the modal window, so the editor can change the rows of
	 * this list.
	 */
	private void verEventoExtra(TipoEventoExtra tipoEventoExtra) {

		if (tipoEventoExtra == null) return;

		Map args = new HashMap();
		args.put("tipoEventoExtra", tipoEventoExtra);
		args.put("tipoEventoExtraList", tipoEventoExtraList);
		openWindow("/gui/ingreso/editarTipoEventoExtra.zul", 
			Labels.getLabel("editarTipoEventoExtraController.window.title"), args, MODAL);
	}

	private void refreshLista() {

		HibernateSearchObject<TipoEventoExtra> tipoEventoExtraBusqueda =
			new HibernateSearchObject<TipoEventoExtra>(TipoEventoExtra.class, pagingTipoEventoExtra.getPageSize());

		// Same contains-match as the name search: "tour" becomes "%tour%", and an empty box
		// matches every description.
		tipoEventoExtraBusqueda.addFilterLike("descTipoEvento", "%" + txtNombre.getText().trim().concat("%"));

		tipoEventoExtraBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Sorting by description keeps the order stable across pages.
		tipoEventoExtraBusqueda.addSortAsc("descTipoEvento");

		plwTipoEventoExtra.init(tipoEventoExtraBusqueda, tipoEventoExtraList, pagingTipoEventoExtra);

		// Shows an information box when the fetched page is empty; an interrupted dialog is
		// ignored.
		if (tipoEventoExtraList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
					Labels.getLabel("busquedaTipoEventoExtraController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) { }
		}

	}
	
}
