/*
 * Renders a TipoImpressao as a single-cell row, showing its description, that can be dragged and
 * dropped between MyListbox lists. Every row registers its own onDrop listener, and both the
 * dropped-on and dragged items must sit inside MyListbox parents for the casts to succeed.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.enums.TipoImpressao;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.DropEvent;
import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderEmpresaTiposImpressao implements ListitemRenderer {

	@Override
	public void render(Listitem lstm, Object selected) throws Exception {
		lstm.addEventListener("onDrop", new EventListener(){
			public void onEvent(Event event) throws Exception {
				Listitem droppedListitem = (Listitem) ((DropEvent) event).getTarget(); 
				Listitem draggedListitem = (Listitem) ((DropEvent) event).getDragged();
				
				MyListbox droppedListBox = (MyListbox) droppedListitem.getParent();
				MyListbox draggedListBox = (MyListbox) draggedListitem.getParent();
				
				
				if (draggedListitem instanceof Listitem){
					// Items move only across different listboxes and only when the dragged item
					// has a valid index. The element is inserted into the target at the source
					// index, then fetched again from the source model and removed.
					if (!droppedListBox.equals(draggedListBox) && draggedListitem.getIndex()>-1){
						droppedListBox.addItemNovo(draggedListitem.getIndex(),
								draggedListBox.getListModel().getElementAt(draggedListitem.getIndex()));
						draggedListBox.removeItem(draggedListBox.getListModel().getElementAt(draggedListitem.getIndex()));
					}
				}else{
					droppedListBox.insertBefore(draggedListitem, droppedListitem);
				}
				
				
			}
		});
		
		TipoImpressao entity = (TipoImpressao) selected;
		Listcell lc = new Listcell(entity.getDescricao());
		lc.setParent(lstm);
		
		// Marking each row both draggable and droppable lets items move in either direction.
		lstm.setDroppable("true");
		lstm.setDraggable("true");
		
		lstm.setAttribute("data", entity);
	}

}
