/*
 * Renders one stop per list row as a description cell and a cell holding an add button. The button
 * carries the stop under "data" and BOTAO_ADICIONAR_PERMISSAO under "tipo", so one shared click
 * listener can tell which row and which action fired.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zk.ui.event.Events;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderParadaConfTotem implements ListitemRenderer {
	/**
	 * Shared click handler; it stays null with the no-argument constructor, and the button is then
	 * drawn with no click handler.
	 */
	private EventListener listenerGenerico;
	public static final String BOTAO_ADICIONAR_PERMISSAO = "btnAdicionarPermissao";
	
	public RenderParadaConfTotem(EventListener listenerGenerico) {
		this.listenerGenerico = listenerGenerico;
	}
	
	public RenderParadaConfTotem() {
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Parada parada = (Parada) o;
		
		Listcell lc = new Listcell(parada.getDescparada().toString());
		lc.setParent(lstm);
		
		lc = new Listcell();
		
		Button btnAdicionarPermissao = new Button("");
		btnAdicionarPermissao.setAttribute("data", o);
		btnAdicionarPermissao.setAttribute("tipo", RenderParadaConfTotem.BOTAO_ADICIONAR_PERMISSAO);
		if (this.listenerGenerico != null) {
			btnAdicionarPermissao.addEventListener(Events.ON_CLICK, this.listenerGenerico);
		}
		btnAdicionarPermissao.setImage("/gui/img/add.png");
		lc.appendChild(btnAdicionarPermissao);
		lc.setParent(lstm);
		
		lstm.setAttribute("data", parada);
		

	}
	
}
