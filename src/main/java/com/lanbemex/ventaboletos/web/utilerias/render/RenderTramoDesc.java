/*
 * Builds the id and description cells, then a cell holding a small remove button whose click
 * handler removes the row's Tramo from the owning MyListbox.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Tramo;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

/**
 * Renders one Tramo as a row: id, description, then a remove button. The row keeps the Tramo under
 * attribute "data" so the button can find it.
 */
public class RenderTramoDesc implements ListitemRenderer {

	public void render(Listitem lstm, Object item) throws Exception {
		Tramo tramo = (Tramo) item;

		Listcell lc = new Listcell(tramo.getTramoId() == null ? "" : tramo.getTramoId().toString());
		lc.setParent(lstm);

		lc = new Listcell(tramo.getDesctramo());
		lc.setParent(lstm);

		Button btn = new Button();
		lc = new Listcell();
		lc.setParent(lstm);
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		btn.addEventListener("onClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// The button sits in a Listcell inside the Listitem inside the listbox, so three
				// getParent calls reach the MyListbox and two reach the row; changing this nesting
				// breaks the lookup.
				MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
				listBox.removeItem((Tramo) listItem.getAttribute("data"));
			}
		});
		lc.appendChild(btn);

		// The click handler reads this attribute when the button is clicked, so the row must keep
		// the Tramo under "data".
		lstm.setAttribute("data", tramo);
	}
}
