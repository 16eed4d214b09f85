/*
 * Drives a search screen for active Articulo records. Each search builds a query from the name box
 * and hands it to the paged list wrapper, which fills the listbox and its pager, and shows a
 * notice when nothing matches. Double-clicking a row, or pressing the new button, opens the edit
 * window modally with the chosen or a blank Articulo plus the listbox.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Articulo;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderArticulo;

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
 * Prototype scope gives each screen its own controller instance, so the component fields below are
 * not shared between screens.
 */
@Controller("busquedaArticuloController")
@Scope("prototype")
public class BusquedaArticuloController extends MyGenericForwardComposer
{
	/**
	 * Runs the search object built in refreshLista and pages its results into articuloList and
	 * pagingArticulo.
	 */
	@Autowired
	private transient PagedListWrapper<Articulo> plwArticulo;
	private MyListbox articuloList;
	private Paging pagingArticulo;

	private Textbox txtNome;

	public MyListbox getArticuloList() {
		return articuloList;
	}

	public void setArticuloList(MyListbox articuloList) {
		this.articuloList = articuloList;
	}

	public Paging getPagingArticulo() {
		return pagingArticulo;
	}

	public void setPagingArticulo(Paging pagingArticulo) {
		this.pagingArticulo = pagingArticulo;
	}

	public Textbox getTxtNome() {
		return txtNome;
	}

	public void setTxtNome(Textbox txtNome) {
		this.txtNome = txtNome;
	}

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		// The renderer is set before the first refresh so that rows loaded on open are already
		// drawn by RenderArticulo.
		this.articuloList.setItemRenderer(new RenderArticulo());

		this.articuloList.addEventListener("onDoubleClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				// getSelected can yield null when no row is selected, and verArticulo then does
				// nothing.
				Articulo a = (Articulo)articuloList.getSelected();
				verArticulo(a);
			}
		});

		// The first load runs with an empty name box, giving the pattern "%%", which lists every
		// active article.
		this.refreshLista();
		this.txtNome.focus();
	}

	private void verArticulo(Articulo a) {
		if (a == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();
		args.put("articulo", a);
		args.put("articuloList", articuloList);
		openWindow("/gui/catalogos/editarArticulo.zul", Labels.getLabel("editarArticuloController.window.title"), args, MODAL);
	}
	
	private void refreshLista() {
		final HibernateSearchObject<Articulo> articuloBusqueda = new HibernateSearchObject<Articulo>(Articulo.class, pagingArticulo.getPageSize());
		// The typed text is trimmed and wrapped in wildcards with its case unchanged: " mesa "
		// becomes "%mesa%".
		articuloBusqueda.addFilterLike("descarticulo", "%"+this.txtNome.getText().trim().concat("%"));
		articuloBusqueda.addSortAsc("descarticulo");
		// Rows whose articuloId is -1 are always left out, whatever was typed.
		articuloBusqueda.addFilterNotEqual("articuloId", -1);
		articuloBusqueda.addFilterEqual("activo", Boolean.TRUE);

		// The page size used here comes from the same pager passed to init, so query pages and
		// pager stay aligned.
		plwArticulo.init(articuloBusqueda, articuloList, pagingArticulo);

		// The notice appears only when the search returns no rows, and an interrupted message box
		// is ignored.
		if (articuloList.getData().length == 0)
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"),
						Labels.getLabel("busquedaArticuloController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
	}

	
	/**
	 * Search and refresh both rerun the same query from the current text in the name box.
	 */
	public void onClick$btnPesquisa(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	/**
	 * A new, non-null Articulo gets past the null check, so the edit window opens for a fresh
	 * record.
	 */
	public void onClick$btnNovo(Event ev) {
		verArticulo(new Articulo());
	}
	

}
