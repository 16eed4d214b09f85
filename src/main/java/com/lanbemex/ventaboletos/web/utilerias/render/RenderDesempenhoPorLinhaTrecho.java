/*
 * Renders a RutaVO as a row of number, prefix, description and origin description, with a remove
 * button that drops the row's RutaVO from the enclosing MyListbox.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.vo.ruta.RutaVO;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDesempenhoPorLinhaTrecho implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		RutaVO ruta = (RutaVO) o;
		// getNumRuta must be non-null, since its toString is called with no check.
		Listcell lc = new Listcell(ruta.getNumRuta().toString());
		lc.setParent(lstm);

		lc = new Listcell(ruta.getPrefixo());
		lc.setParent(lstm);

		lc = new Listcell(ruta.getDescruta());
		lc.setParent(lstm);
		
		lc = new Listcell(ruta.getDescOrigem());
		lc.setParent(lstm);
				
		Button btn = new Button();
		lc = new Listcell();
		lc.setParent(lstm);
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		btn.addEventListener("onClick", new EventListener() {
			@Override
			public void onEvent(Event event) throws Exception {
				// The three getParent calls go from button to Listcell to Listitem to listbox, so
				// the button must stay directly inside a cell of a row in a MyListbox.
				MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
				listBox.removeItem((RutaVO)listItem.getAttribute("data"));
			}
		});
         
         lc.appendChild(btn);
		
		lstm.setAttribute("data", ruta);
		
	}

}
