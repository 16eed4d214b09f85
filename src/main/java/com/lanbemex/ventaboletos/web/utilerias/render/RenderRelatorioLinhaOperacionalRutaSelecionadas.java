/*
 * Renders a chosen Ruta as a short row of route id and description, followed by a remove-button
 * cell. The Ruta is saved on the row as "data". On click, the handler goes up from the button to
 * its cell, row and MyListbox, and removes the saved Ruta from that listbox.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRelatorioLinhaOperacionalRutaSelecionadas implements ListitemRenderer  {

	@Override
	public void render(Listitem lstm, Object item) throws Exception {
		Ruta ruta = (Ruta)item;
        
        Listcell lc = new Listcell(ruta.getRutaId().toString());
        lc.setParent(lstm);
        lc = new Listcell(ruta.getDescruta());
        lc.setParent(lstm);
        
        Button btn = new Button();
        lc = new Listcell();
        lc.setParent(lstm);
        btn.setWidth("16");
        btn.setHeight("16");
        btn.setImage("/gui/img/remove.png");
        btn.addEventListener("onClick", new EventListener() {
    	public void onEvent(Event event) throws Exception {
				// Three getParent calls reach the listbox only because the button is a direct
				// child of a cell in this row.
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				listBox.removeItem((Ruta)listItem.getAttribute("data"));
    	    }
    		});
        lc.appendChild(btn);
        
        lstm.setAttribute("data", ruta);
	}

}
