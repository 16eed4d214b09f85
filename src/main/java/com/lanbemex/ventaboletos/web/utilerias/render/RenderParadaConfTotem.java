/*
 * Renders a Parada as a description cell plus an add button that carries the stop and a type tag.
 * A listener shared across rows can therefore tell which row and which action were clicked, and
 * the stop is also kept under "data" on the item.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

@SuppressWarnings({ "serial", "restriction" })
public class RenderParadaConfTotem implements ListitemRenderer {
	
	// With this constructor the listener stays null, so the buttons get no click handler.
	public RenderParadaConfTotem() {
	}
	// Written to each button's "tipo" attribute so a generic listener can identify the button
	// kind.
	public static final String BOTAO_ADICIONAR_PERMISSAO = "btnAdicionarPermissao";
	private EventListener listenerGenerico;

	public RenderParadaConfTotem(EventListener listenerGenerico) {
		this.listenerGenerico = listenerGenerico;
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Parada parada = (Parada) o;
		
		Listcell lc = new Listcell(parada.getDescparada().toString());
		lc.setParent(lstm);
		
		lc = new Listcell();
		Button btnAdicionarPermissao = new Button("");
		// The button carries the row object itself, so the click handler does not need to walk up
		// to the Listitem.
		btnAdicionarPermissao.setAttribute("data",  o );
		btnAdicionarPermissao.setAttribute("tipo", BOTAO_ADICIONAR_PERMISSAO);
		// Registration is skipped when no listener was supplied.
		if (listenerGenerico != null) {
			btnAdicionarPermissao.addEventListener ( "onClick", listenerGenerico);
		}
		btnAdicionarPermissao.setImage("/gui/img/add.png"); 
		lc.appendChild(btnAdicionarPermissao);
		lc.setParent(lstm);
		
		lstm.setAttribute("data", parada);
	}

}
