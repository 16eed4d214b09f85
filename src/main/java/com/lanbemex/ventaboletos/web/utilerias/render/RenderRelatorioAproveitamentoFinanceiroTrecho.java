/*
 * Renders a RutaVO as a removable row: number, prefix, description, origin description and a
 * remove button. The button's handler takes the RutaVO stored under "data" on the row and removes
 * it from the enclosing MyListbox.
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

public class RenderRelatorioAproveitamentoFinanceiroTrecho implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		RutaVO ruta = (RutaVO) o;

		Listcell lc = new Listcell(ruta.getNumRuta().toString());
		lc.setParent(lstm);

		lc = new Listcell(ruta.getPrefixo());
		lc.setParent(lstm);

		lc = new Listcell(ruta.getDescruta());
		lc.setParent(lstm);

		lc = new Listcell(ruta.getDescOrigem());
		lc.setParent(lstm);

		final Button btn = new Button();

		lc = new Listcell();
		lc.setParent(lstm);
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		btn.addEventListener("onClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				// The event target is the button; its parent is the cell, then the row, then the
				// listbox. The button must stay directly inside a cell of this row for these casts
				// to hold.
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				listBox.removeItem((RutaVO)listItem.getAttribute("data"));
			}
		});
		lc.appendChild(btn);

		lstm.setAttribute("data", ruta);

	}

}
