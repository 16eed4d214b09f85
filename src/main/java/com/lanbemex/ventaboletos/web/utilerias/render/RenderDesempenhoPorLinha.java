/*
 * Renders a Ruta as a list row of number, prefix, description and granting body, plus a remove
 * button that drops the row's Ruta from the enclosing MyListbox.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.OrgaoConcedente;
import com.lanbemex.ventaboletos.entidad.Ruta;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderDesempenhoPorLinha implements ListitemRenderer {
	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Ruta ruta = (Ruta) o;
		Listcell lc = new Listcell(ruta.getNumRuta() != null ? ruta.getNumRuta().toString() : "");
		lc.setParent(lstm);

		lc = new Listcell(ruta.getPrefixo());
		lc.setParent(lstm);

		lc = new Listcell(ruta.getDescruta());
		lc.setParent(lstm);

		OrgaoConcedente orgaoConcedente = ruta.getOrgaoConcedente();
		if (orgaoConcedente != null) {
			lc = new Listcell(orgaoConcedente.getDescOrgao());
		} else {
			// A missing OrgaoConcedente shows a dash, not an empty cell.
			lc = new Listcell("-");
		}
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
				// The climb from button to Listcell to Listitem to listbox needs the button to sit
				// directly in a cell of this row inside a MyListbox, and any other nesting breaks
				// the casts.
				MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem) event.getTarget().getParent().getParent();
				// The Ruta comes from the data attribute set at the end of render.
				listBox.removeItem((Ruta)listItem.getAttribute("data"));
			}
		});
         
         lc.appendChild(btn);
		
		lstm.setAttribute("data", ruta);

	}

}
