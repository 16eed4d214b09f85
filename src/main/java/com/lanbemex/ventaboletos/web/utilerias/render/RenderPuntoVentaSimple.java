/*
 * Renders a point of sale as its number, its name and a small remove button. Clicking the button
 * asks the enclosing MyListbox to drop the entity stored on that row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderPuntoVentaSimple implements ListitemRenderer {

	@Override
	@SuppressWarnings("serial")
	public void render(Listitem lstm, Object o) throws Exception {
		PuntoVenta puntoVenta = (PuntoVenta)o;
		// A null entry leaves the item with no cells and no data attribute.
		if (puntoVenta == null) {
			return;
		}
			
		Listcell lc = new Listcell(puntoVenta.getNumPuntoVenta());
		lc.setParent(lstm);
		
		lc = new Listcell(puntoVenta.getNombpuntoventa());
		lc.setParent(lstm);
		
		Button btn = new Button();
		lc = new Listcell();
		lc.setParent(lstm);

		// The button is sized 16 by 16 and shows only an image, with no label.
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		
		
		btn.addEventListener("onClick", new EventListener(){

			@Override
			public void onEvent(Event event) throws Exception {

				// Three getParent steps go from the button through its cell and row to the
				// listbox, which must be a MyListbox for the cast to work; two steps reach the
				// row.
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				listBox.removeItem((PuntoVenta)listItem.getAttribute("data"));
			}
			
		});
		
		lc.appendChild(btn);

		// This is set during render, before any click, so the remove handler finds the entity.
		lstm.setAttribute("data", puntoVenta);
	}

}
