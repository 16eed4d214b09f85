/*
 * Renders one client row in a ZK list box. It fills four text cells (id, name and two
 * identification numbers) and a fifth cell with a small remove button. It stores the client on the
 * item under "data", and the button's click handler reads it back from there.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Cliente;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderClienteSimples implements ListitemRenderer{

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		final Cliente cliente = (Cliente) o;
		Listcell lc = new Listcell(cliente.getClienteId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(cliente.getNombcliente());
		lc.setParent(lstm);
		
		// The first identification number shows as an empty cell when it is null or is the literal
		// text "null".
		lc = new Listcell(cliente.getNumIdentificaUno() == null || "null".equals(cliente.getNumIdentificaUno()) ? "" : cliente.getNumIdentificaUno() );
		lc.setParent(lstm);	

		// The second identification number gets the same null and "null" handling as the first.
		lc = new Listcell(cliente.getNumIdentificaDos() == null || "null".equals(cliente.getNumIdentificaDos()) ? "" : cliente.getNumIdentificaDos());
		lc.setParent(lstm);
		
		final Button btn = new Button();		
		lc = new Listcell();
		lc.setParent(lstm);
		btn.setWidth("16");
		btn.setHeight("16");
		btn.setImage("/gui/img/remove.png");
		
		// The handler climbs from the button to its cell, then to the list item, then to the list
		// box, which must be a MyListbox or the cast fails. It then passes that item's stored
		// client to MyListbox.removeItem.
		btn.addEventListener("onClick", new EventListener() {
			
			@Override
			public void onEvent(Event event) throws Exception {
								
				MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();
				Listitem listItem = (Listitem) event.getTarget().getParent().getParent();   
				listBox.removeItem((Cliente) listItem.getAttribute("data"));   
			}
		}); 
		
		lc.appendChild(btn);
		
		// The click handler reads this attribute at click time, not when it is registered, so
		// setting it last still works.
		lstm.setAttribute("data", cliente);
	}

}
