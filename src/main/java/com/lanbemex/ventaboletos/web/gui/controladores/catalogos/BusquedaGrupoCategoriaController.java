/*
 * Drives a search screen for active GrupoCategoria records, filtered by a description text box.
 * doAfterCompose installs the renderer and a double-click handler, then runs refreshLista once.
 * refreshLista builds a HibernateSearchObject sized to the pager's page size and hands it to the
 * injected PagedListWrapper along with the list and pager. Double-clicking a row or pressing the
 * new button goes through verPeriodo to a modal editor.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.GrupoCategoria;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderGrupoCategoria;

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

@Controller("busquedaGrupoCategoriaController")
@Scope("prototype")
public class BusquedaGrupoCategoriaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Injected by Spring; transient keeps it out of the controller's serialized state.
	 */
	@Autowired
	private transient PagedListWrapper<GrupoCategoria> plwGrupoCategoria;
	
	private MyListbox grupoCategoriaList;
	private Paging pagingGrupoCategoria;
	private Textbox txtDesc;
	
	/**
	 * These accessors expose the pager, list and wrapper. A setter replaces the reference that
	 * refreshLista reads on its next call.
	 */
	public Paging getPagingGrupoCategoria() {
		return pagingGrupoCategoria;
	}

	public void setPagingGrupoCategoria(Paging pagingGrupoCategoria) {
		this.pagingGrupoCategoria = pagingGrupoCategoria;
	}

	public MyListbox getGrupoCategoriaList() {
		return grupoCategoriaList;
	}

	public void setGrupoCategoriaList(MyListbox grupoCategoriaList) {
		this.grupoCategoriaList = grupoCategoriaList;
	}

	public PagedListWrapper<GrupoCategoria> getPlwGrupoCategoria() {
		return plwGrupoCategoria;
	}

	public void setPlwGrupoCategoria(PagedListWrapper<GrupoCategoria> plwGrupoCategoria) {
		this.plwGrupoCategoria = plwGrupoCategoria;
	}

	/**
	 * The search and refresh buttons run the identical query built from the current text.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	/**
	 * A new, empty GrupoCategoria goes through the same editor as an existing row.
	 */
	public void onClick$btnNovo(Event ev) {
		verPeriodo(new GrupoCategoria());
	}
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// The renderer is set before the first refreshLista so the initial rows are drawn with it.
		grupoCategoriaList.setItemRenderer(new RenderGrupoCategoria());
		grupoCategoriaList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// A double-click with no selection can give null here, which verPeriodo ignores.
				GrupoCategoria c = (GrupoCategoria) grupoCategoriaList.getSelected();
				verPeriodo(c);
			}
		});
		refreshLista();
		txtDesc.focus();
	}
	
	
	/**
	 * Opens the modal editor for c, passing the list and this controller so the editor can reach
	 * the public refreshLista.
	 */
	private void verPeriodo(GrupoCategoria c) {
		if (c == null)
			return;
		Map args = new HashMap();
		args.put("grupoCategoria", c);
		args.put("grupoCategoriaList", grupoCategoriaList);
		args.put("busquedaGrupoCategoriaController", this);
		openWindow("/gui/catalogos/editarGrupoCategoria.zul",
				Labels.getLabel("editarGrupoCategoriaController.window.title"), args, MODAL);
	}
	
	public void refreshLista() {
		HibernateSearchObject<GrupoCategoria> grupoCategoriaBusqueda = new HibernateSearchObject<GrupoCategoria>(GrupoCategoria.class,
				pagingGrupoCategoria.getPageSize());
		// Contains-match on the trimmed text: " bus " becomes "%bus%"; an empty box gives "%%".
		grupoCategoriaBusqueda.addFilterLike("descGrupo", "%" + txtDesc.getText().trim().concat("%"));
		// Only rows with activo true are listed, sorted by description.
		grupoCategoriaBusqueda.addFilterEqual("activo", true);
		grupoCategoriaBusqueda.addSortAsc("descGrupo");
		plwGrupoCategoria.init(grupoCategoriaBusqueda, grupoCategoriaList, pagingGrupoCategoria);
		// When the first page is empty an info box is shown; an interruption while it is open is
		// ignored.
		if (grupoCategoriaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaGrupoCategoriaController.window.title"), Messagebox.OK,
						Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}
}
