/*
 * Renders runs with id, route id and route description cells plus a remove button. Clicking the
 * button removes the row's run, read from the "data" attribute, from the enclosing MyListbox.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import java.text.SimpleDateFormat;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCorridaOrigemDestino implements ListitemRenderer {

	private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Corrida corrida = (Corrida)o;
		Listcell lc = new Listcell(corrida.getId().getCorridaId().toString());
		lc.setParent(lstm);
		
		// Route id and description are read directly, so every run listed here must have a route.
		lc = new Listcell(corrida.getRuta().getRutaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(corrida.getRuta().getDescruta());
		lc.setParent(lstm);
		
		// The button sits alone in a fourth cell as a 16 by 16 image button. The cell is attached
		// before the button is appended.
		Button btn = new Button();
		lc = new Listcell();
		lc.setParent(lstm);
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		btn.addEventListener("onClick", new EventListener() {
			

			@Override
			public void onEvent(Event event) throws Exception {
				// Climbs from the button to its cell, the item and then the listbox. The casts
				// hold only while the button stays a direct child of a cell inside the item within
				// a MyListbox.
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				listBox.removeItem((Corrida)listItem.getAttribute("data"));	
			}
		});
		lc.appendChild(btn);
		
		lstm.setAttribute("data", corrida);
	}

}
