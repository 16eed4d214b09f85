/*
 * Lists active ItemAdicional records in a paged listbox filtered by description text, opens a
 * modal editor for a new or double-clicked item, and deletes the selected item after confirmation.
 * doAfterCompose sets the renderer and the double-click listener and loads the first page.
 * btnRefresh and btnPesquisa rerun that query, and btnAddItem and the double-click both go through
 * selecionarItemAdicional. Deletion goes through ItemAdicionalService and then removes the row
 * from the listbox without requerying.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.configuracioneccomerciales;

import com.lanbemex.ventaboletos.entidad.ItemAdicional;
import com.lanbemex.ventaboletos.service.ItemAdicionalService;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.HibernateSearchObject;
import com.lanbemex.ventaboletos.web.utilerias.paginacion.PagedListWrapper;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderItemAdicional;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.util.resource.Labels;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Messagebox;
import org.zkoss.zul.Paging;

@SuppressWarnings("unchecked")
@Controller("busquedaConfiguracionItensPacoteController")
@Scope("prototype")
public class BusquedaConfiguracionItensPacoteController extends MyGenericForwardComposer {

	private static final long serialVersionUID = 1L;
	
	@Autowired
	private transient PagedListWrapper<ItemAdicional> plwItemPacote;
	@Autowired
	private ItemAdicionalService itemAdicionalService;
	
	private MyTextbox txtDescItemAdicional;
	private MyListbox itemAdicionalList;
	private Paging pagingItemAdicional;	

	@Override
	public void doAfterCompose(Component comp) throws Exception {
		// Runs first because the listbox, paging and text box fields are used right after it and
		// are not assigned in this class.
		super.doAfterCompose(comp);
		
		itemAdicionalList.setItemRenderer(new RenderItemAdicional());
		itemAdicionalList.addEventListener("onDoubleClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				ItemAdicional item = (ItemAdicional) itemAdicionalList.getSelected();
				selecionarItemAdicional(item);
			}
		});
		
		// No message is shown when the result is empty; the list simply stays blank.
		refreshListaItemAdicional();
		
	}
	
	/**
	 * A null item, as from a double-click with no selection, is ignored; otherwise the item and
	 * the listbox are handed to the modal edit window.
	 */
	private void selecionarItemAdicional(ItemAdicional item) {
		if (item == null) {
			return;
		}
		final Map args = new HashMap();
		args.put("itemAdicional", item);
		args.put("itemAdicionalList", itemAdicionalList);
		openWindow("/gui/configuraciones_comerciales/editarItemAdicional.zul", Labels.getLabel("editarConfiguracionPacoteController.window.title"), args, MODAL);
	}
	
	private void refreshListaItemAdicional() {
		HibernateSearchObject<ItemAdicional> itemBusqueda = new HibernateSearchObject<ItemAdicional>(ItemAdicional.class, pagingItemAdicional.getPageSize());
		// concat binds before +, giving "%" + (text + "%"), so " vino" yields "%vino%"; an empty
		// box yields "%%" and matches every active item.
		itemBusqueda.addFilterLike("descitemadicional", "%" + txtDescItemAdicional.getText().trim().concat("%"));
		itemBusqueda.addFilterEqual("activo", Boolean.TRUE);
		itemBusqueda.addSortAsc("descitemadicional");
		plwItemPacote.init(itemBusqueda, itemAdicionalList, pagingItemAdicional);
	}

	public void onClick$btnRefresh(Event ev) throws InterruptedException {
		refreshListaItemAdicional();
	}
	
	public void onClick$btnAddItem(Event ev) throws InterruptedException {
		selecionarItemAdicional(new ItemAdicional());
	}
	
	public void onClick$btnPesquisa(Event ev) throws InterruptedException {
		refreshListaItemAdicional();
	}
	
	public void onClick$btnRemoverItem(Event ev) throws InterruptedException{
		// The selection is read only after the user answers YES, so this question is shown even
		// when no row is selected.
		int resp = Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.itemAdicional.MSG.borrarPergunta"), Labels.getLabel("editarConfiguracionPacoteController.window.title"),
				Messagebox.YES | Messagebox.NO,
				Messagebox.QUESTION);
		
		if (resp == Messagebox.YES){
			// No row may be selected, so item may be null here and nothing is deleted.
			ItemAdicional item = (ItemAdicional) itemAdicionalList.getSelected();
			if (item == null) {
				return;
			}
			
			// The row is removed from the listbox only if borrar returns normally; if it throws,
			// both the success message and the list removal are skipped.
			itemAdicionalService.borrar(item);
			
			Messagebox.show(Labels.getLabel("editarConfiguracionPacoteController.itemAdicional.MSG.borrarOK"), Labels.getLabel("editarConfiguracionPacoteController.window.title"), Messagebox.OK, Messagebox.INFORMATION);
			
			itemAdicionalList.removeItem(item);
			
		}
	}
	
}
