/*
 * Fills a one-column ZK list row with an ItemMenuSistema's description, for the menu search list.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.web.utilerias.menu.ItemMenuSistema;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSearchMenu implements ListitemRenderer {

	public void render(Listitem lstm, Object object) throws Exception {
		ItemMenuSistema itemMenuSistema = (ItemMenuSistema) object;
		Listcell lc = new Listcell(itemMenuSistema.getDescItemMenu());
		lc.setParent(lstm);

		// Keeps the menu item on the row under "data", so the chosen entry can be read back from
		// the Listitem.
		lstm.setAttribute("data", itemMenuSistema);
	}

}
