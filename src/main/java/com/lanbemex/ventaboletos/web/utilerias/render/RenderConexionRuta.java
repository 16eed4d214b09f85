/*
 * Renders each Parada as a row with its description and an add button whose clicks go to a
 * listener the caller supplies. Both the button and the row carry the Parada under "data". The
 * button is also tagged with BOTAO_ADICIONAR_PERMISSAO under "tipo", so one shared listener can
 * tell this button apart.
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.Parada;

import org.zkoss.zk.ui.event.EventListener;
import org.zkoss.zul.Button;
import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class RenderConexionRuta implements ListitemRenderer {
	private EventListener listenerGenerico;

	public static final String BOTAO_ADICIONAR_PERMISSAO = "btnAdicionarPermissao";

	public RenderConexionRuta(EventListener listenerGenerico) {
		super();
		this.listenerGenerico = listenerGenerico;
	}

	/**
	 * Leaves listenerGenerico unset; render still registers whatever that field holds on each
	 * button.
	 */
	public RenderConexionRuta() {
		super();
	}

	@Override
	public void render(Listitem lstm, Object o) throws Exception {
		Parada parada = (Parada) o;

		Listcell lc = new Listcell(parada.getDescparada().toString());
		lc.setParent(lstm);

		lc = new Listcell();
		Button btnAdicionarPermissao = new Button("");
		btnAdicionarPermissao.setAttribute("data", o);
		btnAdicionarPermissao.setAttribute("tipo", BOTAO_ADICIONAR_PERMISSAO);
		btnAdicionarPermissao.addEventListener("onClick", listenerGenerico);
		btnAdicionarPermissao.setImage("/gui/img/add.png");
		lc.appendChild(btnAdicionarPermissao);
		lc.setParent(lstm);
		
		lstm.setAttribute("data", parada);
	}

}
