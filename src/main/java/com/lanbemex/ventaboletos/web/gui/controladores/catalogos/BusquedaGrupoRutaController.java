/*
 * Drives a search screen for active GrupoRuta records matched by description. doAfterCompose
 * installs the renderer and a double-click handler, then loads the list once through refreshLista.
 * refreshLista builds a HibernateSearchObject and passes it, with the list and pager, to the
 * injected PagedListWrapper. verGrupoRuta opens the modal editor, either for a selected row or for
 * a new record.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.GrupoRuta;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderGrupoRuta;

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
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaGrupoRutaController")
@Scope("prototype")
public class BusquedaGrupoRutaController extends MyGenericForwardComposer {

	/**
	 * Injected by Spring; transient keeps it out of serialization.
	 */
	@Autowired
	private transient PagedListWrapper<GrupoRuta> plwGrupoRuta;
	private MyListbox grupoRutaList;
	private Paging pagingGrupoRuta;
	private Textbox txtNome;
	
	
	/**
	 * Accessors for the list, pager and name box; whatever the setters store is what refreshLista
	 * reads next.
	 */
	public MyListbox getGrupoRutaList() {
		return grupoRutaList;
	}
	public void setGrupoRutaList(MyListbox grupoRutaList) {
		this.grupoRutaList = grupoRutaList;
	}
	public Paging getPagingGrupoRuta() {
		return pagingGrupoRuta;
	}
	public void setPagingGrupoRuta(Paging pagingGrupoRuta) {
		this.pagingGrupoRuta = pagingGrupoRuta;
	}
	public Textbox getTxtNome() {
		return txtNome;
	}
	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Must run before the list and text box are touched below.
		super.doAfterCompose(comp);

		grupoRutaList.setItemRenderer(new RenderGrupoRuta());
		grupoRutaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// A double-click with nothing selected can give null here, and verGrupoRuta then
				// does nothing.
				GrupoRuta c = (GrupoRuta) grupoRutaList.getSelected();
				verGrupoRuta(c);
			}
		});

		refreshLista();
		 txtNome.focus();
	}
	
	
	/**
	 * Unlike some sibling screens, only the record and the list are passed, so the editor gets no
	 * reference to this controller.
	 */
	private void verGrupoRuta(GrupoRuta c) {
		if (c == null)
			return;
		Map args = new HashMap();
		args.put("grupoRuta", c);
		args.put("grupoRutaList", grupoRutaList);
		openWindow("/gui/catalogos/editarGrupoRuta.zul", Labels.getLabel("editarGrupoRutaController.window.title"), args,
				MODAL);
	}
	/**
	 * Private, so only this class's own handlers re-run the search.
	 */
	private void refreshLista() {
		HibernateSearchObject<GrupoRuta> grupoRutaBusqueda = new HibernateSearchObject<GrupoRuta>(GrupoRuta.class,
				pagingGrupoRuta.getPageSize());
		// Contains-match on the trimmed name: " Norte " becomes "%Norte%", and an empty box gives
		// "%%".
		grupoRutaBusqueda.addFilterLike("descgrupo", "%" + txtNome.getText().trim().concat("%"));
		// The record with id -1 never appears in the results.
		grupoRutaBusqueda.addFilterNotEqual("grupoRutaId", -1);
		grupoRutaBusqueda.addSortAsc("descgrupo");
		grupoRutaBusqueda.addFilterEqual("activo", true);
		plwGrupoRuta.init(grupoRutaBusqueda, grupoRutaList, pagingGrupoRuta);

		// An empty result opens an info box; an interruption while it is open is ignored.
		if (grupoRutaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaGrupoRutaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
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

	/**
	 * The new button opens the editor with a blank GrupoRuta.
	 */
	public void onClick$btnNovo(Event ev) {
		verGrupoRuta(new GrupoRuta());
	}
	
}
