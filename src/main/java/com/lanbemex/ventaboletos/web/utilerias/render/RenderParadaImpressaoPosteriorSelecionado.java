/*
 * Renders a selected Parada as its code, its description and a remove button. Clicking the button
 * finds the owning MyListbox through the component tree and removes the stop stored on the row.
 * The row therefore depends on the "data" attribute set at the end of render.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({"restriction","serial"})
public class RenderParadaImpressaoPosteriorSelecionado implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Parada parada = (Parada) o;
		
		Listcell lc = new Listcell(parada.getCveparada());
		lc.setParent(lstm);
		
		lc = new Listcell(parada.getDescparada());
		lc.setParent(lstm);
		
		Button btn = new Button();
		
		// The third cell is attached first and filled with the button afterwards; either order
		// yields the same tree.
		lc = new Listcell();
		lc.setParent(lstm);
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		
		btn.addEventListener("onClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				// Walks up from the button: its parent is the cell, then the Listitem, then the
				// listbox, so the button must stay directly inside a cell of a row held by a
				// MyListbox.
				MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
				// Removal uses the stop stored under "data", so that attribute must stay set on
				// every row this renderer produces.
				listBox.removeItem((Parada) listItem.getAttribute("data"));
			}
		});
		
		lc.appendChild(btn);
		lstm.setAttribute("data", parada);
	}

}
