/*
 * Renders a package item row with the item id, its package name and the description of its
 * additional item, then attaches the entity to the row under the key data.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PacoteItem;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPacoteItem implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		PacoteItem pacoteItem = (PacoteItem)o;
		
		// The id is converted with toString, so it must be set.
		Listcell lc = new Listcell(pacoteItem.getPacoteItemId().toString());
		lc.setParent(lstm);
		
		// Both the package and the additional item must be set, because their fields are read
		// without null checks.
		lc = new Listcell(pacoteItem.getPacote().getNompacote());
		lc.setParent(lstm);
		
		lc = new Listcell(pacoteItem.getItemAdicional().getDescitemadicional());
		lc.setParent(lstm);
		
		lstm.setAttribute("data", pacoteItem);

	}
}
