/*
 * Renders a selected Corrida as run id, origin stop and destination stop, then a cell with a
 * remove button. The Corrida is kept on the row under "data". The button's handler climbs from the
 * button to its cell, the row and then the MyListbox, and calls removeItem with the stored
 * Corrida. Because the attribute is read at click time, setting it as the last step of render is
 * enough.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Corrida;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRelatorioOrigemDestinoCorridaSelecionadas  implements ListitemRenderer
{

    public void render(Listitem lstm, Object item)
        throws Exception
    {
        Corrida corrida = (Corrida)item;
        
        Listcell lc = new Listcell(corrida.getId().getCorridaId().toString());
        lc.setParent(lstm);
        // A missing stop and a stop without a description both give an empty cell.
        if(corrida.getOrigem() != null && corrida.getOrigem().getDescparada() != null)
            lc = new Listcell(corrida.getOrigem().getDescparada());
        else
            lc = new Listcell("");
        lc.setParent(lstm);
        
        if(corrida.getDestino() != null && corrida.getDestino().getDescparada() != null)
            lc = new Listcell(corrida.getDestino().getDescparada());
        else
            lc = new Listcell("");
        lc.setParent(lstm);
        
        Button btn = new Button();
        lc = new Listcell();
        lc.setParent(lstm);
        btn.setWidth("16");
        btn.setHeight("16");
        btn.setImage("/gui/img/remove.png");
        btn.addEventListener("onClick", new EventListener() {
    	public void onEvent(Event event) throws Exception {
				// The cast holds only while the button stays exactly three levels below the
				// listbox.
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				listBox.removeItem((Corrida)listItem.getAttribute("data"));
    	    }
    		});
        lc.appendChild(btn);
        
        lstm.setAttribute("data", corrida);
    }
}
