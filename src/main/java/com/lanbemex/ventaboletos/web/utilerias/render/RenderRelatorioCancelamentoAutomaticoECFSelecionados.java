/*
 * Renders a chosen PuntoVenta as a row with its name, company name, number and a remove button.
 * Clicking the button climbs from the button to its row and to the MyListbox holding it. It then
 * removes the PuntoVenta read back from the row's "data" attribute.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.PuntoVenta;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderRelatorioCancelamentoAutomaticoECFSelecionados implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object o) throws Exception {

		PuntoVenta puntoVenta = (PuntoVenta) o;

		Listcell lc = new Listcell(puntoVenta.getNombpuntoventa());
		lc.setParent(lstm);
		
		Empresa empresa = puntoVenta.getEmpresa();
		if (empresa != null) {
			lc = new Listcell(empresa.getNombempresa());
		} else {
			lc = new Listcell("");
		}
		lc.setParent(lstm);
		
		lc = new Listcell(puntoVenta.getNumPuntoVenta());
		lc.setParent(lstm);

		final Button btn = new Button();

		// The cell is attached to the row before the button is added, which gives the button,
		// cell, row, listbox chain that the click handler relies on.
		lc = new Listcell();
		lc.setParent(lstm);
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		btn.addEventListener("onClick", new EventListener() {
			public void onEvent(Event event) throws Exception {
				MyListbox listBox = (MyListbox)event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();
				listBox.removeItem((PuntoVenta)listItem.getAttribute("data"));
			}
		});
		lc.appendChild(btn);

		lstm.setAttribute("data", puntoVenta);

	}

}
