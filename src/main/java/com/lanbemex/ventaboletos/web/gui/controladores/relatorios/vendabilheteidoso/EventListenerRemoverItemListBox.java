/*
 * Event listener that removes the currently selected item from the list box given at construction,
 * for wiring onto delete actions.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.vendabilheteidoso;

import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

public class EventListenerRemoverItemListBox<T> implements EventListener{

	private MyListbox listBoxARemover;
	
	public EventListenerRemoverItemListBox(MyListbox listBoxARemover) {
		this.listBoxARemover = listBoxARemover;
	}
	
	@Override
	public void onEvent(Event event) throws Exception {
		listBoxARemover.removeItem(listBoxARemover.getSelected());
	}

}
