/*
 * Runs the search screen for profile authorizations. After composition it sets the row renderer,
 * links double click to the edit window and runs a first search, then focuses the authorization
 * name box. Each search builds a HibernateSearchObject from the two text fields and keeps only
 * active records. The object is loaded into the list through the injected paged wrapper, with a
 * message when nothing matches. Double click and the new button both open
 * editarAutorizacionPerfil.zul modally through verAutorizacionPerfil.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.seguridad;

import com.lanbemex.ventaboletos.entidad.AutorizacionPerfil;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderAutorizacionPerfil;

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

/**
 * Search screen for active profile authorizations filtered by authorization name and profile
 * description, sorted by profile description.
 */
@Controller("busquedaAutorizacionPerfilController")
@Scope("prototype")
public class BusquedaAutorizacionPerfilController extends MyGenericForwardComposer {

	@Autowired
	private transient PagedListWrapper<AutorizacionPerfil> plwAutorizacionPerfil;
	private MyListbox autorizacionPerfilList;
	private Paging pagingAutorizacionPerfil;
	private Textbox txtNombAutorizacion;
	private Textbox txtDescPerfil;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The renderer is set after super.doAfterCompose, once the list field is wired.
		autorizacionPerfilList.setItemRenderer(new RenderAutorizacionPerfil());
		autorizacionPerfilList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				AutorizacionPerfil ap = (AutorizacionPerfil) autorizacionPerfilList.getSelected();
				// A double click on no row yields null, and verAutorizacionPerfil returns without
				// opening anything.
				verAutorizacionPerfil(ap);
			}
		});
		// The first load has both fields empty, so every active authorization-profile is listed.
		refreshLista();
		txtNombAutorizacion.focus();
	}

	/**
	 * The list goes to the edit window with the record, so it can add, refresh or remove the row.
	 */
	private void verAutorizacionPerfil(AutorizacionPerfil ap) {
		if (ap == null)
			return;

		Map args = new HashMap();
		args.put("autorizacionPerfil", ap);
		args.put("autorizacionPerfilList", autorizacionPerfilList);
		openWindow("/gui/seguridad/editarAutorizacionPerfil.zul",
				Labels.getLabel("editarAutorizacionPerfilController.window.title"), args, MODAL);
	}

	private void refreshLista() {
		HibernateSearchObject<AutorizacionPerfil> busqueda = new HibernateSearchObject<AutorizacionPerfil>(
				AutorizacionPerfil.class, pagingAutorizacionPerfil.getPageSize());
		// An empty field adds no filter; a filled one is a contains match on the trimmed text.
		String nombAutorizacion = txtNombAutorizacion.getText().trim();
		if (!nombAutorizacion.isEmpty()) {
			// The name filter reaches through the autorizacion relation to its nombautorizacion
			// field.
			busqueda.addFilterLike("autorizacion.nombautorizacion", "%" + nombAutorizacion + "%");
		}
		String descPerfil = txtDescPerfil.getText().trim();
		if (!descPerfil.isEmpty()) {
			// The profile filter reaches through the perfil relation, the same path used for
			// sorting below.
			busqueda.addFilterLike("perfil.descperfil", "%" + descPerfil + "%");
		}
		// Only records whose activo is Boolean.TRUE are ever listed.
		busqueda.addFilterEqual("activo", Boolean.TRUE);
		busqueda.addSortAsc("perfil.descperfil");

		plwAutorizacionPerfil.init(busqueda, autorizacionPerfilList, pagingAutorizacionPerfil);
		// An interrupted message box is swallowed, and the loaded list stays as it is.
		if (autorizacionPerfilList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaAutorizacionPerfilController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}

	/**
	 * The refresh button reruns the search with whatever the two fields hold now.
	 */
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		// A new record has no id, so the edit window inserts it.
		verAutorizacionPerfil(new AutorizacionPerfil());
	}
}
