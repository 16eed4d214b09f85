/*
 * Runs the category search screen. doAfterCompose sets the row renderer and a double-click handler
 * on the listbox, runs the first search and focuses the name box. refreshLista builds a paged
 * search from the name box and loads it into the listbox through PagedListWrapper, showing a
 * message when nothing matches; the search and refresh buttons rerun it. Double-click passes the
 * selected category, and the new button a blank one, to verPeriodo, which opens the category
 * editing page modally.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderCategoriaTipoPassagem;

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

@Controller("busquedaCategoriaController")
@Scope("prototype")
public class BusquedaCategoriaController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;

	/**
	 * Receives each search from refreshLista together with the listbox and paging bar to load.
	 */
	@Autowired
	private transient PagedListWrapper<Categoria> plwCategoria;

	private MyListbox categoriaList;
	private Paging pagingCategoria;
	private Textbox txtNombre;
	
	public Paging getPagingCategoria() {
		return pagingCategoria;
	}

	public void setPagingCategoria(Paging pagingCategoria) {
		this.pagingCategoria = pagingCategoria;
	}
	
	public MyListbox getCategoriaList() {
		return categoriaList;
	}

	public void setCategoriaList(MyListbox categoriaList) {
		this.categoriaList = categoriaList;
	}

	public PagedListWrapper<Categoria> getPlwCategoria() {
		return plwCategoria;
	}

	public void setPlwCategoria(PagedListWrapper<Categoria> plwCategoria) {
		this.plwCategoria = plwCategoria;
	}

	/**
	 * Both buttons rerun the search with the current name text.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshLista();
	}

	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}

	public void onClick$btnNovo(Event ev) {
		verPeriodo(new Categoria());
	}

	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);

		categoriaList.setItemRenderer(new RenderCategoriaTipoPassagem());
		// With no selected row the handler passes null, which verPeriodo ignores.
		categoriaList.addEventListener("onDoubleClick", new EventListener() {
            public void onEvent(Event event) throws Exception {
                Categoria c = (Categoria) categoriaList.getSelected();
                verPeriodo(c);
            }
        });
		refreshLista();
		txtNombre.focus();
	}

	/**
	 * Opens the category editing page with the category and this listbox under the keys categoria
	 * and categoriaList; null returns without opening anything.
	 */
	private void verPeriodo(Categoria c) {
		if (c == null){
			return;
		}
		Map args = new HashMap();
		args.put("categoria", c);
		args.put("categoriaList", categoriaList);

		openWindow("/gui/catalogos/editarCategoria.zul", Labels.getLabel("editarCategoriaController.window.title"), 
				args, MODAL);
	}
	
	private void refreshLista() {
		HibernateSearchObject<Categoria> categoriaBusqueda = new HibernateSearchObject<Categoria>(Categoria.class,
				pagingCategoria.getPageSize());

		// The name filter applies even when the box is empty: blank text gives '%%', and 'ab '
		// gives '%ab%', a contains match on desccategoria.
		categoriaBusqueda.addFilterLike("desccategoria", "%" + txtNombre.getText().trim().concat("%"));
		categoriaBusqueda.addFilterEqual("activo", Boolean.TRUE);
		// Inactive categories and the one with id -1 never appear, and results are sorted by
		// description.
		categoriaBusqueda.addFilterNotEqual("categoriaId", -1);
		categoriaBusqueda.addSortAsc("desccategoria");
		
		plwCategoria.init(categoriaBusqueda, categoriaList,
				pagingCategoria);

		// An empty page only shows an information box; an interrupt while it is open is ignored.
		if (categoriaList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), 
						Labels.getLabel("busquedaCategoriaController.window.title"),
						Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {
			}
		}
	}

}
