/*
 * Renders a category as a row of id, description and a cell with a 16 by 16 remove button.
 * Clicking the button removes the row's category from the enclosing MyListbox.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Categoria;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderCategoriaSimple implements ListitemRenderer{

	public void render(Listitem lstm, Object o) throws Exception {
		
		Categoria categoria = (Categoria)o;
		
		Listcell lc;
		
		lc = new Listcell();
		
		lc = new Listcell(categoria.getCategoriaId().toString());
		lc.setParent(lstm);
		
		lc = new Listcell(categoria.getDesccategoria());
		lc.setParent(lstm);
		
		Button btn = new Button();
		lc = new Listcell();
		lc.setParent(lstm);
	
		btn.setWidth("16");
		btn.setHeight("16");			
		btn.setImage("/gui/img/remove.png");				
		btn.addEventListener("onClick", new EventListener() {				
			public void onEvent(Event event) throws Exception {						
				// Climbs from the button to its cell, then to the item, then to the listbox. This
				// only works while the button stays a direct child of the listcell and the item
				// sits directly in a MyListbox.
				MyListbox listBox = (MyListbox) event.getTarget().getParent().getParent().getParent();//pegar simpleListBox
				Listitem listItem = (Listitem)event.getTarget().getParent().getParent();//GetParentListitem
				// Gets the category from the "data" attribute set at the end of render and passes
				// it to MyListbox.removeItem.
				listBox.removeItem((Categoria)listItem.getAttribute("data"));
			}					
		});
		lc.appendChild(btn);
		
		lstm.setAttribute("data", categoria);
	}
}
