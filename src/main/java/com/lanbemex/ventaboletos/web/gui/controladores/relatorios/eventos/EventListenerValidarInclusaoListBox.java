package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.eventos;

import com.lanbemex.ventaboletos.relatorios.utilitarios.PagedListGenerico;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

/**
 * Listener that copies the item selected in one listbox into another, with the check done by
 * PagedListGenerico.validarInclusaoLista.
 */
public class EventListenerValidarInclusaoListBox<T> implements EventListener{

	private MyListbox listbox;
	private MyListbox listBoxAIncluir;
	
	/**
	 * Insere o item selecionado de uma listBox em outra.
	 * 
	 * @param listBox
	 *            listBox destino
	 * @param listBoxAIncluir
	 *            listBox de onde vem o registro selecionado.
	 *            
	 */
	public EventListenerValidarInclusaoListBox(MyListbox  listBox, MyListbox listBoxAIncluir) {
		this.listbox = listBox;
		this.listBoxAIncluir = listBoxAIncluir;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onEvent(Event event) throws Exception {
		// The cast to T is unchecked, so a wrong item type is not caught here.
		PagedListGenerico.validarInclusaoLista((T) listBoxAIncluir.getSelected(), listbox);
	}
}
