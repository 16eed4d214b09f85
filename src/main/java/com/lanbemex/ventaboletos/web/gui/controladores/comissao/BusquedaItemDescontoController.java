/*
 * Shows active discount items in a paged listbox, optionally filtered by exact name, and opens an
 * edit window for a double-clicked item or for a new blank one. doAfterCompose sets the row
 * renderer, registers the double-click listener and runs the first search. refreshLista builds a
 * HibernateSearchObject sized to the paging component's page size. It hands that object to
 * plwItemDesconto, which fills both the listbox and the paging control.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.comissao;

import com.lanbemex.ventaboletos.entidad.ItemDesconto;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderItemDesconto;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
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

@Scope("prototype")
@Controller("busquedaItemDescontoController")
public class BusquedaItemDescontoController extends MyGenericForwardComposer {

private static final long serialVersionUID = 1L;

private static Logger log = LogManager.getLogger(BusquedaItemDescontoController.class) ;

	// PAGINACAO

	@Autowired
	private transient PagedListWrapper<ItemDesconto> plwItemDesconto;

	// LISTA

	private MyListbox itemDescontoList;
	private Paging pagingItemDesconto;

	// TELA

	private Textbox txtNomitemdesconto;

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		
		this.itemDescontoList.setItemRenderer(new RenderItemDesconto());
		// Double-clicking opens the selected item; with nothing selected, verItemDesconto returns
		// without opening anything.
		this.itemDescontoList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				ItemDesconto item = (ItemDesconto) itemDescontoList.getSelected();			
				verItemDesconto(item);
			}
			
		});

		// realizando a pesquisa

		refreshLista();

		this.txtNomitemdesconto.focus();

	}

	private void verItemDesconto(ItemDesconto t) {
		if (t == null)
			return;

		Map<String, Object> args = new HashMap<String, Object>();

		args.put("itemDesconto", t);
		// The edit window receives the listbox itself along with the item.
		args.put("itemDescontoList", itemDescontoList);

		openWindow("/gui/comissao/editarItemDesconto.zul", Labels.getLabel("editarItemDescontoController.window.title"),
				args, MODAL);

	}

	private void refreshLista() {
		try {
			// The page size comes from the paging component, so the query and the pager always
			// agree on rows per page.
			HibernateSearchObject<ItemDesconto> itemDescontoBusqueda = new HibernateSearchObject<ItemDesconto>(ItemDesconto.class, this.pagingItemDesconto.getPageSize());

			// The name filter is an exact match on the trimmed text, not a partial one; blank text
			// applies no name filter.
			if (StringUtils.isNotBlank(this.txtNomitemdesconto.getText())) {
				itemDescontoBusqueda.addFilterEqual("nomitemdesconto", this.txtNomitemdesconto.getText().trim());
			}
		
			// Every search is limited to items whose activo flag is true.
			itemDescontoBusqueda.addFilterEqual("activo", Boolean.TRUE);
			
			this.plwItemDesconto.init(itemDescontoBusqueda, this.itemDescontoList, this.pagingItemDesconto);

			// Checked after init has filled the list: an empty result shows an information box
			// rather than an error.
			if (this.itemDescontoList.getData().length == 0) {
				Messagebox.show(Labels.getLabel("MSG.ningunRegistro"), Labels.getLabel("busquedaItemDescontoController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			}
		} catch (InterruptedException e) {
			// Only InterruptedException from the message box is caught here, and it is logged with
			// its cause.
			log.error(e.getMessage(), e.getCause());
		}
	}

	public void onClick$btnPesquisa(Event ev){
		refreshLista();

	}		

	/**
	 * Refresh reruns the search with whatever text is currently in the name box.
	 */
	public void onClick$btnRefresh(Event ev){
		refreshLista();
	}

	/**
	 * New opens the same edit window with an unsaved, empty ItemDesconto.
	 */
	public void onClick$btnNovo(Event ev) {
		verItemDesconto(new ItemDesconto());
	}

}
