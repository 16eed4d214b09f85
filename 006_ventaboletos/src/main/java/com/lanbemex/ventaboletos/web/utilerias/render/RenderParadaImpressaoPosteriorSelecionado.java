/*
 * Renders a selected stop as code, description and a small remove button; clicking the button
 * removes that stop from the owning listbox.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderParadaImpressaoPosteriorSelecionado implements
		ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Parada parada = (Parada) o;
		
		Listcell lc = new Listcell(parada.getCveparada());
		lc.setParent(lstm);
		
		lc = new Listcell(parada.getDescparada());
		lc.setParent(lstm);
		
		Button btn = new Button();
		lc = new Listcell();
		
		lc.setParent(lstm);
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		btn.addEventListener(Events.ON_CLICK, new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
				// Walks up from the button through the listcell and listitem to the listbox, so
				// the cell must stay a direct child of the item and the item a direct child of a
				// MyListbox.
				MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
				// The stop is read from the row's "data" attribute, set at the end of render,
				// rather than taken from this call's arguments.
				listBox.removeItem((Parada) listItem.getAttribute("data"));
			}
		});
		lc.appendChild(btn);
		lstm.setAttribute("data", parada);
	}

}
