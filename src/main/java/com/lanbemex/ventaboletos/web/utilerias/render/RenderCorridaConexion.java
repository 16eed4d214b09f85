/*
 * Lists runs with id, origin and destination cells plus a remove button in a fourth cell. Clicking
 * the button walks up the component tree to the enclosing MyListbox and asks it to remove the run
 * stored in the row's "data" attribute. The button therefore depends on the attribute set at the
 * end of render.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.entidad.Parada;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCorridaConexion implements ListitemRenderer{

	public void render(final Listitem lstm, Object o) throws Exception {
		
		Corrida corrida = (Corrida)o;
		Listcell lc = new Listcell(corrida.getId().getCorridaId().toString());
		lc.setParent(lstm);
		
		Parada origem = corrida.getOrigem();
		if(origem != null)
			lc = new Listcell(origem.getDescparada());
		else
			lc = new Listcell("");
		lc.setParent(lstm);
		
		Parada destino = corrida.getDestino();
		if(destino != null)
			lc = new Listcell(destino.getDescparada());
		else
			lc = new Listcell("");
		lc.setParent(lstm);
		
		// The button goes into its own fourth cell as a 16 by 16 image button. The cell is
		// attached to the item before the button is appended.
		Button btn = new Button();
		lc = new Listcell();
		lc.setParent(lstm);
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		btn.addEventListener("onClick", new EventListener() {
			

			public void onEvent(Event event) throws Exception {
				// The walk goes from the clicked button to its cell, then the item, then the
				// listbox. It relies on the button being a direct child of a cell that sits
				// directly in the item, and the listbox being a MyListbox. Adding a wrapper
				// component in between would break these casts.
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				// The run is read back from the item rather than captured from render's local, so
				// removal always uses whatever run the clicked row currently holds.
				listBox.removeItem((Corrida)listItem.getAttribute("data"));	
			}
		});
		lc.appendChild(btn);
		
		lstm.setAttribute("data", corrida);
	}
}
