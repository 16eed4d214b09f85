/*
 * Clears a list box search whenever the event it is registered for fires, by handing the list box
 * and search text box stored at construction to PagedListGenerico.limparPesquisaListBox; each
 * instance serves one such pair.
 */
package com.lanbemex.ventaboletos.web.gui.controladores.relatorios.eventos;

import com.lanbemex.ventaboletos.relatorios.utilitarios.PagedListGenerico;
import com.lanbemex.ventaboletos.web.utilerias.MyListbox;
import com.lanbemex.ventaboletos.web.utilerias.MyTextbox;

import org.zkoss.zk.ui.event.Event;
import org.zkoss.zk.ui.event.EventListener;

/**
 * Listener que limpa a pesquisa de um listbox
 *
 */
public class EventListenerBtnLimparPesquisa implements EventListener{

	private MyListbox listBox;
	private MyTextbox txtPesquisa;
	
	public EventListenerBtnLimparPesquisa(MyListbox listBox, MyTextbox txtPesquisa) {
		this.listBox = listBox;
		this.txtPesquisa = txtPesquisa;
	}
	
	@Override
	public void onEvent(Event event) throws Exception {
		PagedListGenerico.limparPesquisaListBox(listBox, txtPesquisa);
	}
}
