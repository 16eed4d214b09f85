/*
 * Renders any object implementing InterfaceSelecaoGenerica as a row with its presentation text and
 * an add button. The button carries the row's object and a "tipo" marker, and it forwards clicks
 * to the listener given at construction. One listener can therefore handle every row and recognise
 * this button by that marker.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.interfaces.InterfaceSelecaoGenerica;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderSelecaoGenerico implements ListitemRenderer {
	
	/**
	 * Value stored in each add button's "tipo" attribute, so a handler can compare against it.
	 */
	public static final String BOTAO_ADICIONAR = "btnAdicionarPermissao";
	
	private EventListener listenerGenerico;
	
	public RenderSelecaoGenerico(EventListener eventListener) {
		this.listenerGenerico = eventListener;
	}
	
	/**
	 * Leaves the listener field null; the other constructor supplies the listener that the add
	 * buttons register for onClick.
	 */
	public RenderSelecaoGenerico() {}

	
	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		
		InterfaceSelecaoGenerica permiso = (InterfaceSelecaoGenerica) o;
		Listcell lc = new Listcell(permiso.getApresentacao());
		lc.setParent(lstm);

		lc = new Listcell();
		Button btnAdicionarPermissao = new Button("");
		// Storing the element on the button lets a click handler read it from the button itself,
		// without going through the row.
		btnAdicionarPermissao.setAttribute("data", o);
		btnAdicionarPermissao.setAttribute("tipo", BOTAO_ADICIONAR);
		btnAdicionarPermissao.addEventListener("onClick", listenerGenerico);
		btnAdicionarPermissao.setImage("/gui/img/add.png");
		lc.appendChild(btnAdicionarPermissao);
		lc.setParent(lstm);
		
		lstm.setAttribute("data", permiso);
	}

}
