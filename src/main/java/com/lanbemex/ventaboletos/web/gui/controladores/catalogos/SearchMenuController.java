/*
 * Filters the menu items passed in the "menuItems" argument while the user types, and lists the
 * matches in searchResultList. Choosing one closes this window and runs that item. Matching is a
 * substring test on the map keys after lowercasing both sides and passing them through the same
 * accent normalization. Results are ordered by item description.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.catalogos;

import com.lanbemex.ventaboletos.utilerias.StringHelper;
import com.lanbemex.ventaboletos.web.utilerias.MyGenericForwardComposer;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.menu.ItemMenuSistema;
import com.lanbemex.ventaboletos.web.utilerias.render.RenderSearchMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Controller;
import org.zkoss.zk.ui.Component;
import org.zkoss.zk.ui.Executions;
import org.zkoss.zk.ui.event.ForwardEvent;
import org.zkoss.zk.ui.event.InputEvent;

@Controller("searchMenuController")
@Scope("prototype")
public class SearchMenuController extends MyGenericForwardComposer {
	private static Logger log = Logger.getLogger(SearchMenuController.class);
	private HashMap<String, ItemMenuSistema> menuItems;
	private MyListbox searchResultList;
	
	@Override
	public void doAfterCompose(Component comp) throws Exception {
		super.doAfterCompose(comp);
		searchResultList.setItemRenderer(new RenderSearchMenu());
		menuItems = (HashMap<String, ItemMenuSistema>) Executions.getCurrent().getArg().get("menuItems");
		// Starts with an empty result list until the first non-empty input arrives.
		searchResultList.setData(new ArrayList<ItemMenuSistema>());
	}
	
	public void onChanging$bd(InputEvent ie) {
		List<ItemMenuSistema> list = new ArrayList<ItemMenuSistema>();
		// Empty input leaves the previous results on screen; only non-empty text clears and
		// rebuilds the list.
		if (ie.getValue().length() > 0) {
			searchResultList.clear();
			String searchValue = StringHelper.replaceAcento(ie.getValue().toLowerCase());
			for (Map.Entry<String, ItemMenuSistema> entry : menuItems.entrySet()) {
				String key = StringHelper.replaceAcento(entry.getKey().toLowerCase());
				if (key.contains(searchValue)) {
					ItemMenuSistema value = entry.getValue();
					list.add(value);
				}
			}
			// Sorting uses the description, not the map key that matched, so the shown order can
			// differ from the key order.
			Collections.sort(list, new Comparator<ItemMenuSistema>() {
				@Override
				public int compare(ItemMenuSistema o1, ItemMenuSistema o2) {
					return o1.getDescItemMenu().compareTo(o2.getDescItemMenu());
				}
			});
			searchResultList.setData(list);
		}
	}
	
	public void onSelect$searchResultList(ForwardEvent ev) {
		// The window is closed before the item runs; the selection is still read from the listbox
		// field afterwards.
		closeWindow();
		ItemMenuSistema value = (ItemMenuSistema) searchResultList.getSelected();
		value.ejecutar();
	}
}
