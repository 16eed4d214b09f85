/*
 * Lists active products and services whose description contains the typed text, paged and sorted
 * by description, and opens a modal editor for the chosen item. doAfterCompose sets the renderer
 * and a double-click handler, loads the list once and focuses the text box. The search and refresh
 * buttons rerun the same query, and the new button opens the editor with an empty
 * ProductoServicio. The listbox itself is handed to the editor along with the item.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.entidad.ProductoServicio;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderProductoServicio;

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
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;
import org.zkoss.zul.Textbox;

@Controller("busquedaProductoServicioControllerMX")
@Scope("prototype")
public class BusquedaProductoServicioController extends MyGenericForwardComposer {
	
	@Autowired
	private transient PagedListWrapper<ProductoServicio> plwProductoServicio;
	private MyListbox PSList;
	private Paging pagingPS;
	private Textbox txtNombre;
	
	
	public MyListbox getPSList() {
		return PSList;
	}

	public void setPSList(MyListbox pSList) {
		PSList = pSList;
	}

	public Paging getPagingPS() {
		return pagingPS;
	}

	public void setPagingPS(Paging pagingPS) {
		this.pagingPS = pagingPS;
	}

	public PagedListWrapper<ProductoServicio> getPlwProductoServicio() {
		return plwProductoServicio;
	}

	public void setPlwProductoServicio(
			PagedListWrapper<ProductoServicio> plwProductoServicio) {
		this.plwProductoServicio = plwProductoServicio;
	}

	public Textbox getTxtNombre() {
		return txtNombre;
	}

	public void setTxtNombre(Textbox txtNombre) {
		this.txtNombre = txtNombre;
	}

	/**
	 * Search and refresh both call refreshLista with the current text, so the two buttons behave
	 * the same.
	 */
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {		
		refreshLista();
	}
	
	public void onClick$btnRefresh(Event ev) {
		refreshLista();
	}
	
	public void onClick$btnNovo(Event ev) {
		// A new ProductoServicio is not null, so verProductoServicio always opens the editor for
		// it.
		verProductoServicio(new ProductoServicio());
	}
	
	/**
	 * Metodo principal
	 * */
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		// PSList is first used here, after the super call, so the base composer must already have
		// set it.
		PSList.setItemRenderer(new RenderProductoServicio());
		PSList.addEventListener(Events.ON_DOUBLE_CLICK, new EventListener() {
			public void onEvent(Event event) throws Exception {
				// When no row is selected this is null, and verProductoServicio returns without
				// opening anything.
				ProductoServicio  ps  = (ProductoServicio)PSList.getSelected();
				verProductoServicio(ps);
			}
		});
		refreshLista();	
		txtNombre.focus();
	}
	
	private void verProductoServicio(ProductoServicio ps) {
		if (ps == null) return;
		Map args = new HashMap();		
		// The item and the listbox go under the keys "ps" and "PSList", and the editor page must
		// use the same keys.
		args.put("ps", ps);
		args.put("PSList", PSList);
		
		openWindow("/gui/catalogos/editarProductoServicio.zul", Labels.getLabel("indexController.mniProductoServicio.label"), args, MODAL);	
	}

	/**
	 * Atualiza lista conforme os parametros desejados
	 * */
	private void refreshLista() {
		HibernateSearchObject<ProductoServicio> productoServicioBusqueda = new HibernateSearchObject<ProductoServicio>(ProductoServicio.class, pagingPS.getPageSize());
		// Spaces are trimmed before the text is wrapped, so "  bus " searches "%bus%", and an
		// empty box gives "%%", which lists every active row.
		productoServicioBusqueda.addFilterLike("descproductoservicio", "%" + txtNombre.getText().trim().concat("%"));		
		productoServicioBusqueda.addFilterEqual("activo", Boolean.TRUE);
		productoServicioBusqueda.addSortAsc("descproductoservicio");
		// Leaves out the row whose productoservicioId is -1.
		productoServicioBusqueda.addFilterNotEqual("productoservicioId", -1);
		// init receives the query, the list and the paging control, and the length check below
		// reads what it loaded into PSList.
		plwProductoServicio.init(productoServicioBusqueda, PSList , pagingPS);
		// An empty result shows the no-record information box, and the list stays empty.
		if (PSList.getData().length == 0) {
			try {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaPeriodoVacacionalController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			} catch (InterruptedException e) {}
		}
	}
	
}
